/*
 * Sends class requests to the API, stores each reply in the local managers and then dispatches the
 * result to listeners. Creating or updating a class can first upload an icon through uploadIcon:
 * on success the returned resource is stored, its id is set on the class and only then is the
 * create or update request sent; on failure only a toast is shown. The create and update parameter
 * maps are built the same way from the class fields. Two ClazzManager classes are used: the
 * imported com.alvivel.axt.manager one and the fully qualified ext.app.data.local one.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.manager.ClazzActivityManager;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.ext.app.data.local.ResourceManager;
import com.alvivel.axt.ext.app.data.local.SchoolManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzActivity;
import com.alvivel.axt.model.ClazzOfTeacher;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.util.ModelUtil;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.model.Meta;
import com.alvivel.axt.utils.AxtDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

public class ClazzHelper extends UploadHelper {
    /**
     * Key looked up in the Meta reply of getClazzInvitation; its value, not the whole Meta, is
     * what gets dispatched.
     */
    private static final String INVITATION_URL = "invitation_url";

    /**
     * Overload taking a ClazzOfTeacher; it runs the same upload-then-update flow as the Clazz
     * overload below.
     */
    public void updateClazz(final ClazzOfTeacher clazz) {
        // The update request is sent from inside the upload success callback, so the fresh icon id
        // is already on the class when updateClazzWithOutIcon builds its parameters.
        if (clazz.hasFilePath()) {
            uploadIcon(clazz.filePath, new HelperInnerCallback<Resource>() {
                @Override
                public void call(Resource resource) {
                    ResourceManager.getInstance().createOrUpdate(resource);
                    clazz.setIconId(resource.getId());
                    updateClazzWithOutIcon(clazz);
                }
            }, new HelperInnerCallback<HelperError>() {
                @Override
                public void call(HelperError helperError) {
                    // When the upload fails, only a toast is shown: the update request is never
                    // sent and nothing is dispatched.
                    AxtDialogUtil.showErrorToastWithImage(AxtApplication.getContext().getString(R.string.upload_icon_failed));
                }
            });
        } else {
            updateClazzWithOutIcon(clazz);
        }
    }

    public void updateClazz(final Clazz clazz) {
        if (clazz.hasFilePath()) {
            uploadIcon(clazz.filePath, new HelperInnerCallback<Resource>() {
                @Override
                public void call(Resource resource) {
                    ResourceManager.getInstance().createOrUpdate(resource);
                    clazz.setIconId(resource.getId());
                    updateClazzWithOutIcon(clazz);
                }
            }, new HelperInnerCallback<HelperError>() {
                @Override
                public void call(HelperError helperError) {
                    AxtDialogUtil.showErrorToastWithImage(AxtApplication.getContext().getString(R.string.upload_icon_failed));
                }
            });
        } else {
            updateClazzWithOutIcon(clazz);
        }
    }

    public void getClazzInvitation(String clazzId) {
        sendRequest(getApiService().getClazzInvitation("~", clazzId), new HelperInnerCallback<Meta>() {
            @Override
            public void call(Meta meta) {
                dispatch(meta.getValueByKey(INVITATION_URL));
            }
        });
    }

    /**
     * Sends only the fields held on the object, so callers must set everything they want kept; it
     * is also the second step of updateClazz after an icon upload.
     */
    public void updateClazzWithOutIcon(final Clazz clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("clazz_name", clazz.getName());
        params.put("course_id", clazz.getCourseId());
        // Collects the ids of the assist courses into a new list; it decides which updateClazz
        // overload is called below.
        List<String> assistCourseIds = new ArrayList<>(ModelUtil.getEntityIds(clazz.getAssistCourses()));

        // Icon id and teaching description are added only when non-empty, so a null or "" value
        // leaves the key out of the request.
        if (StringUtils.isNotEmpty(clazz.getIconId())) {
            params.put("clazz_icon_id", clazz.getIconId());
        }

        if (StringUtils.isNotEmpty(clazz.getTeachingDesc())) {
            params.put("teaching_desc", clazz.getTeachingDesc());
        }

        // The two checks are independent: a private class adds its start and end times, a public
        // one adds its grade, and a class that is neither adds none of these.
        if (clazz.isPrivateClazz()) {
            params.put("start_time", clazz.getStartTime());
            params.put("end_time", clazz.getEndTime());
        }

        if (clazz.isPublicClazz()) {
            params.put("grade", clazz.getGrade());
        }

        Call call;
        // With no assist course ids, the string literal "[\"\"]" is passed in the place of the id
        // list instead.
        if (CollectionUtils.isEmpty(assistCourseIds)) {
            call = getApiService().updateClazz("~", clazz.getId(), params, "[\"\"]");
        } else {
            call = getApiService().updateClazz("~", clazz.getId(), params, assistCourseIds);
        }

        sendRequest(call, new HelperInnerCallback<Clazz>() {
            @Override
            public void call(Clazz clazz) {
                // The parameter here is the class returned by the server, not the one passed in;
                // it is stored and then dispatched.
                ManagerFactory.getInstance(ClazzManager.class).createOrUpdate(clazz);
                ClazzHelper.this.dispatch(clazz);
            }
        });
    }

    public void dropClazz(Clazz clazz) {
        // The class object itself is passed along with its id, and sendRequest gets no callback,
        // so nothing is stored locally here.
        Call call = getApiService().dropClazz("~", clazz.getId(), clazz);
        sendRequest(call);
    }

    /**
     * Relations are saved only for the first class of the response; an empty list saves none.
     */
    public void getClazzListByCode(String code) {
        // Asks the server to include schools, courses and teachers with each class in the list.
        Call call = getApiService().getClazzListByCode(code, "schools,courses,teachers");
        sendRequest(call, new HelperInnerCallback<List<Clazz>>() {
            @Override
            public void call(List<Clazz> clazzs) {
                ManagerFactory.getInstance(ClazzManager.class).createOrUpdateList(clazzs);
                if (!clazzs.isEmpty()) {
                    // Uses the ext.app.data.local ClazzManager, a different class from the
                    // imported one that stored the list just above.
                    com.alvivel.axt.ext.app.data.local.ClazzManager.getInstance().saveClazzRelation(clazzs.get(0));
                }
                ClazzHelper.this.dispatch(clazzs);
            }
        });
    }

    public void getClazzByCode(String code) {
        Call call = getApiService().getClazzByCode(code);
        // The result is only stored; this callback dispatches nothing to listeners.
        sendRequest(call, new HelperInnerCallback<Clazz>() {
            @Override
            public void call(Clazz clazz) {

                ManagerFactory.getInstance(ClazzManager.class).createOrUpdate(clazz);
            }
        });
    }

    public void getExistClazz(Clazz clazz) {
        Map<String, String> params = new HashMap<>();
        params.put("clazz_name", clazz.getName());
        params.put("links", "teachers,courses,students");
        // Takes the id from the embedded school object when there is one, otherwise from the
        // class's own schoolId field.
        String schoolId = clazz.getSchool() != null ? clazz.getSchool().getId() : clazz.getSchoolId();
        params.put("school_id", schoolId);

        // Grade and type go to the API as separate arguments; name, links and school id travel in
        // the query map.
        Call call = getApiService().getExistClazz(clazz.getGrade(), clazz.getType(), params);
        sendRequest(call);
    }

    public void applyJoinClazz(String code) {
        Call call = getApiService().applyJoinClazz(code);
        sendRequest(call);
    }

    public void getClazzById(String clazzId, String links) {
        Call call = getApiService().getClazzById(clazzId, links);
        sendRequest(call, new HelperInnerCallback<Clazz>() {
            @Override
            public void call(Clazz clazz) {
                // Stored through createOrUpdateCascade, unlike the plain createOrUpdate calls
                // elsewhere in this class, before the class is dispatched.
                ClazzManager.getInstance().createOrUpdateCascade(clazz);
                ClazzHelper.this.dispatch(clazz);
            }
        });
    }

    public void getClazzActivities(final List<Clazz> clazzs) {
        // Joins the class ids with commas, e.g. ids "a" and "b" give "a,b"; an empty list gives
        // "".
        String clazzIds = StringUtils.join(ClazzManager.getInstance().getEntityIds(clazzs), ",");
        Call call = getApiService().getClazzActivities("~", clazzIds);
        sendRequest(call, new HelperInnerCallback<List<ClazzActivity>>() {
            @Override
            public void call(List<ClazzActivity> clazzActivities) {
                ManagerFactory.getInstance(ClazzActivityManager.class).createOrUpdateList(clazzActivities);
                // The activities are stored first and then linked to the passed classes; the
                // passed class list, not the activities, is dispatched.
                com.alvivel.axt.ext.app.data.local.ClazzManager.getInstance().linkMatchingClazzActivities(clazzs, clazzActivities);
                ClazzHelper.this.dispatch(clazzs);
            }
        });
    }

    /**
     * Same upload-then-send flow as updateClazz, but it ends in createClazz and carries the assist
     * course ids through the upload callback.
     */
    public void createClazzWithUpload(final Clazz clazz, final List<String> assistCourseIds) {
        if (clazz.hasFilePath()) {
            uploadIcon(clazz.filePath, new HelperInnerCallback<Resource>() {
                @Override
                public void call(Resource resource) {
                    ResourceManager.getInstance().createOrUpdate(resource);
                    clazz.setIconId(resource.getId());
                    createClazz(clazz, assistCourseIds);
                }
            }, new HelperInnerCallback<HelperError>() {
                @Override
                public void call(HelperError helperError) {
                    AxtDialogUtil.showErrorToastWithImage(AxtApplication.getContext().getString(R.string.upload_icon_failed));
                }
            });
        } else {
            createClazz(clazz, assistCourseIds);
        }
    }

    private void createClazz(final Clazz clazz, final List<String> assistCourseIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("clazz_name", clazz.getName());
        // Without a schoolId the class must carry a school object, because its name is read
        // together with the area id; a null school here throws.
        if (clazz.getSchoolId() != null) {
            params.put("school_id", clazz.getSchoolId());
        } else {
            params.put("area_id", clazz.getAreaId());
            params.put("school_name", clazz.getSchool().getName());
        }
        params.put("type", clazz.getType());
        params.put("course_id", clazz.getCourseId());

        if (StringUtils.isNotEmpty(clazz.getIconId())) {
            params.put("clazz_icon_id", clazz.getIconId());
        }

        if (StringUtils.isNotEmpty(clazz.getTeachingDesc())) {
            params.put("teaching_desc", clazz.getTeachingDesc());
        }

        if (clazz.isPrivateClazz()) {
            params.put("start_time", clazz.getStartTime());
            params.put("end_time", clazz.getEndTime());
        }

        if (clazz.isPublicClazz()) {
            params.put("grade", clazz.getGrade());
        }

        Call call;
        // Same rule as in updateClazzWithOutIcon: an empty or null id list is replaced by the
        // "[\"\"]" literal.
        if (CollectionUtils.isEmpty(assistCourseIds)) {
            call = getApiService().createClazz("~", params, "[\"\"]");
        } else {
            call = getApiService().createClazz("~", params, assistCourseIds);
        }


        sendRequest(call, new HelperInnerCallback<Clazz>() {
            @Override
            public void call(Clazz clazz) {
                ClazzManager.getInstance().createOrUpdate(clazz);

                // The school in the reply is stored only when the server returned one.
                if (clazz.getSchool() != null) {
                    SchoolManager.getInstance().createOrUpdate(clazz.getSchool());
                }

                ClazzHelper.this.dispatch(clazz);
            }
        });
    }


    /**
     * Only delegates to getClazzById with a fixed links set; this method does no local lookup of
     * its own.
     */
    public void getLocalOrRemoteWithCourse(String clazzId) {
        ClazzHelper.this.getClazzById(clazzId, "students,teachers,schools,courses,teacher_icons");
    }
}
