/*
 * Teacher-side contact picker built on BaseContactExpandableActivity. It supplies the expandable
 * adapter and shows a search bar whose tap opens SearchContactActivity. Groups are requested
 * remotely and locally through IMTeacherHelper instances fetched from HelperCenter under separate
 * tags. The title bar keeps only a right "cancel" text, which finishes the screen with a
 * slide-to-bottom animation.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.OnClick;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.im.view.TeacherContactExpandableListViewAdapter;
import com.alvivel.axt.service.retrofitservice.helper.IMTeacherHelper;

public class TeacherContactExpandableActivity extends BaseContactExpandableActivity {

    /**
     * These tags are passed to HelperCenter.get to keep the remote group request apart from the
     * local one.
     */
    private static final String IMGROUP_TAG = "IMGROUP";
    private static final String LOCAL_IMGROUP_TAG = "LOCAL_IMGROUP";

    @Override
    public void initSearchBar() {
        ViewUtil.setVisible(searchContact);
        searchContact.setSearchText(getString(R.string.select_contact_group));
    }

    @Override
    public void initExpandable() {

    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        // INVISIBLE hides the left area but keeps its layout space, unlike GONE, so the title
        // stays where it was.
        lib_title_left_layout.setVisibility(View.INVISIBLE);
        lib_title_right_layout.setVisibility(View.VISIBLE);
        lib_title_right_text.setText(R.string.cancel);
        lib_title_line.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        adapter = new TeacherContactExpandableListViewAdapter(this);
    }

    @Override
    public void loadRemoteData() {
        IMTeacherHelper imTeacherHelper = HelperCenter.get(IMTeacherHelper.class, this, IMGROUP_TAG);
        imTeacherHelper.getImGroupsForTeacher();
        // Failures from this helper are reported under the "IMGROUP_ERROR" event name.
        imTeacherHelper.setErrorCallbackEvent("IMGROUP_ERROR");
    }

    @Override
    public void onClickTitleRightText() {
       finish();
    }

    @OnClick(R.id.search_contact_and_group)
    public void searchBarOnClick() {
        getActivityJumper().to(SearchContactActivity.class).jump();
    }

    @Override
    public void finish() {
        // Every finish is followed by the slide-out-to-bottom animation, including the one from
        // the cancel text.
        super.finish();
        slideOutToBottomAnim();
    }

    @Override
    protected void loadLocalData() {
        IMTeacherHelper imTeacherHelper = HelperCenter.get(IMTeacherHelper.class, this, LOCAL_IMGROUP_TAG);
        imTeacherHelper.getLocalGroupsWithMembers();
    }

}
