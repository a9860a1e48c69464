/*
 * Shared base for the member detail screens. It sets the activity_clazz_member_info layout through
 * the parent's two-argument onCreate, and it offers setIconAndName overloads that subclasses call
 * after super.onCreate, once the photo and name views are in place.
 */
package com.alvivel.axt.activity.parent.my;

import android.os.Bundle;

import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClazzMemberInfoBaseActivity extends MainFrameActivity {

    @InjectView(R.id.member_icon)
    protected CircleImageView memberIcon;
    @InjectView(R.id.member_name)
    protected ViewDisplayInfoClickableNoArrow memberName;
    @InjectView(R.id.member_mobile_phone)
    protected ViewDisplayInfoClickableNoArrow memberMobilePhone;
    @InjectView(R.id.member_age)
    protected ViewDisplayInfoClickableNoArrow memberAge;
    @InjectView(R.id.member_pid)
    protected ViewDisplayInfoClickableNoArrow memberPid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_clazz_member_info);
    }

    /**
     * The Teacher overload lets the teacher load its own icon, while the String overload loads a
     * URL through ImageUtil. Both show the name as a hint rather than as text.
     */
    protected void setIconAndName(Teacher teacher, String name) {
        teacher.loadIconUrl(memberIcon);
        memberName.setHint(name);
    }

    protected void setIconAndName(String iconUrl, String name) {
        ImageUtil.loadToImageView(iconUrl, memberIcon);
        memberName.setHint(name);
    }

}
