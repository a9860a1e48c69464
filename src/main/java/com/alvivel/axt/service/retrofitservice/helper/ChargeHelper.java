/*
 * Serves price info cache-first. If the local table has rows, they are dispatched sorted by
 * duration and no request is made. Otherwise it requests the charge data, replaces the table with
 * the response's price infos, and dispatches them sorted.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.ext.app.data.local.PriceInfoManager;
import com.alvivel.axt.model.Charge;
import com.alvivel.axt.model.PriceInfo;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.List;

public class ChargeHelper extends AxtBaseHelper {
    public void getChargePriceInfo() {
        final PriceInfoManager manager = PriceInfoManager.getInstance();
        List<PriceInfo> priceInfosLocal = manager.queryForAll();
        // A non-empty cache ends the method here, so the server is asked only when the table is
        // empty.
        if (CollectionUtils.isNotEmpty(priceInfosLocal)) {
            dispatch(PriceInfo.sortByDuration(priceInfosLocal));
            return;
        }

        sendRequest(getApiService().getChargePriceInfo(), new HelperInnerCallback<Charge>() {
            @Override
            public void call(Charge charge) {
                List<PriceInfo> priceInfos = charge.getPriceInfos();
                // An empty price list leaves the table untouched and dispatches nothing.
                if (CollectionUtils.isNotEmpty(priceInfos)) {
                    // The table is cleared before the insert, so it holds only the latest
                    // response.
                    manager.clearTable();
                    manager.createList(priceInfos);
                    dispatch(PriceInfo.sortByDuration(priceInfos));
                }
            }
        });
    }
}
