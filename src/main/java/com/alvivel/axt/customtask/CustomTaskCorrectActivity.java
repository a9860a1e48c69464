/*
 * Lets a teacher mark one custom task with a required star rating, an optional text comment and an
 * optional recorded voice note, then sends the mark for the task id taken from the launching
 * intent. Publish is enabled only while the rating is above zero. If a voice file was recorded,
 * uploadVoice runs first, adds the voice resource to the mark and uploads the file, and the mark
 * is sent only from that upload's success callback. A successful mark sets a data-changed result
 * and closes the screen. Recording needs the audio permission, and leaving with a nonzero rating
 * asks for confirmation.
 */
package com.alvivel.axt.customtask;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.s3uploader.S3Helper;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.customtask.dialog.VoiceRecordDialog;
import com.alvivel.axt.customtask.view.VoiceView;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.teacher.model.VoiceRes;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.NestedEditText;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import permissions.dispatcher.PermissionUtils;

public class CustomTaskCorrectActivity extends MainFrameActivity implements View.OnClickListener {

    private NestedEditText contentView;
    private TextView contentLength;
    private RatingBar ratingBar;
    private VoiceView voiceView;
    private TextView voiceRecord;
    private Button btnPublish;
    /**
     * Read from the KEY_CUSTOM_TASK_ID extra in initData and passed as the homework id when
     * marking; null if the extra is absent.
     */
    private String taskId;
    private Alo7Dialog alo7Dialog;

    /**
     * Set by a successful recording and cleared when the voice view is closed; a non-empty value
     * makes publish upload the file before marking.
     */
    private String voicePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_cus_task);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_correct_custom_task);
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        setAlo7Title(getString(R.string.mark));
        contentView = (NestedEditText) findViewById(R.id.et_content);
        contentLength = (TextView) findViewById(R.id.tv_content_length);
        // Starts the counter at zero; the text watcher replaces it with the current length on
        // every change.
        contentLength.setText(getString(R.string.custom_homework_content_length, 0));
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        voiceView = (VoiceView) findViewById(R.id.voice_view);
        voiceRecord = (TextView) findViewById(R.id.voice_record);
        btnPublish = (Button) findViewById(R.id.btn_publish);
        alo7Dialog = new Alo7Dialog(this);

        btnPublish.setOnClickListener(this);
        // Stays disabled until the rating listener sees a rating above zero.
        btnPublish.setEnabled(false);
        voiceView.setVoiceCloseState(true);
        voiceView.setLifecycleRegistry(getLifecycle());
        voiceView.setOnVoiceCloseListener(new VoiceView.OnVoiceCloseListener() {
            @Override
            public void onVoiceClose() {
                // Dropping the path makes publish skip the upload, and re-enabling the record
                // button undoes the disable applied after a successful recording.
                voicePath = null;
                voiceRecord.setEnabled(true);
            }
        });

        ((TextView)this.findViewById(R.id.voice_record)).setOnClickListener(this);
        contentView.addTextChangedListener(mTextWatcher);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Moving the rating back to zero disables publish again, and onClick still
                // rechecks the rating as a guard.
                btnPublish.setEnabled(v>0);
            }
        });
        setTitleLeftClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // A nonzero rating counts as unsaved work, so leaving goes through the confirmation
        // dialog; the runnable calls the superclass method directly so this check is not entered
        // again.
        if (ratingBar.getRating()>0) {
            showEditContentTips(new Runnable() {
                @Override
                public void run() {
                    CustomTaskCorrectActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Counts every character of the current text, whitespace included; typing "ok " shows
            // 3.
            contentLength.setText(getString(R.string.custom_homework_content_length, charSequence.length()));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void initData() {
        taskId = getIntent().getStringExtra("KEY_CUSTOM_TASK_ID");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_publish) {
            if (ratingBar.getRating() <= 0) {
                return;
            }
            final CustomTask.MarkResult markResult = new CustomTask.MarkResult();
            // score is twice the star rating
            int score = (int) (2 * ratingBar.getRating());
            // For example, 3.5 stars gives 7 and 4 stars gives 8; any fractional product is
            // truncated by the int cast, so 3.3 would give 6.
            markResult.setScore(score);
            // The logged "star" value is the doubled score, not the raw rating.
            LogCollector.event2("DIYexercise_correct_click", "textbook", LogDataMap.create("star", score));
            // The comment is set only when the box has text, so an empty box leaves it unset on
            // the mark.
            if (!TextUtils.isEmpty(contentView.getText())) {
                markResult.setComment(contentView.getText().toString());
            }
            // With a recording, markCustomTaskById is called only from the upload's onSuccess
            // callback, because uploadVoice adds the voice resource to markResult while uploading.
            if (!TextUtils.isEmpty(voicePath)) {
                uploadVoice(voicePath, markResult)
                        .compose(RxHelper.rxCompletableSchedulerHelper(this, true, false))
                        .subscribe(new EmptyResponseObserver(this) {
                    @Override
                    public void onSuccess() {
                        markCustomTaskById(taskId, markResult);
                    }
                });
            } else {
                markCustomTaskById(taskId, markResult);
            }
        } else if (view.getId() == R.id.voice_record) {
            // Without RECORD_AUDIO, an explanation dialog appears first, and only its confirm
            // button starts the system permission request.
            if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                alo7Dialog.withTitle(getString(R.string.requests_permission))
                        .withContent(getString(R.string.tip_for_record))
                        .withNeutral(getString(R.string.permission_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                new RxPermissions(getActivity())
                                        .request(Manifest.permission.RECORD_AUDIO)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                // Each outcome dismisses the explanation dialog; a
                                                // denial only shows a toast and opens no recorder.
                                                if (granted) {
                                                    showRecordDialog();
                                                } else {
                                                    ToastUtil.showErrorToast(getString(R.string.permission_denied));
                                                }
                                                alo7Dialog.dismiss();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // An error from the request is handled the same way
                                                // as a denial.
                                                ToastUtil.showErrorToast(getString(R.string.permission_denied));
                                                alo7Dialog.dismiss();
                                            }
                                        });
                            }
                        }).show();
            } else {
                showRecordDialog();
            }
        }
    }

    private void showRecordDialog() {
        VoiceRecordDialog.create(this).setVoiceRecordListener(new VoiceRecordDialog.OnVoiceRecordListener() {
            @Override
            public void onVoiceRecordSuccess(String voice) {
                // Storing the path, showing it in the voice view and disabling the record button
                // keeps a single recording attached until the voice view is closed.
                voicePath = voice;
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setVoicePath(voice);
                voiceRecord.setEnabled(false);
            }

            // A failed recording leaves the path, the voice view and the record button unchanged.
            @Override
            public void onVoiceRecordFailed(int code) {
            }
        }).setOnVoiceCloseInterruptListener(new VoiceRecordDialog.OnVoiceCloseInterruptListener() {
            @Override
            public void onVoiceCloseInterrupt(final VoiceRecordDialog dialog) {
                // When the record dialog reports a close interruption, it is dismissed only if the
                // user confirms exit in the tips dialog.
                showEditContentTips(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * The left confirm-exit button dismisses the dialog and then runs the given action, while the
     * right continue-edit button is given no action here; both back navigation and closing the
     * record dialog use it.
     */
    private void showEditContentTips(final Runnable runnable) {
        Alo7Dialog dialog = Alo7Dialog.create(this);
        dialog.withLeft(getString(R.string.confirm_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                runnable.run();
            }
        });
        dialog.withRight(getString(R.string.continue_edit));
        dialog.withContent(getString(R.string.edit_content));
        dialog.show();
    }


    private void markCustomTaskById (String homeworkId, final CustomTask.MarkResult markResult) {
        // The passport_id intent extra is set just before sending, so both the voice and no-voice
        // paths carry it.
        markResult.setPassportId(getIntent().getStringExtra("passport_id"));
        TeacherHelper2.getInstance().markCustomTaskById(homeworkId, markResult)
            .compose(RxHelper.rxCompletableSchedulerHelper(this, true, false))
            .subscribe(new EmptyResponseObserver(this) {
                @Override
                public void onSuccess() {
                    // Tells the caller the data changed before the screen closes.
                    setResult(RESPONSE_CODE_DATA_CHANGED);
                    finish();
                }
            });
    }

    /**
     * Requests upload details for the file's extension under the CUSTOM_TASK category, then reads
     * accessUrl, uploadUrl and contentType from the response meta and uploads the file to
     * uploadUrl with that content type.
     */
    private Completable uploadVoice(String fileUri, CustomTask.MarkResult markResult) {
        // The extension is taken from the text after the last dot of the path, so "/x/rec.aac"
        // gives "aac".
        final String extensionName = MimeTypeMap.getFileExtensionFromUrl(fileUri);
        return TeacherHelper2.getInstance().getUploadUrl(extensionName, "CUSTOM_TASK")
                .flatMapCompletable(response -> {
                    String accessUrl = (String) BaseJsonResponse.retrieveValueFromMeta(response, "accessUrl");
                    String uploadUrl = (String) BaseJsonResponse.retrieveValueFromMeta(response, "uploadUrl");
                    // The voice is added to the mark before the file upload starts, and its
                    // duration is read from the voice view at that moment, not from the file.
                    markResult.addVoice(new VoiceRes(accessUrl, voiceView.getDuration()));
                    return S3Helper.uploadFileOnlyByContentType(uploadUrl, fileUri,
                            (String) BaseJsonResponse.retrieveValueFromMeta(response, "contentType"));
                });
    }

}
