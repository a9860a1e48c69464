/*
 * A row showing a parent's name with up to two icons on the right. setUI fills it from a ParentV2.
 * It turns the first icon into a call button when the parent has a phone number, and it always
 * hides the second icon. Getters expose both icons so callers can change them beyond what setUI
 * does.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.system.Os;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.teacher.model.ParentV2;

import org.apache.commons.lang3.StringUtils;

public class ViewForLeftTextWithRightTwoIcon extends LinearLayout {

    TextView leftText;
    ImageView iconOne;
    ImageView iconTwo;
    /**
     * Callback run after the dial started by the first icon; IconTwoClickListener has the same
     * shape.
     */
    public interface IconOneClickListener {
        void iconOnClick();
    }

    public interface IconTwoClickListener {
        void iconOnClick();
    }
    
    public ViewForLeftTextWithRightTwoIcon(Context context) {
        this(context, null);
    }

    public ViewForLeftTextWithRightTwoIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewForLeftTextWithRightTwoIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument inflate attaches the layout to this view, so the findViewById calls
        // below can reach its children.
        LayoutInflater.from(context).inflate(R.layout.view_left_text_right_two_icon, this);
        leftText = (TextView) findViewById(R.id.left_text);
        iconOne = (ImageView) findViewById(R.id.icon_one);
        iconTwo = (ImageView) findViewById(R.id.icon_two);
    }

    public void setUI(final ParentV2 parent, final IconOneClickListener iconOneClickListener) {
        leftText.setText(parent.getParentName());
        iconOne.setBackgroundResource(R.drawable.icon_call_phone_blue);
        ViewUtil.setGone(iconTwo);
        // Blank covers null, empty and whitespace-only numbers; for example a number of "  " hides
        // the first icon and sets no listener on it.
        if (StringUtils.isNotBlank(parent.getMobilePhone())) {
            ViewUtil.setVisible(iconOne);
            iconOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read again from the same parent object at click time, so a
                    // change made to it after setUI is the one that gets dialed.
                    Os.dial(getContext(), parent.getMobilePhone());
                    if (iconOneClickListener != null) {
                        iconOneClickListener.iconOnClick();
                    }
                }
            });
        } else {
            ViewUtil.setGone(iconOne);
        }
    }

    public ImageView getIconOne() {
        return iconOne;
    }

    public ImageView getIconTwo() {
        return iconTwo;
    }
}
