/*
 * Handles a parent's children, their classes and the parent's own profile. Most methods send one
 * request through sendRequest and, in the success process, write the returned entities and their
 * relations into the local managers before dispatching. getChildLocalClazzList reads the local
 * store only, and updateParentIcon chains an upload into a second request.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.ClazzStudentManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.ParentManager;
import com.alvivel.axt.manager.ParentStudentManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.manager.UserManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.dto.UserDTO;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.teacher.model.UploadFileResponse;
import com.alvivel.axt.utils.RxHelper;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

public class ParentHelper extends UploadHelper {

    public void changeChildPasswordRemote(String studentId, String password) {
        // Passes false as the last argument; the returned student replaces the local record before
        // dispatch.
        Call<Student> call = getApiService().changeChildPassword(SELF, studentId, password, false);
        sendRequest(call, new HelperInnerCallback<Student>() {
            @Override
            public void call(Student student) {
                ManagerFactory.getInstance(StudentManager.class).createOrUpdate(student);
                dispatch(student);
            }
        });
    }

    /**
     * The child with its classes and add-on visas; the local copy and its class relations are
     * replaced before dispatch.
     */
    public void queryChildInfos(String passportId) {
        // The third argument names the links to embed, here classes and add-on visas, as a
        // comma-separated list.
        sendRequest(getApiService().getChild(SELF, passportId, "clazzs,add_on_visas"), new HelperInnerCallback<Student>() {
            @Override
            public void call(Student student) {
                StudentManager.getInstance().createOrUpdate(student);
                // When the response has no class list, the stored class relations are left as they
                // were.
                if (student.getClazzs() != null) {
                    StudentManager.getInstance().resetClazzRelation(student, student.getClazzs());
                }
                dispatch(student);
            }
        });
    }

    /**
     * The child with the parents bound to it.
     */
    public void queryChildByPassportId(String passportId) {
        // Asks only for the parents link; class relations stored locally are not touched.
        sendRequest(getApiService().getChild(SELF, passportId, "parents"), new HelperInnerCallback<Student>() {
            @Override
            public void call(Student student) {
                StudentManager.getInstance().createOrUpdate(student);
                dispatch(student);
            }
        });
    }

    public void updateChildById(Student student) {
        // The passport id in the path comes from the student being sent; the server's copy is what
        // gets stored and dispatched.
        sendRequest(getApiService().updateChild(SELF, student.getPassportId(), student), new HelperInnerCallback<Student>() {
            @Override
            public void call(Student updatedStudent) {
                StudentManager.getInstance().createOrUpdate(updatedStudent);
                dispatch(updatedStudent);
            }
        });
    }

    /**
     * Unbinds the child from the current parent; the local relation goes too.
     */
    public void deleteChildRemote(final String passportId) {
        sendRequest(getApiService().deleteChild(SELF, passportId), new HelperInnerCallback<DataMap>() {
            @Override
            public void call(DataMap dataMap) {
                // Removes only the link between the current role and this child; the student
                // record itself stays.
                ParentStudentManager.getInstance().deleteByParentIdByPassportId(AxtApplication.getCurrentUserRoleId(), passportId);
                dispatch(dataMap);
            }
        });
    }

    public void getChildClazzList(final String passportId) {
        sendRequest(getApiService().getChildClazzs(SELF, passportId), new HelperInnerCallback<List<Clazz>>() {
            @Override
            public void call(List<Clazz> clazzs) {
                // Each class and its link to this child are stored one by one; an empty list
                // stores nothing and the empty list is dispatched.
                for (Clazz clazz : clazzs) {
                    ClazzManager.getInstance().createOrUpdate(clazz);
                    ClazzStudentManager.getInstance().createOrUpdate(clazz.getId(), passportId);
                }
                dispatch(clazzs);
            }
        });
    }

    /**
     * The classes of the child stored on this device.
     */
    public void getChildLocalClazzList(final String passportId) {
        // No network request; the Callable given to executeDBQuery runs the local query.
        executeDBQuery(new Callable<List<Clazz>>() {
            @Override
            public List<Clazz> call() {
                return ClazzManager.getInstance().queryClazzsByStudent(passportId);
            }
        });
    }

    public void getChildClazzByIdRemote(String passportId, String clazzId, String links) {
        // links is passed through unchanged to choose the embedded data.
        sendRequest(getApiService().getChildClazz(SELF, passportId, clazzId, links), new HelperInnerCallback<Clazz>() {
            @Override
            public void call(Clazz clazz) {
                ClazzManager.getInstance().createOrUpdate(clazz);
                dispatch(clazz);
            }
        });
    }

    public void childJoinClazzRemote(final String passportId, String clazzId) {
        sendRequest(getApiService().childJoinClazz(SELF, passportId, clazzId), new HelperInnerCallback<Clazz>() {
            @Override
            public void call(Clazz clazz) {
                ClazzManager.getInstance().createOrUpdate(clazz);
                // The class-student link is written after the class itself, so both exist locally
                // before dispatch.
                ClazzStudentManager.getInstance().createOrUpdate(clazz.getId(), passportId);
                dispatch(clazz);
            }
        });
    }

    /**
     * Takes the child out of the class; the dispatched clazz is the one passed in.
     */
    public void parentDeleteChildClazz(final Clazz clazz, final String passportId) {
        sendRequest(getApiService().childQuitClazz(SELF, passportId, clazz.getId()), new HelperInnerCallback<DataMap>() {
            @Override
            public void call(DataMap dataMap) {
                // Only the link is removed; the class stays in the local store.
                ClazzStudentManager.getInstance().deleteByClazzIdByPassportId(clazz.getId(), passportId);
                dispatch(clazz);
            }
        });
    }

    public void getHomeworkListenableInfosList(String passportId, List<String> homeworkIds) {
        // Ids are joined with commas, so ids a and b become "a,b"; with no success process nothing
        // is stored locally.
        sendRequest(getApiService().getHomeworkListenableInfos(SELF, passportId, StringUtils.join(homeworkIds, ",")));
    }

    /**
     * Uploads the picture, then makes it the parent's icon.
     */
    public void updateParentIcon(String filePath) {
        // The upload runs on the schedulers set by RxHelper.rxSchedulerHelper; the icon request
        // starts only after it succeeds.
        UploadHelperV2.getInstance().uploadIconResource(filePath)
                .compose(RxHelper.<UploadFileResponse>rxSchedulerHelper())
                .subscribe(new ResponseObserver<UploadFileResponse>(null) {
                    @Override
                    public void onSuccess(UploadFileResponse response) {
                        // Uses the id of the uploaded file as the new icon; a failure of this
                        // second request goes through sendRequest's own error path.
                        sendRequest(getApiService().updateParentIcon(SELF, response.getId()), new HelperInnerCallback<Parent>() {
                            @Override
                            public void call(Parent parent) {
                                ParentManager.getInstance().createOrUpdate(parent);
                                dispatch(parent);
                            }
                        });
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // An upload failure skips the icon request and is reported through
                        // dispatchError.
                        dispatchError(error);
                    }
                });
    }

    public void updateParentInfo(String name, String iconId) {
        sendRequest(getApiService().updateParentInfo(SELF, name, iconId), new HelperInnerCallback<UserDTO>() {
            @Override
            public void call(UserDTO userDTO) {
                // The user and its additional info are stored before the UserDTO is dispatched.
                UserManager.getInstance().createUserWithAdditionInfo(userDTO);
                dispatch(userDTO);
            }
        });
    }
}
