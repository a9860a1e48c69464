/*
 * Reacts to connectivity broadcasts. On reconnect it sends the stored client_id preference as the
 * push token through a new InformationHelper. On disconnect it only logs.
 */
package com.alvivel.axt.receiver;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.service.retrofitservice.helper.CommentHelper;
import com.alvivel.axt.service.retrofitservice.helper.InformationHelper;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;

import org.slf4j.Logger;

public class OfflineDataSender extends AxtConnectivityChangeReceiver {

    public final static Logger LOGGER = LoggerFactory.getLogger(CommentHelper.class);

    private InformationHelper informationHelper;

    @Override
    public void onNetworkConnected() {
        // A fresh helper is built on every reconnect, so no helper state carries over between
        // broadcasts.
        initHelper();
        String clientId = AxtSharePreferenceUtil.getValueByKey("client_id");
        informationHelper.sendPushToken(clientId, false);
    }

    @Override
    public void onNetworkDisconnected() {
        LOGGER.info("Network disconnected.");
    }

    private void initHelper() {
        informationHelper = new InformationHelper();
    }
}
