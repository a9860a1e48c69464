/*
 * Fetches, deletes and publishes class records, storing replies in the local managers and
 * dispatching results. Publishing in createRecord first uploads the record's photos and voices
 * with AxtUploadResourceHelper. After each upload it replaces the record's resource lists in place
 * with the uploaded resources. It then calls checkAndSend, which posts the record only once
 * hasRemotePhotosAndVoices holds. Parent fetches also store the publishing teacher and the
 * comments, and getNewRecordComments dispatches a boolean rather than data.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.manager.ClazzRecordManager;
import com.alvivel.axt.ext.app.data.local.CommentManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.ResourceManager;
import com.alvivel.axt.manager.TeacherManager;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ClazzRecordHelper extends AxtBaseHelper {
    public void getClazzRecord(final String clazzId, final String recordId) {
        // Asks for the comments and fans along with the record.
        Call call = getApiService().getClazzRecord("~", clazzId, recordId, "comments,fans");
        sendRequest(call, new HelperInnerCallback<ClazzRecord>() {
            @Override
            public void call(ClazzRecord clazzRecord) {
                ClazzRecordManager.getInstance().createOrUpdate(clazzRecord);
                List<Comment> comments = clazzRecord.getComments();
                if (CollectionUtils.isNotEmpty(comments)) {
                    CommentManager.getInstance().completeClazzRecordCommentInfo(comments, recordId, null, clazzId);
                }

                // Listeners get the record before createOrUpdateWithRelationEntities runs, so its
                // related entities may not be in the database yet when they react.
                ClazzRecordHelper.this.dispatch(clazzRecord);
                ClazzRecordManager.getInstance().createOrUpdateWithRelationEntities(clazzRecord);
            }
        });
    }

    public void deleteRecord(String clazzId, String recordId) {
        Call call = getApiService().deleteClazzRecord("~", clazzId, recordId);
        sendRequest(call);
    }

    /**
     * Posts the record only when hasRemotePhotosAndVoices is true; otherwise nothing is sent or
     * dispatched. Calls are serialized on the helper instance.
     */
    private synchronized void checkAndSend(ClazzRecord clazzRecord, String clazzId) {
        if (clazzRecord.hasRemotePhotosAndVoices()) {
            createPublishedClazzRecord(clazzRecord, clazzId);
        }
    }

    public void createPublishedClazzRecord(final ClazzRecord clazzRecord, String clazzId) {
        Call call = getApiService().createPublishedClazzRecord("~", clazzId, clazzRecord);
        sendRequest(call, new HelperInnerCallback<ClazzRecord>() {
            @Override
            public void call(ClazzRecord clazzRecordResult) {
                // The local copy is removed by the id of the record that was sent, and the
                // server's result is stored in its place; the record that was sent, not the
                // result, is dispatched.
                ClazzRecordManager.getInstance().deleteById(clazzRecord.getId());
                ClazzRecordManager.getInstance().createOrUpdate(clazzRecordResult);
                ClazzRecordHelper.this.dispatch(clazzRecord);
            }
        }, new HelperInnerCallback<HelperError>() {
            @Override
            public void call(HelperError helperError) {
                ClazzRecordHelper.this.dispatchError(helperError);
            }
        });
    }

    public void createRecord(final ClazzRecord clazzRecord, final String clazzId) {
        final List<Resource> voices = clazzRecord.getVoiceResources();
        final List<Resource> photos = clazzRecord.getPhotoResources();

        // With neither photos nor voices, nothing is uploaded and the record goes straight to
        // checkAndSend.
        if (CollectionUtils.isEmpty(voices) && CollectionUtils.isEmpty(photos)) {
            checkAndSend(clazzRecord, clazzId);
        } else if (CollectionUtils.isNotEmpty(voices) && CollectionUtils.isNotEmpty(photos)) {
            // photos are uploaded first, then the voices
            new AxtUploadResourceHelper().uploadResources(photos, AxtUploadResourceHelper.TYPE_IMAGE, new UploadResourceStatus() {
                @Override
                public void uploadError(HelperError helperError) {
                    // A failed photo upload is dispatched as an error, and the voice upload never
                    // starts.
                    ClazzRecordHelper.this.dispatchError(helperError);
                }

                @Override
                public void uploadSuccsess(List<Resource> resources) {
                    // After the photos are stored and swapped in, the voice upload runs; its
                    // callback does the single checkAndSend for this case.
                    ManagerFactory.getInstance(ResourceManager.class).createOrUpdateList(resources);
                    clazzRecord.getPhotoResources().clear();
                    clazzRecord.getPhotoResources().addAll(resources);
                    uploadRecordMp3(clazzRecord, voices, clazzId);
                }
            });
        } else {
            // Only one of the two lists is non-empty in this branch, so exactly one upload runs
            // and its callback calls checkAndSend.
            if (CollectionUtils.isNotEmpty(photos)) {
                uploadRecordImage(clazzRecord, photos, clazzId);
            }
            if (CollectionUtils.isNotEmpty(voices)) {
                uploadRecordMp3(clazzRecord, voices, clazzId);
            }
        }
    }

    private void uploadRecordImage(final ClazzRecord clazzRecord, final List<Resource> photos, final String clazzId) {
        new AxtUploadResourceHelper().uploadResources(photos, AxtUploadResourceHelper.TYPE_IMAGE, new UploadResourceStatus() {
            @Override
            public void uploadError(HelperError helperError) {
                ClazzRecordHelper.this.dispatchError(helperError);
            }

            @Override
            public void uploadSuccsess(List<Resource> resources) {
                ManagerFactory.getInstance(ResourceManager.class).createOrUpdateList(resources);


                // The record's own list is cleared and refilled, so the local photo resources are
                // replaced by the ones the upload returned.
                clazzRecord.getPhotoResources().clear();
                clazzRecord.getPhotoResources().addAll(resources);
                checkAndSend(clazzRecord, clazzId);
            }
        });
    }

    private void uploadRecordMp3(final ClazzRecord clazzRecord, List<Resource> voices, final String clazzId) {
        new AxtUploadResourceHelper().uploadResources(voices, AxtUploadResourceHelper.TYPE_VOICE, new UploadResourceStatus() {
            @Override
            public void uploadError(HelperError helperError) {
                ClazzRecordHelper.this.dispatchError(helperError);
            }

            @Override
            public void uploadSuccsess(List<Resource> resources) {
                ManagerFactory.getInstance(ResourceManager.class).createOrUpdateList(resources);

                // Same in-place swap for the voice list before checkAndSend.
                clazzRecord.getVoiceResources().clear();
                clazzRecord.getVoiceResources().addAll(resources);
                checkAndSend(clazzRecord, clazzId);
            }
        });
    }


    public void getParentRecords(String clazzId, String studentId, int perPage, int page) {
        // Passed to the API as page then perPage, the reverse of this method's parameter order.
        Call call = getApiService().getParentRecords("~", clazzId, studentId, page, perPage);
        sendRequest(call, new HelperInnerCallback<List<ClazzRecord>>() {
            @Override
            public void call(List<ClazzRecord> clazzRecords) {
                ClazzRecordManager manager = ClazzRecordManager.getInstance();
                TeacherManager teacherManager = TeacherManager.getInstance();
                CommentManager commentManager = CommentManager.getInstance();
                // Each record is stored with its fav resources, fans and publishing teacher; its
                // comments are stored under the record's own class id, and the whole list is
                // dispatched once the loop ends.
                for (ClazzRecord clazzRecord : clazzRecords) {
                    manager.createOrUpdate(clazzRecord);
                    manager.saveRecordRelatedFavResourceAndFan(clazzRecord);
                    teacherManager.createOrUpdate(clazzRecord.getPublishTeacher());
                    List<Comment> comments = clazzRecord.getComments();
                    if (CollectionUtils.isNotEmpty(comments)) {
                        commentManager.createOrUpdateComments(clazzRecord.getComments(), clazzRecord.getClazzId());
                    }
                }
                dispatch(clazzRecords);
            }
        });
    }

    public void getParentRecord(final String clazzId, final String recordId) {
        Call call = getApiService().getParentRecord("~", clazzId, recordId, "comments,fans");
        sendRequest(call, new HelperInnerCallback<ClazzRecord>() {
            @Override
            public void call(ClazzRecord clazzRecord) {
                // Unlike getClazzRecord, the record is dispatched before anything is stored.
                dispatch(clazzRecord);
                List<Comment> comments = clazzRecord.getComments();
                if (CollectionUtils.isNotEmpty(comments)) {
                    CommentManager.getInstance().completeClazzRecordCommentInfo(comments, recordId, null, clazzId);
                }
                if (clazzRecord.getPublishTeacher() != null) {
                    TeacherManager.getInstance().createOrUpdate(clazzRecord.getPublishTeacher());
                }
                ClazzRecordManager.getInstance().createOrUpdateWithRelationEntities(clazzRecord);
            }
        });
    }

    public void getNewRecordComments(final String clazzId, List<ClazzRecord> clazzRecords) {
        if (CollectionUtils.isNotEmpty(clazzRecords)) {
            // Builds one id-to-latest-update map per record for the server to compare against.
            List<Map<String, String>> rIdWithLatestUpdates = ClazzRecordManager.getInstance().getRecordIdWithLatestUpdates(clazzRecords);
            Map<String, String> bodyMap = new
                    HashMap<>();
            Call call = getApiService().getNewRecordComments("~", clazzId, rIdWithLatestUpdates);
            sendRequest(call, new HelperInnerCallback<List<Comment>>() {
                @Override
                public void call(List<Comment> comments) {
                    // Dispatches true only when the server returned comments and they were saved;
                    // an empty reply dispatches false.
                    if (CollectionUtils.isNotEmpty(comments)) {
                        CommentManager.getInstance().saveNewCommentsAndDeleteRemoved(comments, clazzId);
                        dispatch(true);
                    } else {
                        dispatch(false);
                    }
                }
            });
        } else {
            // With no records, no request is sent and false is dispatched.
            dispatch(false);
        }

    }
}
