/*
 * Models a link between a teacher and a clazz, extending Clazz and holding foreign references to
 * both; foreignAutoRefresh makes ORMLite load each linked row when a link is read.
 */
package com.alvivel.axt.ext.app.model;

import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.TeacherManager;
import com.alvivel.axt.model.Clazz;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

/**
 * Teacher Clazz 中间表
 * 
 * 
 */
@Deprecated
public class TeacherClazz extends Clazz {
    /**
     * These match ORMLite's default foreign column names for the teacher and clazz fields, for use
     * in queries.
     */
    public static final String TEACHER_ID_NAME = "teacher_id";
    public static final String CLAZZ_ID_NAME = "clazz_id";

    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public Teacher teacher;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public Clazz clazz;

    /**
     * ORMLite needs this no-argument constructor to build rows when reading.
     */
    public TeacherClazz() {
    }

    public TeacherClazz(Teacher teacher, Clazz clazz) {
        this.teacher = teacher;
        this.clazz = clazz;
    }

    /**
     * Links the teacher by id and loads clazz by id. Any SQLException from the query reaches the
     * caller.
     */
    public TeacherClazz(Integer teacherId, String clazzId) throws SQLException {
        TeacherManager.getInstance();
        // Setting only the id is enough for ORMLite to write the teacher foreign key.
        this.teacher = new Teacher();
        this.teacher.id = teacherId;
        this.clazz = ClazzManager.getInstance().queryForId(clazzId);
    }
}
