/*
 * Shows a list of Comment rows inside the inherited layout and sends new comments that arrive as
 * CommentNeedToBeSentEvent over EventBus. The load methods store the HandleComment used for
 * sending and deleting, then build one row per comment; rows take delete and reply gestures only
 * when a scroll layout is given and the class has not ended. An incoming event is turned into a
 * Comment by the handler and then goes through postComment: a text comment is sent at once, and a
 * voice comment is first uploaded, then sent with the id of the uploaded resource. The view is
 * registered with EventBus only while it is attached to a window, and commentToBeSend and
 * sentEvent carry the pending voice comment from the upload into its callbacks.
 */
package com.alvivel.axt.view.comment;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.event.CommentNeedToBeSentEvent;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelperV2;
import com.alvivel.axt.teacher.model.VoiceResourceV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.CommentUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.PlayerButtonV2;
import com.alvivel.axt.view.ViewHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCommentLayoutView extends BaseCommentsView {
    public final String UPLOAD_MP3 = "UPLOAD_MP3";
    public final String UPLOAD_MP3_ERR = "UPLOAD_MP3_ERR";
    /**
     * Channel values; a comment whose channel equals PRIVATE is shown with a reply prefix.
     */
    public static final String PUBLIC = "public";
    public static final String PRIVATE = "private";

    /**
     * The single pending voice comment and its event, written by setVoiceComment and read on
     * upload success; a later voice send replaces them.
     */
    private Comment commentToBeSend;
    private CommentNeedToBeSentEvent sentEvent;

    public NewCommentLayoutView(Context context) {
        this(context, null);
    }

    public NewCommentLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCommentLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Log.e("注册", "invoke");
        Log.e("view is :", this.toString());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment so that a detached view receives no events; EventBus
        // needs the @Subscribe method below for this call to succeed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The same unregister also runs from detachViewFromParent.
        unRegisterEvent();
    }

    public void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    public void setCommentsCount(int sum) {
        // Puts the number on the add button's second label, for example 4 shows as "4".
        binding.addCommentBtn.setSecondText(String.valueOf(sum));
    }

    /**
     * Stores the handler and shows the add button only while the class has not ended. An empty or
     * absent list hides the rows and labels the button with the plain comment string. Otherwise
     * the count shown is the list size read after Comment.removeEmptyComments has run.
     */
    public void loadCommentsCanReplyAndDeleteWithAdd(List<Comment> comments, final View currentView, final int position, final Object targetStamp, final HandleComment handleCommentGlobal) {
        this.handleCommentGlobal = handleCommentGlobal;
        if (AxtUtil.IS_CLAZZ_END) {
            ViewUtil.setGone(binding.addCommentBtnLayout);
        } else {
            ViewUtil.setVisible(binding.addCommentBtnLayout);
        }

        if (CollectionUtil.isEmpty(comments)) {
            binding.subList.setVisibility(View.GONE);
            // Made invisible rather than gone, so the text view still takes up its space.
            ViewUtil.setInVisible(binding.commentTextview);
            binding.addCommentBtn.setSecondText(context.getString(R.string.comment));
        } else {
            binding.subList.setVisibility(View.VISIBLE);
            Comment.removeEmptyComments(comments);
            binding.addCommentBtn.setSecondText(String.valueOf(comments.size()));
            // No jump-to-at handler is passed, so rows loaded this way get reply clicks with a
            // null handler.
            loadCommentsData(comments, currentView, targetStamp, null);
        }
        // The click listener is replaced on each load, so the newest currentView, position and
        // stamp are the ones used.
        binding.addCommentBtn.setSecondOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommentUtil().showPostCommentControl(activityDisplayed, currentView, position, targetStamp);
            }
        });
    }

    public void loadCommentsCanReplyAndDelete(List<Comment> comments, final View scrollLayout, final Object targetStamp, HandleComment handleCommentGlobal,
                                              final CommentUtil.HandleJumpToAt handleJumpToAt) {
        // This variant always hides the add button and keeps only the list and row gestures.
        ViewUtil.setGone(binding.addCommentBtnLayout);
        this.handleCommentGlobal = handleCommentGlobal;
        loadCommentsData(comments, scrollLayout, targetStamp, handleJumpToAt);
    }

    public void loadCommentsData(List<Comment> comments, final View scrollLayout, final Object targetStamp, final CommentUtil.HandleJumpToAt handleJumpToAt) {
        // Clearing first keeps repeated loads from stacking duplicate rows.
        binding.subList.removeAllViews();
        if (CollectionUtil.isNotEmpty(comments)) {
            binding.subList.setVisibility(View.VISIBLE);
            binding.subList.setBackgroundColor(getResources().getColor(R.color.white));
            for (int i = 0; i < comments.size(); i++) {
                // Inflated with no parent and then added, so the row takes its layout params from
                // addView rather than from its XML root.
                View commentItem = inflate(context, R.layout.list_item_for_comment_list, null);
                binding.subList.addView(commentItem);

                // A fresh holder for each row, used only to fill in that row.
                ViewHolder holder = new ViewHolder();
                holder.commenter = ViewHelper.getTextView(commentItem, R.id.commenter);
                holder.commentText = ViewHelper.getTextView(commentItem, R.id.comment_text);
                holder.commentDateAndTime = ViewHelper.getTextView(commentItem, R.id.comment_date_or_time);
                holder.commenterIcon = (ImageView) commentItem.findViewById(R.id.commenter_icon);
                holder.commentVoice = (PlayerButtonV2) commentItem.findViewById(R.id.comment_voice);
                holder.comment_record_line = commentItem.findViewById(R.id.comment_record_line);
                final Comment comment = comments.get(i);
                loadCommentItem(comment, holder);
                // Every row passes 0 as its position to the delete and reply wiring.
                final int position = 0;
                // Rows stay inert when scrollLayout is null or the class has ended. Otherwise
                // every row gets the long-press delete, and only rows of comment type
                // "ClazzroomRecord" also get tap-to-reply.
                if (null != scrollLayout && !AxtUtil.IS_CLAZZ_END) {
                    longClickDeleteComment(commentItem, comment, position, targetStamp);
                    if ("ClazzroomRecord".equals(comment.getCommentType())) {
                        clickToReply(commentItem, comment, scrollLayout, 0, targetStamp, handleJumpToAt);
                    }
                }
            }
        }
    }

    /**
     * Fills one row: the date is formatted with the date-time string resource, and then the icon
     * and display name are set. A voice comment shows the player and shows text only on the
     * private channel, as the reply prefix. A text comment gets prefix plus text only when it is
     * private and written by a teacher, and plain text otherwise.
     */
    private void loadCommentItem(Comment comment, ViewHolder holder) {
        holder.commentDateAndTime.setText(AxtDateTimeUtils.getDateTime(comment.getCommentedAt())
                .toString(context.getString(R.string.format_cn_yy_mm_dd_hh_mm)));

        comment.getCommenterEntity().loadIconUrl(holder.commenterIcon);
        holder.commenter.setText(comment.getDisplayCommenterName());


        if (comment.isVoiceComment()) {
            holder.commentVoice.setVisibility(View.VISIBLE);
            if (null != comment.getChannel() && comment.getChannel().equals(PRIVATE)) {
                holder.commentText.setVisibility(View.VISIBLE);
                holder.commentText.setText(getReplyCommenter(comment));
            } else {
                holder.commentText.setVisibility(View.GONE);
            }

            // Hands the voice resource to the player button on the row.
            holder.commentVoice.setAXTResource(comment.getCommentVoiceResource());
        } else {
            holder.commentVoice.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.VISIBLE);
            if (null != comment.getChannel() && comment.getChannel().equals(PRIVATE) && Comment.CommentType.TEACHER.getTypeName().equals(comment.getCommenterType())) {
                holder.commentText.setText(getReplyCommenterWithComment(comment));
            } else {
                holder.commentText.setText(comment.getCommentText());
            }

        }
    }

    @Override
    protected void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
        // Also unregisters when a child is detached through this method.
        unRegisterEvent();
    }

    /**
     * The result is Html.fromHtml of the prefix alone, which is empty when there is no reply user.
     */
    private Spanned getReplyCommenter(Comment comment) {
        return Html.fromHtml(getCommenterStr(comment));
    }

    private Spanned getReplyCommenterWithComment(Comment comment) {
        // The comment text is HTML-escaped and null becomes empty, so markup in the text shows
        // literally after the prefix.
        return Html.fromHtml(StringUtils.join(getCommenterStr(comment), Html.escapeHtml(StringUtils.defaultString(comment.getCommentText()))));
    }

    /**
     * Builds markup with a black reply label, the escaped reply name in grey and a black
     * full-width colon. A name such as A<b> is written as A&lt;b&gt;, and a missing reply user
     * gives an empty string.
     */
    private String getCommenterStr(Comment comment) {
        if (null == comment.getReplyUser()) {
            return "";
        }

        return StringUtils.join("<font color=#000000>",
                context.getString(R.string.reply),
                "</font><font color=#888888>",
                (null != comment.getReplyUser()) ? Html.escapeHtml(StringUtils.defaultString(comment.getReplyUser().getName())) : "",
                "</font><font color=#000000>",
                "：");
    }

    /**
     * Puts the uploaded resource id on the pending comment and sends it together with the saved
     * event; this depends on setVoiceComment having stored both.
     */
    @OnEvent(UPLOAD_MP3)
    public void setUploadMp3(Resource value) {
        commentToBeSend.setCommentVoiceId(value.getId());
        if (handleCommentGlobal != null) {
            handleCommentGlobal.sendComment(commentToBeSend, sentEvent);
        }
    }

    /**
     * On upload failure, only an error toast is shown and the pending comment is not sent.
     */
    @OnEvent(UPLOAD_MP3_ERR)
    public void setUploadMp3Err(HelperError ex) {
        ToastUtil.showErrorToast(context.getString(R.string.loading_error_from_net));
    }

    static class ViewHolder {
        TextView commenter;
        TextView commentText;
        TextView commentDateAndTime;
        ImageView commenterIcon;
        PlayerButtonV2 commentVoice;
        View comment_record_line;
    }

    /**
     * Runs on the main thread. The progress dialog on activityDisplayed is shown before the
     * handler check, so with no handler the dialog appears but nothing is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentNeedToBeSentEvent commentNeedToBeSentEvent) {
        activityDisplayed.showProgressDialogCancelByTimeout("");
        if (handleCommentGlobal != null) {
            Comment comment = handleCommentGlobal.setCommentToBeSend(commentNeedToBeSentEvent);
            postComment(commentNeedToBeSentEvent, comment, commentNeedToBeSentEvent.getTargetStamp());
        }
    }

    /**
     * Saves the pending comment and sends the voice file with its extension name and its duration
     * in seconds as a string, for example 12 becomes "12". The upload happens only when the
     * context is a MainFrameActivity; otherwise nothing is uploaded or sent.
     */
    public void setVoiceComment(CommentNeedToBeSentEvent commentNeedToBeSentEvent, Comment comment, int position, Object targetStamp) {
        // remembered for the upload callbacks
        commentToBeSend = comment;
        sentEvent = commentNeedToBeSentEvent;
        File file = new File(commentNeedToBeSentEvent.getVoicePath());
        HashMap<String, String> params = new HashMap<>();
        params.put(EXT_NAME, commentNeedToBeSentEvent.getExtname());
        params.put(AUDIO_DURATION, String.valueOf(commentNeedToBeSentEvent.getVoiceDurationInSeconds()));

        if (getContext() instanceof MainFrameActivity) {
            MainFrameActivity context = (MainFrameActivity) getContext();
            UploadHelperV2.getInstance().uploadVoice(file.getPath(), params)
                    .compose(RxHelper.rxSchedulerHelper(context, true))
                    .subscribe(new ResponseObserver<VoiceResourceV2>(context) {
                        @Override
                        public void onSuccess(VoiceResourceV2 resource) {
                            // On success, the returned resource id becomes the comment's voice id
                            // and the comment is sent with the saved event, if a handler is set.
                            commentToBeSend.setCommentVoiceId(resource.getId());
                            if (handleCommentGlobal != null) {
                                handleCommentGlobal.sendComment(commentToBeSend, sentEvent);
                            }
                        }
                    });
        }

    }

    /**
     * Voice events go through the upload path first. Text events take their text from the event
     * and are sent straight away, and onEvent reaches this point only when handleCommentGlobal is
     * non-null.
     */
    protected void postComment(CommentNeedToBeSentEvent commentNeedToBeSentEvent, Comment comment, Object targetStamp) {
        if (commentNeedToBeSentEvent.isVoice()) {
            setVoiceComment(commentNeedToBeSentEvent, comment, commentNeedToBeSentEvent.getPosition(), targetStamp);
        } else {
            comment.setCommentText(commentNeedToBeSentEvent.getText());
            handleCommentGlobal.sendComment(comment, commentNeedToBeSentEvent);
        }
    }

    /**
     * Shows the comments only: no add button, and rows take no reply or delete.
     */
    public void loadCommentsJustDisplay(List<Comment> comments) {
        // The null scroll layout passed below is what turns off the delete and reply gestures in
        // loadCommentsData.
        ViewUtil.setGone(binding.addCommentBtnLayout);
        loadCommentsData(comments, null, null, null);
    }
}
