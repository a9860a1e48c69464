/*
 * Base for incoming chat rows. It binds the parts every received message shares (time tag, avatar
 * and sender name) and gives subclasses one container, leftContainer, for their own content
 * through addView. bindData stores the message, so the avatar handlers and the dialog actions act
 * on the last bound message. Avatar tap, avatar long press and the delete item do something only
 * on the teacher client. The long press and delete post a MessageOperationEvent on the default
 * EventBus.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.im.event.MessageOperationEvent;
import com.alvivel.axt.im.model.DialogItem;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LeftMessageHolder<T extends AVIMMessage> extends BaseIMMessageViewHolder<T> {
    @InjectView(R.id.time_text)
    protected TextView timeText;

    @InjectView(R.id.chat_left_name)
    protected TextView chatLeftName;

    @InjectView(R.id.left_icon)
    protected CircleImageView leftIcon;

    @InjectView(R.id.left_container)
    protected LinearLayout leftContainer;

    public LeftMessageHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.left_message_holder);
    }

    @Override
    public void bindData(T avimMessage) {
        super.bindData(avimMessage);
        // Stored after the base bind so the click handlers and dialog items below read this
        // message and not one bound earlier.
        this.message = avimMessage;
        showTimeTag(message, timeText);
        setIconAndName(message, leftIcon, chatLeftName);

    }

    public void showTimeView(boolean isShow) {
        timeText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected void addView(View view) {
        // Clearing first keeps exactly one content view per row, so a recycled holder that is
        // bound again replaces its old content instead of stacking a second view.
        leftContainer.removeAllViews();
        leftContainer.addView(view);
    }

    @Override
    @OnClick(R.id.left_icon)
    public void iconOnClick() {
        if (AxtApplication.isTeacherClient()) {
            jumpToInfoPagerActivity(message, true);
        }
    }

    @Override
    public View getContentView() {
        return leftContainer;
    }

    @OnLongClick(R.id.left_icon)
    public boolean iconOnLongClick() {
        if (AxtApplication.isTeacherClient()) {
            // The cast expects the bound message to be an AVIMTypedMessage; name comes from the
            // base holder and is passed along so whoever handles the AT_SIGN event gets the
            // sender's name.
            MessageOperationEvent messageOperationEvent = new MessageOperationEvent((AVIMTypedMessage) message, MessageOperationEvent.OperationType.AT_SIGN);
            messageOperationEvent.setName(name);
            EventBus.getDefault().post(messageOperationEvent);
        }
        // Returns true on every client, so the long press is consumed even when nothing is posted.
        return true;
    }

    @Override
    protected List<DialogItem> getDialogItems() {
        List<DialogItem> dialogItems = new ArrayList<>();
        // Base items come first, and the teacher-only delete item is appended after them.
        dialogItems.addAll(super.getDialogItems());
        if (AxtApplication.isTeacherClient()) {
            dialogItems.add(new DialogItem(getContext().getString(R.string.message_delete), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    EventBus.getDefault().post(new MessageOperationEvent((AVIMTypedMessage) message, MessageOperationEvent.OperationType.DELETE));
                }
            }));
        }
        return dialogItems;
    }

}
