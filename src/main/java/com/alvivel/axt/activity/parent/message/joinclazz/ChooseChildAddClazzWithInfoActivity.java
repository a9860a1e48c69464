/*
 * After a successful join, posts a refresh of the class study list and then jumps to the parent
 * home tab.
 */
package com.alvivel.axt.activity.parent.message.joinclazz;

import com.alvivel.axt.activity.parent.my.ChildAddClazzWithInfoAndJoinActivity;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.model.Clazz;

public class ChooseChildAddClazzWithInfoActivity extends ChildAddClazzWithInfoAndJoinActivity {
    @Override
    public void joinClazz(Clazz clazz) {
        this.postRefreshStudyListOfClazzFragment();//加入班级之后刷新
        getActivityJumper().to(ParentTabHomeActivity.class).jump(true);
    }
}
