/*
 * Shows one class record by id with its comments, and lets the teacher post, delete and @-mention
 * comments or delete the record itself. initData starts two independent requests: the record goes
 * to the base class's initView, and the comment list is appended to currentComments and rendered
 * by loadComment. Posting and deleting a comment update currentComments, the record's comment
 * count and the record view holder, and set hasUpdate. The overridden finish turns hasUpdate into
 * RESPONSE_CODE_DATA_CHANGED for the caller. A parent picked through REQUEST_CODE_AT reopens the
 * comment composer as a private reply addressed to that parent.
 */
package com.alvivel.axt.activity.teacher.record;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alvivel.android.kibana.model.PageKibanaLogEvent;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.event.kibana.utils.AxtKibanaUtils;
import com.alvivel.axt.manager.ClazzStatusManager;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.CommentV2;
import com.alvivel.axt.teacher.model.ParentV2;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.comment.BaseCommentsViewV2;
import com.alvivel.axt.view.comment.PostCommentController;
import com.google.common.base.Stopwatch;

import java.net.HttpURLConnection;
import java.util.List;

public class TeacherClazzRecordDetailActivity extends ClazzRecorderBaseActivity
    implements BaseCommentsViewV2.ICommentHandler {
	
	/**
	 * Started in onCreate and handed to the access log once the record request succeeds, so the
	 * logged time runs from creation until the data arrives.
	 */
	private Stopwatch stopWatch;
	
    /**
     * Request code for the mention picker; onActivityResult acts only on this code.
     */
    public static final int REQUEST_CODE_AT = 34;
    
    /**
     * Created in onCreate and cleared in onDestroy; popCommentComponent and the mention result
     * both open the composer through it.
     */
    private PostCommentController postCommentController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stopWatch = Stopwatch.createStarted();
        postCommentController = new PostCommentController(this);
    }

    @Override
    public void initData() {
        // The record request and the comment request below run independently, so comments may
        // render before or after the record view.
        TeacherHelper2.getInstance().getClazzRecordById(recordId).compose(
            RxHelper.rxSchedulerHelper(this, true)).subscribe(
            new ResponseObserver<ClazzRecordV2>(this) {
                @Override
                public void onSuccess(ClazzRecordV2 clazzRecord) {
                    // A null record skips initView, but the access log is still sent.
                    if(clazzRecord!=null){
                        TeacherClazzRecordDetailActivity.super.initView(clazzRecord);
                    }
                    AxtKibanaUtils.sendActivityAccessLog(stopWatch, TeacherClazzRecordDetailActivity.this, PageKibanaLogEvent.create());
                }

                @Override
                public void onFail(HelperError error) {
                    // A 404 with this error code means the record has been deleted; the activity
                    // then shows a toast, reports a data change and closes instead of showing the
                    // generic error.
                    if (error.getHTTPCode() == HttpURLConnection.HTTP_NOT_FOUND &&
                        "teacher.clazz_status.not_found".equals(error.getErrorCode())) {
                        Toast.makeText(TeacherClazzRecordDetailActivity.this,
                            getString(R.string.clazz_record_deleted), Toast.LENGTH_SHORT).show();
                        // Set explicitly because finish only sets this result when hasUpdate is
                        // true.
                        setResult(RESPONSE_CODE_DATA_CHANGED);
                        finish();
                    } else {
                        super.onFail(error);
                    }
                }

            });

        TeacherHelper2.getInstance()
            .getComments(CommentV2.CommentResourceType.ClazzroomRecord.name(), recordId)
            .compose(RxHelper.rxSchedulerHelper(this, false))
            .subscribe(new ResponseObserver<List<CommentV2>>(this) {
                @Override
                public void onSuccess(List<CommentV2> commentV2List) {
                    // Only a non-empty list is appended to currentComments, but loadComment still
                    // gets the raw list so a null or empty result switches to the no-comment
                    // layout.
                    if (CollectionUtil.isNotEmpty(commentV2List)) {
                        currentComments.addAll(commentV2List);
                    }
                    loadComment(commentV2List);
                }
            });

    }

    @Override
    public void loadComment(List<CommentV2> commentList) {
        // Null and empty lists both show the no-comment placeholder and hide the comment area.
        if (CollectionUtil.isEmpty(commentList)) {
        	ViewUtil.setVisible(binding.noCommentLayout);
            ViewUtil.setGone(binding.comentLayout);
        } else {
        	ViewUtil.setGone(binding.noCommentLayout);
            ViewUtil.setVisible(binding.comentLayout);
        }
        binding.commentView.loadCommentsCanReplyAndDeleteV2(commentList, binding.scrollLayout);
    }

    @Override
    public void popCommentComponent() {
    	// Opens the composer for a top-level comment, with no prefilled reply target.
    	postCommentController.showPostCommentControlV2(this, binding.scrollLayout, false, null, false);
    }
    
    /**
     * Runs from sendCommentV2's success callback and hides the loading dialog shown there.
     */
    protected void sendCommentSucc(CommentV2 newComment) {

        hideLoadingDialog();
        binding.comentLayout.setVisibility(View.VISIBLE);
        currentComments.add(newComment);
        hasUpdate = true;

        loadComment(currentComments);
        
        // Scrolls to the bottom so the newly appended comment is visible.
        setScrollViewDown(binding.scrollLayout);
        
        // 评论成功后更新 ClazzRecord 的评论个数，重新交给 clazzRecordViewHolder.bindData 处理
        if (CollectionUtil.isNotEmpty(currentComments)) {
        	// The count comes from the local list size, e.g. 3 loaded comments plus 1 new one
        	// gives 4.
        	currentClazzRecord.setCommentCount(currentComments.size());
        	clazzRecordViewHolder.bindData(currentClazzRecord);
        }
        
    }
    
    /**
     * Runs from deleteCommentV2's success callback with the same comment object the comment view
     * passed in.
     */
    private void deleteCommentSucc(CommentV2 deletedComment) {
        
        hideLoadingDialog();
        hasUpdate = true;
        currentComments.remove(deletedComment);
        
        // 删除评论成功后更新 ClazzRecord 的评论个数，重新交给 clazzRecordViewHolder.bindData 处理
        if (CollectionUtil.isNotEmpty(currentComments)) {
        	currentClazzRecord.setCommentCount(currentComments.size());
        } else {
            // When the last comment was deleted the count is set to 0, e.g. 1 comment deleted
            // gives 0, and loadComment then shows the placeholder.
            currentClazzRecord.setCommentCount(0);
        }
        clazzRecordViewHolder.bindData(currentClazzRecord);
        
        loadComment(currentComments);
    }

    @Override
    public void deleteCommentV2(final CommentV2 comment, int position) {
    	
        // The local list and count change only after the server confirms the deletion.
        TeacherHelper2.getInstance().deleteCommentById(comment.getId()).compose(
            RxHelper.rxCompletableSchedulerHelper(this, true)).subscribe(new EmptyResponseObserver(this) {
            @Override
            public void onSuccess() {
                deleteCommentSucc(comment);
            }
        });
        
    }

    @Override
    public void sendCommentV2(CommentV2 comment) {
        Log.e("执行发送", "invoke");
        // A null comment shows an error and returns before the loading dialog opens, so no dialog
        // is left showing.
        if (comment == null) {
            ToastUtil.showErrorToast(getString(R.string.comment_failed));
            return;
        }
        showLoadingDialog(getString(R.string.uploading_please_wait));

        // Stamps the record id, resource type, class id and teacher commenter type onto the
        // comment; this reads currentClazzRecord, which the base class holds once the record has
        // loaded.
        comment = setCommentToBeSendV2(comment);
        
        TeacherHelper2.getInstance().createComment(comment).compose(
            RxHelper.rxSchedulerHelper(this, false)).subscribe(new ResponseObserver<CommentV2>(this) {
            @Override
            public void onSuccess(CommentV2 createdComment) {
                sendCommentSucc(createdComment);
            }
        });
    }

    private CommentV2 setCommentToBeSendV2(CommentV2 comment) {
        comment.setSourceId(currentClazzRecord.getId());
        comment.setSourceType(CommentV2.CommentResourceType.ClazzroomRecord.name());
        comment.setClazzId(currentClazzRecord.getClazzId());
        comment.setCommenterType(CommentV2.CommenterType.Teacher.name());
        return comment;
    }

    @Override
    public void deleteRecord() {
        // Uses currentClazzRecord for the id, so it depends on the record having been loaded.
        TeacherHelper2.getInstance().deleteClazzRecordById(currentClazzRecord.getId()).compose(
            RxHelper.rxCompletableSchedulerHelper(this, true)).subscribe(new EmptyResponseObserver(this) {
            @Override
            public void onSuccess() {
                // 一起删除掉 ClazzStatus 的信息
                ClazzStatusManager.getInstance().deleteClazzStatus("ClazzroomRecord",
                    currentClazzRecord.getId());
                
                Toast.makeText(TeacherClazzRecordDetailActivity.this,
                    getString(R.string.delete_successful), Toast.LENGTH_SHORT).show();
                // Set before finish so the caller receives RESPONSE_CODE_DATA_CHANGED.
                hasUpdate = true;
                finish();
            }
        });
    }
    
    /**
     * 跳转 @ 界面
     */
    @Override
    public void jumpToAt() {
        // Opens the picker with the class id; the picked parent comes back through
        // onActivityResult under REQUEST_CODE_AT.
        getActivityJumper().to(ChooseAitePeopleListActivity.class)
            .add("KEY_CLAZZ_ID", clazzId)
            .requestCode(REQUEST_CODE_AT)
            .jump();
    }
    
    @Override
    public void onBackPressed() {
        // When something changed, going through finish makes sure the data-changed result is set;
        // otherwise the default back handling runs.
        if (hasUpdate) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void finish() {
        // Only a changed state sets the result here; the deleted-record path in initData sets it
        // itself.
        if (hasUpdate) {
            setResult(RESPONSE_CODE_DATA_CHANGED);
        }
        super.finish();
    }
    
    /**
     * 获取选择 @ 联系人回传的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_AT :
                    // Reads the picked parent from KEY_PARENT and builds a comment that replies
                    // privately to that parent, then opens the composer with it.
                    ParentV2 pickUp = (ParentV2) data.getExtras().get("KEY_PARENT");
                    CommentV2 comment = new CommentV2();
                    comment.setReplyUserName(pickUp.getParentName());
                    comment.setReplyUserType(CommentV2.CommenterType.Parent.name());
                    comment.setReplyUserId(pickUp.getId());
                    comment.setChannel(CommentV2.ChannelType.PRIVATE.getTypeName());
                    postCommentController.showPostCommentControlV2(this, binding.scrollLayout, true,
                            comment, false);
                    break;
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        // Drops the controller reference before the base teardown.
        postCommentController = null;
        super.onDestroy();
    }
    
}
