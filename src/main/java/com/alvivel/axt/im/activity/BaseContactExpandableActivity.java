/*
 * Base screen for picking chat contacts, shown as an expandable list whose groups are IMGroup
 * entries and whose children are their IMMember entries. onCreate binds the list, lets the
 * subclass build the adapter in initData and attaches it, then requests local and remote data.
 * Results come back through the GET_LOCAL_IMGROUP, GET_IMGROUP and GET_IMGROUP_ERROR events, each
 * of which may hide the progress dialog. The two success events go through notifyAdapter, which
 * swaps mImGroupList and calls initExpandable. changeCheckBoxState keeps iMGroupGids,
 * iMMemberUids, the adapter's selection map and the title count in step.
 */
package com.alvivel.axt.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.util.IMCreateConversationAndJump;
import com.alvivel.axt.im.view.BaseContactExpandableListViewAdapter;
import com.alvivel.axt.im.view.ContactChildItemView;
import com.alvivel.axt.activity.teacher.members.SearchBoxView;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 选择一个聊天对象或者群主进行聊天
 */
public abstract class BaseContactExpandableActivity extends MainFrameActivity implements ExpandableListView
        .OnChildClickListener, ExpandableListView.OnGroupClickListener {

    protected static final String GET_IMGROUP = "IMGROUP";
    protected static final String GET_IMGROUP_ERROR = "IMGROUP_ERROR";
    protected static final String GET_LOCAL_IMGROUP = "LOCAL_IMGROUP";
    public static final String IM_MEMBER = "imMember";
    public static final String IM_GROUP = "imGroup";
    /**
     * Extra keys for the pre-selected group ids and member chat uids that handleBundleData reads
     * into iMGroupGids and iMMemberUids.
     */
    public static final String IMGROUP_GIDS = "iMGroupGids";
    public static final String IMMEMBER_UIDS = "iMMemberUids";
    //标识打开联系人选择页面之前所在的activity
    public static final String FROM_ACTIVITY = "FORM_ACTIVITY";

    protected BaseContactExpandableListViewAdapter adapter;
    protected ArrayList<AVIMTypedMessage> forwardMessages;
    /**
     * Backs the adapter and is indexed by group position in the click and checkbox handlers, so it
     * must hold the same list the adapter shows; notifyAdapter replaces it wholesale.
     */
    protected List<IMGroup> mImGroupList;
    public String fromActivity;
    protected ArrayList<String> iMGroupGids;
    protected ArrayList<String> iMMemberUids;
    /**
     * Sum of selected group ids and member uids, recomputed by setSelectCount.
     */
    protected int selectCount = 0;

    protected int FORWARD_MESSAGE_LIMIT = 20;
    public static final int BASE_CONTACT_REQUEST_CODE = 200;
    @InjectView(R.id.contact_expandable_list_view)
    ExpandableListView expandableListView;
    @InjectView(R.id.search_contact_and_group)
    SearchBoxView searchContact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // expandableListView is used right after this call, so the views must be bound inside it.
        super.onCreate(savedInstanceState, R.layout.select_contact);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(this);
        initSearchBar();

        // Shown before any loading starts; one of the three event handlers hides it, depending on
        // network state and whether groups have arrived.
        showProgressDialogCancelByTimeout("");
        // adapter is never assigned in this class, so initData must set it before setAdapter
        // attaches it.
        initData();
        expandableListView.setAdapter(adapter);

        // loadLocalData does nothing unless overridden, while loadRemoteData is always supplied by
        // the subclass.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.select_contact);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Both positions index straight into mImGroupList and its member list.
        IMGroup imGroup = mImGroupList.get(groupPosition);
        IMMember imMember = imGroup.getImMembers().get(childPosition);
        // A member with no IMGroup of its own opens a one-to-one chat inside imGroup. Otherwise
        // the row stands for a group, and that group's conversation opens.
        if (imMember.getImGroup() == null) {
            IMCreateConversationAndJump.createSingleConversationAndJump(imMember, imGroup, getActivityJumper());
        } else {
            IMCreateConversationAndJump.groupConversationAndJump(imMember.getImGroup(), getActivityJumper());
        }
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        v.setClickable(true);
        return true;
    }

    /**
     * 加载IM群组事件
     *
     * @param imGroupList
     *         群组列表
     */
    @OnEvent(GET_IMGROUP)
    public void loadImGroupEvent(List<IMGroup> imGroupList) {
        // Closes the dialog only if the list is still empty. When local groups were already shown,
        // the local handler has hidden it.
        if (mImGroupList.size() == 0) {
            hideProgressDialog();
        }
        notifyAdapter(imGroupList);
    }

    /**
     * 加载本地IM群组事件
     *
     * @param imGroupList
     *         群组列表
     */
    @OnEvent(GET_LOCAL_IMGROUP)
    public void loadImLocalGroupEvent(List<IMGroup> imGroupList) {
        // The list is replaced first so the size check sees the local result. If the device is
        // offline or there is at least one group, the dialog closes. If online with zero groups,
        // it stays up for the remote result.
        notifyAdapter(imGroupList);
        if (!Device.isNetworkConnected() || mImGroupList.size() != 0) {
            hideProgressDialog();
        }
    }

    /**
     * 加载IM群组失败事件
     *
     * @param error
     *         错误信息
     */
    @OnEvent(GET_IMGROUP_ERROR)
    public void loadImGroupErrorEvent(HelperError error) {
        // Only online failures close the dialog here; offline, the local handler has already
        // hidden it.
        if (Device.isNetworkConnected()) {
            hideProgressDialog();
        }
    }

    /**
     * Left empty in this class; the click binding calls whatever override the runtime class
     * provides.
     */
    @OnClick(R.id.lib_title_right_text)
    public void onClickTitleRightText() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK return from a screen started with BASE_CONTACT_REQUEST_CODE re-runs
        // initData; any other result is ignored.
        if (requestCode == BASE_CONTACT_REQUEST_CODE && resultCode == RESULT_OK) {
            initData();
        }
    }

    /**
     * 更新UI
     *
     * @param imGroupList
     *         群组列表
     */
    protected void notifyAdapter(List<IMGroup> imGroupList) {
        // The reference is stored as is, and the same list goes to the adapter, so position
        // lookups and the display agree.
        mImGroupList = imGroupList;
        adapter.setGroupList(imGroupList);
        adapter.notifyDataSetChanged();
        // Runs after every refresh, local or remote, so the subclass's per-group setup is
        // reapplied to each new list.
        initExpandable();
    }

    public void changeCheckBoxState(View v, int groupPosition, int childPosition) {
        // The row's tag must hold a ContactChildItemView. Its checkbox is toggled below and then
        // read back as the new selection state.
        CheckBox checkBox = ((ContactChildItemView) v.getTag()).getSelectCheckBox();
        IMMember imMember = mImGroupList.get(groupPosition).getImMembers().get(childPosition);
        IMGroup group = imMember.getImGroup();
        // Group rows are keyed by gid in iMGroupGids and member rows by chat uid in iMMemberUids.
        // The adapter's selection map uses the same key for both kinds.
        if (group != null) {
            String imGid = group.getImGid();
            // A group with an empty gid can't be selected: the checkbox stays as it was and a
            // toast is shown instead.
            if (StringUtils.isNotEmpty(imGid)) {
                checkBox.toggle();
                // The contains checks keep each id in the list at most once, even if the checkbox
                // and the list were out of step.
                boolean iMGroupGidsIsContains = iMGroupGids.contains(imGid);
                if (checkBox.isChecked()) {
                    if (!iMGroupGidsIsContains) {
                        iMGroupGids.add(imGid);
                    }
                } else {
                    if (iMGroupGidsIsContains) {
                        iMGroupGids.remove(imGid);
                    }
                }
                adapter.getIsSelected().put(group.getImGid(), checkBox.isChecked());
                setSelectCount();
            } else {
                DialogUtil.showToast("班级未开启");
            }
        } else {
            checkBox.toggle();
            String chatUid = imMember.getChatUid();
            boolean iMMemberUidsIsContains = iMMemberUids.contains(chatUid);
            if (checkBox.isChecked()) {
                if (!iMMemberUidsIsContains) {
                    iMMemberUids.add(chatUid);
                }
            } else {
                if (iMMemberUidsIsContains) {
                    iMMemberUids.remove(chatUid);
                }
            }
            adapter.getIsSelected().put(imMember.getChatUid(), checkBox.isChecked());
            setSelectCount();
        }
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is used without a null check, so the launching intent must carry extras. The
        // forwarded messages come under the KEY_OPERATIONMESSAGE key.
        forwardMessages = bundle.getParcelableArrayList("KEY_OPERATIONMESSAGE");
        iMGroupGids = bundle.getStringArrayList(IMGROUP_GIDS);
        iMMemberUids = bundle.getStringArrayList(IMMEMBER_UIDS);
        fromActivity = bundle.getString(FROM_ACTIVITY);
    }

    public void setSelectCount() {
        // Recomputed from both lists rather than adjusted, so it can't drift from them.
        selectCount = iMGroupGids.size() + iMMemberUids.size();
        adapter.notifyDataSetChanged();
        // Example: 2 group ids and 1 member uid give selectCount 3 and the right text confirm
        // followed by (3). With none selected, the bracket suffix is dropped.
        setTitleRightText(getString(R.string.confirm) + (selectCount == 0 ? "" : "(" + selectCount + ")"));
    }

    protected void loadLocalData() {
    }

    /**
     * Must assign adapter, since onCreate attaches it right after. It also runs again after a
     * RESULT_OK return.
     */
    public abstract void initData();

    public abstract void loadRemoteData();

    public abstract void initSearchBar();

    /**
     * Called from notifyAdapter after every list update.
     */
    public abstract void initExpandable();
}
