/*
 * Profile screen for a child: it hides the child-name and phone rows, takes its title from the
 * IMMember extra and fills in no data itself.
 */
package com.alvivel.axt.im.activity;

import com.alvivel.axt.im.model.IMMember;

public class ChildInfoPagerActivity extends BaseUserInfoPagerActivity {

    @Override
    protected void initInfoPagerView(){
        hideChildName();
        hidePhone();
        getClazzName().hideMarginLeftLine();
    }

    @Override
    protected void setTopTitleBar() {
        // If the extra is missing, the title is left unset.
        IMMember member = (IMMember) getIntent().getSerializableExtra(IM_MEMBER);
        if (member != null) {
            lib_title_middle_text.setText(member.getDisplayName());
        }
    }

    @Override
    protected void initInfoPagerData(){

    }
}
