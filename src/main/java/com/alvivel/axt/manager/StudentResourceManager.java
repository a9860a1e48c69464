/*
 * Fetches student resource records, using the student's passport ID as the primary key.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.StudentResource;

import java.sql.SQLException;

public class StudentResourceManager extends BaseManager<StudentResource, String> {

    protected StudentResourceManager(Class<StudentResource> c) throws SQLException {
        super(c);
    }

    public static StudentResourceManager getInstance() {
        return (StudentResourceManager) BaseManager.getInstance();
    }

    /**
     * Returns whatever queryForId finds for that passport ID.
     */
    public StudentResource getIconByPassportId(String passportId) {
        return super.queryForId(passportId);
    }

}
