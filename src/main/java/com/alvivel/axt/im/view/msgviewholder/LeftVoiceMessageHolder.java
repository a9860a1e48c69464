/*
 * Shows a received voice message in a LeftChatVoicePlayer and tracks whether it has been heard,
 * using records kept by VoiceMessageManager under the message id. A bind sets the audio source and
 * bubble width, loads or creates the read record, shows or hides the new-message mark, then puts
 * the player in the row. A tap toggles playback, marks the record read and hides the mark. The
 * long-press dialog drops the forward item.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.VoiceMessageManager;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.model.DialogItem;
import com.alvivel.axt.im.model.VoiceMessageReadStatus;
import com.alvivel.axt.im.view.LeftChatVoicePlayer;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LeftVoiceMessageHolder extends LeftMessageHolder<AVIMAudioMessage> {
    private LeftChatVoicePlayer leftChatVoicePlayer = new LeftChatVoicePlayer(getContext());
    private VoiceMessageReadStatus voiceMessageReadStatus;

    public LeftVoiceMessageHolder(Context context, ViewGroup parent) {
        super(context, parent);

    }

    @Override
    public void bindData(AVIMAudioMessage avimMessage) {
        super.bindData(avimMessage);
        S3Resource s3Resource = AXTIMMessage.getS3Resource(avimMessage);
        // With a remote URL the same player is reused with the new source; without one it is
        // replaced by a blank player, so no earlier audio stays attached.
        if (StringUtils.isNotEmpty(s3Resource.getRemoteUrlString())) {
            leftChatVoicePlayer.setAXTResource(s3Resource.getRemoteUrlString(), s3Resource.getDuration());
            leftChatVoicePlayer.setBubbleWidthFromTime(Integer.valueOf(s3Resource.getDuration()));
        } else {
            leftChatVoicePlayer = new LeftChatVoicePlayer(getContext());
        }

        // Must run after the player is chosen above, because it sets the mark on the player that
        // addView then shows.
        setIconNewMessageStatus(avimMessage.getMessageId());
        addView(leftChatVoicePlayer);
    }

    public void setIconNewMessageStatus(String id) {
        voiceMessageReadStatus = VoiceMessageManager.getInstance().queryForId(id);
        // First time this id is seen: an unread record is saved so later binds and the tap find
        // it, and the mark is shown.
        if (voiceMessageReadStatus == null) {
            voiceMessageReadStatus = new VoiceMessageReadStatus();
            voiceMessageReadStatus.setId(id);
            voiceMessageReadStatus.setReadStatus(false);
            VoiceMessageManager.getInstance().createOrUpdate(voiceMessageReadStatus);
            leftChatVoicePlayer.showIconNewMessage();
            return;
        }

        if (voiceMessageReadStatus.isReadStatus()) {
            leftChatVoicePlayer.hideIconNewMessage();
        } else {
            leftChatVoicePlayer.showIconNewMessage();
        }
    }

    @Override
    public void contentOnClick() {
        super.contentOnClick();
        ViewUtil.preventViewMultipleClick(getContentView(), 100);
        leftChatVoicePlayer.togglePlay();

        // Reads the record saved during bind for the bound message and writes it back as read, so
        // later binds hide the mark.
        voiceMessageReadStatus = VoiceMessageManager.getInstance().queryForId(message.getMessageId());
        voiceMessageReadStatus.setReadStatus(true);
        VoiceMessageManager.getInstance().createOrUpdate(voiceMessageReadStatus);

        leftChatVoicePlayer.hideIconNewMessage();
    }

    @Override
    protected List<DialogItem> getDialogItems() {
        List<DialogItem> dialogItems = super.getDialogItems();
        for (DialogItem dialogItem : dialogItems) {
            if (StringUtils.equals(dialogItem.getText(), getContext().getString(R.string.forward))) {
                // Stops at the first match, because removing inside a for-each and then continuing
                // would throw ConcurrentModificationException.
                dialogItems.remove(dialogItem);
                break;
            }
        }
        return dialogItems;
    }

}
