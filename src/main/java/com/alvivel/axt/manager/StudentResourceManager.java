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
     * Resources are keyed by passport id. Returns null when none is stored.
     */
    public StudentResource getIconByPassportId(String passportId) {
        return super.queryForId(passportId);
    }

    /**
     * Saves through createOrUpdate, so an existing row with the same id is overwritten, not kept.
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
}
