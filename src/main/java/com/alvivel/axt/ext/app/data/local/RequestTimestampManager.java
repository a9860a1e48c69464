/*
 * Stores the last update time of a model, keyed by model id, and looks up the row for an id. The
 * stored time is taken from a "key=value" string, and the model name is the fully qualified name
 * of the given class.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.RequestTimestamp;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RequestTimestampManager extends BaseManager<RequestTimestamp, String> {
    protected RequestTimestampManager(Class<RequestTimestamp> dataClass) throws SQLException {
        super(dataClass);
    }

    public static RequestTimestampManager getInstance() {
        return (RequestTimestampManager) BaseManager.getInstance();
    }

    /**
     * Returns the first row whose modelid column equals id. It returns null when nothing matches
     * or when the query throws, in which case the error is only printed.
     */
    public RequestTimestamp getRequestTimestampById(String id) {
        List<RequestTimestamp> result = new ArrayList<>();
        result.clear();
        try {
            result.addAll(queryBuilder().where().eq("modelid", id).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (result.size() > 0) {
            return result.get(0);
        }
        return null;
    }

    public Dao.CreateOrUpdateStatus createOrUpdateByClass(Class clazz, String id, String createTime) {
        RequestTimestamp requestTimestamp = new RequestTimestamp();
        // createTime must contain "=": "time=123" stores "123". With no "=", split returns one
        // element, so index 1 throws ArrayIndexOutOfBoundsException.
        requestTimestamp.setLastUpdateTime(createTime.split("=")[1]);
        requestTimestamp.setModelName(clazz.getName());
        requestTimestamp.setModelid(id);
        return createOrUpdate(requestTimestamp);
    }
}
