/*
 * Decides whether an incoming IM message should raise a system notification, and posts it. A
 * static list of conversation ids, managed by addTag and removeTag, suppresses both notifications
 * and unread counting for those conversations. A message notification appears only while the app
 * is in the background and the conversation is not muted. Each notification gets a random id, and
 * tapping it is sent as a broadcast to NotificationBroadcastReceiver.
 */
package com.alvivel.axt.im.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.im.handler.NotificationBroadcastReceiver;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMTransientMessage;
import com.alvivel.axt.im.model.AxtSystemMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avospush.notification.NotificationCompat;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class MessageNotificationUtils {

    /**
     * Shared by all callers; addTag keeps entries unique, so a single removeTag clears a
     * conversation.
     */
    private static List<String> notificationTagList = new LinkedList<>(); //若conversation的id在这里，则不显示通知

    public static void addTag(String tag) {
        if (!notificationTagList.contains(tag)) {
            notificationTagList.add(tag);
        }
    }

    public static void removeTag(String tag) {
        notificationTagList.remove(tag);
    }

    public static boolean isShowNotification(AXTIMConversation conversation) {
        return !((AxtApplication) AxtApplication.getContext()).isAppOnForeground() && !notificationTagList.contains(conversation.getId()) && !conversation.isMuted();
    }

    /**
     * The random int is both the notification id and the PendingIntent request code, so each post
     * stays separate instead of replacing an earlier one. Passing mute as true skips sound and
     * vibration.
     */
    private static void showNotification(Context context, String contentTitle, String contentText, boolean mute, Intent intent) {
        intent.setFlags(0);
        int notifyId = new Random().nextInt();
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.push)
                .setContentTitle(contentTitle)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setContentText(contentText);
        if (!mute) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId, builder.build());
    }

    public static void clearAllNotification(Context context) {
        ((NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE))).cancelAll();
    }

    public static void receiveMessage(Context context, AVIMTypedMessage message, AXTIMConversation conversation) {

        // System, transient and invisible messages never notify, even when the conversation
        // qualifies.
        if (isShowNotification(conversation) && !(message instanceof AxtSystemMessage) &&!(message instanceof AXTIMTransientMessage) && !IMMessageUtils.isInvisibleMessage(message)) {
            String text = getMessageText(message, conversation);
            String name = IMMessageUtils.getPeerName(message);
            Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
            // Muted conversations were already filtered out by isShowNotification, so the value
            // passed here is false and sound and vibration stay on.
            showNotification(context, name, text, conversation.isMuted(), intent);
        }
    }

    /**
     * Shows a single summary with the count formatted into the text, only while the app is in the
     * background.
     */
    public static void receiveOfflineMessage(Context context, int newMessageCount) {

        if (!((AxtApplication) AxtApplication.getContext()).isAppOnForeground()) {
            String offlineMessage = AxtApplication.getContext().getString(R.string.new_offline_message_text, newMessageCount);
            showNotification(context, AxtApplication.getContext().getString(R.string.new_offline_message_title), offlineMessage, false, new Intent(context, NotificationBroadcastReceiver.class));
        }
    }

    /**
     * Only the tag list matters here; foreground state and muting don't affect unread counting.
     */
    public static boolean isNeedAddUnread(String conversationId) {
        return !notificationTagList.contains(conversationId);
    }

    /**
     * Mentioned conversations show the mention label instead of the message preview.
     */
    private static String getMessageText(AVIMTypedMessage message, AXTIMConversation conversation) {
        String text;
        if (conversation.isMentioned()) {
            text = AxtApplication.getContext().getString(R.string.im_mentioned);
        } else {
            text = IMMessageUtils.getText(message);
        }
        return text;
    }
}
