/*
 * Lists system notification messages, always loading them from the local
 * NotificationMessageManager store. On each show it first asks NotificationMessageHelper to sync
 * with the server. Success and failure both come back as events, and both reload the list from
 * local storage, so the stored data is shown even when offline. Delete results also arrive as
 * events: a success removes the message from the list in memory, and an HTTP not-found error drops
 * it from local storage and reloads. After each change the empty-state view is shown or hidden to
 * match the adapter.
 */
package com.alvivel.axt.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.NotifycationBaseAdapter;
import com.alvivel.axt.activity.teacher.message.TeacherNotificationListActivity;
import com.alvivel.axt.event.pmessages.RedDotShowRequest;
import com.alvivel.axt.ext.app.data.local.NotificationMessageManager;
import com.alvivel.axt.ext.app.data.local.PushMessageManager;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.NotificationMessageHelper;

import java.util.ArrayList;
import java.util.List;
import com.alvivel.axt.fragment.AXTBaseFragment;

public class BaseNotificationListFragment extends AXTBaseFragment<TeacherNotificationListActivity> {

    public static final String EVENT_READ_MESSAGE = "EVENT_READ_MESSAGE";

    public static final String EVENT_DELETE_MESSAGE = "EVENT_DELETE_MESSAGE";

    public static final String EVENT_DELETE_MESSAGE_ERROR = "EVENT_DELETE_MESSAGE_ERROR";

    public static final String SYNC_SYSTEM_MESSAGES = "SYNC_SYSTEM_MESSAGES";

    public static final String SYNC_SYSTEM_MESSAGES_FAILED = "SYNC_SYSTEM_MESSAGES_FAILED";

    ListView messageList;

    LinearLayout noData;

    protected NotifycationBaseAdapter adapter;

    /**
     * initData replaces this list with the manager's result, while deleteMessage removes entries
     * from it in place before passing it back to the adapter.
     */
    protected List<NotificationMessage> messages = new ArrayList<NotificationMessage>();

    /**
     * Read only when a delete fails with HTTP not found, to remove that message from local
     * storage.
     */
    protected String deleteId;

    protected NotificationMessageHelper helper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_notification_list, container, false);
        noData = (LinearLayout) rootView.findViewById(R.id.no_data);
        messageList = (ListView) rootView.findViewById(R.id.message_list);
        adapter = new NotifycationBaseAdapter(getActivity());
        // The sync starts before the view is returned, so messageList, noData and adapter must
        // already be assigned; the event handlers use all three.
        onShow();

        return rootView;
    }

    @Override
    protected void onShow() {
        syncSystemMessages();
    }

    /**
     * Parent clients see only the messages for the current role id; other clients see every stored
     * message. The adapter is set on the list view again each time, so this also works on the
     * first load.
     */
    protected void initData(NotifycationBaseAdapter adapter) {
        NotificationMessageManager notificationMessageManager = NotificationMessageManager.getInstance();
        if (AxtApplication.isParentClient()) {
            messages = notificationMessageManager.getAllForParent(AxtApplication.getCurrentUserRoleId());
        } else {
            messages = notificationMessageManager.getAllMessage();
        }
        messageList.setAdapter(adapter);
        adapter.setDataList(messages);
        noDataViewShowOrNot();
    }

    @OnEvent("EVENT_DELETE_MESSAGE")
    public void deleteMessage(NotificationMessage message) {
        ((MainFrameActivity) getActivity()).hideProgressDialog();
        // Removes every entry with a matching id, not just the first. Stepping i back after a
        // removal re-checks the element that shifted into index i. For example, deleting id b from
        // [a,b,b,c]: at i=1 the list becomes [a,b,c], then i returns to 1 and the second b is
        // removed, leaving [a,c].
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId().equals(message.getId())) {
                messages.remove(i);
                i--;
            }
        }
        adapter.setDataList(messages);
        adapter.notifyDataSetChanged();
        noDataViewShowOrNot();
        PushMessageManager.getInstance().deleteSystemMessageEventsWhenNoUnreadSystemMessages();
        // The red dot is hidden only once the store reports no new system messages. It is never
        // turned on from here.
        if (NotificationMessageManager.getInstance().hasNewSystemMessage() == false) {
            CommonApplication.getEventBus().post(new RedDotShowRequest(false));
        }
    }

    @OnEvent("EVENT_DELETE_MESSAGE_ERROR")
    public void deleteMessageError(HelperError error) {
        // A not-found reply means the server no longer has the message, so it is deleted from
        // local storage too and the list is rebuilt from there. Any other error only shows a
        // network toast and leaves the list unchanged.
        if (error.isHTTPNotFound()) {
            NotificationMessageManager.getInstance().deleteMessageById(deleteId);
            initData(adapter);
        } else {
            ((MainFrameActivity) getActivity()).toastNetworkError(error);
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
        // The helper posts SYNC_SYSTEM_MESSAGES on success and SYNC_SYSTEM_MESSAGES_FAILED on
        // error, which routes the result to one of the two handlers below.
        final NotificationMessageHelper notificationMessageHelper = getHelper(SYNC_SYSTEM_MESSAGES,NotificationMessageHelper.class);
        notificationMessageHelper.setErrorCallbackEvent(SYNC_SYSTEM_MESSAGES_FAILED);
        notificationMessageHelper.getSystemMessages();
    }

    @OnEvent(SYNC_SYSTEM_MESSAGES)
    public void syncSystemMessagesSucc(List<NotificationMessage> messages) {
        // The event's message list is not used; the display is rebuilt from the local manager.
        hideProgress();
        initData(adapter);
    }

    @OnEvent(SYNC_SYSTEM_MESSAGES_FAILED)
    public void syncSystemMessageFailed(HelperError e) {
        // Failure still shows whatever is stored locally. Unlike the success path, this handler
        // does not call hideProgress.
        initData(adapter);
    }

    protected void initTabRedDot() {}
}
