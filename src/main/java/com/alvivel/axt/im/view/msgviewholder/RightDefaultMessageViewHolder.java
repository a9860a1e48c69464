/*
 * Fallback row for outgoing messages that have no dedicated holder: each bind shows a fixed white
 * text on the right bubble saying the message type is not supported.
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

public class RightDefaultMessageViewHolder extends RightMessageHolder<AVIMMessage> {
    public RightDefaultMessageViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void bindData(AVIMMessage avimMessage) {
        super.bindData(avimMessage);
        // Clears the content long-press listener, so this row opens no long-press dialog.
        getContentView().setOnLongClickListener(null);
        setRightDefaultText();
        // Neither the error indicator nor the progress indicator shows on this placeholder row.
        hideErrorAndProgress();
    }

    private void setRightDefaultText() {
        // A new TextView is built on every bind and handed to addView.
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.bkg_right);
        textView.setMinHeight(UnitUtil.dip2px(40f));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setText(R.string.message_type_not_support);
        textView.setLineSpacing(UnitUtil.dip2px(3f), 1f);
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        addView(textView);
    }

}
