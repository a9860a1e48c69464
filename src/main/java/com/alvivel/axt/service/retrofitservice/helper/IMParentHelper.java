/*
 * Parent-side IM and profile helper. Each request method sends through the API service, writes the
 * reply into local managers inside its callback, and then dispatches a result.
 * getLocalGroupsWithMembers reads only local data and runs on timeConsumingTask. changeMessage
 * sends its request without a callback of its own.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.manager.ParentManager;
import com.alvivel.axt.manager.ParentStudentManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.dto.ParentDTO;
import com.alvivel.axt.service.HelperInnerCallback;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.List;

public class IMParentHelper extends AxtBaseHelper {

    public void getIMGroupsForParent() {
        sendRequest(getApiService().getIMGroupsForParent("~"), new HelperInnerCallback<List<IMGroup>>() {
            @Override
            public void call(List<IMGroup> imGroups) {
                // Local groups and members are reset from the response before the next line reads
                // them back.
                IMGroupManager.getInstance().resetIMGroupAndIMMember(imGroups);
                // The dispatched list is re-read from local storage with members attached for the
                // parent, not the raw response.
                imGroups = IMGroupManager.getInstance().getAllIMGroupsAddedGroupMemberForParent();
                dispatch(imGroups);
            }
        });
    }

    public void getImGroupForParentByGroupId(String groupId) {
        sendRequest(getApiService().getIMGroupForParentByGroupId("~", groupId), new HelperInnerCallback<IMGroup>() {
            @Override
            public void call(IMGroup imGroup) {
                // A single group is written with its related data, while other stored groups are
                // left alone.
                IMGroupManager.getInstance().createOrUpdateCascade(imGroup);
                dispatch(imGroup);
            }
        });
    }

    public void getParentInfo(final String passportId) {
        sendRequest(getApiService().getParentInfo("~", passportId), new HelperInnerCallback<ParentDTO>() {
            @Override
            public void call(ParentDTO parentDTO) {
                Parent parent = parentDTO.getParent();
                ParentManager.getInstance().createOrUpdate(parent);
                // The parent-student links are rebuilt from parent.getChildren() before the
                // children themselves are saved on the next line.
                ParentStudentManager.getInstance().rebuildParentStudentsRelation(parent.getId(), parent.getChildren());
                StudentManager.getInstance().createOrUpdateListCascade(parent.getChildren());
                dispatch(parent);
            }
        });
    }

    public void changeMessage(String passportId, AVIMMessage message, boolean stateIsReal) {
        // true maps to "recalled" and false maps to "deleted".
        String state = stateIsReal ? "recalled" : "deleted";
        // The message timestamp is sent plus one, so a message at 1000 ms is sent as 1001. No
        // HelperInnerCallback is given, so nothing is stored or dispatched here.
        sendRequest(getApiService().changeMessageForParent("~", passportId, message.getMessageId(), message.getTimestamp() + 1, state), null, null, false);
    }

    public void getLocalGroupsWithMembers(){
        timeConsumingTask(new Runnable() {
            @Override
            public void run() {
                IMGroupManager manager = IMGroupManager.getInstance();
                List<IMGroup> localIMGroups = manager.getAllIMGroupsAddedGroupMemberForParent();
                // The local groups then go through the manager's group-chat member filter before
                // dispatch.
                localIMGroups = manager.filterGroupChatIMMemberByLeanCloudGid(localIMGroups);
                dispatch(localIMGroups);
            }
        });
    }

}
