/*
 * A LinearLayout base for comment lists that inflates the shared comment list layout into itself
 * and wires each comment row to delete and reply actions. Every constructor ends in init, which
 * reads the current user's role id, takes the comment and cache manager singletons and builds the
 * binding. Subclasses call longClickDeleteComment and clickToReply once per inflated row. A
 * confirmed delete is forwarded to handleCommentGlobal, which a subclass has to assign before the
 * user can confirm. activityDisplayed is set from outside and hosts the no-permission popup and
 * the reply control.
 */
package com.alvivel.axt.view.comment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.CommentListLayoutBinding;
import com.alvivel.axt.event.CommentNeedToBeSentEvent;
import com.alvivel.axt.manager.CommentManager;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.utils.CommentUtil;
import com.alvivel.axt.view.AnimationRoundProgressBar;
import com.alvivel.axt.view.BaseLinearLayout;

public class BaseCommentsView extends BaseLinearLayout {
    protected Context context;
    protected String currentUserRoleId;
    protected AnimationRoundProgressBar globalAnimationRoundProgressBar;
    protected TextView globalHttpErrClickToLoad;
    /**
     * Receives confirmed deletions; it stays null until a subclass assigns it, and the delete
     * dialog calls it without a null check.
     */
    protected HandleComment handleCommentGlobal;
    protected int itemHeight;
    /**
     * Host for the no-permission popup and the reply control; clickToReply falls back to
     * getContext() when this is still null.
     */
    protected MainFrameActivity activityDisplayed;
    protected CommentManager commentManager;
    protected CommentListLayoutBinding binding;
    protected KeyValueCacheManager keyValueCacheManager;

    /**
     * Keys for the upload parameter map that subclasses build when uploading a voice comment.
     */
    public static final String AUDIO_DURATION = "audioDuration";
    public static final String EXT_NAME = "extname";

    public BaseCommentsView(Context context) {
        // The one- and two-argument constructors both chain here, so init runs exactly once per
        // instance.
        this(context, null);
    }

    public BaseCommentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCommentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Has to be assigned before init, because init inflates the layout through
        // LayoutInflater.from(context).
        this.context = context;
        init();
    }

    protected void init() {
        currentUserRoleId = AxtApplication.getCurrentUserRoleId();
        commentManager = CommentManager.getInstance();
        keyValueCacheManager = KeyValueCacheManager.getInstance();
        // With attachToRoot set to true, the inflated views become children of this view, and
        // binding gives access to them.
        binding = CommentListLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        globalAnimationRoundProgressBar = binding.showAnimationRoundProgressbar;
        binding.addCommentBtn.setSecondIcon(R.drawable.icon_comment_gray);
    }

    public void setActivityDisplayed(MainFrameActivity activityDisplayed) {
        this.activityDisplayed = activityDisplayed;
    }

    public void showHttpErrClickToLoad() {
        globalHttpErrClickToLoad.setVisibility(View.VISIBLE);
    }

    public void hideHttpErrClickToLoad() {
        globalHttpErrClickToLoad.setVisibility(View.GONE);
    }

    public void showAnimationRoundProgress() {
        globalAnimationRoundProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideAnimationRoundProgress() {
        globalAnimationRoundProgressBar.setVisibility(View.GONE);
    }

    /**
     * Dismisses the popup one second later through this view's message queue; a null popup is
     * accepted and then nothing is dismissed.
     */
    protected void postDelayedIndicatorInvisible(final PopupWindow popupWindow) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * A context menu listener runs on long press, and nothing is added to the menu; the listener
     * only chooses between the delete dialog and a fixed-size 200 by 120 popup that closes itself
     * after one second.
     */
    protected void longClickDeleteComment(View commentItem, final Comment comment, final int position, final Object targetStamp) {
        commentItem.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View arg1, ContextMenu.ContextMenuInfo arg2) {
                // Only the comment's own author, matched by the role id read in init, gets the
                // delete dialog; anyone else sees the no-permission layout.
                if (currentUserRoleId.equals(comment.getCommenterId())) {
                    BaseCommentsView.this.createDeleteCommentDialog(comment, position, targetStamp);
                } else {
                    PopupWindow popupWindow = DialogUtil.showCustomDialogWithCustomSize(activityDisplayed, R.layout.no_previlige_to_delete_dialog, null, 200, 120);
                    postDelayedIndicatorInvisible(popupWindow);
                }
            }
        });
    }

    /**
     * Shows nothing unless the view's context is an Activity. On confirm, the same comment,
     * position and stamp go to handleCommentGlobal.deleteComment, and the cancel listener does
     * nothing.
     */
    private void createDeleteCommentDialog(final Comment comment, final int position, final Object targetStamp) {
        if (context instanceof Activity) {
            Context ctx = context;
            DialogUtil.showAlertWithConfirmAndCancel(ctx, ctx.getString(R.string.confirm_to_delete_the_comment), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handleCommentGlobal.deleteComment(comment, position, targetStamp);
                    postDelayedIndicatorInvisible(null);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
    }

    /**
     * A tap opens the post-comment control as a reply to this row. The host is activityDisplayed
     * or, failing that, the context cast to MainFrameActivity; if the cast throws, the exception
     * is printed and a null host is passed on.
     */
    protected void clickToReply(View commentItem, final Comment comment, final View scrollLayout, final int position, final Object targetStamp,
                                final CommentUtil.HandleJumpToAt handleJumpToAt) {
        commentItem.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainFrameActivity tempActivityDisplayed = activityDisplayed;
                if (tempActivityDisplayed == null) {
                    try {
                        tempActivityDisplayed = (MainFrameActivity) getContext();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The third argument is the negation of isCommentFromTeacher, so it is true for
                // comments that do not come from a teacher.
                new CommentUtil().showPostCommentControl(tempActivityDisplayed, scrollLayout, !comment
                        .isCommentFromTeacher(), comment, false, position, targetStamp,
                        handleJumpToAt);
            }
        });
    }

    /**
     * Callbacks the host supplies: setCommentToBeSend builds a Comment from a send event,
     * sendComment posts it, and deleteComment runs after the user confirms a delete.
     */
    public interface HandleComment {
        void sendComment(Comment comment, CommentNeedToBeSentEvent commentNeedToBeSentEvent);

        Comment setCommentToBeSend(CommentNeedToBeSentEvent event);

        void deleteComment(Comment comment, int position, Object targetStamp);
    }

}
