/*
 * A voice button using the chart layout, where the whole inflated layout is the tap target. No
 * frame layout is looked up, so voicePlayerFrameLayout stays unset in this class.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;

public class VoicePlayerInCharts extends VoicePlayerButton {
    public VoicePlayerInCharts(Context context) {
        super(context);
        init();
    }

    public VoicePlayerInCharts(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoicePlayerInCharts(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the base init, which the base constructor calls, so this layout applies for every
     * constructor.
     */
    @Override
    public void init() {
        layout = getLayoutById(R.layout.voice_player_in_charts);
        voiceDurationTime = (TextView) layout.findViewById(R.id.voice_duration_time);
        voicePlayerIconLevel = layout.findViewById(R.id.voice_player_icon_level);
        setAXTResource(null);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

}
