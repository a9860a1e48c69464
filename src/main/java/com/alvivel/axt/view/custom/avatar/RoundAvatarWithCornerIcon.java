/*
 * Builds a composite view of a circular avatar image, a text label and a small corner badge, all
 * inflated from one layout in the constructor. A caller binds a model with setDisplayModel, which
 * loads the avatar from the model's URL and writes its name into the label. The corner badge can
 * be set by resource id, by a rank where 1 to 3 pick an icon and any other rank hides it, or by a
 * student's VIP icon. Focus methods change the label color and add or remove a border on the
 * avatar.
 */
package com.alvivel.axt.view.custom.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.IDisplayModel;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.AxtLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T limits the bound model to IDisplayModel, so the avatar URL and name can be read from it.
 */
public class RoundAvatarWithCornerIcon<T extends IDisplayModel> extends AxtLinearLayout {

    private CircleImageView roundAvatar;
    private ImageView cornerIcon;
    private TextView displayText;

    private T displayModel;

    public RoundAvatarWithCornerIcon(Context context) {
        this(context, null);
    }

    /**
     * Children are looked up only after inflation adds them, and the size attribute is applied
     * last because it edits the avatar's layout params.
     */
    public RoundAvatarWithCornerIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.round_avatar_with_corner_icon_framelayout, this);
        roundAvatar = (CircleImageView) findViewById(R.id.round_avatar);
        displayText = (TextView) findViewById(R.id.display_text);
        cornerIcon = (ImageView) findViewById(R.id.corner_icon);
        configWithCustomParams(attrs);
    }

    private void configWithCustomParams(AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAvatarWithCornerIcon);
        // Index 0 is the first attribute of the RoundAvatarWithCornerIcon styleable; an absent
        // value returns the default 0, and fractional pixels are truncated.
        int avatarHeightAndWidth = typedArray.getDimensionPixelOffset(0, 0);
        typedArray.recycle();

        // Zero means no size was given, so the layout's own size stays; otherwise one value sets
        // both sides, keeping the avatar square, for example 96 px by 96 px.
        if (avatarHeightAndWidth != 0){
            roundAvatar.getLayoutParams().height = avatarHeightAndWidth;
            roundAvatar.getLayoutParams().width = avatarHeightAndWidth;
        }
    }

    /**
     * The model is stored before the two calls below because both read the field; a null model
     * makes them throw.
     */
    public void setDisplayModel(T displayModel) {
        this.displayModel = displayModel;
        setAvatar();
        setDisplayText();
    }

    public CircleImageView getAvatar() {
        return roundAvatar;
    }

    private void setAvatar() {
        setRoundAvatar(displayModel.getDisplayAvatarUrl());
    }

    /**
     * Returns this so badge and text calls can be chained after it.
     */
    public RoundAvatarWithCornerIcon setRoundAvatar(String url) {
        ImageUtil.loadToImageView(url, roundAvatar);
        return this;
    }

    public RoundAvatarWithCornerIcon setCornerIcon(int resId) {
        cornerIcon.setImageResource(resId);
        return this;
    }

    public RoundAvatarWithCornerIcon showCornerIcon() {
        ViewUtil.setVisible(cornerIcon);
        return this;
    }

    public RoundAvatarWithCornerIcon hideCornerIcon() {
        ViewUtil.setInVisible(cornerIcon);
        return this;
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE report false.
     */
    public boolean isCornerIconVisible() {
        return cornerIcon.getVisibility() == View.VISIBLE;
    }

    public RoundAvatarWithCornerIcon showText() {
        ViewUtil.setVisible(displayText);
        return this;
    }

    public RoundAvatarWithCornerIcon hideText() {
        ViewUtil.setGone(displayText);
        return this;
    }

    /**
     * Reads the stored model, so it needs setDisplayModel to have run first.
     */
    public void setDisplayText() {
        displayText.setText(displayModel.getDisplayName());
    }

    public void setDisplayText(String displayText) {
        this.displayText.setText(displayText);
    }

    public void setFocusNameColor() {
        displayText.setTextColor(getResources().getColor(R.color.teacher_theme_color));
    }

    public void setUnfocusNameColor() {
        displayText.setTextColor(getResources().getColor(R.color.gray_text_cd));
    }

    public void onFocus() {
        setFocusNameColor();
        // The border color is set on every focus, so onUnfocus only has to drop the width.
        roundAvatar.setBorderWidth(2);
        roundAvatar.setBorderColor(getResources().getColor(R.color.teacher_theme_color));
    }

    public void onUnfocus() {
        setUnfocusNameColor();
        // Width 0 removes the border; the color stays for the next onFocus.
        roundAvatar.setBorderWidth(0);
    }

    public RoundAvatarWithCornerIcon setStudentRankIcon(int rank) {
        int rankIconResource = getRankIcon(rank);
        // The -99 sentinel from getRankIcon hides the badge: rank 2 shows the second icon, while
        // rank 5 hides it.
        if (rankIconResource == -99) {
            hideCornerIcon();
        } else {
            setCornerIcon(rankIconResource);
            showCornerIcon();
        }
        return this;
    }

    // Returns -99 when the rank has no icon
    public int getRankIcon(int rank) {
        // The -99 default survives for every rank outside 1 to 3, including 0 and negatives.
        int iconResId = -99;
        switch (rank) {
            case 1:
                iconResId = R.drawable.icon_1_yellow;
                break;
            case 2:
                iconResId = R.drawable.icon_2_yellow;
                break;
            case 3:
                iconResId = R.drawable.icon_3_yellow;
                break;
            default:
                break;
        }
        return iconResId;
    }

    /**
     * A student with a VIP icon gets it in the corner; a student without one hides the corner
     * icon.
     */
    public RoundAvatarWithCornerIcon setStudentVipIcon(Student student) {
        int vipIcon = student.getVipIcon();
        // Comparing against Student.EMPTY_VIP_ICON decides between hiding the badge and showing
        // the student's icon.
        if (vipIcon == Student.EMPTY_VIP_ICON) {
            hideCornerIcon();
        } else {
            setCornerIcon(vipIcon);
            showCornerIcon();
        }
        return this;
    }
}
