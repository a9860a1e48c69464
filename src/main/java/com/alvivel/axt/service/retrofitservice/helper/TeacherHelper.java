/*
 * Wraps teacher-side API calls. Each public method builds the request arguments and passes the
 * call plus a callback to sendRequest. In that callback it copies the server result into local
 * managers and then hands a value to dispatch. Local writes happen only inside these callbacks, so
 * the local store changes only after a request's callback runs. Several methods send the literal
 * "~" as the first API argument alongside their own ids.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.ClazzStudentManager;
import com.alvivel.axt.manager.ClazzTeacherManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.manager.TeacherManager;
import com.alvivel.axt.manager.UserManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.CommonStudent;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.model.dto.UserDTO;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TeacherHelper extends AxtBaseHelper {

    public void queryTeacher(String mobile) {
        sendRequest(getApiService().getTeachers(mobile), new HelperInnerCallback<List<Teacher>>() {
            @Override
            public void call(List<Teacher> teacherList) {
                // Only the first teacher is dispatched. An empty result dispatches nothing, so
                // listeners get no event when nothing is found.
                if (CollectionUtils.isNotEmpty(teacherList)) {
                    dispatch(teacherList.get(0));
                }
            }
        });
    }

    public void teacherDeleteStudent(final String clazzId, final String passportId) {
        sendRequest(getApiService().deleteStudent("~", clazzId, passportId), new HelperInnerCallback() {
            @Override
            public void call(Object result) {
                // The student record and its class link are removed locally. Then a Student
                // holding only the passport id is dispatched, so receivers can tell which student
                // went; its other fields stay unset.
                ManagerFactory.getInstance(StudentManager.class).deleteById(passportId);
                ClazzStudentManager.getInstance().deleteByClazzIdByPassportId(clazzId, passportId);
                Student student = new Student();
                student.setPassportId(passportId);
                dispatch(student);
            }
        });
    }

    public void getClazz(final String clazzId, final String embedded) {
        sendRequest(getApiService().getClazz("~",clazzId, embedded), new HelperInnerCallback<Clazz>() {
            @Override
            public void call(Clazz clazz) {
                // The class and its relations for the given embedded value are saved only when the
                // class is present. Dispatch runs even for null, so callers get a reply either
                // way.
                if (clazz != null) {
                    ManagerFactory.getInstance(ClazzManager.class).createOrUpdate(clazz);
                    // This is a second ClazzManager type, named in full because the imported name
                    // ClazzManager already refers to the manager package's class.
                    com.alvivel.axt.ext.app.data.local.ClazzManager.getInstance().saveClazzRelationAfterDisConnection(clazz,embedded);
                }
                dispatch(clazz);
            }
        });
    }

    public void teacherQuitClazz(final String clazzId) {
        sendRequest(getApiService().teacherQuiteClazz("~",clazzId), new HelperInnerCallback<DataMap>() {
            @Override
            public void call(DataMap result) {
                // The link for the current user's role id is removed before the class record
                // itself.
                ClazzTeacherManager.getInstance().deleteByClazzIdAndTeacherId(clazzId, AxtApplication.getCurrentUserRoleId());
                ClazzManager.getInstance().deleteById(clazzId);
                dispatch(result);
            }
        });
    }

    public void updateTeacherIcon(String iconId) {
        sendRequest(getApiService().updateTeacherIcon("~",iconId), new HelperInnerCallback<Teacher>() {
            @Override
            public void call(Teacher teacher) {
                // dispatch is called before the local write. A null teacher is dispatched but not
                // stored.
                dispatch(teacher);
                if (teacher != null) {
                    TeacherManager.getInstance().createOrUpdate(teacher);
                }
            }
        });
    }

    public void updateTeacherInfo(Integer teacherId, String address, String name, String iconId) {
        // Only non-empty fields are sent. For example, name "A" with an empty address and a null
        // iconId gives the map {name=A}, so blanks never reach the request.
        Map<String, String> param = new HashMap<>();

        if (StringUtils.isNotEmpty(address)) {
            param.put("address", address);
        }
        if (StringUtils.isNotEmpty(name)) {
            param.put("name", name);
        }
        if (StringUtils.isNotEmpty(iconId)) {
            param.put("icon_id", iconId);
        }

        sendRequest(getApiService().updateTeacherInfo("~",teacherId, param), new HelperInnerCallback<UserDTO>() {
            @Override
            public void call(UserDTO userDTO) {
                User user = userDTO.getUser();
                if (user != null) {
                    // The returned user gets the current user's secure_token before it replaces
                    // the session user and the stored user, so both keep the token already held
                    // locally.
                    user.secure_token = UserManager.getCurrentUser().secure_token;
                    AxtApplication.getCurrentSession().setUser(UserV2.mapFromUser(user));
                }

                Teacher teacher = userDTO.getTeacher();

                if (user != null) {
                    UserManager.getInstance().createOrUpdate(user);
                }

                if (teacher != null) {
                    TeacherManager.getInstance().createOrUpdate(teacher);
                }

                dispatch(userDTO);
            }
        });
    }

    public void inventTeacher(final String clazzId, final Teacher teacher) {
        // teacher.user is read before the request is sent, so the Teacher passed in must carry a
        // user.
        sendRequest(getApiService()
                .inventTeacher("~", clazzId, teacher.getId(), teacher.user.getMobilePhone()), new HelperInnerCallback() {
            @Override
            public void call(Object result) {
                // The teacher is cached and linked to the class only when it has a non-empty id.
                // The result is dispatched either way.
                if (teacher.getId() != null && !teacher.getId().isEmpty()) {
                    TeacherManager.getInstance().createOrUpdate(teacher);
                    ClazzTeacherManager.getInstance().create(clazzId, teacher.getId());
                }
                dispatch(result);
            }
        });
    }

    public void batchInviteMembers(String clazzId, List<String> teacherIds, List<String> studentIds) {
        // Uses the sendRequest form without a callback, so this method stores nothing locally.
        sendRequest(getApiService().batchInvitation("~",clazzId, teacherIds, studentIds));
    }

    public void createAndInviteStudent(final String clazzId, String mobilePhone, String chineseName, String englishName) {
        // Builds the form map from the non-empty values only, keyed chinese_name, english_name and
        // mobile_phone.
        Map<String, String> param = new HashMap<>();

        if (StringUtils.isNotEmpty(chineseName)) {
            param.put("chinese_name", chineseName);
        }
        if (StringUtils.isNotEmpty(englishName)) {
            param.put("english_name", englishName);
        }
        if (StringUtils.isNotEmpty(mobilePhone)) {
            param.put("mobile_phone", mobilePhone);
        }

        sendRequest(getApiService().postCreateAndInviteStudent("~",clazzId, param), new HelperInnerCallback<CommonStudent>() {
            @Override
            public void call(CommonStudent commonStudent) {
                // The new student is stored and linked to the class by its passport id before
                // being dispatched.
                StudentManager.getInstance().createOrUpdate(commonStudent);
                ClazzStudentManager.getInstance().createOrUpdate(clazzId, commonStudent.getPassportId());
                dispatch(commonStudent);
            }
        });
    }


}
