/*
 * Left-side voice bubble built on VoicePlayerButton. init inflates the left layout and wires the
 * inherited duration text and level icon, and this class adds bubble-width sizing and a
 * new-message marker.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.view.VoicePlayerButton;

public class LeftChatVoicePlayer extends VoicePlayerButton{

	private LinearLayout leftChatVoiceLinearLayout;

	private View iconNewMessage;

	public LeftChatVoicePlayer(Context context) {
		this(context, null);
	}

	public LeftChatVoicePlayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LeftChatVoicePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	@Override
	public void init() {
		// The layout is inflated before any lookup; the container and marker are found from this
		// view, the player views from the inflated layout.
		layout = getLayoutById(R.layout.chat_left_voice_player);
		leftChatVoiceLinearLayout = (LinearLayout) findViewById(R.id.chat_left_ln);
		iconNewMessage = findViewById(R.id.voice_icon_new_message);
		voiceDurationTime = (TextView) layout.findViewById(R.id.player_text);
		voicePlayerIconLevel = layout.findViewById(R.id.player_icon);
		setAXTResource(null);

		if (isInEditMode()) {
			return;
		}
	}

	/**
	 * Width comes from the inherited setBubbleParamsFromTime; init must have run first so that the
	 * container exists.
	 */
	public void setBubbleWidthFromTime(int playTime){
		ViewGroup.LayoutParams params = setBubbleParamsFromTime(playTime);
		leftChatVoiceLinearLayout.setLayoutParams(params);
	}

	public void showIconNewMessage(){
		iconNewMessage.setVisibility(VISIBLE);
	}

	public void hideIconNewMessage(){
		iconNewMessage.setVisibility(GONE);
	}
}
