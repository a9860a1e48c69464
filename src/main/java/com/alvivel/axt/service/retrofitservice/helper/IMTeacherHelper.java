/*
 * Teacher-side IM helper built the same way as the parent one. Group lists are reset locally and
 * then dispatched sorted with each group added as a member. A state update merges only the state,
 * and the IM gid when it is missing, into the stored group. Member lists are sorted by display
 * name before dispatch. The last two methods use the one-argument sendRequest and give no callback
 * of their own.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.service.HelperInnerCallback;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.List;

public class IMTeacherHelper extends AxtBaseHelper {

    public void getImGroupsForTeacher() {
        sendRequest(getApiService().getIMGroupsForTeacher("~"), new HelperInnerCallback<List<IMGroup>>() {
            @Override
            public void call(List<IMGroup> imGroups) {
                IMGroupManager.getInstance().resetIMGroupAndIMMember(imGroups);
                // The dispatched list is the result of addGroupAsMemberToSortedIMGroups on the
                // response, after local storage has been reset.
                imGroups = IMGroupManager.getInstance().addGroupAsMemberToSortedIMGroups(imGroups);
                dispatch(imGroups);
            }
        });
    }

    public void getImGroupForTeacherByClazzId(String clazzId) {
        sendRequest(getApiService().getIMGroupForTeacherByClazzId("~", clazzId), new HelperInnerCallback<IMGroup>() {
            @Override
            public void call(IMGroup imGroup) {
                // A single group is written with its related data, and the same object is
                // dispatched.
                IMGroupManager.getInstance().createOrUpdateCascade(imGroup);
                dispatch(imGroup);
            }
        });
    }

    public void updateGroupState(String imGroupId, final String stateType) {
        sendRequest(getApiService().updateIMGroupState("~", imGroupId, stateType), new HelperInnerCallback<IMGroup>() {
            @Override
            public void call(IMGroup imGroup) {
                // The group is looked up locally by the server group's id.
                IMGroup localGroup = IMGroupManager.getInstance().queryForId(imGroup.getId());
                if(localGroup != null) {
                    localGroup.setState(imGroup.getState());//Only update this value is enough
                    // The IM gid is filled only when the local value is null, so an existing local
                    // gid is never overwritten.
                    if(localGroup.getImGid() == null) {
                        localGroup.setImGid(imGroup.getImGid());
                    }
                    IMGroupManager.getInstance().createOrUpdate(localGroup);
                    dispatch(localGroup);
                } else {
                    // With no local copy, the server's group is dispatched without being saved.
                    dispatch(imGroup);
                }
            }
        });
    }

    public void getStudentRelatedIMMembers(String clazzId, String studentId) {
        sendRequest(getApiService().getRelatedIMMembersByPassportId("~", clazzId, studentId), new HelperInnerCallback<List<IMMember>>() {
            @Override
            public void call(List<IMMember> imMembers) {
                // The list is sorted by display name before dispatch, and the same list object is
                // dispatched.
                IMMember.sortMemberByDisplayName(imMembers);
                dispatch(imMembers);
            }
        });
    }

    public void getLocalGroupsWithMembers(){
        timeConsumingTask(new Runnable() {
            @Override
            public void run() {
                IMGroupManager manager = IMGroupManager.getInstance();
                // Unlike the parent version, no group-chat member filter is applied to the local
                // groups.
                List<IMGroup> localIMGroups = manager.getAllIMGroupsAddedGroupMemberForTeacher();
                dispatch(localIMGroups);
            }
        });
    }

    public void changeMessage(String passportId, AVIMMessage message, boolean stateIsReal) {
        // true maps to "recalled" and false maps to "deleted". The timestamp is sent plus one, for
        // example 1000 becomes 1001, and nothing is stored or dispatched here.
        String state = stateIsReal ? "recalled" : "deleted";
        sendRequest(getApiService().changeMessageForTeacher("~", passportId, message.getMessageId(), message.getTimestamp() + 1, state), null, null, false);
    }

    public void getStudentByPassportId(String imGid) {
        // The imGid argument is passed as the only request parameter.
        sendRequest(getApiService().getStudentByPassportId(imGid));
    }

    public void getIMMessageRecord(String teacherPassportId, List<String> groupIds) {
        // The teacher passport id and group id list go to the request unchanged.
        sendRequest(getApiService().getIMMessageRecordForTeacher("~", teacherPassportId, groupIds));
    }
}
