package com.alvivel.axt.im.activity;

public class ChildInfoPagerActivity extends BaseUserInfoPagerActivity {

    /**
     * A child's profile hides the child name and phone rows, and the class name row drops its left
     * margin line.
     */
    @Override
    protected void initInfoPagerView(){
        hideChildName();
        hidePhone();
        getClazzName().hideMarginLeftLine();
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText("Lily");
    }

    @Override
    protected void initInfoPagerData(){

    }
}
