/*
 * Voice-message button for the right side of a chat, built on VoicePlayerButton with its own
 * layout and a bubble sized from a duration.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.view.VoicePlayerButton;

public class RightChatVoicePlayer extends VoicePlayerButton {

    private LinearLayout rightChatVoiceLinearLayout;

    public RightChatVoicePlayer(Context context) {
        this(context, null);
    }

    public RightChatVoicePlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightChatVoicePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void init() {
        // Fills the base-class fields for duration text and level icon from the right-side layout;
        // the bubble container is looked up on this view itself.
        layout = getLayoutById(R.layout.chat_right_voice_player);
        rightChatVoiceLinearLayout = (LinearLayout) findViewById(R.id.chat_right_ln);
        voiceDurationTime = ((TextView) layout.findViewById(R.id.player_text));
        voicePlayerIconLevel = layout.findViewById(R.id.player_icon);

        setAXTResource(null);

        if (isInEditMode()) {
            return;
        }
    }

    /**
     * Applies the layout params that the base class's setBubbleParamsFromTime builds for the given
     * time to the bubble container.
     */
    public void setBubbleWidthFromTime(int time) {
        rightChatVoiceLinearLayout.setLayoutParams(setBubbleParamsFromTime(time));
    }
}
