/*
 * A LinearLayout base for comment lists of CommentV2 items, with the same layout inflation,
 * progress indicators and row actions as the non-generic base. It delegates comment work to its
 * host activity instead of using a separate handler object. The type parameter makes the host both
 * a MainFrameActivity and an ICommentHandler, so the one activityDisplayed field serves as the
 * host for dialogs and as the target of delete and send calls. Subclasses call
 * setLongClickDeleteCommentListener and clickToReplyV2 for each row after setActivityDisplayed has
 * been called.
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
import com.alvivel.axt.manager.CommentManager;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.teacher.model.CommentV2;
import com.alvivel.axt.view.AnimationRoundProgressBar;
import com.alvivel.axt.view.BaseLinearLayout;

/**
 * The intersection bound lets activityDisplayed be passed wherever a MainFrameActivity or an
 * ICommentHandler is expected.
 */
public class BaseCommentsViewV2<T extends MainFrameActivity & BaseCommentsViewV2.ICommentHandler> extends BaseLinearLayout {
    protected Context context;
    protected String currentUserRoleId;
    protected AnimationRoundProgressBar globalAnimationRoundProgressBar;
    protected TextView globalHttpErrClickToLoad;
    /**
     * The one field that both hosts the UI and handles comment actions; confirmed deletes and
     * replies call it directly, so it has to be set first.
     */
    protected T activityDisplayed;
    protected CommentManager commentManager;
    protected CommentListLayoutBinding binding;
    protected KeyValueCacheManager keyValueCacheManager;

    /**
     * Keys for the upload parameter map that subclasses build for voice uploads.
     */
    public static final String AUDIO_DURATION = "audioDuration";
    public static final String EXT_NAME = "extname";

    public BaseCommentsViewV2(Context context) {
        this(context, null);
    }

    public BaseCommentsViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCommentsViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs after context is stored, because init inflates the layout from that context.
        init();
    }

    protected void init() {
        currentUserRoleId = AxtApplication.getCurrentUserRoleId();
        commentManager = CommentManager.getInstance();
        keyValueCacheManager = KeyValueCacheManager.getInstance();
        // The layout is inflated straight into this view, and binding keeps the references to its
        // children.
        binding = CommentListLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        globalAnimationRoundProgressBar = binding.showAnimationRoundProgressbar;
        binding.addCommentBtn.setSecondIcon(R.drawable.icon_comment_gray);
    }

    public void setActivityDisplayed(T activityDisplayed) {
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
     * Dismisses the given popup after 1000 ms on this view's queue; passing null only posts a
     * runnable that does nothing.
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
     * On long press, the comment's author (the user whose role id matches the commenter id) gets a
     * delete confirmation, and everyone else gets a self-closing no-permission popup.
     */
    protected void setLongClickDeleteCommentListener(View commentItem, final CommentV2 comment, final int position) {
        commentItem.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View arg1, ContextMenu.ContextMenuInfo arg2) {
                if (currentUserRoleId.equals(comment.getCommenterId())) {
                    createDeleteCommentDialogV2(comment, position);
                } else {
                    // Unlike the delete dialog, this path casts getContext() to Activity with no
                    // instanceof check, so the view's context has to be an Activity here.
                    PopupWindow popupWindow = DialogUtil.showCustomDialogWithCustomSize((Activity)getContext(), R.layout.no_previlige_to_delete_dialog, null, 200, 120);
                    postDelayedIndicatorInvisible(popupWindow);
                }
            }
        });
    }

    /**
     * Shows nothing when the context is not an Activity. On confirm, the handler's deleteCommentV2
     * is called with the comment and its position, and cancel does nothing.
     */
    private void createDeleteCommentDialogV2(final CommentV2 comment, final int position) {
        if (getContext() instanceof Activity) {
            DialogUtil.showAlertWithConfirmAndCancel(getContext(), context.getString(R.string.confirm_to_delete_the_comment), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((ICommentHandler) activityDisplayed).deleteCommentV2(comment, position);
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
     * A tap opens the V2 post control. The host falls back to getContext() when activityDisplayed
     * is null, but the controller's handler is always activityDisplayed itself.
     */
    protected void clickToReplyV2(View commentItem, final CommentV2 comment, final View scrollLayout, final int position) {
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

                CommentV2 wrapperComment = null;
                boolean isPrivate = false;
                // A reply to a non-teacher comment becomes a private comment addressed to that
                // commenter's name, type and id. A teacher comment leaves wrapperComment null and
                // isPrivate false, so the control opens without a reply target.
                if (!comment.isCommentFromTeacher()) {
                    wrapperComment = new CommentV2();
                    wrapperComment.setChannel(CommentV2.ChannelType.PRIVATE.getTypeName());
                    wrapperComment.setReplyUserName(comment.getCommenterName());
                    wrapperComment.setReplyUserType(comment.getCommenterType());
                    wrapperComment.setReplyUserId(comment.getCommenterId());
                    isPrivate = true;
                }
                new PostCommentController<>((ICommentHandler) activityDisplayed).showPostCommentControlV2(tempActivityDisplayed, scrollLayout, isPrivate, wrapperComment, false);
            }
        });
    }

    /**
     * Operations the host activity provides for sending, deleting and the jump-to-at action.
     */
    public interface ICommentHandler {
        void sendCommentV2(CommentV2 comment);
        void deleteCommentV2(CommentV2 comment, int position);
        void jumpToAt();
    }
}
