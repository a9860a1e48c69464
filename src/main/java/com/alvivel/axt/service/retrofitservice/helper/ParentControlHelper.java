/*
 * Sends parent-control requests for one passport id and passes each result to dispatch. Updates
 * store the server's reply through ParentControlManager before dispatching it. Fetches store and
 * dispatch the reply only when it has control rights; otherwise a default built from the passport
 * id is dispatched and nothing is stored.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.ext.app.data.local.ParentControlManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.ParentControl;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.Map;

public class ParentControlHelper extends AxtBaseHelper {

    /**
     * The rights map is sent unchanged under "control_right"; what gets stored is the server's
     * reply, not this map.
     */
    public void updateParentControl(final String passportId, String controlType, Map map) {

        DataMap data = new DataMap();
        data.put("type", controlType);
        data.put("control_right", map);

        sendRequest(getApiService().updateParentControl("~", passportId, data), new HelperInnerCallback<ParentControl>() {
            @Override
            public void call(ParentControl parentControl) {
                ParentControlManager.getInstance().createOrUpdate(parentControl);
                dispatch(parentControl);
            }
        });
    }

    public void getParentControl(final String passportId) {
        sendRequest(getApiService().getParentControl("~", passportId), new HelperInnerCallback<ParentControl>() {
            @Override
            public void call(ParentControl parentControl) {
                if (parentControl.getControlRight() == null) {
                    parentControl = ParentControl.createDefaultParentControl(passportId);
                } else {
                    ParentControlManager.getInstance().createOrUpdate(parentControl);
                }

                dispatch(parentControl);
            }
        });
    }
}
