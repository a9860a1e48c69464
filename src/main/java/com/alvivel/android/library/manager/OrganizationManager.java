/*
 * Manager for Organization entities keyed by String, which stores one organization at a time by
 * clearing the table before each save.
 */
package com.alvivel.android.library.manager;

import com.alvivel.android.library.model.Organization;

import java.sql.SQLException;

public class OrganizationManager extends BaseManager<Organization, String>  {

    public OrganizationManager(Class<Organization> entityClass) throws SQLException {
        super(entityClass);
    }

    public static OrganizationManager getInstance() {
        // The cast throws ClassCastException if the shared instance is not an OrganizationManager.
        return (OrganizationManager) BaseManager.getInstance();
    }

    public void saveOrganization(Organization organization) {
        // Clearing first keeps the table to at most the one organization just created.
        clearTable();
        create(organization);
    }
}
