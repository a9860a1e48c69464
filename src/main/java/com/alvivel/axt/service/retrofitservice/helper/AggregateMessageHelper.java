/*
 * Fetches aggregate messages over the HTTPS API service. When the list is non-empty, it tags each
 * message with the passport id, marks which ones are new by comparing them with everything stored
 * locally, and then stores them. The list is dispatched in every case, even when empty.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.ext.app.data.local.AggregateMessageManager;
import com.alvivel.axt.model.AggregateMessage;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.List;

public class AggregateMessageHelper extends AxtBaseHelper {

    public void getAggregateMessage(final String userId, final String passportId) {
        sendRequest(getHttpsApiService().getAggregateMessage("~", userId, passportId), new HelperInnerCallback<List<AggregateMessage>>() {
            @Override
            public void call(List<AggregateMessage> localMessageList) {
                if (CollectionUtils.isNotEmpty(localMessageList)) {
                    AggregateMessageManager pushMessageManager = AggregateMessageManager.getInstance();
                    // The stored messages are read before restoreMessages runs, so the new-message
                    // marking compares against the earlier local state.
                    List<AggregateMessage> aggregateMessageList =  pushMessageManager.queryForAll();
                    AggregateMessage.setPidToAggregateMessage(passportId, localMessageList);
                    pushMessageManager.setMarkNewMessages(localMessageList, aggregateMessageList);
                    pushMessageManager.restoreMessages(localMessageList);
                }
                // Runs outside the if, so an empty or null list is still dispatched.
                dispatch(localMessageList);
            }
        });
    }

    public void getAggregateMessage(String userId) {
        // Passes null as the passport id, so it is the value set on each message.
        getAggregateMessage(userId , null);
    }

}
