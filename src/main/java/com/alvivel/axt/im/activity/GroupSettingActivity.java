/*
 * Manages a class group's settings. The group comes from the intent and supplies the inherited
 * conversationId. Parents see neither the grid, the all-member row nor the switch. Teachers get
 * the on/off switch, the member grid and a member count. Toggling the switch sends an update-state
 * request, and its answer arrives as an UPDATE_GROUP_STATE event that replaces the group and
 * redraws the switch. setResultBundleData returns the current group under KEY_IMGROUP.
 */
package com.alvivel.axt.im.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.view.GroupSettingGridViewAdapter;
import com.alvivel.axt.service.retrofitservice.helper.IMTeacherHelper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 班群设置界面
 */
public class GroupSettingActivity extends BaseChatSettingActivity implements AdapterView.OnItemClickListener {

    public static final String IM_GROUP = "imGroup";
    public static final String UPDATE_GROUP_STATE = "update_group_state";
    /**
     * These are the state values passed to updateGroupState.
     */
    private static final String OFF = "off";
    private static final String ON = "on";

    private IMGroup imGroup;
    private List<IMMember> imMembers;

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        this.imGroup = getModelFromIntent(IMGroup.class);
        this.conversationId = imGroup.getImGid();
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.group_setting);
    }

    @Override
    protected void initData() {
        super.initData();
        if (AxtApplication.isParentClient()) {
            ViewUtil.setGone(gridView);
            ViewUtil.setGone(allMember);
            ViewUtil.setGone(lineView);
            ViewUtil.setGone(switchLayout);
        } else {
            messageSwitchText.setText(R.string.group_switch);
            gridView.setOnItemClickListener(this);
            // The shown count is the member id count minus one; for example, 30 ids show 29.
            allMember.setTitle(String.format(getString(R.string.all_group_members_amount), String.valueOf(imGroup.getImMemberIds().size() - 1)));
            setGroupStateToView();
            setGridViewData();
        }
    }

    @OnClick(R.id.message_chat_switch)
    public void onClickMessageSwitch(View view) {
        // By this point the click has already toggled the switch, so the code puts it back.
        // Turning off asks for confirmation before sending OFF; turning on sends ON at once. The
        // switch then shows the old state until updateGroupStateEvent redraws it.
        if (!messageSwitch.isChecked()) {
            messageSwitch.setChecked(true);
            DialogUtil.showAlertWithCancelAndConfirmWithTitle(getString(R.string.close_group), getString(R.string.group_state_tip), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    updateRemoteData(OFF);
                }
            });
        } else {
            messageSwitch.setChecked(false);
            updateRemoteData(ON);
        }
    }

    @OnEvent(UPDATE_GROUP_STATE)
    public void updateGroupStateEvent(final IMGroup imGroup) {
        this.imGroup = imGroup;
        setGroupStateToView();
        hideProgressDialog();
    }

    protected void setGroupStateToView() {
        // Off and closed both show unchecked, and on shows checked. Any other state leaves the
        // switch unchanged.
        if (imGroup.isGroupOff() || imGroup.isGroupClosed()) {
            messageSwitch.setChecked(false);
        } else if (imGroup.isGroupOn()) {
            messageSwitch.setChecked(true);
        }

        String masterUid = imGroup.getMasterUid();
        // A non-empty master uid that is not the current user hides the switch. An empty master
        // uid leaves it visible.
        if (StringUtils.isNotEmpty(masterUid)
                && !masterUid.equals(AxtApplication.getCurrentLeanCloudUid())) {
            ViewUtil.setGone(switchLayout);
        }
    }

    protected void updateRemoteData(String type) {
        // The request is keyed by the group's class id, not its conversation id.
        HelperCenter.get(IMTeacherHelper.class, this, UPDATE_GROUP_STATE).updateGroupState(imGroup.getClazzId(), type);
        showProgressDialog();
    }


    @Override
    protected void setResultBundleData(Bundle bundle) {
        bundle.putSerializable("KEY_IMGROUP", imGroup);
    }

    /**
     * 设置gridView数据
     */
    private void setGridViewData() {
        // The group is replaced by a copy with sorted members. imMembers must keep the adapter's
        // order because onItemClick indexes it by position.
        imGroup = IMGroupManager.getInstance().getIMGroupAndSortIMMembers(imGroup);
        imMembers = imGroup.getImMembers();
        //初始化图片数据
        GroupSettingGridViewAdapter adapter = new GroupSettingGridViewAdapter(imMembers, this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the same list the adapter displays.
        IMMember imMember = imMembers.get(position);
        BaseUserInfoPagerActivity.jumpToUserInfoPagerActivity(getActivityJumper(), imGroup, imMember);
    }

    @OnClick(R.id.all_member)
    public void allMemerOnClick() {
        getActivityJumper().to(AllGroupMemberActivity.class).add("KEY_IMGROUP", imGroup).jump();
    }

    @OnClick(R.id.chat_record)
    public void chatRecordOnClick() {
        getActivityJumper().to(GroupChatRecordActivity.class).add("KEY_IMGROUP", imGroup).jump();
    }

    @OnClick(R.id.chat_file)
    public void chatFileOnClick() {
        getActivityJumper().to(IMChatFileActivity.class).add("KEY_IMGROUP", imGroup).jump();
    }

}
