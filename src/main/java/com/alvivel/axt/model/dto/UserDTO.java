/*
 * Read-only bundle of a User with its Teacher and Parent role objects, a list of Student children
 * and a list of classes; any part the answer did not carry stays null.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * A signed-in user with the role objects and the related rows the server sends with it.
 */
public class UserDTO extends BaseJsonDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private User user;
    private Teacher teacher;
    private Parent parent;
    private List<Student> children;
    private List<Clazz> clazzs;

    public User getUser() {
        return user;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public Parent getParent() {
        return parent;
    }

    public List<Student> getChildren() {
        return children;
    }

    public List<Clazz> getClazzs() {
        return clazzs;
    }
}
