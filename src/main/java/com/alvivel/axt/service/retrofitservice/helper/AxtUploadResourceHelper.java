/*
 * Uploads batches of image or voice resources and student or teacher avatars, and fills student
 * avatars from cached or fetched resources. A batch first fetches and saves an upload token, then
 * starts one UploadBaseHelper upload per non-null resource. The shared success callback collects
 * results and reports the whole list once the success count reaches the batch size. Any error
 * resets the count and is reported at once. Batch progress lives in instance fields, so one helper
 * should run one batch at a time. Avatar uploads cache the returned resource, update the owner on
 * the server, then persist and dispatch the server's copy.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.ResourceManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.manager.TeacherManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.service.HelperInnerCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 针对文件上传的各种操作
 */

public class AxtUploadResourceHelper extends UploadHelper {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;

    /**
     * Counts successes in the current batch and is compared against needUploadresources.size(). It
     * resets to zero on completion or on any error.
     */
    int uploadSuccessCount = 0;

    /**
     * 已上传成功的资源
     */
    List<Resource> resources = new ArrayList<Resource>();

    /**
     * The batch handed to uploadResources. Its size is the number of successes that completes the
     * batch.
     */
    List<Resource> needUploadresources = new ArrayList<>();

    final ResourceManager resourcesManager = ResourceManager.getInstance();

    UploadResourceStatus uploadResourceStatus;

    /**
     * Each success stores its resource and increments the count. For example, with three resources
     * the third success calls uploadSuccsess with all three and resets the count to zero.
     */
    private HelperInnerCallback<Resource> successCallback = new HelperInnerCallback<Resource>() {

        @Override
        public void call(Resource resource) {
            resources.add(resource);
            uploadSuccessCount++;
            if (uploadSuccessCount == needUploadresources.size()) {
                uploadSuccessCount = 0;
                if (null != uploadResourceStatus) {
                    uploadResourceStatus.uploadSuccsess(resources);
                }
            }
        }
    };

    /**
     * An error resets the count to zero and reports right away. Resources already collected stay
     * in the list.
     */
    private HelperInnerCallback<HelperError> errorCallback = new HelperInnerCallback<HelperError>() {
        @Override
        public void call(HelperError e) {
            uploadSuccessCount = 0;
            if (null != uploadResourceStatus) {
                uploadResourceStatus.uploadError(e);
            }
        }
    };

    /**
     * @param resources 待上传的资源
     * @param type 文件上传的类型 1.图片 2.音频
     * @param uploadStatus 上传结果回调
     */
    public void uploadResources(List<Resource> resources, final int type,
            final UploadResourceStatus uploadStatus) {
        needUploadresources = resources;
        // The list is replaced rather than cleared, so a list handed to an earlier uploadSuccsess
        // is left intact.
        this.resources = new ArrayList<Resource>();
        uploadResourceStatus = uploadStatus;
        sendRequest(
                getApiService().getUploadToken(),
                new HelperInnerCallback<DataMap>() {

                    @Override
                    public void call(DataMap data) {
                        final KeyValueCacheManager keyValueCacheManager = KeyValueCacheManager
                                .getInstance();
                        // saveAccessToken stores the token from the response and also returns it,
                        // so every upload below reuses this one token.
                        final String accessToken = keyValueCacheManager.saveAccessToken(data);
                        if (CollectionUtils.isNotEmpty(resources)) {
                            for (Resource resource : resources) {
                                if (null != resource) {
                                    // Each resource gets its own UploadBaseHelper from
                                    // HelperCenter, and all of them report to the same two shared
                                    // callbacks.
                                    UploadBaseHelper uploadHelper = HelperCenter
                                            .get(UploadBaseHelper.class, this, "");
                                    // Images pass no meta and voice passes the resource's meta. A
                                    // type other than TYPE_IMAGE or TYPE_VOICE starts no upload,
                                    // so neither callback fires for it.
                                    if (type == TYPE_IMAGE) {
                                        uploadHelper.uploadImgWithoutToken(resource.getPathInfo(),
                                                null,
                                                successCallback,
                                                errorCallback,
                                                accessToken);
                                    } else if (type == TYPE_VOICE) {
                                        uploadHelper.uploadMp3WithoutToken(resource.getPathInfo(),
                                                resource.getMeta(),
                                                successCallback,
                                                errorCallback,
                                                accessToken);
                                    }
                                }
                            }
                        }
                    }
                },
                new HelperInnerCallback<HelperError>() {

                    @Override
                    public void call(HelperError e) {
                        // A token failure goes straight to the caller's status object and leaves
                        // the counter untouched.
                        uploadStatus.uploadError(e);
                    }
                });
    }

    /**
     * 上传学生头像
     */
    public void uploadStudentIcon(File file, List<String> globalAccessToken, final Student student) {

        // Once the icon upload succeeds, the resource is cached and its id is set on the student,
        // then the student is sent to the server. The student the server returns is persisted and
        // dispatched.
        setCallBackAndUploadIcon(file, globalAccessToken, new HelperInnerCallback<Resource>() {

            @Override
            public void call(Resource data) {
                resourcesManager.createOrUpdate(data);
                student.setIconId(data.getId());
                sendRequest(getApiService().updateChildIcon("~", student.getPassportId(), student),
                        new HelperInnerCallback<Student>() {

                            @Override
                            public void call(Student student) {
                                ManagerFactory
                                        .getInstance(StudentManager.class)
                                        .createOrUpdate(student);
                                dispatch(student);
                            }
                        });
            }
        }, null, false);

    }

    /**
     * 上传老师头像
     */
    public void uploadTeacherIcon(File file, List<String> globalAccessToken, final Teacher teacher) {

        // Unlike the student path, only the resource id goes to the server. The teacher that is
        // persisted and dispatched is the one the server returns, not the local object given the
        // resource.
        setCallBackAndUploadIcon(file, globalAccessToken, new HelperInnerCallback<Resource>() {

            @Override
            public void call(Resource data) {
                resourcesManager.createOrUpdate(data);

                teacher.setResource(data);
                sendRequest(
                        getApiService().updateTeacherIcon("~",
                                data.getId()),
                        new HelperInnerCallback<Teacher>() {

                            @Override
                            public void call(Teacher teacher) {
                                TeacherManager.getInstance().createOrUpdate(teacher);
                                dispatch(teacher);
                            }
                        });
            }
        }, null, false);
    }

    /**
     * 给学生设置头像
     */
    @Override
    public void getStudentsIcons(final List<Student> students) {
        if (CollectionUtils.isNotEmpty(students)) {
            final List<Student> studentsWithIcons = new ArrayList<Student>();
            for (final Student student : students) {
                if (null != student && student.getIconId() != null) {
                    final Resource cachedResource = ResourceManager.getInstance().queryForId(
                            student.getIconId());
                    // A missing cache entry, or one whose id differs from the icon id, triggers a
                    // fetch from the server.
                    if (null == cachedResource || !cachedResource.getId().equals(student.getIconId())) {
                        final UploadBaseHelper uploadHelper = HelperCenter.get(
                                UploadBaseHelper.class, this, "");

                        uploadHelper.getUploadById(student.getIconId(),
                                new HelperInnerCallback<Resource>() {

                                    @Override
                                    public void call(Resource resource) {
                                        ManagerFactory.getInstance(ResourceManager.class)
                                                .createOrUpdate(resource);
                                        updateStudentAvatarAndAddToList(resource,
                                                student,
                                                studentsWithIcons);
                                        dispatchWhenComplete(studentsWithIcons, students);
                                    }
                                }, new HelperInnerCallback<HelperError>() {

                                    @Override
                                    public void call(HelperError error) {
                                        // 如果有错误，有cache就使用cache的资源，没有就不显示头像了
                                        updateStudentAvatarAndAddToList(cachedResource,
                                                student,
                                                studentsWithIcons);
                                        dispatchWhenComplete(studentsWithIcons, students);
                                    }
                                });
                    } else {
                        updateStudentAvatarAndAddToList(cachedResource, student, studentsWithIcons);
                    }
                } else {
                    studentsWithIcons.add(student);
                }
            }
            dispatchWhenComplete(studentsWithIcons, students);
        } else {
            // A null or empty list is dispatched as it came in.
            dispatch(students);
        }
    }

    /**
     * Fires only when the sizes are equal, so each path must add exactly one student before
     * calling here.
     */
    private void dispatchWhenComplete(List<Student> studentsWithIcons, List<Student> students) {
        if (studentsWithIcons.size() == students.size()) {
            dispatch(studentsWithIcons);
        }
    }

    /**
     * A null resource leaves the student's avatar unchanged, but the student still counts toward
     * completion.
     */
    private void updateStudentAvatarAndAddToList(Resource resource, Student student,
            List<Student> studentsWithIcons) {
        if (null != resource) {
            student.setAvatar(resource.getFiles());
        }
        studentsWithIcons.add(student);
    }

}
