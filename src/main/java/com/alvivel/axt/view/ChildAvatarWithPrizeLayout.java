/*
 * Shows a child's avatar, name and a medal icon for rank 1 to 3. init stores the student and loads
 * the photo and display name. With a null student it shows a gray default avatar and an empty name
 * instead. setRank then reads the stored student to choose a gray medal for an empty slot or a
 * coloured medal for a real student. The name view's visibility comes from a layout attribute and
 * can be switched later with the two public helpers.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.ImageUtil;

public class ChildAvatarWithPrizeLayout extends AxtLinearLayout {

    private Student student;

    private ImageView prizeChildAvatar;

    private ImageView prizeIcon;

    private TextView childNameTextView;

    public ChildAvatarWithPrizeLayout(Context context) {
        this(context, null);
    }

    public ChildAvatarWithPrizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.child_avatar_with_prize_framelayout, this);
        prizeChildAvatar = (ImageView) findViewById(R.id.prize_child_avatar);
        prizeIcon = (ImageView) findViewById(R.id.prize_icon);
        childNameTextView = (TextView) findViewById(R.id.child_name);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChildAvatarWithPrizeLayout);
        // Reads index 0 of the ChildAvatarWithPrizeLayout styleable, which defaults to false. This
        // can only make the name visible; otherwise the name keeps the visibility set in the
        // inflated layout.
        boolean isChildNameVisable = typedArray.getBoolean(0, false);
        typedArray.recycle();
        if (isChildNameVisable) {
            ViewUtil.setVisible(childNameTextView);
        }
    }

    public void init(Student student, int rank) {
        // The student must be stored before setRank runs, because setRank branches on this field
        // rather than on a parameter.
        this.student = student;

        if (student != null) {
            ImageUtil.loadToImageView(student.getMinPhoto(), prizeChildAvatar);
            childNameTextView.setText(student.getDisplayName());
        }else {
            setdefualtAvatorView();
            setDefualtName();
        }
        setRank(rank);
    }

    private void setdefualtAvatorView() {
        prizeChildAvatar.setImageResource(R.drawable.bkg_head_gray);
    }
    
    private void setDefualtName() {
        childNameTextView.setText("");
    }

    private void setRank(int rank) {
        // For example, init(null, 2) ends here with icon_second_gray. A rank outside 1 to 3 sets
        // no background in either branch, so the icon keeps whatever an earlier init set.
        if (student == null) {
            switch (rank) {
            case 1:
                prizeIcon.setBackgroundResource(R.drawable.icon_first_gray);
                break;
            case 2:
                prizeIcon.setBackgroundResource(R.drawable.icon_second_gray);
                break;
            case 3:
                prizeIcon.setBackgroundResource(R.drawable.icon_third_gray);
                break;
            default:
                break;
            }
        } else {
            switch (rank) {
            case 1:
                prizeIcon.setBackgroundResource(R.drawable.icon_first_red);
                break;
            case 2:
                prizeIcon.setBackgroundResource(R.drawable.icon_second_green);
                break;
            case 3:
                prizeIcon.setBackgroundResource(R.drawable.icon_third_blue);
                break;
            default:
                break;
            }
        }
    }

    public void goneChildNameTextView() {
        ViewUtil.setGone(childNameTextView);
    }

    public void visiableChildNameTextView() {
        ViewUtil.setVisible(childNameTextView);
    }

}
