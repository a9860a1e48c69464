/*
 * Shows text with a toggle that switches between a six-line limit and no limit. setText sets the
 * text and installs a pre-draw listener that shows the toggle only when the text has more than six
 * lines, replacing any listener left from an earlier call. Each click flips isExpanded, applies
 * the matching line limit and label, and notifies an optional OnExpandableListener with the new
 * state. The toggle starts hidden.
 */
package com.alvivel.axt.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.view.AxtLinearLayout;

public class ExpandableLongTextView extends AxtLinearLayout {
    /**
     * Integer.MAX_VALUE lines acts as no limit when expanded.
     */
    private static final int DEFAULT_MAX_LINE = Integer.MAX_VALUE;
    /**
     * The collapsed line count, which is also the count above which the toggle appears.
     */
    private static final int DEFAULT_ORIGIN_LINE = 6;

    TextView textContent;
    TextView expandSwitchButton;
    /**
     * Tracks clicks on the toggle only; calling shrinkTextContent or expandTextContent directly
     * leaves this flag unchanged.
     */
    private boolean isExpanded = false;

    private OnExpandableListener onExpandableListener;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public ExpandableLongTextView(Context context) {
        this(context, null);
    }

    public ExpandableLongTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ExpandableLongTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        LayoutInflater.from(context).inflate(R.layout.custom_view_long_text_view, this);
        textContent = (TextView) findViewById(R.id.text_content);
        expandSwitchButton = (TextView) findViewById(R.id.expand_switch_button);
        expandSwitchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped after the content changes, so the listener below receives
                // the state now shown.
                if (isExpanded) {
                    shrinkTextContent();
                    isExpanded = false;
                } else {
                    expandTextContent();
                    isExpanded = true;
                }

                if (onExpandableListener != null) {
                    onExpandableListener.onExpandable(isExpanded);
                }
            }
        });

        // Stays hidden until a pre-draw pass after setText finds more than six lines.
        ViewUtil.setGone(expandSwitchButton);
    }

    public void shrinkTextContent() {
        textContent.setMaxLines(DEFAULT_ORIGIN_LINE);
        expandSwitchButton.setText(context.getString(R.string.show_all_content_underline));
    }

    public void expandTextContent() {
        textContent.setMaxLines(DEFAULT_MAX_LINE);
        expandSwitchButton.setText(context.getString(R.string.shrink_content_underline));
    }

    /**
     * Zero and negative values are ignored, and the next shrink or expand overwrites this limit.
     */
    public void setMaxLines(int maxLines) {
        if (maxLines > 0) {
            textContent.setMaxLines(maxLines);
        }
    }

    public void setText(String content) {
        textContent.setText((content != null) ? content : "");
        // Removing the earlier listener keeps at most one of them registered, however often
        // setText is called.
        if (preDrawListener != null) {
            textContent.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every draw while registered, for example showing the toggle at 7
                // lines and hiding it at 6; returning true lets the draw go ahead.
                if (textContent.getLineCount() > DEFAULT_ORIGIN_LINE) {
                    ViewUtil.setVisible(expandSwitchButton);
                } else {
                    ViewUtil.setGone(expandSwitchButton);

                }
                return true;
            }
        };
        textContent.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    public void setOnExpandableListener(OnExpandableListener onExpandableListener) {
        this.onExpandableListener = onExpandableListener;
    }

    public interface OnExpandableListener {
        void onExpandable(boolean isExpand);
    }
}
