package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.manager.ClazzStudentManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.ParentStudentManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.model.CommonStudent;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

public class StudentHelper extends UploadHelper {

  /**
   * Reads only from the local store. No request is sent, and dispatch happens before this method
   * returns.
   */
  public void getByPid(final String passportId) {
    dispatch(StudentManager.getInstance().getByPid(passportId));
  }

  public void getStudent(final String studentId) {
    Call<CommonStudent> call = getApiService().getStudent(studentId);
    sendRequest(call, new HelperInnerCallback<CommonStudent>() {
      @Override
      public void call(CommonStudent commonStudent) {
        ManagerFactory.getInstance(StudentManager.class).createOrUpdate(commonStudent);
        dispatch(commonStudent);
      }
    });
  }

  /**
   * On success, stores the students and links them to the group. On any error, it dispatches the
   * students already stored for that group, so listeners still get a list.
   */
  public void teacherGetStudentList(final String groupId) {
    Call<List<CommonStudent>> call = getApiService().teacherGetStudentList(SELF, groupId);
    sendRequest(call, new HelperInnerCallback<List<CommonStudent>>() {
      @Override
      public void call(List<CommonStudent> commonStudents) {
        // Copied because the managers and listeners take a List of Student rather than
        // CommonStudent.
        List<Student> students = new ArrayList<>();
        students.addAll(commonStudents);
        ManagerFactory.getInstance(StudentManager.class).createOrUpdateList(students);
        ClazzStudentManager.getInstance().createByClazzWithStudents(groupId, students);
        dispatch(students);
      }
    }, new HelperInnerCallback<HelperError>() {
      @Override
      public void call(HelperError helperError) {
        dispatch(StudentManager.getInstance().queryAllByClazzID(groupId));
      }
    });
  }

  public void inventStudent(String studentName, String clazzId) {
    Call call = getApiService().inventStudent(SELF, studentName, clazzId);
    sendRequest(call);
  }

  public void parentBindChild(String securityKey, final String childPassportId) {
    Call<Student> call = getApiService().parentBindChild(SELF, childPassportId, securityKey);
    sendRequest(call, new HelperInnerCallback<Student>() {
      @Override
      public void call(Student student) {
        ManagerFactory.getInstance(StudentManager.class).createOrUpdate(student);
        // The link uses the current role id and the student's passport id, and is created after
        // the student is stored.
        ParentStudentManager.getInstance()
                            .create(AxtApplication.getCurrentUserRoleId(), student.getPassportId());
        dispatch(student);
      }
    });
  }

  /**
   * Only the parent-child link is created here. Unlike parentBindChild, the returned student is
   * not stored in StudentManager.
   */
  public void parentCreateChild(String childName, final String sex) {
    Call<Student> call = getApiService().parentCreateChild(SELF, sex, childName);
    sendRequest(call, new HelperInnerCallback<Student>() {
      @Override
      public void call(Student student) {
        ParentStudentManager.getInstance()
                            .create(AxtApplication.getCurrentUserRoleId(), student.getPassportId());
        dispatch(student);
      }
    });
  }

  /**
   * With an icon path, the update is sent from the upload's success callback, carrying the new
   * icon id. Without one, it is sent right away.
   */
  public void parentUpdateChild(final Student student, String iconPath) {
    if (StringUtils.isNotBlank(iconPath)) {
      uploadIcon(iconPath, new HelperInnerCallback<Resource>() {
        @Override
        public void call(Resource resource) {
          student.setIconId(resource.getId());
          updateChildWithOutIcon(student);
        }
      });
    } else {
      updateChildWithOutIcon(student);
    }
  }

  /**
   * The stored and dispatched student is the one the server returns, not the argument.
   */
  private void updateChildWithOutIcon(Student student) {
    Call<Student> call = getApiService().parentUpdateChild(SELF, student.getPassportId(), student);
    sendRequest(call, new HelperInnerCallback<Student>() {
      @Override
      public void call(Student student) {
        ManagerFactory.getInstance(StudentManager.class).createOrUpdate(student);
        dispatch(student);
      }
    });
  }

  public void queryStudentByPhone(String mobilePhone) {
    Call call = getApiService().queryStudentByMobile(mobilePhone);
    sendRequest(call);
  }

  /**
   * Like parentCreateChild, this stores only the parent-child link, not the student.
   */
  public void addChildForParentByPhoneNum(String mobilePhone, String password) {
    Map<String, String> sendData = new HashMap<>();
    sendData.put("mobile_phone", mobilePhone);
    sendData.put("password", password);

    Call<Student> call = getApiService().addChildForParentByPhoneNum(SELF, sendData);
    sendRequest(call, new HelperInnerCallback<Student>() {
      @Override
      public void call(Student student) {
          ParentStudentManager.getInstance()
                  .create(AxtApplication.getCurrentUserRoleId(), student.getPassportId());
        dispatch(student);
      }
    });
  }
}
