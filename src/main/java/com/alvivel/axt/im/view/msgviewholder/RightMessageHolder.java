/*
 * Base for right-aligned message rows. It inflates right_message_holder, binds its views by
 * injection and shows the time tag and avatar on bind. Subclasses place their bubble into
 * rightContainer through addView. The status area follows the message status, either beside the
 * bubble (setLoadingSide) or through the middle spinner (setLoadingMiddle). The long-press menu
 * adds recall or delete to the base items. Recall, delete and the error-icon retry are all posted
 * as MessageOperationEvent on the default EventBus.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.im.event.MessageOperationEvent;
import com.alvivel.axt.im.model.DialogItem;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RightMessageHolder<T extends AVIMMessage> extends BaseIMMessageViewHolder<T> {

    @InjectView(R.id.time_text)
    protected TextView timeView;
    @InjectView(R.id.chat_right_name)
    protected TextView rightNameView;
    @InjectView(R.id.right_container)
    protected LinearLayout rightContainer;

    @InjectView(R.id.chat_right_text_layout_status)
    protected FrameLayout statusView;
    @InjectView(R.id.chat_right_text_progressbar)
    protected ProgressBar loadingBar;

    @InjectView(R.id.chat_right_text_tv_error)
    protected ImageView errorView;
    @InjectView(R.id.chat_right_text_tv_cancle)
    protected ImageView cancleView;
    @InjectView(R.id.chat_middle_progressbar)
    protected ProgressBar chatMiddleProgressBar;

    @InjectView(R.id.right_icon)
    protected CircleImageView rightIcon;

    /**
     * 1000 * 60 * 2 = 120000 ms, two minutes, compared with the current time minus the message
     * timestamp.
     */
    private static final int UNDO_MINIMUM_TIME_INTERVAL = 1000 * 60 * 2;

    public RightMessageHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.right_message_holder);
    }

    @Override
    public void bindData(T message) {
        super.bindData(message);
        this.message = message;
        showTimeTag(this.message, timeView);

        setIconAndName(this.message, rightIcon, null);
    }

    @OnLongClick(R.id.right_icon)
    public boolean iconOnLongClick() {
        return true;
    }

    @Override
    @OnClick(R.id.right_icon)
    public void iconOnClick() {
        // Only the teacher client opens the info page; in other clients a tap on the avatar does
        // nothing.
        if (AxtApplication.isTeacherClient()) {
            jumpToInfoPagerActivity(this.message, false);
        }
        // 不需要调用super

    }

    @Override
    public View getContentView() {
        return rightContainer;
    }

    public void setLoadingMiddle() {
        // Failed shows the status frame with only the error icon. Sending shows the middle
        // spinner. Any other status hides both the frame and the middle spinner.
        if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed == message.getMessageStatus()) {
            ViewUtil.setVisible(statusView);
            ViewUtil.setVisible(errorView);
            ViewUtil.setGone(chatMiddleProgressBar);
            ViewUtil.setGone(loadingBar);
            ViewUtil.setGone(cancleView);
        } else if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending == message.getMessageStatus()) {
            setSending();
        } else {
            ViewUtil.setGone(statusView);
            ViewUtil.setGone(chatMiddleProgressBar);
        }
    }

    public void setSending() {
        ViewUtil.setVisible(chatMiddleProgressBar);
        // Hiding the whole frame also hides the side error icon and side spinner while the middle
        // spinner is shown.
        ViewUtil.setGone(statusView);
    }

    public void setLoadingSide() {
        // Same status split as setLoadingMiddle, but it uses the side error icon and side spinner.
        if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed == message.getMessageStatus()) {
            showErrorSide();
        } else if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending == message.getMessageStatus()) {
            showProgressAnimSide();
        } else {
            hideErrorAndProgress();
        }
    }

    public void showErrorSide() {
        // Each child is set explicitly, because hideErrorAndProgress only hides the frame and
        // leaves the children's own visibility as it was.
        errorView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        cancleView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }


    public void showProgressAnimSide() {
        errorView.setVisibility(View.GONE);
        cancleView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
    }

    public void hideErrorAndProgress() {
        // Hides the error, loading and cancel children through their parent without changing their
        // own visibility.
        statusView.setVisibility(View.GONE);
    }

    public void showTimeView(boolean show) {
        timeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void addView(View view) {
        // The container holds exactly one content view, so binding again replaces the old bubble
        // instead of stacking a new one.
        rightContainer.removeAllViews();
        rightContainer.addView(view);
    }

    @OnClick(R.id.chat_right_text_tv_error)
    public void onErrorClick(View view) {
        // T is bounded only by AVIMMessage, so the cast assumes the bound message is a typed
        // message.
        EventBus.getDefault().post(new MessageOperationEvent((AVIMTypedMessage) this.message, MessageOperationEvent.OperationType.RETRY));
    }

    @Override
    protected List<DialogItem> getDialogItems() {
        ArrayList<DialogItem> result = new ArrayList<DialogItem>();
        // Inherited items come first; recall or delete is appended after them.
        result.addAll(super.getDialogItems());
        if (IMMessageUtils.isMessageSuccess(message)) {

            // Teacher clients can always recall. Others can recall within two minutes: a message
            // sent 90 s ago gives 90000 < 120000, so recall is shown; at 150 s it is not.
            if (AxtApplication.isTeacherClient() || System.currentTimeMillis() - message.getTimestamp() < UNDO_MINIMUM_TIME_INTERVAL) {
                result.add(new DialogItem(getContext().getString(R.string.message_recall), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new MessageOperationEvent((AVIMTypedMessage) message, MessageOperationEvent.OperationType.UNDO));
                    }
                }));
            }
        } else if (message.getMessageStatus() == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed) {
            // Failed messages get delete instead of recall. A message that is neither successful
            // nor failed gets only the inherited items.
            result.add(new DialogItem(getContext().getString(R.string.message_delete), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventBus.getDefault().post(new MessageOperationEvent((AVIMTypedMessage) message, MessageOperationEvent.OperationType.DELETE));
                }
            }));
        }
        return result;
    }
}
