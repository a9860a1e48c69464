/*
 * Teacher-side contact picker opened from the forwarding screen. Checkboxes are always shown and
 * start pre-checked from the group and member ids passed along. Confirm forwards to every checked
 * target within the limit and returns OK, and that result also closes the forwarding screen.
 * Closed and switched-off groups are filtered out before the list is shown.
 */
package com.alvivel.axt.im.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.util.ForwardingUtils;
import com.alvivel.axt.im.view.ForwardContactAdapter;

import java.util.List;

public class ForwardTeacherContactActivity extends TeacherContactExpandableActivity {
    @Override
    protected void setTopTitleBar() {

        // The teacher title bar is built first, then the left side becomes a text cancel and the
        // right side a confirm.
        super.setTopTitleBar();
        lib_title_left_layout.setVisibility(View.VISIBLE);
        setTitleLeftText(R.string.cancel);
        ViewUtil.setGone(lib_title_left_icon);
        setTitleRightText(getString(R.string.confirm));
        ViewUtil.setVisible(lib_title_right_layout);
    }

    @Override
    public void initSearchBar() {
        ViewUtil.setGone(searchContact);
    }

    @Override
    public void initData() {
        adapter = new ForwardContactAdapter(this);
        // Checkboxes are always on; the adapter marks entries already in the shared id lists.
        adapter.setDisplayCheckBox(true);
        ((ForwardContactAdapter) adapter).setSelectedData(iMGroupGids, iMMemberUids);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Taps only toggle a row; nothing is sent until confirm.
        changeCheckBoxState(v, groupPosition, childPosition);
        return true;
    }

    @Override
    public void onClickTitleRightText() {
        // Confirm does nothing without messages or at least one target. If groups plus members
        // exceed the limit, a toast is shown and the screen stays open.
        if (CollectionUtils.isNotEmpty(forwardMessages) && (CollectionUtils.isNotEmpty(iMGroupGids) || CollectionUtils.isNotEmpty(iMMemberUids))) {
            if (iMGroupGids.size() + iMMemberUids.size() > FORWARD_MESSAGE_LIMIT){
                DialogUtil.showToast(getString(R.string.forward_limit_tips));
                return;
            }
            ForwardingUtils.forwardingMessages(this, forwardMessages, iMGroupGids, iMMemberUids);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void notifyAdapter(List<IMGroup> imGroups) {
        // Groups are filtered before the base class fills the adapter.
        super.notifyAdapter(IMGroupManager.getInstance().filterClosedAndOffIMGroup(imGroups));
        // The selection count is refreshed after each reload, so the title reflects the
        // pre-checked ids.
        setSelectCount();
    }
}
