/*
 * Shows a new-comments message in one text view, formatting a count capped at 99 into the
 * new_comments string, and lets the whole view take a click listener and hide or show the text.
 */
package com.alvivel.axt.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.view.AxtLinearLayout;

public class NewMessageView extends AxtLinearLayout {

    /**
     * Counts of 99 and above show as 99, so 150 displays as 99 with no plus sign.
     */
    public static final int MESSAGE_COUNT_THRESHOLD = 99;

    private TextView textView;

    public NewMessageView(Context context) {
        this(context, null);
    }

    public NewMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.new_message_count, this);

        textView = (TextView) view.findViewById(R.id.new_message_count);
    }

    public void setText(int messageCount) {
        // The count is capped before it is formatted into the localized string.
        String message = String.format(context.getString(R.string.new_comments), getMessageCount(messageCount));

        textView.setText(message);

    }

    /**
     * The listener goes on this whole layout, not on the text view.
     */
    public void setClickListener(OnClickListener onClickListener) {
        this.setOnClickListener(onClickListener);
    }

    /**
     * Only the text is hidden, and the layout itself stays visible.
     */
    public void goneMessageCount() {
        ViewUtil.setGone(textView);
    }

    public void showMessageCount() {
        ViewUtil.setVisible(textView);
    }

    private int getMessageCount(int count) {
        return count >= MESSAGE_COUNT_THRESHOLD ? MESSAGE_COUNT_THRESHOLD : count;
    }
}
