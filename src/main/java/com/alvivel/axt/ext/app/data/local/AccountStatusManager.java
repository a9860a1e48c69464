/*
 * Replaces the whole stored account status table with a given list.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.AccountStatus;

import java.sql.SQLException;
import java.util.List;

public class AccountStatusManager extends BaseManager<AccountStatus, String> {

    public AccountStatusManager(Class<AccountStatus> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AccountStatusManager getInstance() {
        return (AccountStatusManager) BaseManager.getInstance();
    }

    public void clearTableAndCreateList(List<AccountStatus> accountStatusList) {
        // The table is cleared before the insert, so rows missing from the new list do not
        // survive.
        clearTable();
        createList(accountStatusList);
    }
}
