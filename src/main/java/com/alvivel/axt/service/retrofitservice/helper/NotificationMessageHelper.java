/*
 * Fetches and acts on notification messages, keeping the local NotificationMessageManager store in
 * step with the server before results reach observers or subscribers.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.NotificationMessageManager;
import com.alvivel.axt.manager.PushMessageManager;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.service.HelperInnerCallback;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;

public class NotificationMessageHelper extends AxtBaseHelper {

  public void agreeApply(String messageId) {

    // The updated message replaces the local copy before it is dispatched.
    Call<NotificationMessage> call = getApiService().agreeApply(SELF, messageId);
    sendRequest(call, new HelperInnerCallback<NotificationMessage>() {
      @Override
      public void call(NotificationMessage notificationMessage) {
        NotificationMessageManager.getInstance().update(notificationMessage);
        dispatch(notificationMessage);
      }
    });
  }

  public void getSystemMessages() {
    int latestSystemMessageId = NotificationMessageManager.getInstance().getLatestSystemMessageId();

    // Asks only for messages after the newest stored one: a latest id of 41 requests from 42.
    Call<List<NotificationMessage>> call = getApiService()
        .getTeacherSystemMessage(SELF, latestSystemMessageId + 1);

    sendRequest(call, new HelperInnerCallback<List<NotificationMessage>>() {
      @Override
      public void call(List<NotificationMessage> notificationMessages) {
        ManagerFactory.getInstance(NotificationMessageManager.class)
                      .createOrUpdateList(notificationMessages);
        // Pending system-message push events are cleared once the list is stored.
        PushMessageManager.getInstance().deleteSystemMessageEvents();
        dispatch(notificationMessages);
      }
    });
  }


  public Observable<List<NotificationMessage>> getTeacherSystemMessages() {
    int latestSystemMessageId = NotificationMessageManager
        .getInstance()
        .getLatestSystemMessageId();

    // Same storage as getSystemMessages, but returned as an Observable without dispatch. The
    // starting id is read when this method runs, and nothing is stored until the Observable is
    // subscribed and emits.
    return getApiService().getTeacherSystemMessageObs(SELF, latestSystemMessageId + 1)
        .doOnNext(notificationMessages -> {
          ManagerFactory.getInstance(NotificationMessageManager.class).createOrUpdateList(notificationMessages);
          PushMessageManager.getInstance().deleteSystemMessageEvents();
        });
  }
}
