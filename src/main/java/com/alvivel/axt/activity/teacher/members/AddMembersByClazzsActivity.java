/*
 * Lets a teacher pick teachers and students from their other online classes and invite them all
 * into the current class in one request. Each class group loads its members from the server the
 * first time it is expanded. Ticking a member records it in teacherIds or passportIdNames and adds
 * its avatar to chosenAvatarUrlList, which both the avatar strip and the Complete button read.
 * Tapping an avatar comes back through setUnChosenStatus to untick that member. After the batch
 * invite, any failures are listed in a dialog, and the current class is fetched again before the
 * screen returns RESULT_OK.
 */
package com.alvivel.axt.activity.teacher.members;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityAddMemberByClazzsBinding;
import com.alvivel.axt.manager.ClazzManagerV2;
import com.alvivel.axt.model.MemberVO;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.AxtLinkedHashMap;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.WindowInsetsUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Invite members from other clazz.
 */
public class AddMembersByClazzsActivity extends MainFrameActivity {
    private ActivityAddMemberByClazzsBinding binding;
    private List<ClazzV2> clazzList;
    private ChosenMemberAvatarAdapter chosenMemberAvataradapter;
    /**
     * Chosen members keyed by avatar thumbnail URL. Each value holds one entry mapping the
     * member's group position to its child position, so a tapped avatar can find its row again.
     * The same map object is handed to the avatar adapter, which removes entries from it directly.
     */
    private AxtLinkedHashMap<String, Map<Integer, Integer>> chosenAvatarUrlList =
            new AxtLinkedHashMap<>();
    /**
     * Group whose members are being loaded or shown; getClazzSucc reads it when the server reply
     * arrives to know which group to fill and expand.
     */
    private int currentGroupPosition;
    /**
     * Teacher ids of chosen members, kept free of duplicates by checkedMember.
     */
    private List<String> teacherIds = new ArrayList<>();
    TeacherClazzMembersExpandListAdapter expandableListAdapter;
    /**
     * Chosen students as passport id to display name; the keys go into the invite request and the
     * names feed the failure dialog.
     */
    private Map<String, String> passportIdNames = new HashMap<>();
    private ClazzV2 currentClazz;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMemberByClazzsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.clazz_list_container);
        // Only the other classes with status ONLINE are offered, excluding the current class, and
        // they are then sorted by class end time.
        clazzList = ClazzManagerV2.getInstance().queryClazzsExceptCurrentClazz(currentClazz.getId(),
                "ONLINE");
        clazzList = ClazzV2.getSortedByEndClazzTime(clazzList);
        // With no other class, the screen shows only the empty notice and returns before any
        // adapter or click listener is attached, so nothing can be chosen.
        if (clazzList.size() <= 0) {
            ViewUtil.setGone(binding.clazzListContainer);
            ViewUtil.setVisible(binding.noOtherClazz);
            return;
        }

        initAvatarAdapter();
        binding.clazzsList.setGroupIndicator(null);
        expandableListAdapter = new TeacherClazzMembersExpandListAdapter();
        // The adapter reads the live teacherIds and passportIdNames fields through this callback,
        // so row state follows each check and uncheck.
        expandableListAdapter.setData(
                clazzList,
                this,
                new TeacherClazzMembersExpandListAdapter.GetChosenInfo() {

                    @Override
                    public List<String> getChosenTeacherIds() {
                        return teacherIds;
                    }

                    @Override
                    public Map<String, String> getChosenPids() {
                        return passportIdNames;
                    }
                });
        binding.clazzsList.setAdapter(expandableListAdapter);
        // Starts in the nothing-chosen state, with the notice text shown and the avatar strip
        // hidden.
        noticeVisiable();
        ViewUtil.setGone(binding.chosenMemberList);
        ViewUtil.setVisible(binding.textNotice);
        setGroupItemClick();
        setChildItemClick();
        setCompleteClick();
    }

    private void initAvatarAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.chosenMemberList.setLayoutManager(linearLayoutManager);
        chosenMemberAvataradapter =
                new ChosenMemberAvatarAdapter(this,
                        new ChosenMemberAvatarAdapter.UpdateChosenStatus() {

                            @Override
                            public void updateStatus(int groupPosition, int childPosition) {
                                // These positions are the ones stored with the avatar when the
                                // member was ticked, and they index into clazzList.
                                MemberVO memberVO =
                                        clazzList
                                                .get(groupPosition).getMemberVOList()
                                                .get(childPosition);
                                setUnChosenStatus(memberVO);
                                expandableListAdapter.notifyDataSetChanged();
                                setListDisByChosenMembers(chosenMemberAvataradapter.getData());
                            }
                        });
    }

    /**
     * Unticks the member in every loaded class that holds the same teacher id or passport id, and
     * drops that id from the chosen sets. Classes whose members were never loaded are skipped.
     */
    private void setUnChosenStatus(MemberVO memberVO) {
        for (ClazzV2 clazzV2 : clazzList) {
            if (CollectionUtil.isNotEmpty(clazzV2.getMemberVOList())) {
                for (MemberVO member : clazzV2.getMemberVOList()) {
                    if (memberVO.isTeacher()) {
                        teacherIds.remove(memberVO.getTeacherId());
                        if (StringUtils.equals(memberVO.getTeacherId(), member.getTeacherId())) {
                            member.setChecked(false);
                        }
                    } else {
                        passportIdNames.remove(memberVO.getPid());
                        if (StringUtils.equals(memberVO.getPid(), member.getPid())) {
                            member.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    private void noticeVisiable() {
        ViewUtil.setGone(binding.chosenMemberList);
        ViewUtil.setVisible(binding.textNotice);
    }

    private void avatarVisiable() {
        ViewUtil.setGone(binding.textNotice);
        ViewUtil.setVisible(binding.chosenMemberList);
    }

    private void setGroupItemClick() {
        binding.clazzsList
                .setOnGroupClickListener(
                        new ExpandableListView.OnGroupClickListener() {

                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v,
                                    int clickedGroupPosition, long id) {
                                // Returning true below consumes the click, so groups expand and
                                // collapse only through these explicit calls.
                                if (binding.clazzsList
                                        .isGroupExpanded(clickedGroupPosition)) {
                                    binding.clazzsList.collapseGroup(clickedGroupPosition);
                                } else {
                                    currentGroupPosition = clickedGroupPosition;
                                    // Members are fetched the first time a group opens. The group
                                    // expands in getClazzSucc once the reply arrives, or stays
                                    // closed if the reply is null.
                                    if (CollectionUtil.isEmpty(clazzList
                                            .get(currentGroupPosition).getMemberVOList())) {
                                        getClazzWithMember(
                                                clazzList.get(currentGroupPosition).getId(),
                                                new ResponseObserver<ClazzV2>
                                                        (AddMembersByClazzsActivity.this) {
                                                    @Override
                                                    public void onSuccess(ClazzV2 clazzV2) {
                                                        getClazzSucc(clazzV2);
                                                    }
                                                });
                                    } else {
                                        binding.clazzsList
                                                .expandGroup(currentGroupPosition);
                                    }
                                }
                                return true;
                            }
                        });
    }

    /**
     * Fetches a class by id through TeacherHelper2 with RxHelper's scheduling applied and delivers
     * it to the given observer. It is used both to load a group's members and to refresh the
     * current class before finishing.
     */
    private void getClazzWithMember(String clazzId, ResponseObserver<ClazzV2> responseObserver) {
        TeacherHelper2.getInstance()
                .getClazzById(clazzId)
                .compose(RxHelper
                        .rxSchedulerHelper(this, true))
                .subscribe(responseObserver);
    }

    private void setChildItemClick() {
        binding.clazzsList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id) {
                MemberVO memberVO =
                        clazzList.get(groupPosition).getMemberVOList()
                                .get(childPosition);
                // Members already in the current class cannot be toggled. The row view must be a
                // ContactChildItemView for the cast, and its checkbox state after toggling decides
                // whether the member is added or removed.
                if (!memberVO.isAdded()) {
                    ContactChildItemView expandItemView =
                            (ContactChildItemView) v;
                    CheckBox checkBox = expandItemView.getSelectCheckBox();
                    checkBox.toggle();
                    if (checkBox.isChecked()) {
                        checkedMember(groupPosition, childPosition, memberVO);
                    } else {
                        uncheckedMember(memberVO);
                    }
                    refreshAvatarList();
                }
                // This runs even for a row that cannot be toggled, re-applying the notice and
                // Complete button state from the chosen map.
                setListDisByChosenMembers(chosenAvatarUrlList);
                return true;
            }
        });
    }

    /**
     * Records a chosen member, teachers by teacher id and students by passport id with their name,
     * then stores the avatar key with its positions. Ticking the same student again just
     * overwrites the same name.
     */
    private void checkedMember(int groupPosition, int childPosition, MemberVO memberVO) {
        memberVO.setChecked(true);
        if (memberVO.isTeacher()) {
            if (!teacherIds.contains(memberVO.getTeacherId())) {
                teacherIds.add(memberVO
                        .getTeacherId());
            }
        } else {
            passportIdNames.put(memberVO.getPid(), memberVO.getName());
        }
        expandableListAdapter.notifyDataSetChanged();
        // Use to post avatar list to avatar adapter
        Map<Integer, Integer> mapGroupChild = new HashMap<>();
        mapGroupChild.put(groupPosition, childPosition);
        // The key is the avatar thumbnail URL from getMinPhoto; uncheckedMember removes by the
        // same expression, so both must compute it identically.
        chosenAvatarUrlList.put(memberVO.getMinPhoto(memberVO
                .getAvatar()), mapGroupChild);
    }

    private void uncheckedMember(MemberVO memberVO) {
        memberVO
                .setChecked(false);
        if (memberVO.isTeacher()) {
            teacherIds.remove(memberVO.getTeacherId());
        } else {
            passportIdNames.remove(memberVO.getPid());
        }
        expandableListAdapter.notifyDataSetChanged();
        chosenAvatarUrlList.remove(memberVO.getMinPhoto(memberVO
                .getAvatar()));
    }

    /**
     * Reattaches the shared chosen map and the adapter on every change, then scrolls toward the
     * end of the strip.
     */
    private void refreshAvatarList() {
        chosenMemberAvataradapter.setData(chosenAvatarUrlList);
        binding.chosenMemberList.setAdapter(chosenMemberAvataradapter);
        WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(binding.chosenMemberList);
        binding.chosenMemberList.setClipToPadding(false);
        chosenMemberAvataradapter.notifyDataSetChanged();
        binding.chosenMemberList.smoothScrollToPosition(chosenAvatarUrlList.size());
    }

    /**
     * Drives the header from the chosen count. For example, three chosen members show the avatar
     * strip and a Complete title formatted with 3, while zero shows the notice and makes Complete
     * unclickable.
     */
    private void setListDisByChosenMembers(
            AxtLinkedHashMap<String, Map<Integer, Integer>> chosenAvatarUrlList) {
        if (chosenAvatarUrlList.size() == 0) {
            noticeVisiable();
            completeDisable();
        } else {
            avatarVisiable();
            completeEnable(chosenAvatarUrlList.size());
        }
    }

    public void setCompleteClick() {
        titleRightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends every chosen teacher id and every chosen passport id in one request; the
                // reply is handled by inviteSucc.
                TeacherHelper2
                        .getInstance()
                        .batchInviteClazzMembers(currentClazz.getId(), teacherIds,
                                new ArrayList<>(passportIdNames.keySet()))
                        .compose(RxHelper.rxSchedulerHelper(AddMembersByClazzsActivity.this, true))
                        .subscribe(new ResponseObserver<Map<String, Object>>(AddMembersByClazzsActivity.this) {
                            @Override
                            public void onSuccess(Map<String, Object> map) {
                                inviteSucc(map);
                            }
                        });
            }
        });
    }

    private void inviteSucc(Map<String, Object> map) {
        // The reply's passportIds entry lists the students who could not be added; it is cast
        // unchecked to a list of strings.
        List<String> failedList = (List<String>) map.get("passportIds");
        LogDataMap params = new LogDataMap();
        params.put("class_id", currentClazz.getId());
        // On full success this logs every chosen passport id and toasts the total, e.g. 2 teachers
        // plus 3 students gives 5, then refreshes and finishes.
        if (CollectionUtil.isEmpty(failedList)) {
            params.put("passport_id",
                    StringUtils.joinWith(",", passportIdNames.keySet().toArray()));
            Toast.makeText(this, getString(R.string.has_added_x_member,
                    teacherIds.size() + passportIdNames.size()), Toast.LENGTH_SHORT).show();
            syncClazzBeforeFinish();
        } else {
            // On partial failure it logs only the passport ids that succeeded (the chosen keys
            // minus the failed ones) and leaves the screen open behind the failure dialog.
            params.put("passport_id",
                    StringUtils.joinWith(",", new ArrayList<>(
                            CollectionUtil.subtract(passportIdNames.keySet(), failedList)).toArray()));
            showFailedAlert(getStudentNamesByPassportIds(failedList), failedList.size());
        }
        // Logged once for either outcome, with the class id and the succeeded passport ids.
        LogCollector.event(getPageName() + ".batch_invite_student_click", null, params);
    }

    /**
     * Refetches the current class before returning RESULT_OK. The fetched class itself is not
     * used, and the screen finishes only when the request succeeds.
     */
    private void syncClazzBeforeFinish() {
        getClazzWithMember(currentClazz.getId(),
                new ResponseObserver<ClazzV2>(AddMembersByClazzsActivity.this, true) {

                    @Override
                    public void onSuccess(ClazzV2 clazzByServer) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    private List<String> getStudentNamesByPassportIds(List<String> failedList) {
        List<String> names = Lists.newArrayList();
        for (String id : failedList) {
            // A passport id with no stored name yields an empty string instead of null.
            names.add(StringUtils.stripToEmpty(passportIdNames.get(id)));
        }
        return names;
    }

    private void showFailedAlert(List<String> failedNames, int failedStudents) {
        String failedText = StringUtils.EMPTY;
        for (String name : failedNames) {
            // Names are joined with the 、 separator and none before the first, so A then B gives
            // A、B. The resource text after the loop is appended straight after the last name.
            if (StringUtils.isEmpty(failedText)) {
                failedText = StringUtils.join(new String[] {failedText, name});
            } else {
                failedText =
                        StringUtils.join(new String[] {failedText, "、", name});
            }
        }
        failedText +=
                getString(R.string.private_school_filled);
        // Cancel only closes the dialog and keeps the selection; confirm refreshes the class and
        // finishes as on full success.
        Alo7Dialog.create(this)
                .withTitle(getString(R.string.x_invited_failed, failedStudents))
                .withContent(
                        failedText)
                .withLeft(getString(R.string.cancel))
                .withRight(getString(R.string.confirm),
                        (dialog, index) -> syncClazzBeforeFinish())
                .show();
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        setAlo7Title(getString(R.string.add_by_clazz));
        // Complete starts unclickable until a member is chosen.
        completeDisable();
    }

    private void completeEnable(
            int numberOfMembers) {
        // complete_with_quote is formatted with the chosen count as its argument.
        titleRightLayout.setClickable(true);
        setRightTitle(String.format(getString(R.string.complete_with_quote),
                numberOfMembers));
    }

    private void completeDisable() {
        titleRightLayout.setClickable(false);
        setRightTitle(getString(R.string.complete));
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        currentClazz = (ClazzV2) getBaseJsonModelFromIntent("KEY_CLAZZ");
    }

    private void getClazzSucc(ClazzV2 clazzByServer) {
        if (clazzByServer == null) {
            return;
        }
        // Replaces the members of the group that was clicked. It converts the server's teachers
        // and students, passing the target class to the conversion, then opens that group.
        clazzList.get(currentGroupPosition).setMemberVOList(MemberVO.changeToMemberVo(
                clazzByServer.getTeachers(), clazzByServer.getStudents(), currentClazz));
        binding.clazzsList.expandGroup(currentGroupPosition);
    }
}
