/*
 * Keeps the stored current user and the session's user in step, and saves the user, teacher,
 * parent, children and classes carried by a UserDTO. The current user id comes from
 * AxtApplication's session, and the row is read back through queryForId.
 * createUserWithAdditionInfo writes each part through its own manager and then rebuilds the
 * parent–student and class–student links.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.model.dto.UserDTO;

import java.sql.SQLException;
import java.util.List;

public class UserManager extends BaseManager<User, String> {

    public UserManager(Class<User> clazz) throws SQLException {
        super(clazz);
    }

    public static UserManager getInstance() {
        return (UserManager) BaseManager.getInstance();
    }

    /**
     * Needs a current session holding a user; returns the stored row for that user's id.
     */
    public static User getCurrentUser() {
        String currentUserId = AxtApplication.getCurrentSession().getUser().getId();
        return getInstance().queryForId(currentUserId);
    }

    public String getNameById(String userId) {
        return queryForId(userId).getName();
    }

    /**
     * Changes the session's user and the stored row of that user in memory.
     * setMobileNumberToUserAndSave is what also writes it to the database.
     */
    public User updateUserInSessionWithMobileNumber(String mobileNumber) {
        AxtSessionV2 currentSession = AxtApplication.getCurrentSession();
        currentSession.getUser().setMobilePhone(mobileNumber);
        User user = getCurrentUser();
        user.setMobilePhone(mobileNumber);
        return user;
    }

    /**
     * Only newUser's mobile phone is used; the stored current user, carrying that number, is what
     * gets saved.
     */
    public void setMobileNumberToUserAndSave(User newUser) {
        User user = updateUserInSessionWithMobileNumber(newUser.getMobilePhone());
        getInstance().createOrUpdate(user);
    }

    /**
     * Copies the stored session user's secure_token onto the incoming user before saving, so the
     * token survives a user from the server that lacks one.
     */
    public void updateUserInSession(User user) {
        AxtSessionV2 currentSession = AxtApplication.getCurrentSession();
        user.secure_token = getCurrentUser().secure_token;
        getInstance().createOrUpdate(user);
        // The session receives a UserV2 built from the saved user and is then set again, so
        // AxtApplication holds the updated session.
        currentSession.setUser(UserV2.mapFromUser(user));
        AxtApplication.setCurrentSession(currentSession);
    }

    /**
     * Saves in order: teacher, parent, user, children, the parent–student relation (only with both
     * a parent and children), classes, then class–student rows. Null parts and empty lists are
     * skipped.
     */
    public void createUserWithAdditionInfo(UserDTO userDTO) {
        Parent parent = userDTO.getParent();
        Teacher teacher = userDTO.getTeacher();
        List<Student> children = userDTO.getChildren();
        List<Clazz> clazzs = userDTO.getClazzs();
        User user = userDTO.getUser();
        if (teacher != null) {
            TeacherManager.getInstance().createOrUpdate(teacher);
        }

        if (parent != null) {
            ParentManager.getInstance().createOrUpdate(userDTO.getParent());
        }

        if (user != null) {
            createOrUpdate(user);
        }

        if (CollectionUtils.isNotEmpty(children)) {
            StudentManager.getInstance().createOrUpdateList(userDTO.getChildren());
            if (parent != null) {
                ParentStudentManager.getInstance().rebuildParentStudentsRelation(parent.getId(), children);
            }
        }

        if (CollectionUtils.isNotEmpty(clazzs)) {
            ClazzManager.getInstance().createOrUpdateList(clazzs);
        }

        if (CollectionUtils.isNotEmpty(children)) {
            ClazzStudentManager clazzStudentManager = ClazzStudentManager.getInstance();
            // Empties the whole class–student table, not only these children's rows, and recreates
            // one row per child and class id. With no children the table is left as it was.
            clazzStudentManager.clearTable();
            for (Student student : children) {
                if (CollectionUtils.isNotEmpty(student.getClazzIds())) {
                    for (String clazzId : student.getClazzIds()) {
                        clazzStudentManager.create(clazzId, student.getPassportId(), 1);
                    }
                }
            }
        }
    }

}
