/*
 * Shows a user's icon, name and account in one of two arrangements, a two-line block and a
 * three-line block. It can also show an invited label, an extra description and a divider line.
 * The name and account setters write to both blocks, so switching with adjustToTwoLine or
 * adjustToThreeLine needs no new text. The constructor starts in the two-line arrangement.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.teacher.model.TeacherV2;
import com.alvivel.axt.utils.ImageUtil;

public class UserSampleInfoView extends LinearLayout {

    ImageView userIcon;
    TextView userName;
    TextView userAccount;
    /**
     * Second copies of the name and account views; setUserName and setUserAccount keep them equal
     * to the first pair.
     */
    TextView userName2;
    TextView userAccount2;
    TextView hasInvented;
    TextView userExtraDesc;
    LinearLayout forTwoLine;
    LinearLayout forThreeLine;
    ImageView line;


    public UserSampleInfoView(Context context) {
        this(context, null);
    }

    public UserSampleInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSampleInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the returned view is this layout and every lookup
        // below searches its tree.
        View view = inflater.inflate(R.layout.user_sample_info_layout, this, true);
        userIcon = view.findViewById(R.id.user_icon);
        userName = view.findViewById(R.id.user_name);
        userAccount = view.findViewById(R.id.user_account);
        userName2 = view.findViewById(R.id.user_name_2);
        userAccount2 = view.findViewById(R.id.user_account_2);
        forTwoLine = view.findViewById(R.id.layout_for_two);
        forThreeLine = view.findViewById(R.id.layout_for_three);
        hasInvented = view.findViewById(R.id.has_invented);
        userExtraDesc = view.findViewById(R.id.user_extra_desc);
        line = view.findViewById(R.id.line);
        // Two-line arrangement by default, until adjustToThreeLine is called.
        adjustToTwoLine();
    }

    /**
     * Loads the teacher's image into the same icon view that the string overload uses.
     */
    public void setUserIcon(TeacherV2 teacherV2){
        ImageUtil.loadToImageView(teacherV2.getTeacherImage(), userIcon);
    }

    public void setUserIcon(String imgUrl){
        ImageUtil.loadToImageView(imgUrl, userIcon);
    }

    public void setUserName(String name){
        userName.setText(name);
        userName2.setText(name);
    }

    public void setUserAccount(String account){
        userAccount.setText(account);
        userAccount2.setText(account);
    }

    public void setHasInvented(String invented){
        hasInvented.setText(invented);
    }

    /**
     * Hiding uses GONE, so the label takes no space in the layout.
     */
    public void setHasInventedVisiable(boolean isVisible){
        if (isVisible){
            hasInvented.setVisibility(View.VISIBLE);
        } else {
            hasInvented.setVisibility(View.GONE);
        }
    }

    /**
     * As with the invited label, a hidden line is GONE and takes no space.
     */
    public void setlineVisiable(boolean isVisible){
        if (isVisible){
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * After either adjust method exactly one of the two blocks is visible.
     */
    public void adjustToTwoLine(){
        forTwoLine.setVisibility(View.VISIBLE);
        forThreeLine.setVisibility(View.GONE);
    }

    public void adjustToThreeLine(){
        forTwoLine.setVisibility(View.GONE);
        forThreeLine.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the extra-description view itself, so callers set its text and visibility directly;
     * this class has no setter for it.
     */
    public TextView getUserExtraDesc(){
        return userExtraDesc;
    }

}
