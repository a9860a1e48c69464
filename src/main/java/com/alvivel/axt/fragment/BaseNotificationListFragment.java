/*
 * Shows the system notification list. Each time it is shown, it requests system messages from the
 * server. On success and on failure alike, it rebuilds the list from messages stored locally in
 * NotificationMessageManager. Results arrive as named events handled by the @OnEvent methods,
 * which share the messages list, the adapter and the empty-state view. If a delete fails with not
 * found, the message is removed locally using deleteId.
 */
package com.alvivel.axt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.NotifycationBaseAdapter;
import com.alvivel.axt.activity.teacher.message.TeacherNotificationListActivity;
import com.alvivel.axt.manager.NotificationMessageManager;
import com.alvivel.axt.ext.app.data.local.PushMessageManager;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.NotificationMessageHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseNotificationListFragment extends AXTBaseFragment<TeacherNotificationListActivity> {

    public static final String EVENT_READ_MESSAGE = "EVENT_READ_MESSAGE";
    public static final String EVENT_DELETE_MESSAGE = "EVENT_DELETE_MESSAGE";
    public static final String EVENT_DELETE_MESSAGE_ERROR = "EVENT_DELETE_MESSAGE_ERROR";
    public static final String SYNC_SYSTEM_MESSAGES = "SYNC_SYSTEM_MESSAGES";
    public static final String SYNC_SYSTEM_MESSAGES_FAILED = "SYNC_SYSTEM_MESSAGES_FAILED";

    protected NotifycationBaseAdapter adapter;

    ListView messageList;

    protected List<NotificationMessage> messages = new ArrayList<>();

    LinearLayout noData;

    protected String deleteId;

    protected NotificationMessageHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_notification_list, container, false);
        noData = (LinearLayout) view.findViewById(R.id.no_data);
        messageList = (ListView) view.findViewById(R.id.message_list);
        adapter = new NotifycationBaseAdapter(getActivity());
        // onShow runs only after the views and adapter exist, because the sync callbacks use
        // messageList, noData and adapter.
        onShow();
        return view;
    }

    @Override
    protected void onShow() {
        syncSystemMessages();
    }

    /**
     * Replaces messages with the manager's list before binding it; noDataViewShowOrNot must come
     * after setDataList because it reads the adapter's data.
     */
    protected void initData(NotifycationBaseAdapter adapter) {
        messages = NotificationMessageManager.getInstance().getAllMessage();
        messageList.setAdapter(adapter);
        adapter.setDataList(messages);
        noDataViewShowOrNot();
    }

    protected void initTabRedDot() {

    }

    @OnEvent(value = EVENT_DELETE_MESSAGE)
    public void deleteMessage(NotificationMessage message) {
        ((MainFrameActivity)getActivity()).hideProgressDialog();
        // Removes every entry with a matching id; i-- rechecks the slot the next element shifted
        // into, e.g. ids [a,b,b] deleting b removes index 1, then index 1 again.
        for (int i = 0; i < messages.size(); i ++ ) {
            if (messages.get(i).getId().equals(message.getId())) {
                messages.remove(i);
                i--;
            }
        }
        adapter.setDataList(messages);
        adapter.notifyDataSetChanged();
        noDataViewShowOrNot();
        PushMessageManager.getInstance().deleteSystemMessageEventsWhenNoUnreadSystemMessages();
    }

    @OnEvent(value = EVENT_DELETE_MESSAGE_ERROR)
    public void deleteMessageError(HelperError e) {
        // A 404 means the message is already gone on the server, so deleteId, which must hold the
        // id sent in the delete request, is removed locally and the list reloaded.
        if (e.isHTTPNotFound()) {
            NotificationMessageManager.getInstance().deleteMessageById(deleteId);
            initData(adapter);
        } else {
            ((MainFrameActivity)getActivity()).toastNetworkError(e);
        }
    }

    private void noDataViewShowOrNot() {
        if (adapter.isDataNotEmpty()) {
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    protected void syncSystemMessages() {
        // Obtained under SYNC_SYSTEM_MESSAGES so syncSystemMessagesSucc receives the result, while
        // errors go to SYNC_SYSTEM_MESSAGES_FAILED.
        NotificationMessageHelper helper = getHelper(SYNC_SYSTEM_MESSAGES, NotificationMessageHelper.class);
        helper.setErrorCallbackEvent(SYNC_SYSTEM_MESSAGES_FAILED);
        helper.getSystemMessages();
    }

    @OnEvent(value = SYNC_SYSTEM_MESSAGES)
    public void syncSystemMessagesSucc(List<NotificationMessage> messages) {
        hideProgress();
        initData(adapter);
    }

    @OnEvent(value = SYNC_SYSTEM_MESSAGES_FAILED)
    public void syncSystemMessageFailed(HelperError error) {
        // Still loads the locally stored messages, so the list shows what was saved even when the
        // request fails.
        initData(adapter);

    }
}
