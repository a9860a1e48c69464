/*
 * A VoicePlayerButton variant whose init inflates the player_button layout, binds its duration
 * text and icon into inherited fields, and toggles playback when the layout is tapped.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;

public class PlayerButton extends VoicePlayerButton {

    public PlayerButton(Context context) {
        this(context, null);
    }

    public PlayerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void init() {
        layout = getLayoutById(R.layout.player_button);
        voiceDurationTime = (TextView) layout.findViewById(R.id.player_text);
        voicePlayerIconLevel = layout.findViewById(R.id.player_icon);
        setPlayIconDrawable(R.drawable.level_list_player_gray);
        setAXTResource(null);

        // In the layout editor preview no click handler is attached, so playback code never runs
        // there.
        if (isInEditMode()) {
            return;
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.preventViewMultipleClick(v, 100);
                togglePlay();
            }
        });
    }

    /**
     * The icon is drawn as a background resource, for example a level-list drawable such as the
     * gray player set used by init.
     */
    public void setPlayIconDrawable(int res) {
        voicePlayerIconLevel.setBackgroundResource(res);
    }
}
