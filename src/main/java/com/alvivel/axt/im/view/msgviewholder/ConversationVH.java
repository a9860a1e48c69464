package com.alvivel.axt.im.view.msgviewholder;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.im.event.ConversationOperationEvent;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMTypeConversation;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.TimeDisplayUtil;
import com.alvivel.axt.view.parent.child.RoundIconWithReddot;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Row for the conversation list. It shows either an AXTIMTypeConversation or an ordinary
 * conversation. Every bind resets visibility and listeners, because the same holder is reused for
 * either kind.
 */
public class ConversationVH extends RecyclerView.ViewHolder {
    public static final String KEY_IM_GROUP_CONVERSION_ID = "KEY_IM_GROUP_CONVERSION_ID";
    @InjectView(R.id.icon)
    RoundIconWithReddot mIcon;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.message_time)
    TextView mMessageTime;
    @InjectView(R.id.state)
    TextView mState;
    @InjectView(R.id.message_count)
    TextView mMessageCount;
    @InjectView(R.id.sending_status)
    ImageView mSendingStatus;
    @InjectView(R.id.is_muted)
    ImageView mIsMuted;

    public interface JumpFromFragment {
        void jump(AXTIMTypeConversation axtimTypeConversation);

        void jumpToChatRoom(AXTIMConversation conversation);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row itself. Injection must
     * come after super so that itemView exists.
     */
    public ConversationVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
        ButterKnife.inject(this, itemView);
    }

    /**
     * Type conversations show their draft as state and only a red dot, never the mute icon,
     * sending status or count badge. Ordinary conversations show the last message and sending
     * status, plus either the mute icon or the unread badge.
     */
    public void setAXTIMConversation(final AXTIMConversation conversation, final JumpFromFragment jumpFromFragment) {
        if (conversation instanceof AXTIMTypeConversation) {
            AXTIMTypeConversation axtimTypeConversion = (AXTIMTypeConversation) conversation;
            mName.setText(axtimTypeConversion.getTitleByType());
            mState.setText(axtimTypeConversion.getDraft());
            setTime(conversation);
            axtimTypeConversion.setIconByType(mIcon);
            ViewUtil.setGone(mIsMuted);
            ViewUtil.setGone(mSendingStatus);
            ViewUtil.setGone(mMessageCount);
            goToDetailListByType(axtimTypeConversion, jumpFromFragment);

            if (axtimTypeConversion.isUnRead()) {
                mIcon.showRedDot();
            }
            else {
                mIcon.hideRedDot();
            }
        }
        else {
            IMMessageUtils.setLastMessage(mState, conversation);
            updateSendingStatus(conversation);
            setNameAndIcon(conversation);
            // A last-message time of 0 hides the time label instead of formatting it.
            if (0 != conversation.getLastMessageTime()) {
                setTime(conversation);
            }
            else {
                ViewUtil.setGone(mMessageTime);
            }

            if (conversation.isMuted()) {
                ViewUtil.setVisible(mIsMuted);
                ViewUtil.setGone(mMessageCount);
            }
            else {
                ViewUtil.setGone(mIsMuted);
                ViewUtil.setVisible(mMessageCount);
                setUnreadRedDot(conversation.getUnreadCount());
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpFromFragment.jumpToChatRoom(conversation);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The row's context must be an Activity, since it is cast for the dialog.
                    AxtDialogUtil.showListDialog((Activity) itemView.getContext(), null, new String[]{
                            itemView.getContext().getString(R.string.im_delete_conversation)}, new DialogInterface
                            .OnClickListener() {
                        public void onClick(DialogInterface dialog, int
                                which) {
                            // Deletion is only requested here; the subscriber to
                            // ConversationOperationEvent performs it.
                            EventBus.getDefault().post(new ConversationOperationEvent(conversation, ConversationOperationEvent.OperationType.DELETE));
                        }
                    });
                    // Returning true consumes the long press, so the click listener does not also
                    // open the chat.
                    return true;
                }
            });
        }
    }

    private void goToDetailListByType(final AXTIMTypeConversation axtimTypeConversion,
                                      final JumpFromFragment jumpFromFragment) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpFromFragment.jump(axtimTypeConversion);
            }
        });
    }

    /**
     * Title and icon are shown at once. When the title is empty, the name is replaced by the peer
     * name from the displayed last message once the asynchronous query returns one.
     */
    private void setNameAndIcon(AXTIMConversation conversation) {
        final String title = conversation.getTitle();
        final String iconUrl = conversation.getIconUrl();
        mName.setText(title);
        mIcon.setRoundIcon(iconUrl);
        mIcon.hideRedDot();
        conversation.getDisplayedLastMessage(new AVIMSingleMessageQueryCallback() {
            @Override
            public void done(AVIMMessage avimMessage, AVIMException e) {
                if (null != avimMessage) {
                    if (TextUtils.isEmpty(title)) {
                        mName.setText(IMMessageUtils.getPeerName(avimMessage));
                    }
                    if (TextUtils.isEmpty(iconUrl)) {
                        mIcon.setRoundIcon(iconUrl);
                    }
                }
            }
        });
    }

    /**
     * Formats the sorted timestamp (milliseconds) as "yyyy-MM-dd HH:mm:ss" in the device time
     * zone; the display util turns that string into the list label.
     */
    private void setTime(AXTIMConversation conversation) {
        ViewUtil.setVisible(mMessageTime);
        String createTime = new SimpleDateFormat("yyyy-MM-dd " + "HH:mm:ss")
                .format(new Date(conversation.getSortedTimestamp()));
        mMessageTime.setText(TimeDisplayUtil.getDiffFormatChatListTime(mMessageTime.getContext(), createTime));
    }

    private IMMember getChatMember(AVIMConversation conversation) {
        List<String> mems = new ArrayList<>();
        mems.addAll(conversation.getMembers());
        mems.remove(AxtApplication.getCurrentLeanCloudUid());
        return IMMemberManager.getInstance().queryFirstEq("lean_cloud_uid", mems.get(0));
    }

    /**
     * The badge background grows with digit count: 7 shows "7" on the one-digit image, 42 shows
     * "42" on the two-digit one, 150 shows "99+". Zero or negative hides the badge.
     */
    private void setUnreadRedDot(int unreadCount) {
        ViewUtil.setVisible(mMessageCount);
        if (unreadCount > 99) {
            mMessageCount.setText("99+");
            mMessageCount.setBackgroundResource(R.drawable.icon_newnum3_big_red);
        }
        else if (unreadCount > 9) {
            mMessageCount.setText(String.valueOf(unreadCount));
            mMessageCount.setBackgroundResource(R.drawable.icon_newnum2_big_red);
        }
        else if (unreadCount > 0) {
            mMessageCount.setText(String.valueOf(unreadCount));
            mMessageCount.setBackgroundResource(R.drawable.icon_newnum1_big_red);
        }
        else {
            ViewUtil.setGone(mMessageCount);
        }
    }

    /**
     * A draft takes precedence: the status icon is hidden without querying the last message.
     */
    private void updateSendingStatus(final AXTIMConversation conversation) {
        if (!TextUtils.isEmpty(conversation.getDraft())) {
            ViewUtil.setGone(mSendingStatus);
        }
        else {
            conversation.getDisplayedLastMessage(new AVIMSingleMessageQueryCallback() {
                @Override
                public void done(AVIMMessage avimMessage, AVIMException e) {
                    if (null != avimMessage) {
                        // Only status codes 1 and 4 show an icon. Any other code, or no message,
                        // hides it so a reused row keeps no stale icon.
                        switch (avimMessage.getMessageStatus().getStatusCode()) {
                            case 1:
                                ViewUtil.setVisible(mSendingStatus);
                                mSendingStatus.setImageResource(R.drawable.icon_sending_gray);
                                break;
                            case 4:
                                ViewUtil.setVisible(mSendingStatus);
                                mSendingStatus.setImageResource(R.drawable.icon_reload_red);
                                break;
                            default:
                                ViewUtil.setGone(mSendingStatus);
                        }
                    }
                    else {
                        ViewUtil.setGone(mSendingStatus);
                    }
                }
            });
        }
    }
}
