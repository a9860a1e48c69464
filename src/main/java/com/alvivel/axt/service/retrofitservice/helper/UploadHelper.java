/*
 * Drives image, icon and voice uploads and icon lookups, and reports results to its target through
 * dispatch and dispatchError. Uploads that use the cached upload token route failures through
 * getUploadErrorCallback. On an expired token, an InformationHelper fetches and stores a new
 * token, then dispatches the upload's arguments back to this helper under an event such as
 * GET_ICON_UPLOAD_TOKEN_SUCC; a failed refresh arrives as GET_UPLOAD_TOKEN_ERROR and is passed on
 * as an error. Requests come from UploadBaseHelper, obtained through HelperCenter, or from
 * UploadHelperV2. A few calls subscribe directly with ResponseObserver(null), so their failures
 * bypass the global error handler.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.manager.ResourceManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.teacher.model.VoiceResourceV2;
import com.alvivel.axt.utils.RxHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;
import com.alvivel.axt.manager.KeyValueCacheManager;
import android.widget.ImageView;

import com.alvivel.android.lib.util.CollectionUtils;

public class UploadHelper extends AxtBaseHelper {

    public static UploadHelper getInstance() {
        return (UploadHelper) BaseHelper.getInstance();
    }


    public static final String GET_IMG_UPLOAD_TOKEN_SUCC = "GET_IMG_UPLOAD_TOKEN_SUCC";
    public static final String GET_ICON_UPLOAD_TOKEN_SUCC = "GET_ICON_UPLOAD_TOKEN_SUCC";
    public static final String GET_MP3_UPLOAD_TOKEN_SUCC = "GET_MP3_UPLOAD_TOKEN_SUCC";
    public static final String GET_UPLOAD_TOKEN_ERROR = "GET_UPLOAD_TOKEN_ERROR";

    /**
     * Handler for the event that setCallBackAndUploadIcon passes to getUploadErrorCallback as
     * uploadMethodCallback. Its parameters take, in order, the five values
     * InformationHelper.getUploadToken dispatches after storing the new token.
     */
    @OnEvent(GET_ICON_UPLOAD_TOKEN_SUCC)
    public void getTokenSuccForIcon(final File localFile, List<String> deliverCallback,
                                    Map<String, String> metaInfo,
                                    HelperInnerCallback successCB, HelperInnerCallback errorCB) {
    }

    /**
     * token 过期时重新获取 token 的统一错误回调
     */
    public HelperInnerCallback<HelperError> getUploadErrorCallback(final File localFile,
                                                                   final List<String> deliverCallback,
                                                                   final Map<String, String> metaInfo,
                                                                   final String uploadMethodCallback,
                                                                   final HelperInnerCallback successCB,
                                                                   final HelperInnerCallback errorCB) {
        // errorCB is not called here; it only travels with the other upload arguments through the
        // token request. A failure other than an expired token goes straight to dispatchError.
        return new HelperInnerCallback<HelperError>() {
            @Override
            public void call(HelperError data) {
                if (data.isTokenExpired()) {
                    // The InformationHelper dispatches to this helper under uploadMethodCallback,
                    // so that event's handler must accept the five values in getUploadToken's
                    // order.
                    InformationHelper helper = HelperCenter.get(InformationHelper.class, UploadHelper.this, uploadMethodCallback);
                    helper.setErrorCallbackEvent(GET_UPLOAD_TOKEN_ERROR);
                    helper.getUploadToken(localFile, deliverCallback, metaInfo, successCB, errorCB);
                } else {
                    UploadHelper.this.dispatchError(data);
                }
            }
        };
    }

    /**
     * Shared by requests that do not retry: every error, an expired token included, is dispatched.
     */
    public HelperInnerCallback<HelperError> getRetryFailedCallback() {
        return new HelperInnerCallback<HelperError>() {
            @Override
            public void call(HelperError data) {
                UploadHelper.this.dispatchError(data);
            }
        };
    }

    @OnEvent(GET_UPLOAD_TOKEN_ERROR)
    public void getTokenFailed(HelperError error) {
        dispatchError(error);
    }

    /**
     * The observer has no global processor and does not override onFail, so a failure is dropped;
     * only a successful response reaches storeSession.
     */
    public void fetchLegacyRubyToken() {
        getApiService().fetchLegacyRubyToken()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new ResponseObserver<Response<DataMap>>(null) {

                    @Override
                    public void onSuccess(Response<DataMap> response) {
                       storeSession(response);
                    }
                });
    }

    /**
     * Uploads a voice file with its meta; the uploaded resource is stored and dispatched.
     */
    public void uploadMp3Remote(File file, HashMap<String, String> meta, boolean needCompress) {
        // The file's path goes to the upload; the File itself and meta are kept on the stored
        // Resource through setLocalResourceInfo.
        UploadHelperV2.getInstance().uploadVoice(file.getPath(), meta)
                .compose(RxHelper.<VoiceResourceV2>rxSchedulerHelper())
                .subscribe(new ResponseObserver<VoiceResourceV2>(null) {
                    @Override
                    public void onSuccess(VoiceResourceV2 voice) {
                        // The Resource takes only the id and files from the upload reply, and it
                        // is stored before it is dispatched.
                        Resource resource = new Resource();
                        resource.setId(voice.getId());
                        resource.setFiles(voice.getFiles());
                        resource.setLocalResourceInfo(file, meta);
                        ResourceManager.getInstance().createOrUpdate(resource);
                        dispatch(resource);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        dispatchError(error);
                    }
                });
    }

    /**
     * Gives the students the stored icons their icon ids name; the list is dispatched.
     */
    public void getStudentsIcons(List<Student> students) {
        // Reads only the local ResourceManager store and makes no request. A null list is
        // dispatched as null. Null students, students without an icon id, and ids with no stored
        // resource all keep their avatar unchanged.
        if (students != null) {
            for (Student student : students) {
                Resource resource = student == null || student.getIconId() == null ? null
                        : ResourceManager.getInstance().queryForId(student.getIconId());
                if (resource != null) {
                    student.setAvatar(resource.getFiles());
                }
            }
        }
        dispatch(students);
    }
    /**
     * Fetches a new upload token, then uploads the icon with it. The uploaded resource goes to
     * successCB, a failure of either request to errorCB.
     */
    public void uploadIcon(final String iconPath, final HelperInnerCallback<Resource> successCB,
                           final HelperInnerCallback<HelperError> errorCB) {
        // errorCB receives a failure of either the token request or the upload, and an expired
        // token is not retried.
        sendRequest(getApiService().getUploadToken(), new HelperInnerCallback<DataMap>() {
            @Override
            public void call(DataMap data) {
                // The token fetched here is saved as an access token and used directly; it is not
                // read back from the upload-token cache that setCallBackAndUploadIcon uses.
                String accessToken = KeyValueCacheManager.getInstance().saveAccessToken(data);
                UploadBaseHelper uploadHelper = HelperCenter.get(UploadBaseHelper.class, this, "");
                uploadHelper.uploadImgWithoutToken(iconPath, null, successCB, errorCB, accessToken);
            }
        }, errorCB);
    }

    public void uploadIcon(String iconPath, HelperInnerCallback<Resource> successCB) {
        uploadIcon(iconPath, successCB, getRetryFailedCallback());
    }

    /**
     * Uploads the icon with the cached upload token, asking for the thumbnail sizes in makethumb.
     * An expired token is fetched anew (getUploadErrorCallback). The resource goes to successCB,
     * and is also dispatched when dispatchResource is set.
     */
    public void setCallBackAndUploadIcon(File file, List<String> makethumb,
                                         final HelperInnerCallback<Resource> successCB,
                                         HelperInnerCallback<HelperError> errorCB,
                                         final boolean dispatchResource) {
        // makethumb entries are joined with commas: for example, ["120", "480"] gives "120,480",
        // and a null or empty list leaves meta empty. The same meta is handed to
        // getUploadErrorCallback so that it travels with the token request.
        Map<String, String> meta = new HashMap<>();
        if (CollectionUtils.isNotEmpty(makethumb)) {
            meta.put("makethumb", StringUtils.join(makethumb, ","));
        }
        UploadBaseHelper uploadHelper = HelperCenter.get(UploadBaseHelper.class, this, "");
        uploadHelper.uploadImgWithoutToken(file.getPath(), meta, new HelperInnerCallback<Resource>() {
            @Override
            public void call(Resource resource) {
                // successCB must be non-null, because it is called before the optional dispatch.
                successCB.call(resource);
                if (dispatchResource) {
                    dispatch(resource);
                }
            }
        }, getUploadErrorCallback(file, makethumb, meta, GET_ICON_UPLOAD_TOKEN_SUCC, successCB, errorCB),
                KeyValueCacheManager.getInstance().getUploadToken());
    }

    /**
     * Fetches the student's icon resource and dispatches it with the image view and the student.
     */
    public void getUploadByStudent(final Student student, final ImageView imageView) {
        // student must be non-null, since its icon id goes to getUploadById. A failure is
        // dispatched without a retry.
        UploadBaseHelper uploadHelper = HelperCenter.get(UploadBaseHelper.class, this, "");
        uploadHelper.getUploadById(student.getIconId(), new HelperInnerCallback<Resource>() {
            @Override
            public void call(Resource resource) {
                dispatch(resource, imageView, student);
            }
        }, getRetryFailedCallback());
    }

}
