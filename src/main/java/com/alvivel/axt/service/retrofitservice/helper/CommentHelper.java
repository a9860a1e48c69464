/*
 * Sends requests to create and delete comments on homework extend units, records and package
 * results, and keeps the local comment store in step with each reply. Each method passes an API
 * call and an inner callback to sendRequest. On success, the create methods store the comment the
 * server returns through CommentManager and then dispatch that stored copy. The delete methods
 * dispatch the caller's local comment and then remove it from storage.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.manager.CommentManager;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.service.HelperInnerCallback;

public class CommentHelper extends AxtBaseHelper {

    /**
     * The server's reply is stored and dispatched, not the passed comment, so any id or fields the
     * server assigns reach listeners; from the argument only its text-to-server form and voice id
     * are sent.
     */
    public void teacherCreateExtendUnitComment(String hmId, String unitId, final Comment comment) {
        sendRequest(
            getApiService().teacherCreateExtendUnitComment(
                "~",
                hmId,
                unitId,
                comment.getCommentTextToServer(),
                comment.getCommentVoiceId()),
            new HelperInnerCallback<Comment>() {
                @Override
                public void call(Comment serviceResult) {
                    // The comment is stored before dispatch, so a listener that reloads from
                    // CommentManager already finds it.
                    CommentManager.getInstance().createOrUpdate(serviceResult);
                    dispatch(serviceResult);
                }
            });
    }

    /**
     * Deletes by the comment's id under the given homework and unit; the reply body is ignored.
     */
    public void teacherDeteleUnitComment(String hmId, String unitId, final Comment comment) {
        sendRequest(
            getApiService().teacherDeleteExtendUnitComment("~", hmId, unitId, comment.getId()),
            new HelperInnerCallback() {
                @Override
                public void call(Object serviceResult) {
                    // The local comment is dispatched before it is deleted, so listeners still get
                    // its fields even though it is about to leave storage.
                    dispatch(comment);
                    CommentManager.getInstance().delete(comment);
                }
            });
    }

    /**
     * Unlike the teacher unit comment, this request also sends the comment's channel.
     */
    public void parentCreateRecordComment(String clazzId, String recordId, final Comment comment) {
        sendRequest(
            getApiService().parentCreateRecordComment(
                "~",
                clazzId,
                recordId,
                comment.getCommentTextToServer(),
                comment.getCommentVoiceId(),
                comment.getChannel()),
            new HelperInnerCallback<Comment>() {
                @Override
                public void call(Comment serviceResult) {
                    CommentManager.getInstance().createOrUpdate(serviceResult);
                    dispatch(serviceResult);
                }
            });
    }

    /**
     * Listeners get the local comment, dispatched before it is removed from local storage.
     */
    public void parentDeleteComment(String commentId, final Comment comment) {
        sendRequest(
            getApiService().parentDeleteComment("~", commentId),
            new HelperInnerCallback() {
                @Override
                public void call(Object serviceResult) {
                    dispatch(comment);
                    CommentManager.getInstance().delete(comment);
                }
            });
    }

    public void teacherSendPackageResultComment(String clazzId, String packageResultId, final Comment comment) {
        sendRequest(
            getApiService().teacherCreatePackageResultComment(
                "~",
                clazzId,
                packageResultId,
                comment.getCommentTextToServer(),
                comment.getCommentVoiceId()),
            new HelperInnerCallback<Comment>() {
                @Override
                public void call(Comment serviceResult) {
                    CommentManager.getInstance().createOrUpdate(serviceResult);
                    dispatch(serviceResult);
                }
            });
    }

    /**
     * The comment names its class and, as commentable, its package result.
     */
    public void teacherDeletePackageResultComment(final Comment comment) {
        sendRequest(
            getApiService().teacherDeletePackageResultComment(
                "~", comment.getClazzId(), comment.getCommentableId(), comment.getId()),
            new HelperInnerCallback() {
                @Override
                public void call(Object serviceResult) {
                    dispatch(comment);
                    CommentManager.getInstance().delete(comment);
                }
            });
    }
}
