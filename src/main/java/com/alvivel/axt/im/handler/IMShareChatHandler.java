/*
 * Base for handlers that fetch a class's IM group, or a student's related IM members, through
 * IMTeacherHelper and then pass the result to a subclass. Each request registers this object with
 * HelperCenter under a success event name and sets a failure event name. The matching @OnEvent
 * methods receive the outcome. Data goes on to the abstract process methods, and a failure shows a
 * network-error toast.
 */
package com.alvivel.axt.im.handler;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.IMTeacherHelper;
import com.alvivel.axt.service.retrofitservice.model.Meta;
import com.alvivel.axt.utils.AxtDialogUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class IMShareChatHandler {
    protected static final String GET_IMGROUP_SUCC = "GET_IMGROUP_SUCC";
    protected static final String GET_IMGROUP_FAILED = "GET_IMGROUP_FAILED ";
    protected static final String GET_IMMEMBERS_SUCC = "GET_IMMEMBERS_SUCC";
    protected static final String GET_IMMEMBERS_FAILED = "GET_IMMEMBERS_FAILED";
    private static final String KEY_LEAN_CLOUD_GID = "lean_cloud_gid";

    public void getRelatedIMGroup(String clazzId) {
        IMTeacherHelper helper = HelperCenter.get(IMTeacherHelper.class, this, GET_IMGROUP_SUCC);
        helper.getImGroupForTeacherByClazzId(clazzId);
        helper.setErrorCallbackEvent(GET_IMGROUP_FAILED);
    }

    public void getRelateIMMembers(String clazzId, String studentId) {
        IMTeacherHelper helper = HelperCenter.get(IMTeacherHelper.class, this, GET_IMMEMBERS_SUCC);
        helper.getStudentRelatedIMMembers(clazzId, studentId);
        helper.setErrorCallbackEvent(GET_IMMEMBERS_FAILED);
    }

    public static String getLeancloudGid(Meta meta) {
        // Yields an empty string when the lean_cloud_gid value is null or blank, so callers never
        // get null back; meta itself must not be null.
        return StringUtils.isBlank(meta.getValueByKey(KEY_LEAN_CLOUD_GID)) ? "" : meta.getValueByKey(KEY_LEAN_CLOUD_GID);
    }

    @OnEvent(GET_IMGROUP_SUCC)
    protected void getConversationInfoSucc(IMGroup imGroup) {
        processForGroupChat(imGroup);
    }

    @OnEvent(GET_IMGROUP_FAILED)
    protected void getConversationInfoFailed(HelperError helperError) {
        // Both failure handlers ignore the error details and show the same toast, so the subclass
        // is never called on failure.
        AxtDialogUtil.showToast(AxtApplication.getContext().getString(R.string.loading_error_from_net));
    }

    @OnEvent(GET_IMMEMBERS_SUCC)
    protected void getIMMembersSucc(List<IMMember> imMembers) {
        processForSingleChat(imMembers);
    }

    @OnEvent(GET_IMMEMBERS_FAILED)
    protected void getIMMembersFailed(HelperError helperError) {
        AxtDialogUtil.showToast(AxtApplication.getContext().getString(R.string.loading_error_from_net));
    }

    protected abstract void processForGroupChat(IMGroup conversationInfo);

    protected abstract void processForSingleChat(List<IMMember> imMemberList);
}
