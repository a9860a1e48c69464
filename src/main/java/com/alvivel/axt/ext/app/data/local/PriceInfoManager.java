package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.PriceInfo;

import java.sql.SQLException;

/**
 * Local store for PriceInfo rows, with no behavior beyond the base manager.
 */
public class PriceInfoManager extends BaseManager<PriceInfo, String> {
    protected PriceInfoManager(Class<PriceInfo> clazz) throws SQLException {
        super(clazz);
    }

    public static PriceInfoManager getInstance() {
        return (PriceInfoManager) BaseManager.getInstance();
    }
}
