/*
 * Shows one class record to a parent, with its publisher, time, description, photos, voice clip,
 * like state, class title, content and start time, plus its comments. onCreate reads the record
 * and class from the intent extras, or only their ids when either object is missing. initData then
 * asks a helper for the record, and the reply arrives in initView through @OnEvent, where the
 * views are filled from it. If the fetch fails, the locally stored record is shown instead, when
 * one exists. Comments live in the shared comments list, and loadComment redraws it; send and
 * delete replies come back as events that change the list and redraw again.
 */
package com.alvivel.axt.activity.parent.record;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.VoiceBaseFramActivity;
import com.alvivel.axt.event.CommentNeedToBeSentEvent;
import com.alvivel.axt.event.kibana.model.PageKibanaLogEvent;
import com.alvivel.axt.event.kibana.utils.KibanaUtils;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.ClazzRecordManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.service.retrofitservice.helper.ClazzHelper;
import com.alvivel.axt.service.retrofitservice.helper.ClazzRecordHelper;
import com.alvivel.axt.service.retrofitservice.helper.CommentHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.CommentUtil;
import com.alvivel.axt.view.PlayerButton;
import com.alvivel.axt.view.comment.BaseCommentsView;
import com.alvivel.axt.view.comment.NewCommentLayoutView;
import com.alvivel.axt.view.custom.DoubleImageTextButton;
import com.alvivel.axt.view.custom.ExpandableLongTextView;
import com.alvivel.axt.view.custom.clazzrecord.NineGridImageView;
import com.alvivel.axt.view.custom.clazzrecord.NineGridImageViewAdapter;
import com.alvivel.axt.view.fav.FanNamesLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ParentClazzRecordDetailActivity extends VoiceBaseFramActivity {

	/**
	 * Used as the target stamp for the comment controls; the send and delete callbacks act only
	 * when the stamp equals this value, so comment events meant for other screens are ignored.
	 */
	public static final String TAG = "com.alvivel.axt.activity.teacher.record.ParentClazzRecordDetailActivity";

	public Clazz clazz;
	public static final String SEND_COMMENT_SUCC = "SEND_COMMENT_SUCC";
	public static final String SEND_COMMENT_FAILED = "SEND_COMMENT_FAILED";
	public static final String DELETE_CLAZZ_RECORD_COMMENT = "DELETE_CLAZZ_RECORD_COMMENT";
	public static final String DELETE_CLAZZ_RECORD_COMMENT_FAILED = "DELETE_CLAZZ_RECORD_COMMENT_FAILED";
	public static final String GET_RESOURCE = "GET_RESOURCE";

	public static final String EVENT_GET_CLAZZ = "EVENT_GET_CLAZZ";

	public static final String EVENT_GET_RECORD = "get_record";

	public static final String EVENT_GET_RECORD_ERROR = "event_get_record";

	public static final String EVENT_DELETE_RECORD = "Event_Delete_record";

	public ClazzRecord record;
	public String clazzId;
	public String recordId;
	public String currentUserRoleId;
	public ScrollView scrollView;
	ImageView imageView;
	TextView textView;
	TextView pulishedTime;
	ExpandableLongTextView desc;
	NineGridImageView ImageVies;
	PlayerButton playerButton;
	DoubleImageTextButton likeAndCommentBtn;
	NewCommentLayoutView commentLayoutView;
	TextView clazzTitle;
	TextView clazzComtent;
	TextView clazzTime;
	FanNamesLayout fanNamesLayout;

	/**
	 * Working copy of the record's comments. initView refills it, and the send and delete handlers
	 * change it in place so the view updates without fetching again.
	 */
	public List<Comment> comments = new ArrayList<Comment>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_clazzrecord_detail);
		
		scrollView = (ScrollView) findViewById(R.id.scroll_layout);
		imageView = (ImageView) findViewById(R.id.user_avater);
		textView = (TextView) findViewById(R.id.user_name);
		pulishedTime = (TextView) findViewById(R.id.published_time);
		desc = (ExpandableLongTextView) findViewById(R.id.expandable_text_view);
		ImageVies = (NineGridImageView) findViewById(R.id.status_pics);
		playerButton = (PlayerButton) findViewById(R.id.status_voice_play_button);
		likeAndCommentBtn = (DoubleImageTextButton) findViewById(R.id.right_corner_button);
		commentLayoutView = (NewCommentLayoutView) findViewById(R.id.comment_view);
		clazzTitle = (TextView) findViewById(R.id.clazz_title);
		clazzComtent = (TextView) findViewById(R.id.clazz_comtent);
		clazzTime = (TextView) findViewById(R.id.clazz_time);
		fanNamesLayout = (FanNamesLayout) findViewById(R.id.fan_names_layout);
		
		currentUserRoleId = AxtApplication.getCurrentUserRoleId();

		Bundle extras = getIntent().getExtras();
		// The intent must carry extras; otherwise extras is null and this line throws.
		record = (ClazzRecord) extras.getSerializable("KEY_CLAZZ_RECORD");
		clazz = (Clazz) extras.getSerializable("KEY_CLAZZ");

		// Both objects are needed before their ids are used. A record passed without a class, for
		// example, falls back to the KEY_CLAZZ_ID and KEY_CLAZZ_RECORD_ID strings.
		if (record != null && clazz != null) {
			clazzId = clazz.getId();
			recordId = record.getId();
		} else {
			clazzId = extras.getString("KEY_CLAZZ_ID");
			recordId = extras.getString("KEY_CLAZZ_RECORD_ID");
		}

		// Sets the first button from the record passed in, before the fetched record arrives.
		likeAndCommentBtn.setFirstBtnStatusForClazzRecord(record, false);
		initData();
		initTitle();
	}

	private void initTitle() {
		if (clazz != null) {
			// lib_title_middle_text belongs to the base activity. The title stays unset until a
			// class is known, and getClazz calls this again.
			lib_title_middle_text.setText(clazz.getDisplayName());
		}
	}

	public void initData() {
		// The record request is sent before the progress dialog opens; initView hides the dialog,
		// otherwise it is cancelled by its timeout.
		ClazzRecordHelper clazzRecordHelper = getHelper(EVENT_GET_RECORD, ClazzRecordHelper.class);
		clazzRecordHelper.setErrorCallbackEvent(EVENT_GET_RECORD_ERROR);
		clazzRecordHelper.getParentRecord(clazzId, recordId);
		showProgressDialogCancelByTimeout("");
		// The local store is tried first, and the network is asked for the class only when the
		// store has none.
		if (clazz == null) {
			clazz = ClazzManager.getInstance().queryForId(clazzId);
		}
		if (clazz == null) {
			getHelper(EVENT_GET_CLAZZ, ClazzHelper.class).getClazzById(clazzId, "schools");
		}
	}

	@OnEvent(EVENT_GET_CLAZZ)
    public void getClazz(Clazz clazz) {
        this.clazz = clazz;
        initTitle();
    }

    @OnEvent(EVENT_GET_RECORD_ERROR)
    public void getClazzRecordError(HelperError error) {
        globalErrorHandler(error);
        // Falls back to the stored record with its related entities, so the page can still show
        // data when the fetch fails.
        ClazzRecord record = ClazzRecordManager.getInstance().getRecordWithRelationEntitiesById(recordId);
        if (record != null) {
            initView(record);
        }
    }

    @OnEvent(EVENT_GET_RECORD)
    public void initView(final ClazzRecord record) {
        this.record = record;
        // Clearing first keeps repeated calls from the favourite callback or the error fallback
        // from duplicating comments.
        comments.clear();
        if (CollectionUtils.isNotEmpty(record.getComments())) {
            comments.addAll(record.getComments());
        }
        fanNamesLayout.setFanNames(record.getFavResources());

        // super.textView is the base activity's own view and is hidden here; this.textView is this
        // layout's publisher name field.
        super.textView.setVisibility(View.GONE);
        this.textView.setText(record.getPublisherName());
        if (record.getPublishTeacher() != null) {
            record.getPublishTeacher().loadIconUrl(imageView);
        }
        
        this.pulishedTime.setText(AxtDateTimeUtils.getAxtDisplayDateTime(this, record.getModelPublishedAt()));
        
        if(StringUtils.isNotBlank(record.getDesc())){
        	this.desc.setText(record.getDesc());
        	ViewUtil.setVisible(this.desc);
        } else {
        	ViewUtil.setGone(this.desc);
        }
        
        if (CollectionUtils.isEmpty(record.getPhotoResources())) {
        	ViewUtil.setGone(this.ImageVies);
		} else {
			this.ImageVies.setAdapter(new NineGridImageViewAdapter(this, true));
			this.ImageVies.setImagesData(record.getPhotoResources());
			ViewUtil.setVisible(this.ImageVies);
		}
        
        if (CollectionUtils.isEmpty(record.getVoiceResources())) {
        	this.playerButton.setVisibility(View.GONE);
        } else {
        	this.playerButton.setVisibility(View.VISIBLE);
        	this.playerButton.init();
        	// Only the first voice resource is attached to the player.
        	this.playerButton.setAXTResource(record.getVoiceResources().get(0));
        }
        
        likeAndCommentBtn.setFirstBtnVisible(View.VISIBLE);

        boolean isFaved = FavResource.isFavedAsCurrentRole(currentUserRoleId, record.getFavResources(), false);
        // After a favourite change the callback reruns initView with the same record object,
        // redrawing fan names, counts and comments, and sending the access log again.
        likeAndCommentBtn.initClazzRecordCornerBtn(record, isFaved, new DoubleImageTextButton.FavCustomProcessor() {
            @Override
            public void customProcessor() {
                initView(record);
            }
        });

		likeAndCommentBtn.setSecondBtnVisible(View.VISIBLE);
        
        // Empty comments are dropped before counting, so three comments with one empty show "2".
        Comment.removeEmptyComments(comments);
		if(CollectionUtils.isNotEmpty(comments)) {
			likeAndCommentBtn.setSecondText(String.valueOf(comments.size()));
		} else {
			likeAndCommentBtn.setSecondText("0");
		} 
		
        likeAndCommentBtn.setSecondIcon(R.drawable.icon_comment_gray);
        likeAndCommentBtn.setSecondOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				CommentUtil commentUtil = new CommentUtil();
				commentUtil.showPostCommentControl(ParentClazzRecordDetailActivity.this, scrollView, 0, TAG);
				Log.e("scorllView heigjt:", "" + scrollView.getHeight());
				// Scrolls to a y offset equal to the scroll view's own height so the opened input
				// comes into view.
				scrollView.scrollTo(0, scrollView.getHeight());
			}
		});

        if (CollectionUtils.isNotEmpty(record.getComments())) Log.e("record.getComments():", "" + record.getComments().size());
        else Log.e("record.getComments():", "0");
		
        if(StringUtils.isNotBlank(record.getTitle())) {
        	clazzTitle.setText(String.format(getString(R.string.clazz_title_with_content), record.getTitle()));
        } else {
        	ViewUtil.setGone(clazzTitle);
        }
        
        if(StringUtils.isNotBlank(record.getContent())) {
        	clazzComtent.setText(String.format(getString(R.string.clazz_content_with_content), record.getContent()));
        } else {
        	ViewUtil.setGone(clazzComtent);
        }
        
        if(StringUtils.isNotBlank(record.getStartAt())) {
        	// startAt is parsed as a date with time, then turned into a day description for the
        	// label.
        	String date = AxtDateTimeUtils.getDayDesc(this, AxtDateTimeUtils.getDateWithTime(record.getStartAt()));
        	clazzTime.setText(String.format(getString(R.string.clazz_start_time_with_content), date));
        } else {
        	ViewUtil.setGone(clazzTime);
        }
        
        // The comment list is drawn before the dialog is hidden and the page access log is sent
        // with the page stopwatch.
        commentLayoutView.setActivityDisplayed(this);
        loadComment();

        hideProgressDialog();
        KibanaUtils.sendActivityAccessLog(pageActiveStopWatch, this, PageKibanaLogEvent.create());
    }

	public void loadComment() {
		// The comment area is hidden when the list is empty, but the count is always rewritten;
		// deleting the last comment therefore shows "0" and no list.
		if(CollectionUtils.isEmpty(comments)) {
			ViewUtil.setGone(commentLayoutView);
		} else {
			ViewUtil.setVisible(commentLayoutView);
		}
		likeAndCommentBtn.setSecondText(String.valueOf(comments.size()));
		commentLayoutView.loadCommentsCanReplyAndDelete(comments, this.commentLayoutView,
				TAG, new BaseCommentsView.HandleComment() {

					@Override
					public void deleteComment(Comment comment, int index, Object target) {
						// Only deletions stamped with this screen's TAG send a request.
						if (TAG.equals(target)) {
							CommentHelper commentHelper = getHelper(DELETE_CLAZZ_RECORD_COMMENT,
									CommentHelper.class);
							commentHelper.parentDeleteComment(comment.getId(), comment);
							// A failed deletion goes to deleteCommentFailed, which leaves the list
							// unchanged.
							commentHelper.setErrorCallbackEvent(DELETE_CLAZZ_RECORD_COMMENT_FAILED);
							showProgressDialogCancelByTimeout("");
						}
					}

					@Override
					public void sendComment(Comment comment, CommentNeedToBeSentEvent commentEvent) {
						if (TAG.equals(commentEvent.getTargetStamp())) {
							// A null comment shows an error toast and sends no request.
							if (comment == null) {
								AxtDialogUtil.showErrorToastWithImage(getString(R.string.comment_failed));
								return;
							}
							showProgressDialog(getString(R.string.uploading_please_wait));
							CommentHelper commentHelper = getHelper(SEND_COMMENT_SUCC, CommentHelper.class);
							// The request uses the clazzId field together with the current
							// record's id; the created comment returns through SEND_COMMENT_SUCC.
							commentHelper.parentCreateRecordComment(clazzId, record.getId(), comment);
						}
					}

					@Override
					public Comment setCommentToBeSend(CommentNeedToBeSentEvent commentEvent) {
						// Builds the base comment that the control fills in: record id, the
						// record's class id and the "private" channel.
						Comment comment = new Comment();
						comment.setRecordId(record.getId());
						comment.setClazzId(record.getClazzId());
						comment.setChannel("private");
						return comment;
					}
				}, null);
	}

    /**
     * Opens the comment input like the second button does, but without scrolling.
     */
    public void commnet() {
        CommentUtil commentUtil = new CommentUtil();
        commentUtil.showPostCommentControl(ParentClazzRecordDetailActivity.this, scrollView, 0, TAG);
    }
    
    @OnEvent(SEND_COMMENT_SUCC)
    protected void sendCommentSucc(Comment comment) {
        this.hideProgressDialog();
        // Appends the comment delivered by the helper, redraws, then scrolls to the bottom so the
        // new comment shows.
        this.comments.add(comment);
        loadComment();

        setScrollViewDown(this.scrollView);
    }
    
    @OnEvent(DELETE_CLAZZ_RECORD_COMMENT)
    private void deleteComment (Comment comment) {
        this.hideProgressDialog();
        // Removes the comment delivered by the helper; the list shrinks only if it matches an
        // entry under Comment.equals.
        this.comments.remove(comment);
        loadComment();
    }
    
    @OnEvent(DELETE_CLAZZ_RECORD_COMMENT_FAILED)
    private void deleteCommentFailed(HelperError error) {
        // Only reports the network error; the comment stays in the list and on screen.
        super.toastNetworkError(error);
    }
}
