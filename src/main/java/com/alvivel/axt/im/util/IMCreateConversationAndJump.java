/*
 * Opens chat screens and sends shared content after getting a conversation through
 * AVImClientManager. The jump methods create a one-to-one conversation or fetch a group
 * conversation, then navigate with ActivityJumper to AVSingleChatActivity or GroupChatActivity,
 * showing a network or generic error toast when the lookup fails. The send methods get a
 * conversation the same way and pass it to sendMessage, which builds an image or share-card
 * message from an AXTIMShareVO, adds an optional text message, and sends each one with a listener
 * that shows a toast. Results arrive in asynchronous callbacks, so these methods return before any
 * jump or send happens.
 */
package com.alvivel.axt.im.util;

import android.content.Context;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.system.Device;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.im.AXTConversationCreatedCallback;
import com.alvivel.axt.im.activity.AVSingleChatActivity;
import com.alvivel.axt.im.activity.GroupChatActivity;
import com.alvivel.axt.im.handler.LeanCloudChatHandler;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMShareVO;
import com.alvivel.axt.im.model.AXTShareCardWithUrlMessage;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.lib.image.CustomGallery;
import com.alvivel.axt.service.retrofitservice.model.ShareResource;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class IMCreateConversationAndJump {

    /**
     * The last share kind recorded by sendMessage. The static listener reads it when its callbacks
     * run, so it reflects whichever send set it most recently.
     */
    private static boolean isGroupShare;
    /**
     * Shared listener that picks the group or single toast text from isGroupShare at callback
     * time, not at creation.
     */
    static LeanCloudChatHandler.MessageSendListener listener = new LeanCloudChatHandler.MessageSendListener() {
        @Override
        public void success() {
            if (isGroupShare) {
                AxtDialogUtil.showSuccToastWithImage(AxtApplication.getContext().getString(R.string.share_group_succ));
            } else {
                AxtDialogUtil.showSuccToastWithImage(AxtApplication.getContext().getString(R.string.share_succ));
            }
        }

        @Override
        public void failed() {
            if (isGroupShare) {
                AxtDialogUtil.showErrorToastWithImage(AxtApplication.getContext().getString(R.string.share_group_failed));
            } else {
                AxtDialogUtil.showErrorToastWithImage(AxtApplication.getContext().getString(R.string.operation_failed));
            }
        }
    };

    public static void createSingleConversationAndJump(final IMMember imMember,
                                                       final IMGroup imGroup, final ActivityJumper activityJumper) {
        // A null member ends the call silently, with no toast.
        if (imMember == null) {
            return;
        }
        AVImClientManager.getInstance().createConversation(imMember, imGroup, new AXTConversationCreatedCallback() {
            @Override
            public void done(AXTIMConversation groupConversation, AVIMException e) {
                // On success, the single chat screen receives the conversation id under
                // KEY_IM_GROUP_CONVERSION_ID and the member under imMember.
                if (e == null) {
                    activityJumper.to(AVSingleChatActivity.class)
                            .add("KEY_IM_GROUP_CONVERSION_ID", groupConversation.getId())
                            .add("imMember", imMember)
                            .jump();
                } else if (!Device.isNetworkConnected()){
                    // Failures are split by connectivity at callback time: offline shows the
                    // network error text, and online falls to the generic failure text below.
                    AxtDialogUtil.showErrorToastWithImage(CommonApplication.getContext().getResources().getString(R.string.loading_error_from_net));
                } else {
                    AxtDialogUtil.showErrorToastWithImage(CommonApplication.getContext().getResources().getString(R.string.operation_failed));
                }
            }
        });
    }

    public static void groupConversationAndJump(final String axtImConversationId,
                                                final IMGroup imGroup, final ActivityJumper activityJumper) {
        // With no conversation id, the group screen is opened straight from imGroup without a
        // fetch, but only while a network connection is present.
        if (StringUtils.isEmpty(axtImConversationId)) {
            if (Device.isNetworkConnected()) {
                jumpToGroupChatActivity(imGroup, activityJumper);
            } else {
                AxtDialogUtil.showErrorToastWithImage(CommonApplication.getContext().getResources().getString(R.string.loading_error_from_net));
            }
        } else {
            AVImClientManager.getInstance().fetchConversation(axtImConversationId, new AXTConversationCreatedCallback() {
                @Override
                public void done(AXTIMConversation groupConversation, AVIMException e) {
                    if (e == null) {
                        // After a successful fetch, callers that passed only an id get the id
                        // extra, and callers with an IMGroup get the group extra instead.
                        if (imGroup == null) {
                            jumpToGroupChatActivity(axtImConversationId, activityJumper);
                        } else {
                            jumpToGroupChatActivity(imGroup, activityJumper);
                        }
                    } else if (!Device.isNetworkConnected()){
                        AxtDialogUtil.showErrorToastWithImage(CommonApplication.getContext().getResources().getString(R.string.loading_error_from_net));
                    } else {
                        AxtDialogUtil.showErrorToastWithImage(CommonApplication.getContext().getResources().getString(R.string.operation_failed));
                    }
                }
            });
        }
    }

    public static void groupConversationAndJump(final IMGroup imGroup, final ActivityJumper activityJumper) {
        // imGroup must be non-null here. A null imGid routes to the branch that opens the screen
        // without fetching.
        if (imGroup.getImGid() == null) {
            groupConversationAndJump(null, imGroup, activityJumper);
        } else {
            groupConversationAndJump(imGroup.getImGid(), imGroup, activityJumper);
        }
    }

    /**
     * Id-only overload. Passing null as the group makes a successful fetch open the screen by id.
     */
    public static void groupConversationAndJump(final String axtImConversationId, final ActivityJumper activityJumper) {
        groupConversationAndJump(axtImConversationId, null, activityJumper);
    }

    private static void jumpToGroupChatActivity(IMGroup imGroup, ActivityJumper activityJumper){
        // Both jump helpers use request code 200, so the caller's result handling sees the same
        // code whichever extra was sent.
        activityJumper.to(GroupChatActivity.class)
                .add("imGroup", imGroup)
                .requestCode(200).jump();
    }

    private static void jumpToGroupChatActivity(String axtImConversationId, ActivityJumper activityJumper){
        activityJumper.to(GroupChatActivity.class)
                .add("KEY_IM_GROUP_CONVERSION_ID", axtImConversationId)
                .requestCode(200).jump();
    }

    public static void createSingleConversationAndSendMessage(final Context context, final AXTIMShareVO vo) {
        AVImClientManager.getInstance().createConversation(vo.axtIMMember, null, new AXTConversationCreatedCallback() {
            @Override
            public void done(AXTIMConversation groupConversation, AVIMException e) {
                // Here, creation errors and a lost connection both show the network error text,
                // unlike the jump methods, which tell them apart.
                if (e == null && Device.isNetworkConnected()) {
                    sendMessage(e, context, vo, groupConversation, false);
                } else {
                    AxtDialogUtil.showErrorToastWithImage(context.getResources().getString(R.string.loading_error_from_net));
                }
            }
        });
    }

    public static void getGroupConversationAndSendMessage(final Context context, final AXTIMShareVO vo) {
        // vo.axtIMGroup must be set. The fetch result, including any error, goes straight to
        // sendMessage with group sharing on.
        AVImClientManager.getInstance().fetchConversation(vo.axtIMGroup.getImGid(), new AXTConversationCreatedCallback() {
            @Override
            public void done(AXTIMConversation groupConversation, AVIMException e) {
                sendMessage(e, context, vo, groupConversation, true);
            }
        });
    }

    /**
     * Builds a listener bound to one share kind, so each send's toasts follow the kind given for
     * that send, whatever later calls do to isGroupShare.
     */
    private static LeanCloudChatHandler.MessageSendListener listenerFor(final boolean isGroupShare) {
        return new LeanCloudChatHandler.MessageSendListener() {
            @Override
            public void success() {
                AxtDialogUtil.showSuccToastWithImage(AxtApplication.getContext().getString(
                        isGroupShare ? R.string.share_group_succ : R.string.share_succ));
            }

            @Override
            public void failed() {
                AxtDialogUtil.showErrorToastWithImage(AxtApplication.getContext().getString(
                        isGroupShare ? R.string.share_group_failed : R.string.operation_failed));
            }
        };
    }

    private static void sendMessage(AVIMException e, Context context, AXTIMShareVO vo, AXTIMConversation groupConversation,
            boolean isGroupShare) {
        // Updates the static flag read by the shared listener field before the per-call listener
        // is created.
        IMCreateConversationAndJump.isGroupShare = isGroupShare;
        LeanCloudChatHandler.MessageSendListener listener = listenerFor(isGroupShare);
        if (e == null) {
            if (vo != null) {
                // share type 5: image
                if (vo.shareType == 5) {
                    // Type 5 sends the picture file at vo.picToSend as an image message, marked as
                    // not the original picture.
                    CustomGallery customGallery = new CustomGallery();
                    customGallery.setSdcardPath(vo.picToSend.getAbsolutePath());
                    customGallery.setOriginPic(false);
                    AVIMImageMessage imageMessage = IMMessageUtils.getImageMessage(customGallery);
                    new LeanCloudChatHandler(context).sendMessage(imageMessage, groupConversation, listener);
                } else if (vo.shareType == 1
                        || vo.shareType == 2
                        || vo.shareType == 3) {
                    // Types 1, 2 and 3 become a share card. Its ShareResource is stored in the
                    // attrs map under "shareResource", and its text comes from
                    // IMMessageUtils.getText on the filled card. Other types send no card.
                    AXTShareCardWithUrlMessage shareCardWithUrlMessage = new AXTShareCardWithUrlMessage();
                    ShareResource shareResource = new ShareResource();
                    shareResource.setTitle(vo.axtSharedTitle);
                    shareResource.setContent(vo.axtSharedContent);
                    shareResource.setIcon(vo.axtSharedIconResId);
                    shareResource.setClazzId(vo.clazzId);
                    shareResource.setPassportId(vo.passportId);
                    shareResource.setHomeworkId(vo.homeworkId);
                    shareResource.setUrl(vo.axtSharedUrl);
                    shareResource.setType(vo.shareType);
                    Map<String, Object> shareResourceMap = new HashMap<String, Object>();
                    shareResourceMap.put("shareResource", shareResource);
                    shareCardWithUrlMessage.setAttrs(shareResourceMap);
                    shareCardWithUrlMessage.setText(IMMessageUtils.getText(shareCardWithUrlMessage));
                    new LeanCloudChatHandler(context).sendMessage(shareCardWithUrlMessage, groupConversation, listener);
                }
            }
            // Any additional chat text goes out as a separate text message after the card or
            // image, with the same listener, so one share can raise two toasts.
            if (StringUtils.isNotEmpty(vo.additionChatMessage)) {
                AVIMTextMessage addtionTextMessage = new AVIMTextMessage();
                addtionTextMessage.setText(vo.additionChatMessage);
                new LeanCloudChatHandler(context).sendMessage(addtionTextMessage, groupConversation, listener);
            }
        } else {
            // A failed lookup sends nothing and shows the network or generic error text, depending
            // on current connectivity.
            if (!Device.isNetworkConnected()) {
                AxtDialogUtil
                        .showErrorToastWithImage(context.getResources().getString(R.string.loading_error_from_net));
            } else {
                AxtDialogUtil.showErrorToastWithImage(context.getResources().getString(R.string.operation_failed));
            }
        }
    }
}
