/*
 * Keeps User rows and keeps the current session's user in step with them. The current user is
 * found by taking the id from AxtApplication's session and loading the stored row. Session updates
 * edit that row and the session user, then save and, in one path, put the session back.
 * createUserWithAdditionInfo saves a user bundle in a fixed order and rebuilds parent–student and
 * clazz–student relations from the children.
 */
package com.alvivel.axt.ext.app.data.local;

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

    public UserManager(Class<User> dataClass) throws SQLException {
        super(dataClass);
    }

    public static UserManager getInstance() {
        return (UserManager) BaseManager.getInstance();
    }

    /**
     * Returns null when the session user's id has no stored row.
     */
    public static User getCurrentUser() {
        String id = AxtApplication.getCurrentSession().getUser().getId();
        return getInstance().queryForId(id);
    }

    public String getNameById(String userId) {
        return queryForId(userId).getName();
    }

    /**
     * Changes the session's user and the stored row of that user in memory. Nothing is written to
     * the database here.
     */
    public User updateUserInSessionWithMobileNumber(String phoneNumber) {
        AxtSessionV2 newestSession = AxtApplication.getCurrentSession();
        User user = getCurrentUser();
        user.setMobilePhone(phoneNumber);
        newestSession.getUser().setMobilePhone(phoneNumber);
        return user;
    }

    /**
     * Only the mobile phone of the passed user is used. What gets saved is the stored current user
     * carrying that number.
     */
    public void setMobileNumberToUserAndSave(User user) {
        User userUpdated = updateUserInSessionWithMobileNumber(user.getMobilePhone());
        getInstance().createOrUpdate(userUpdated);
    }

    /**
     * 沿用当前会话中的secure_token，保存user并放入会话
     *
     * @param user
     */
    public void updateUserInSession(User user) {
        AxtSessionV2 newestSession = AxtApplication.getCurrentSession();
        // The token is copied before saving, so both the stored row and the session user keep the
        // session's token. The session's user is then replaced by a UserV2 mapped from this user.
        user.secure_token = getCurrentUser().secure_token;
        getInstance().createOrUpdate(user);
        newestSession.setUser(UserV2.mapFromUser(user));

        AxtApplication.setCurrentSession(newestSession);
    }

    /**
     * Saves the teacher, parent, user, children and clazzes that are present, in that order. When
     * a parent is present, its parent–student relations are rebuilt from the children.
     */
    public void createUserWithAdditionInfo(UserDTO userDto) {
        Parent parent = userDto.getParent();
        Teacher teacher = userDto.getTeacher();
        List<Student> children = userDto.getChildren();
        List<Clazz> clazzs = userDto.getClazzs();
        User user = userDto.getUser();

        if (teacher != null) {
            TeacherManager.getInstance().createOrUpdate(teacher);
        }

        if (parent != null) {
            ParentManager.getInstance().createOrUpdate(userDto.getParent());
        }

        if (user != null) {
            createOrUpdate(user);
        }

        if (CollectionUtils.isNotEmpty(children)) {
            StudentManager.getInstance().createOrUpdateList(userDto.getChildren());
            if (parent != null) {
                ParentStudentManager.getInstance().rebuildParentStudentsRelation(parent.getId(), children);
            }
        }

        if (CollectionUtils.isNotEmpty(clazzs)) {
            ClazzManager.getInstance().createOrUpdateList(clazzs);
        }

        if (CollectionUtils.isNotEmpty(children)) {
            ClazzStudentManager clazzStudentManager = ClazzStudentManager.getInstance();

            // The whole clazz–student table is cleared, not just these children's rows, and then
            // refilled from each child's clazz ids. This happens only when children is non-empty;
            // otherwise the table is left as it is.
            clazzStudentManager.clearTable();

            for (Student student : children) {
                List<String> clazzIds = student.getClazzIds();
                if (CollectionUtils.isNotEmpty(clazzIds)) {
                    for (String clazzId : clazzIds) {
                        clazzStudentManager.create(clazzId, student.getPassportId(), 1);
                    }
                }
            }
        }

    }

}
