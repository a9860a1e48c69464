/*
 * Shows the detail of one class record and leaves loading, commenting, comment rendering and
 * deletion to subclasses through four abstract methods. onCreate inflates the layout and binds the
 * views. It then takes the record and class from the intent extras, or only their ids when either
 * object is absent, and calls initData. initView takes a record, stores it in the shared record
 * field, and fills every section: title, author actions, text, photos, voice, likes, comments,
 * class title and content, attendance, start time and evaluation. The fields record, clazzId,
 * recordId, comments and clazz are public and shared with subclasses, which read them in their
 * hook methods.
 */
package com.alvivel.axt.activity.teacher.record;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.VoiceBaseFramActivity;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.AxtViewUtil;
import com.alvivel.axt.view.PlayerButton;
import com.alvivel.axt.view.comment.NewCommentLayoutView;
import com.alvivel.axt.view.custom.DoubleImageTextButton;
import com.alvivel.axt.view.custom.ExpandableLongTextView;
import com.alvivel.axt.view.custom.clazzrecord.NineGridImageView;
import com.alvivel.axt.view.custom.clazzrecord.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Subclasses supply the data source through initData and are given the record to render by passing
 * it to initView.
 */
public abstract  class ClazzRecoderBaseActivity extends VoiceBaseFramActivity{
    public static final String SEND_COMMENT_SUCC = "SEND_COMMENT_SUCC";
    public static final String SEND_COMMENT_FAILED = "SEND_COMMENT_FAILED";
    public static final String DELETE_CLAZZ_RECORD_COMMENT_FAILED = "DELETE_CLAZZ_RECORD_COMMENT_FAILED";
    public static final String GET_RESOURCE = "GET_RESOURCE";
    public static final String DELETE_CLAZZ_RECORD_COMMENT = "DELETE_CLAZZ_RECORD_COMMENT";
    public static final String EVENT_GET_RECORD = "get_record";
    public static final String EVENT_DELETE_RECORD = "Event_Delete_record";
    public static final String EVENT_GET_RECORD_ERROR = "event_get_record";

    @InjectView(R.id.scroll_layout)
    public ScrollView scrollView;

    @InjectView(R.id.activity_icon)
    public ImageView userIcon;

    @InjectView(R.id.teacher_name)
    public TextView teacherName;

    @InjectView(R.id.published_time)
    public TextView pulishedTime;

    @InjectView(R.id.expandable_text_view)
    public ExpandableLongTextView desc;

    @InjectView(R.id.clazz_title)
    public TextView clazzTitle;

    @InjectView(R.id.clazz_comtent)
    public TextView clazzComtent;

    @InjectView(R.id.clazz_time)
    public TextView clazzTime;

    @InjectView(R.id.clazz_attendence)
    public TextView clazzAttendence;

    @InjectView(R.id.status_pics)
    public NineGridImageView ImageVies;

    @InjectView(R.id.status_voice_play_button)
    public PlayerButton playerButton;

    @InjectView(R.id.right_corner_button)
    public DoubleImageTextButton likeAndCommentBtn;

    @InjectView(R.id.comments_count)
    public TextView commentsCount;

    @InjectView(R.id.bottom_layout)
    public LinearLayout bottomLayout;

    @InjectView(R.id.coment_layout)
    public LinearLayout commentsLayout;

    @InjectView(R.id.no_comment_layout)
    public LinearLayout noCommentLayout;

    @InjectView(R.id.detail_evaluation)
    public TextView detailEvaluation;

    @InjectView(R.id.comment_view)
    public NewCommentLayoutView newCommentLayoutView; // 对一条回复的view

    /**
     * This field can be null after onCreate on an id-only launch, until initView assigns it.
     */
    public ClazzRecord record;
    public String currentUserRoleId;
    public String clazzId;
    public String recordId;
    /**
     * Starts as an empty list and is replaced only when a record arrives that has a non-empty
     * comment list.
     */
    public List<Comment> comments = new ArrayList<Comment>();
    public Clazz clazz;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.inject, because the injector searches
        // this layout for every required id.
        setContentView(R.layout.activity_teacher_clazz_record_detail);
        ButterKnife.inject(this);
        newCommentLayoutView.setActivityDisplayed(this);
        Bundle bundle = this.getIntent().getExtras();
        currentUserRoleId = AxtApplication.getCurrentUserRoleId();
        // record keeps whatever was deserialized even if the else branch runs, so initView's null
        // check can still find it non-null.
        record = (ClazzRecord) bundle.getSerializable("KEY_CLAZZ_RECORD");
        clazz = (Clazz) bundle.getSerializable("KEY_CLAZZ");
        // Both objects are needed to take the ids from them; if either one is missing, the ids
        // come from the plain string extras instead.
        if(record != null && clazz != null){
            clazzId = clazz.getId();
            recordId = record.getId();
            likeAndCommentBtn
                    .setFirstBtnStatusForClazzRecord(record, false);
        }else{
            clazzId = bundle.getString("KEY_CLAZZ_ID");
            recordId = bundle.getString("KEY_CLAZZ_RECORD_ID");
        }
        // initData runs only after clazzId and recordId are resolved, so subclasses can rely on
        // them there.
        initData();
        AxtViewUtil.setViewDisplayByEndClazz(likeAndCommentBtn);
    }


    /**
     * On an id-only launch with no clazz, the title is left unchanged.
     */
    private void initTitle(){
        if (clazz != null) {
            setMiddleTitle(clazz.getDisplayName());
        }
    }

    /**
     * The first line is fixed to the record-status string, and the class name is shown as the
     * second line.
     */
    protected void setMiddleTitle(String clazzName){
        setDoubleLineMiddleTitle(getString(R.string.clazz_record_status), clazzName);
    }

    /*
   * 初始化View
   */
    public void initView(final ClazzRecord record) {
        // initTitle still reads clazz from onCreate, so the title appears only if the class came
        // with the intent.
        initTitle();
        // The corner button status is set here only when onCreate did not already set it, which
        // happens when no record was in the extras.
        if (this.record == null) {
            likeAndCommentBtn
                    .setFirstBtnStatusForClazzRecord(record, false);
        }

        // From here on, this.record and the parameter record refer to the same object.
        this.record = record;

        // An empty or null comment list on the record keeps the current comments list instead of
        // replacing it.
        if (!CollectionUtils.isEmpty(record.getComments())) {
            comments = record.getComments();
        }
        hideProgressDialog();
        //作者发布,未下课
        if (record.isPublishByCurrentUser() && !AxtUtil.IS_CLAZZ_END) {
            makeRightButtonToIconButton(R.drawable.icon_more);
            lib_title_right_layout.setVisibility(View.VISIBLE);
            lib_title_right_layout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    String[] items = new String[]{getString(R.string.delete)};
                    DialogUtil.showListDialog(ClazzRecoderBaseActivity.this, "", items, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The list has a single entry, delete, so index 0 is the only choice
                            // that acts.
                            if (which == 0) {
                                DialogUtil.showAlertWithCancelAndConfirm(getString(R.string.confirm_to_delete), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletion runs only after this second confirmation
                                        // dialog.
                                        deleteRecord();
                                    }
                                });
                            }
                        }

                    });
                }
            });
        }
        bottomLayout.setVisibility(View.VISIBLE);
        pulishedTime.setText(AxtDateTimeUtils
                .getAxtDisplayDateTime(this, this.record.getModelPublishedAt()));
        desc.setText(this.record.getDesc());

        //Init image grid view
        ImageVies.setAdapter(new NineGridImageViewAdapter(ClazzRecoderBaseActivity.this,true));
        ImageVies.setImagesData(this.record.getPhotoResources());

        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        if (CollectionUtils.isEmpty(record.getVoiceResources())) {
            playerButton.setVisibility(View.INVISIBLE);
        } else {
            // Only the first voice resource is played, even if the record has several.
            playerButton.init();
            playerButton.setAXTResource(record.getVoiceResources()
                    .get(0));
        }
        likeAndCommentBtn.setFirstBtnVisible(View.VISIBLE);

        boolean isFavedByCurrentUser = FavResource.isFavedAsCurrentRole(
                currentUserRoleId, record.getFavResources());

        likeAndCommentBtn.initClazzRecordCornerBtn(record,
                isFavedByCurrentUser, new DoubleImageTextButton.FavCustomProcessor(){
                    @Override
                    public void customProcessor() {
                        // Increments the displayed like count by parsing its text, for example "3"
                        // becomes "4".
                        int count = Integer.valueOf(likeAndCommentBtn.getFirstText().getText().toString());
                        likeAndCommentBtn.getFirstText().setText(String.valueOf(count + 1));
                    }
                });
        likeAndCommentBtn.setSecondIcon(R.drawable.icon_comment_gray);
        likeAndCommentBtn.setSecondText(getString(R.string.comment));
        likeAndCommentBtn.setSecondOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commnet();
            }
        });
        // The count is taken after removeEmptyComments, so the button shows only what remains in
        // the list; with no comments, the header is hidden and the button keeps the word comment.
        if (CollectionUtils.isNotEmpty(comments)) {
            Comment.removeEmptyComments(comments);
            commentsCount.setText(R.string.comment);
            likeAndCommentBtn.setSecondText(String.valueOf(comments
                    .size()));
        } else {
            commentsCount.setVisibility(View.GONE);
        }

        commentsLayout.setVisibility(View.VISIBLE);
        // loadComment is called even when the list is empty, so subclasses must handle that case.
        loadComment(comments);

        if(StringUtils.isNotBlank(record.getTitle())){
            clazzTitle.setText(String.format(
                    getString(R.string.clazz_title_with_content),
                    record.getTitle()));
        }else{
            ViewUtil.setGone(clazzTitle);
        }

        if(StringUtils.isNotBlank(record.getContent())){
            clazzComtent.setText(String.format(
                    getString(R.string.clazz_content_with_content),
                    record.getContent()));
        }else{
            ViewUtil.setGone(clazzComtent);
        }

        // The attendance line is shown only when attendee ids exist, and it fills the format with
        // attended and absent counts.
        if (CollectionUtils.isNotEmpty(record.getClazzAttendenceIds())) {
            clazzAttendence.setText(String
                    .format(getString(R.string.clazzrecord_attendance),
                            record.getAttendanceCount(),
                            record.getNoAttendenceCount()));
        }else{
            ViewUtil.setGone(clazzAttendence);
        }

        if (StringUtils.isNotBlank(record.getStartAt())) {
            // The start time string is parsed and then formatted again for display.
            DateTime date = AxtDateTimeUtils.getDateWithTime(record.getStartAt());
            String dateTimeString = AxtDateTimeUtils.getDateTimeString(date);
            clazzTime.setText(String
                    .format(getString(R.string.clazz_start_time_with_content), dateTimeString));
        }else{
            ViewUtil.setGone(clazzTime);
        }

        // The statistics string is split on '/' into two numbers. The text shows the first number
        // and the second minus the first, for example "3/10" gives 3 and 7. When the string is
        // empty, the evaluation text is left unchanged.
        if(StringUtils.isNotEmpty(record.getEvaluationStatistics())){
            int[]  evaluationCounts = AxtStringUtils.getTwoNumbersFromStr(record.getEvaluationStatistics(), "\\/" );
            detailEvaluation
                    .setText(String.format(getString(R.string.record_evaluation), evaluationCounts[0],
                            evaluationCounts[1] - evaluationCounts[0]));
        }
    }

    /**
     * Called once from onCreate, after the ids and any passed objects are stored.
     */
    public abstract void initData();
    /**
     * Called when the comment half of the corner button is clicked.
     */
    public abstract void commnet();
    /**
     * Receives the current comments list after empty comments are removed, and may receive an
     * empty list.
     */
    public abstract void loadComment(List<Comment> comments);
    /**
     * Called only after the author confirms deletion in both dialogs.
     */
    public abstract void deleteRecord();
}
