/*
 * Stores one StudentResource per passport id, since lookup by passport id uses the primary-key
 * query, and writes it with create-or-update so a second insert for the same id replaces the
 * stored row.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.StudentResource;

import java.sql.SQLException;

public class StudentResourceManager extends BaseManager<StudentResource, String> {

    protected StudentResourceManager(Class<StudentResource> dataClass) throws SQLException {
        super(dataClass);
    }

    public static StudentResourceManager getInstance() {
        return (StudentResourceManager) BaseManager.getInstance();
    }

    /**
     * Builds the record from the icon id and passport id and saves it through the singleton
     * instance.
     */
    public void insertIntoStudentResource(String iconId, String passportId) {
        StudentResource studentResource = new StudentResource();
        studentResource.setIconId(iconId);
        studentResource.setPassportId(passportId);
        getInstance().insertStudentResourceIfNotExit(studentResource);
    }

    public void insertStudentResourceIfNotExit(StudentResource studentResource) {
        super.createOrUpdate(studentResource);
    }

    public StudentResource getIconByPassportId(String passportId) {
        return super.queryForId(passportId);
    }

}
