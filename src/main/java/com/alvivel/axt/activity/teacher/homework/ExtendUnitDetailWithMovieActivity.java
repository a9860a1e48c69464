/*
 * Shows one student's result for an extend unit, with its videos and a teacher comment thread.
 * onCreate reads the unit, student, class id and course id from intent extras and fills the
 * student header. If the unit has a result, onCreate requests the first one by id. The reply
 * replaces the unit's result list and builds an ExtendUnitWithResultItemView, whose callback hands
 * back the comments and triggers loadComment. Comment create and delete requests go through
 * CommentHelper, and their events update commentList and redraw the comment view. Sharing is
 * served by a CustomShareBoard.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.event.CommentNeedToBeSentEvent;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.HomeworkExtendUnitResult;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.CommentHelper;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.view.CustomShareBoard;
import com.alvivel.axt.view.comment.BaseCommentsView;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class ExtendUnitDetailWithMovieActivity extends MainFrameActivity implements IShareActivity {
    public static final String KEY_EXTEND_UNIT = "KEY_EXTEND_UNIT";
    public static final String KEY_COURSE_ID = "KEY_COURSE_ID";
    /**
     * Each event key names both the helper request and the handler that receives its outcome.
     */
    public static final String CREATE_COMMENT = "CREATE_COMMENT";
    public static final String DELETE_COMMENT = "DELETE_COMMENT";
    private static final String GET_HOMEWORK_EXTEND_UNIT_RESULT_SUCC = "GET_HOMEWORK_EXTEND_UNIT_RESULT_SUCC";

    /**
     * A new instance is built on every loadVideoList; loadComment dereferences it, so comment work
     * needs the first result to have loaded.
     */
    private ExtendUnitWithResultItemView extendUnitView;
    private ExtendUnit extendUnit;
    @BindView(R.id.student_icon)
    RoundAvatarWithCornerIcon studentIcon;
    @BindView(R.id.student_name)
    TextView studentName;
    @BindView(R.id.unit_list_with_video)
    LinearLayout unitListWithVideo;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    private Student student;
    private String clazzId;
    private String courseId;
    /**
     * Starts empty and is replaced by the server's comments only when that list is non-empty;
     * after that, the create and delete events change it in place.
     */
    private List<Comment> commentList = new ArrayList<>();
    /**
     * Id of the first result, used by the comment requests; it stays null when the unit has no
     * results, and then no result request is made and no item view is built.
     */
    private String extendUnitResultId;

    protected CustomShareBoard shareView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_extend_unit_detail);
        shareView = new CustomShareBoard(this);
        // Extras are read without a null check; the student is dereferenced just below, so
        // "KEY_STUDENT" must be present.
        extendUnit = (ExtendUnit) getIntent().getExtras().get(KEY_EXTEND_UNIT);
        student = (Student) getIntent().getExtras().get("KEY_STUDENT");
        clazzId = getIntent().getExtras().getString("KEY_CLAZZ_ID");
        courseId = getIntent().getExtras().getString(KEY_COURSE_ID);

        studentIcon.setRoundAvatar(student.getDisplayAvatarUrl()).setStudentVipIcon(student);
        studentName.setText(student.getDisplayName());

        // Only the first result counts, both here and in the request below.
        if (CollectionUtils.isNotEmpty(extendUnit.getHomeworkExtendUnitResults()))
            extendUnitResultId = extendUnit.getHomeworkExtendUnitResults().get(0).getId();

        getVideoResultForHomeworkExtendUnitResult();
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.check_homework);
    }

    private void getVideoResultForHomeworkExtendUnitResult() {
        if (CollectionUtils.isNotEmpty(extendUnit.getHomeworkExtendUnitResults())) {
            getHelper(GET_HOMEWORK_EXTEND_UNIT_RESULT_SUCC,
                    HomeworkHelper.class).getExtendUnitResultById(clazzId, extendUnit.getHomeworkExtendUnitResults().get(0).getId());
        }
    }

    private void loadVideoList() {
        // Clears the previous item view so a reload replaces it instead of stacking a second copy.
        unitListWithVideo.removeAllViews();
        extendUnitView = new ExtendUnitWithResultItemView(this);
        extendUnitView.hideStatus();
        // displayModel calls back only when the unit has results, which holds here because
        // getResultSucc has just set a one-element list; if the server returns no comments,
        // commentList keeps its current contents and loadComment still runs.
        extendUnitView.displayModel(courseId, extendUnit, student, new ExtendUnitWithResultItemView.CommentLayoutSetter() {
            @Override
            public void setCommentLayout(List<Comment> comments) {
                if (CollectionUtils.isNotEmpty(comments)) {
                    commentList = comments;
                }
                loadComment();
            }
        });
        unitListWithVideo.addView(extendUnitView);
    }

    @OnEvent(value = GET_HOMEWORK_EXTEND_UNIT_RESULT_SUCC)
    void getResultSucc(HomeworkExtendUnitResult extendUnitResult) {
        // Wraps the fetched result in a fresh single-element list, so displayModel sees it as the
        // first and only result.
        extendUnit.setHomeworkExtendUnitResults(Lists.newArrayList(extendUnitResult));
        loadVideoList();
    }

    private void loadComment() {
        // Redraws the whole comment thread from commentList. Delete and send issue CommentHelper
        // requests tied to clazzId and extendUnitResultId, while setCommentToBeSend prefills each
        // new comment with the class id and the TEACHER commenter type.
        extendUnitView.getCommentLayoutView().loadCommentsCanReplyAndDeleteWithAdd(commentList, scrollView, 0, null,
                new BaseCommentsView.HandleComment() {
                    @Override
                    public void deleteComment(Comment comment, int position, Object object) {
                        getHelper(DELETE_COMMENT, CommentHelper.class).teacherDeteleUnitComment(
                                clazzId, extendUnitResultId, comment
                        );
                    }

                    @Override
                    public void sendComment(Comment comment, CommentNeedToBeSentEvent extra) {
                        getHelper(CREATE_COMMENT, CommentHelper.class)
                                .teacherCreateExtendUnitComment(clazzId, extendUnitResultId, comment);
                    }

                    @Override
                    public Comment setCommentToBeSend(CommentNeedToBeSentEvent extra) {
                        Comment comment = new Comment();
                        comment.setClazzId(clazzId);
                        comment.setCommenterType(Comment.CommentType.TEACHER.getTypeName());
                        return comment;
                    }
                });
    }

    @OnEvent(CREATE_COMMENT)
    public void sendComment(Comment comment) {
        hideProgressDialog();
        // Appends the comment delivered by the event, then rebuilds the comment view from the full
        // list.
        commentList.add(comment);
        loadComment();
    }

    @OnEvent(DELETE_COMMENT)
    public void deleteComment(Comment comment) {
        hideProgressDialog();
        // List.remove matches by equals; if nothing matches, the list is unchanged but the view is
        // still redrawn.
        commentList.remove(comment);
        loadComment();
    }

    @Override
    public void showShareView() {
        shareView.show();
    }

    @Override
    public CustomShareBoard getShareView() {
        return shareView;
    }
}
