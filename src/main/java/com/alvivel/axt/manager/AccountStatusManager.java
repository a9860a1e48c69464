/*
 * Replaces every stored account status row with a given list by clearing the table and then
 * inserting the list; reversing that order would delete the new rows.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.AccountStatus;

import java.sql.SQLException;
import java.util.List;

public class AccountStatusManager extends BaseManager<AccountStatus,String> {

    public AccountStatusManager(Class<AccountStatus> cls) throws SQLException {
        super(cls);
    }

    public static AccountStatusManager getInstance() {
        return (AccountStatusManager) BaseManager.getInstance();
    }

    public void clearTableAndCreateList(List<AccountStatus> accountStatuses) {
        clearTable();
        createList(accountStatuses);
    }
}
