/*
 * Lesson row view. It inflates a layout with an avatar, three text lines, a right-side action
 * text, a more-report link and a divider line, then binds them and exposes setters. Callers fill
 * in the texts and avatar, choose one of three right-text styles (green arrow, gray arrow or no
 * arrow), and switch pieces between visible and gone.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class AzjVideoLessonItemView extends RelativeLayout {

    @InjectView(R.id.avatar_image)
    CircleImageView avatar;
    @InjectView(R.id.text_top)
    TextView textTop;
    @InjectView(R.id.text_middle)
    TextView textMiddle;
    @InjectView(R.id.text_bottom)
    TextView textBottom;
    @InjectView(R.id.right_text)
    TextView rightText;
    @InjectView(R.id.more_report)
    TextView moreReport;
    @InjectView(R.id.gray_line)
    View grayLine;

    public AzjVideoLessonItemView(Context context) {
        this(context, null);
    }

    public AzjVideoLessonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AzjVideoLessonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached to this with attachToRoot set to true, so the inflated children become this
        // layout's children and the bind call below can find them.
        inflater.inflate(R.layout.video_foreign_teacher_item, this, true);
        // Must follow inflation; binding before it would find no children and throw
        // IllegalStateException.
        ButterKnife.inject(this);
    }

    public void setAvatar(String avatarUrl) {
        ImageUtil.loadToImageView(avatarUrl, avatar);
    }

    public void setTextTop(String text) {
        textTop.setText(text);
    }

    public void setTextTopMargin() {
        // The cast to RelativeLayout params requires textTop to sit directly inside a
        // RelativeLayout in the layout.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) textTop.getLayoutParams();
        // Changes the existing params in place: top margin dip11 and right margin dip12, with left
        // and bottom set to zero.
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.dip11), (int) getResources().getDimension(R.dimen.dip12), 0);
    }

    public void setTextMiddle(CharSequence text) {
        textMiddle.setText(text);
    }

    public void setTextBottom(CharSequence text) {
        textBottom.setText(text);
    }

    public void setRightGreenArrow(String text) {
        rightText.setText(text);
        // Text color and arrow are set together, so a row reused from another style takes on the
        // new look completely.
        rightText.setTextColor(getResources().getColor(R.color.parent_theme_color));
        setRightTextArrow(R.drawable.icon_arrow_green);
    }

    public void setRightGrayArrow(String text) {
        rightText.setText(text);
        rightText.setTextColor(getResources().getColor(R.color.light_gray_text));
        setRightTextArrow(R.drawable.icon_arrow_gray);
    }

    public void setRightNoArrow(String text) {
        rightText.setText(text);
        rightText.setTextColor(getResources().getColor(R.color.light_gray_text));
        // Removes any arrow left by an earlier styled call, which matters when rows are reused.
        rightText.setCompoundDrawables(null, null, null, null);
    }

    public void hideTextBottom() {
        // Gone rather than invisible, so the freed space collapses.
        ViewUtil.setGone(textBottom);
    }

    public void showTextBottom() {
        ViewUtil.setVisible(textBottom);
    }

    public void showMoreReport() {
        ViewUtil.setVisible(moreReport);
    }

    public void hideMoreReport() {
        ViewUtil.setGone(moreReport);
    }

    public void hideRightText() {
        ViewUtil.setGone(rightText);
    }

    public void showRightText() {
        ViewUtil.setVisible(rightText);
    }

    public void hideGrayLine() {
        ViewUtil.setGone(grayLine);
    }

    public void showGrayLine() {
        ViewUtil.setVisible(grayLine);
    }

    private void setRightTextArrow(int drawableId) {
        // Fetched with the view's resources each time it is called, so no drawable is cached in
        // the view.
        Drawable ArrowImage = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum width and
        // height are used as its size.
        ArrowImage.setBounds(0, 0, ArrowImage.getMinimumWidth(), ArrowImage.getMinimumHeight());
        // The arrow goes on the right and replaces any other compound drawables.
        rightText.setCompoundDrawables(null, null, ArrowImage, null);
        // Leaves a dip6 gap between the text and the arrow.
        rightText.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dip6));
    }

    public void setRightTextListener(OnClickListener onClickListener) {
        // The listener sits on the right text only; while that view is gone it gets no clicks.
        rightText.setOnClickListener(onClickListener);
    }

    public void setMoreReportListener(OnClickListener onClickListener) {
        moreReport.setOnClickListener(onClickListener);
    }
}
