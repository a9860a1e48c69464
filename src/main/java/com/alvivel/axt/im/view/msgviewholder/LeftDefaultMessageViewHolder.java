/*
 * Shows a left-side chat bubble holding one fixed "message type not supported" string, whatever
 * the bound message contains.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.R;
import com.avos.avoscloud.im.v2.AVIMMessage;

public class LeftDefaultMessageViewHolder extends LeftMessageHolder<AVIMMessage> {

    public LeftDefaultMessageViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void bindData(AVIMMessage message) {
        super.bindData(message);
        // Clears any long-click listener on the content view after the parent bind, so this
        // placeholder bubble offers no long-press action.
        getContentView().setOnLongClickListener(null);
        setLeftDefaultText();
    }

    /**
     * Builds a new TextView on every bind. dip2px turns density-independent units into pixels,
     * giving a 40dp minimum height and 3dp of extra line spacing. The text size is set directly as
     * 16dp.
     */
    private void setLeftDefaultText() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getContext().getResources().getColor(R.color.dark_gray));
        textView.setBackgroundResource(R.drawable.bkg_dialogue_white);
        textView.setMinHeight(UnitUtil.dip2px(40));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLineSpacing(UnitUtil.dip2px(3), 1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText(R.string.message_type_not_support);
        addView(textView);
    }
}
