/*
 * Base holder for chat message rows. It inflates a layout into the parent, binds ButterKnife
 * fields to it, and in bindData attaches click and long-click handlers to the subclass's content
 * view. A long press builds a list of DialogItem entries, strips all but Copy when long-click is
 * disabled, and shows the labels in a list dialog; the chosen index picks the item's listener.
 * setIconAndName finds the sender as an IMMember and stores it in currentMember and name, which
 * jumpToInfoPagerActivity later reuses. The navigation helpers cast the context to specific
 * activities, so the row must be shown inside them.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.base.MyEventsActivity;
import com.alvivel.axt.activity.parent.homework.ParentHomeworkDetailActivity;
import com.alvivel.axt.activity.teacher.homework.TeacherClazzHomeworkActivity;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.im.activity.AVSingleChatActivity;
import com.alvivel.axt.im.activity.BaseChatActivity;
import com.alvivel.axt.im.activity.ForwardMessageActivity;
import com.alvivel.axt.im.activity.HistoryPicViewActivity;
import com.alvivel.axt.im.activity.IMChatFragmentActivity;
import com.alvivel.axt.im.activity.ParentInfoPagerActivity;
import com.alvivel.axt.im.activity.TeacherInfoPagerActivity;
import com.alvivel.axt.im.model.AXTShareCardWithUrlMessage;
import com.alvivel.axt.im.model.DialogItem;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.util.FileUtils;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.im.view.RecordPlayView;
import com.alvivel.axt.lib.image.ImageViewActivity;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.service.retrofitservice.model.ShareResource;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.TimeDisplayUtil;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseIMMessageViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * These prefixes are checked by jumpToSharePage; a URL that starts with neither gets HTTP
     * prepended.
     */
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
    /**
     * The message that the Forward dialog item hands to jumpForwardMessageActivity; nothing in
     * this class assigns it.
     */
    protected AVIMMessage message;
    /**
     * When true, filerDisableItem removes every long-press item except Copy.
     */
    protected boolean disableLongClick = false;
    /**
     * The sender's display name, rewritten on every setIconAndName call from either the member
     * record or the message itself.
     */
    protected String name;
    /**
     * The sender found by the latest setIconAndName call, or null if none was found;
     * jumpToInfoPagerActivity reuses it to avoid a second lookup.
     */
    private IMMember currentMember;

    public Context getContext() {
        return itemView.getContext();
    }


    /**
     * The layout is inflated with attachToRoot false so that RecyclerView attaches the view
     * itself. ButterKnife must run after inflation because it binds fields to children of
     * itemView.
     */
    public BaseIMMessageViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        ButterKnife.inject(this, itemView);
    }

    /**
     * The base binding only installs listeners on getContentView(), and the parameter is unused
     * here. A subclass that overrides bindData without calling super leaves its content view with
     * no tap or long-press handling.
     */
    public void bindData(T T) {
        getContentView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                contentLongClickEvent();
                // Returning true consumes the long press, so the click listener does not also fire
                // for the same gesture.
                return true;
            }
        });

        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentOnClick();
            }
        });
    }

    //设置头像
    public void setIconAndName(AVIMMessage message, ImageView iconView, TextView iconNameText) {
        // Clearing first means a failed lookup leaves null here, not the member from a previously
        // bound row.
        currentMember = null;
        // In a single chat the sender is looked up by lean_cloud_uid and the name label is hidden.
        // In a group, the conversation id finds the IMGroup and the sender is searched among its
        // member ids; an unknown group leaves currentMember null.
        if (getContext() instanceof AVSingleChatActivity) {
            ViewUtil.setGone(iconNameText);
            currentMember = IMMemberManager.getInstance().queryFirstEq("lean_cloud_uid", message.getFrom());
        } else {
            IMGroup imGroup = IMGroupManager.getInstance().queryFirstEq("lean_cloud_gid", message.getConversationId());
            if (imGroup != null) {
                currentMember = IMMemberManager.getInstance().getIMMemberByIMMemberId(message.getFrom(), imGroup.getImMemberIds());
            }
        }

        // A member with no icon is handled like a missing member: the avatar and name come from
        // the message, so name then reflects the message rather than the member record.
        if (currentMember != null && currentMember.getIcon() != null) {
            ImageUtil.loadToImageView(currentMember.getIcon().getMinPhoto(), iconView);
            // iconNameText may be null for layouts that have no name label; name is still set
            // either way.
            if (iconNameText != null) {
                iconNameText.setText(currentMember.getDisplayName());
            }
            name = currentMember.getDisplayName();
        } else {
            String peerAvatar = IMMessageUtils.getPeerAvatar(message);
            if (StringUtils.isNotEmpty(peerAvatar)) {
                ImageUtil.loadToImageView(peerAvatar, iconView);
            } else {
                ImageUtil.loadToImageView(null, iconView);
            }
            if (iconNameText != null) {
                iconNameText.setText(IMMessageUtils.getPeerName(message));
            }
            name = IMMessageUtils.getPeerName(message);
        }
    }

    //显示时间
    public void showTimeTag(AVIMMessage message, TextView timeLabel) {
        // The timestamp is first turned into "yyyy-MM-dd HH:mm:ss" text in the default time zone,
        // because TimeDisplayUtil takes a string and compares it with the current time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = dateFormat.format(message.getTimestamp());
        timeLabel.setText(TimeDisplayUtil.getDiffFormatChatTime(getContext(), dateStr));
    }

    /**
     * Only forwards to bindData, so overriding bindData changes what setData does as well.
     */
    public void setData(T T) {
        bindData(T);
    }


    /**
     * 设置时间控件是否展示
     */
    public void showTimeView(boolean visible, TextView timeView) {
        timeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Items are collected first and removed in one removeAll call, since removing inside the
     * for-each loop would throw ConcurrentModificationException. Matching is on the display text,
     * so only an item whose label equals the localized message_copy string survives. Example:
     * [Forward, Copy] becomes [Copy], and [Forward] becomes an empty list.
     */
    private void filerDisableItem(List<DialogItem> list) {
        //是否禁用长按功能
        if (disableLongClick && list != null) {
            List<DialogItem> shouldRemove = new ArrayList<DialogItem>();
            for (DialogItem dialogItem : list) {
                if (!dialogItem.getText().equals(getContext().getString(R.string.message_copy))) {
                    shouldRemove.add(dialogItem);
                }
            }
            list.removeAll(shouldRemove);
        }
    }

    /**
     * 点击头像事件
     */
    abstract public void iconOnClick();

    /**
     * 点击消息体事件
     */
    public void contentOnClick() {
    }

    /**
     * 长按消息体事件
     */
    protected void contentLongClickEvent() {
        // Declared final because the dialog callback reads this list later to find the chosen
        // item.
        final List<DialogItem> dialogItems = getDialogItems();
        filerDisableItem(dialogItems);
        // If filtering leaves nothing, for instance when long-click is disabled and only Forward
        // was offered, no dialog is shown.
        if (CollectionUtils.isNotEmpty(dialogItems)) {
            // Labels are added in the same order as dialogItems, so the dialog's which index
            // selects the matching DialogItem in the callback.
            List<String> keyList = new ArrayList<String>();
            for (DialogItem dialogItem : dialogItems) {
                keyList.add(dialogItem.getText());
            }
            // With a context that is not an Activity, the long press does nothing.
            if (getContext() instanceof Activity) {
                AxtDialogUtil.showListDialog((Activity) getContext(), null, keyList.toArray(new String[keyList.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogItems.get(which).getListener().onClick(dialog, which);
                    }
                });
            }
        }
    }

    /**
     * The default menu holds only Forward. Subclasses may override this to add or replace items,
     * and filerDisableItem is applied to whatever list they return.
     */
    protected List<DialogItem> getDialogItems() {
        List<DialogItem> dialogItems = new ArrayList<DialogItem>();
        dialogItems.add(new DialogItem(getContext().getString(R.string.forward), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the message field when the item is tapped, not when the menu is built.
                jumpForwardMessageActivity(message);
            }
        }));

        return dialogItems;
    }

    public abstract View getContentView();

    /**
     * Playback happens only when a local file exists at key. resource then supplies the duration
     * for the player dialog, and inside a BaseChatActivity the chat menu is hidden. With no local
     * file, an alert says the resource is missing.
     */
    protected void longVoicePlay(String key, S3Resource resource, int controllButtonType, RecordPlayView.LongVoicePlayOnClickListener controllButtonOnClickListener) {
        if (FileUtils.existsFile(key)) {
            AxtDialogUtil.showCustomDialogAudioPlay(key, resource.getDuration(), itemView.getContext(), controllButtonType, controllButtonOnClickListener);
            if (itemView.getContext() instanceof BaseChatActivity) {
                ((BaseChatActivity) itemView.getContext()).hideChatMenu();
            }
        } else {
            DialogUtil.showAlert(getContext().getString(R.string.information), getContext().getString(R.string.player_button_resource_is_null));
        }
    }

    public void jumpToImageViewActivity(AVIMImageMessage imageMsg) {
        // The context must be both an IMChatFragmentActivity and a MainFrameActivity. The chat's
        // full image list and this message's index go to HistoryPicViewActivity; indexOf uses
        // equals and gives -1 when the message is not in the list.
        List<AVIMImageMessage> imageMessageList = ((IMChatFragmentActivity) getContext()).getChatFragment().getImageMessages();
        int currentPostion = imageMessageList.indexOf(imageMsg);
        ((MainFrameActivity) getContext()).getActivityJumper().to(HistoryPicViewActivity.class)
                .add("KEY_PHOTOLIST", (Serializable) imageMessageList)
                .add("KEY_CUURENT_POSITION", currentPostion)
                .add("KEY_CONTROL_TYPE", ImageViewActivity.HISTORY_PIC)
                .add("KEY_NEED_SAVE", true)
                .jump();
    }

    public void jumpToInfoPagerActivity(AVIMMessage message,boolean isSendMessageShow) {
        // Reuses the member from setIconAndName if there is one, otherwise looks the sender up by
        // uid; if neither finds a member, nothing opens.
        IMMember imMember = currentMember != null ? currentMember : IMMemberManager.getInstance().queryFirstEq("lean_cloud_uid", message.getFrom());
        if (imMember == null) {
            return;
        }

        IMGroupManager imGroupManager = IMGroupManager.getInstance();
        //单聊时取该成员的第一个班级组，否则取当前会话的班级组
        IMGroup imGroup = getContext() instanceof AVSingleChatActivity ? imGroupManager.getFirstIMGroupByIMMemberId(imMember.getId()) : imGroupManager.queryFirstEq("lean_cloud_gid", message.getConversationId());

        ActivityJumper activityJumper = ((MainFrameActivity)getContext()).getActivityJumper();

        // Members with the teacher role open the teacher page; every other member opens the parent
        // page.
        if(imMember.isTeacherRole()){
            activityJumper.to(TeacherInfoPagerActivity.class);
        }else {
            activityJumper.to(ParentInfoPagerActivity.class);
        }

        // In the parent client, a parent's page never shows the send-message option, whatever flag
        // the caller passed.
        if(imMember.isParentRole() && AxtApplication.isParentClient()){
            isSendMessageShow = false;
        }

        activityJumper.add("im_member", imMember)
                .add("im_group", imGroup)
                .add("is_send_message_show", isSendMessageShow)
                .jump();
    }

    /**
     * Appends the target's display name and a trailing space to the chat input, then moves the
     * cursor to the end. An unknown uid leaves the input unchanged. The context must be a
     * BaseChatActivity.
     */
    public void setNameToInputEditText(String atUserId) {
        IMMemberManager imMemberManager = IMMemberManager.getInstance();
        IMMember atTargetIMMember = imMemberManager.queryFirstEq("lean_cloud_uid", atUserId);
        if (atTargetIMMember == null) {
            return;
        }
        EditText editTextContent = ((BaseChatActivity) getContext()).getEditTextContent();
        String atName = atTargetIMMember.getDisplayName() + " ";
        editTextContent.getText().append(atName);
        editTextContent.setSelection(editTextContent.length());
    }


    public void jumpToSharePage(AXTShareCardWithUrlMessage message,ShareResource shareResource,Context context) {
        // Type 1 builds a HomeWork from the share's homework and class ids. The teacher client
        // opens the class homework screen, and any other client opens the parent detail for the
        // student built from the passport id. Every other type opens the share URL in
        // MyEventsActivity, with the title read through the context parameter.
        if (message.getShareResourceType() == 1) {
            HomeWork homeWork = HomeWork.createHomework(shareResource.getHomeworkId());
            homeWork.setClazzId(shareResource.getClazzId());
            if (AxtApplication.isTeacherClient()) {
                ((MainFrameActivity) getContext()).getActivityJumper()
                        .add("KEY_CLAZZ_ID", shareResource.getClazzId())
                        .add("KEY_HOMEWORK", homeWork)
                        .to(TeacherClazzHomeworkActivity.class)
                        .jump();
            } else {
                Student student = Student.createStudent(shareResource.getPassportId());
                ((MainFrameActivity) getContext()).getActivityJumper().add("KEY_STUDENT", student)
                        .add("KEY_HOMEWORK", homeWork)
                        .to(ParentHomeworkDetailActivity.class)
                        .jump();
            }
        } else {
            String url = shareResource.getUrl();
            if(!url.startsWith(HTTP) && !url.startsWith(HTTPS)){
                url = HTTP + url;
            }

            ((MainFrameActivity) getContext()).getActivityJumper()
                    .to(MyEventsActivity.class)
                    .add("title", context.getString(R.string.learn_report))
                    .add("WEB_URL",url)
                    .jump();
        }
    }

    /**
     * Starts ForwardMessageActivity for a result with FORWARD_MESSAGE_REQUEST_CODE, passing a
     * one-element list holding the message and the calling activity's local class name. The
     * context must be a MainFrameActivity.
     */
    public void jumpForwardMessageActivity(AVIMMessage imMessage) {
        ((MainFrameActivity) getContext()).getActivityJumper()
                .to(ForwardMessageActivity.class)
                .requestCode(BaseChatActivity.FORWARD_MESSAGE_REQUEST_CODE)
                .addParcelableArrayList("KEY_OPERATIONMESSAGE", Lists.newArrayList(imMessage))
                .add("FORM_ACTIVITY", ((MainFrameActivity) getContext()).getLocalClassName())
                .jump();
    }


    /**
     * Takes effect on the next long press, because filtering happens each time the menu is built.
     */
    public void setDisableLongClick(boolean disableLongClick) {
        this.disableLongClick = disableLongClick;
    }
}
