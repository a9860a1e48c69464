/*
 * Shows a description that collapses to a set number of lines, with an arrow to expand or fold it.
 * The constructor inflates a layout holding two text views for the same text, one full and one
 * capped at maxLineNum lines, plus an arrow row. setDesc decides after layout which of the two to
 * show, and the arrow's click listener swaps them and flips the arrow image. maxLineNum is read
 * when the posted check runs, so change it before calling setDesc.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;

public class DisplayDescTextView extends LinearLayout {

    private Context context;

    private TextView published_desc;

    private TextView text_not_display_complete;

    private ImageView arrowImage;

    private LinearLayout arrow_layout;

    private int maxLineNum = 3;

    public DisplayDescTextView(Context context) {
        this(context, null);
    }

    public DisplayDescTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.dislplay_desc_layout, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // In the layout editor only the inflated layout is added; the child fields stay null and
        // no click listener is set there.
        if (isInEditMode()) {
            return;
        }
        published_desc = view.findViewById(R.id.published_desc);
        text_not_display_complete = view.findViewById(R.id.text_not_display_complete);
        arrow_layout = view.findViewById(R.id.arrow_layout);

        arrowImage = view.findViewById(R.id.arrow_image);

        arrow_layout.setOnClickListener(new ImgPullUpListener());

    }

    public void setDesc(final String desc) {
        // The check is posted so it runs after the text view has been laid out, since getLineCount
        // needs a layout to count lines. The full text is set first so its own line count decides
        // the mode, e.g. five lines against a limit of three picks the collapsed view.
        published_desc.post(new Runnable() {
            @Override
            public void run() {
                published_desc.setText(desc);
                // Text that fits within maxLineNum lines is shown whole, without the arrow or the
                // cut copy.
                if (published_desc.getLineCount() > maxLineNum) {
                    text_not_display_complete.setVisibility(View.VISIBLE);
                    text_not_display_complete.setMaxLines(maxLineNum);
                    published_desc.setVisibility(View.GONE);
                    text_not_display_complete.setText(desc);

                    arrow_layout.setVisibility(View.VISIBLE);
                    arrowImage.setBackgroundResource(R.drawable.icon_desc_pull_down);
                } else {
                    published_desc.setVisibility(View.VISIBLE);
                    text_not_display_complete.setVisibility(View.GONE);
                    arrow_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    public int getMaxLineNum() {
        return maxLineNum;
    }

    public void setMaxLineNum(int maxLineNum) {
        this.maxLineNum = maxLineNum;
    }

    /**
     * Toggles on the visibility of the full text view: when it is hidden, the full text is shown
     * with the pull-up arrow; otherwise the capped view returns with the pull-down arrow.
     */
    class ImgPullUpListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (published_desc.getVisibility() == View.GONE) {
                text_not_display_complete.setVisibility(View.GONE);
                published_desc.setVisibility(View.VISIBLE);
                arrowImage.setBackgroundResource(R.drawable.icon_desc_pull_up);
            } else {
                text_not_display_complete.setVisibility(View.VISIBLE);
                published_desc.setVisibility(View.GONE);
                arrowImage.setBackgroundResource(R.drawable.icon_desc_pull_down);
            }
        }
    }

}
