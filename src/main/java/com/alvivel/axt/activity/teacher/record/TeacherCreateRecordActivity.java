/*
 * Lets a teacher compose a class record for one class: a title, a description, a class date,
 * attendance, a voice clip and photos, which can be published or stored as a local draft. onCreate
 * reads the class from the launching intent, restores any saved draft for it, then binds every
 * field through updateView. Title, content and attendance are edited in other activities; their
 * results come back through onActivityResult, which merges them into currentClazzRecord and
 * redraws. Voice recording runs in an overlay view that reports back through the VoiceRecordResult
 * callbacks, while photo add and delete results arrive as events. The cancel action offers to save
 * a draft only when the record has a description, a photo or a voice clip.
 */
package com.alvivel.axt.activity.teacher.record;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.android.utils.system.Os;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.TextEditorWithoutCommitActivity;
import com.alvivel.axt.event.RecordChangeEvent;
import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.lib.image.CreateImageUtil;
import com.alvivel.axt.lib.image.Delete_image_response;
import com.alvivel.axt.manager.ClazzRecordManagerV2;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.subscriber.SelfUnregisterSubscriber;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.CoursewareScheduleV2;
import com.alvivel.axt.teacher.model.PhotoResourceV2;
import com.alvivel.axt.teacher.model.VoiceRes;
import com.alvivel.axt.teacher.model.VoiceResourceV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.EditTextWithCountInput;
import com.alvivel.axt.view.MyGridView;
import com.alvivel.axt.view.PlayerButtonV2;
import com.alvivel.axt.view.clazzrecord.CreateRecordVoiceRecordView;
import com.alvivel.axt.view.clazzrecord.VoiceRecordResult;
import com.alvivel.axt.view.text.TextPreferenceView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * The record being edited lives in the inherited currentClazzRecord, and the fields are redrawn
 * from that object. Changes must be written into it before calling updateView or updateVoiceView.
 */
public class TeacherCreateRecordActivity extends CreateRecordBaseActivity implements VoiceRecordResult {
    @BindView(R.id.title)
    protected TextPreferenceView                title;
    @BindView(R.id.record_desc)
    protected EditTextWithCountInput            desc;
    @BindView(R.id.record_photos)
    protected MyGridView                        recordPhotosLayout;
    @BindView(R.id.content_layout)
    protected FrameLayout                       contentLayout;
    @BindView(R.id.no_voice_layout)
    protected LinearLayout                      voiceNullLayout;
    @BindView(R.id.voice_finish_layout)
    protected LinearLayout                      voiceFinishedLayout;
    @BindView(R.id.voice_layout)
    protected LinearLayout                      voiceLayout;
    @BindView(R.id.voice_prompt)
    protected TextView voicePrompt;
    @BindView(R.id.voice_icon)
    protected ImageView micPhone;
    @BindView(R.id.voice_player_btn)
    protected PlayerButtonV2                    voicePlayerBtn;
    @BindView(R.id.delete_voice_btn)
    protected Button                            voiceDeletebtn;
    @BindView(R.id.signIn)
    protected TextPreferenceView                signIn;
    @BindView(R.id.content)
    protected TextPreferenceView                content;
    @BindView(R.id.time)
    protected TextPreferenceView                time;
    @BindView(R.id.delete_record_layout)
    protected LinearLayout                      deleteRecordLayout;
    @BindView(R.id.delete_record)
    protected Button                            deleteRecord;
    /**
     * Created anew each time recording starts and added to contentLayout. It stays null until
     * recording is first started, which isRecordingVoice relies on.
     */
    CreateRecordVoiceRecordView                 voiceRecordView;


    /**
     * Intent extra keys for the title chooser: the fetched schedule list and the current title.
     */
    public static final String                  KEY_COURSE_SCHEDULES    = "KEY_COURSE_SCHEDULES";
    public static final String                  KEY_UNIT_NAME           = "KEY_UNIT_NAME";

    /**
     * Request codes 51 and 52 differ from KTITLE (17) and KCONTENT (34), so onActivityResult can
     * tell attendance, unit-title and plain text-editor results apart.
     */
    private static final int                    REQUEST_ATTENDENCE      = 51;
    private static final int                    REQUEST_UNIT_TITLE      = 52;
    /**
     * Request codes for the text editor. The returned KEY_CONTENT goes to the title for 17, and to
     * the content for 34 or any other request code not handled earlier.
     */
    public static final int                     KTITLE                  = 17;
    private static final int                    KCONTENT                = 34;
    /**
     * Set to true whenever the voice clip, the attendance or the photo list changes on this
     * screen; nothing here resets it.
     */
    protected boolean                           isVoiceOrPhotoOrAttendenceChanged = false;
    protected ClazzV2                           currentClazz;
    /**
     * Cache of the schedules for the class's course. An empty fetch result leaves it empty, so the
     * next title tap fetches again.
     */
    List<CoursewareScheduleV2>                  coursewareSchedules = new ArrayList<>();
    private PhotoGridAdapter mAdapter;
    /**
     * Starting date for the date chooser. After each pick it holds that day at midnight, so the
     * dialog reopens on it.
     */
    private DateTime date = new DateTime();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriber gets this activity as its lifetime owner and handles photo-delete
        // responses for this screen.
        CommonApplication.getEventBus().register(new DeleteImageResponseSubscriber(this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_teacher_create_record);

        ButterKnife.bind(this);
        setAlo7Title(R.string.clazz_record_status);

        // Must run before initTitle and the student lookup, because both read currentClazz taken
        // from the intent.
        createOrRestoreRecord();

        initTitle();

        // Uses the students attached to the class object, and queries the local store only when
        // the class carries none.
        students = currentClazz.getStudents();
        if (students == null) {
            students = StudentManagerV2.getInstance().queryStudentsOfClazz(currentClazz.getId());
        }

        // The grid starts from its own empty list, so with no photos its count is 1: just the
        // add-photo cell.
        mAdapter = new PhotoGridAdapter(this, new ArrayList<>());
        recordPhotosLayout.setAdapter(mAdapter);
        updateView();
    }

    /**
     * Reads the class from the KEY_CLAZZ extra, then loads that class's saved draft or starts a
     * blank record. For a restored draft, the description is refilled with the cursor at its end
     * and the delete-draft row is shown. A record without an id gets a draft id generated for this
     * class, and one without a class id gets this class's id, so later draft saves and deletes
     * keyed by class id find it.
     */
    protected void createOrRestoreRecord() {
        currentClazz = (ClazzV2) getIntent().getSerializableExtra("KEY_CLAZZ");
        // Without a class nothing else is set up here, yet the later calls in onCreate still
        // dereference currentClazz.
        if (currentClazz == null) {
            return;
        }
        currentClazzRecord = ClazzRecordManagerV2.getInstance().queryDraftByClazzId(currentClazz.getId());
        if (currentClazzRecord == null) {
            currentClazzRecord = new ClazzRecordV2();
        } else {
            desc.setText(currentClazzRecord.getDescription());
            desc.setSelection(desc.getText().length());
            ViewUtil.setVisible(deleteRecordLayout);
        }

        if (TextUtils.isEmpty(currentClazzRecord.getId())) {
            currentClazzRecord.setId(ClazzRecordManagerV2.getInstance().createDraftRecordId(currentClazz.getId()));
        }
        if (TextUtils.isEmpty(currentClazzRecord.getClazzId())) {
            currentClazzRecord.setClazzId(currentClazz.getId());
        }
    }

    /**
     * The title bar shows the status title above the class name, with cancel on the left and
     * publish on the right; both are routed through mClicker.
     */
    private void initTitle() {

        setDoubleLineMiddleTitle(getString(R.string.clazz_record_status), currentClazz.getName());

        titleLeftLayout.setVisibility(View.VISIBLE);
        setLeftTitleToCancel();

        titleRightLayout.setVisibility(View.VISIBLE);
        setRightTitle(R.string.publish);

        titleLeftLayout.setOnClickListener(mClicker);
        titleRightLayout.setOnClickListener(mClicker);
    }

    /**
     * Redraws the title, content, date, voice and attendance rows from currentClazzRecord and
     * rebinds their click listeners. It runs once at creation and again after each accepted
     * activity result. The description is capped at 500 characters, while the title and content
     * rows wrap to at most two lines.
     */
    private void updateView() {
        desc.setMaxLength(500, null);
        title.getTextView().setSingleLine(false);
        title.getTextView().setMaxLines(2);
        content.getTextView().setSingleLine(false);
        content.getTextView().setMaxLines(2);
        updateVoiceView();

        title.setHint(getString(R.string.input_clazz_title));
        title.setText(currentClazzRecord.getTitle());
        content.setHint(getString(R.string.input_clazz_content));
        content.setText(currentClazzRecord.getContent());
        time.setHint(getString(R.string.choose_clazz_time));
        // startedAt is stored as an ISO date-time string; this row shows only its year-month-day
        // part.
        time.setText(AxtDateTimeUtils.formatISO2DateTime(currentClazzRecord.getStartedAt(), "yyyy-MM-dd"));

        updateAttendence();

        title.setOnClickListener(mClicker);
        content.setOnClickListener(mClicker);
        time.setOnClickListener(mClicker);
        signIn.setOnClickListener(mClicker);
    }

    /**
     * The hint asks the teacher to take attendance. The present and absent counts replace it only
     * once the record has at least one attendance entry.
     */
    private void updateAttendence() {

        signIn.setHint(getString(R.string.go_to_attendance));

        if (CollectionUtil.isNotEmpty(currentClazzRecord.getClazzAttendances())) {
            String status;
            status = String.format(getString(R.string.attendance_status_text), currentClazzRecord.getAttendanceCount(),
                    currentClazzRecord.getNoAttendanceCount());
            signIn.setText(status);
        }
    }

    /**
     * The mic and prompt are blue while recording is active and gray otherwise.
     */
    private void setVioceViewBySelect(boolean canVoice) {
        if (canVoice) {
            micPhone.setImageResource(R.drawable.icon_mic_blue);
            voicePrompt.setTextColor(getResources().getColor(R.color.blue_text));
        } else {
            micPhone.setImageResource(R.drawable.icon_mic_gray);
            voicePrompt.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * Switches between two states. With no voice clip, the prompt is shown and tapping the whole
     * voice row starts recording. With a clip, the row's tap handler is removed so a second
     * recording cannot start, and only the finished layout with play and delete is shown.
     */
    private void updateVoiceView() {
        voiceLayout.setVisibility(View.VISIBLE);
        if (CollectionUtil.isEmpty(currentClazzRecord.getVoiceResources())) {
            voiceNullLayout.setVisibility(View.VISIBLE);
            voiceFinishedLayout.setVisibility(View.GONE);
            voiceLayout.setOnClickListener(mClicker);
        } else {
            voiceLayout.setOnClickListener(null);
            voiceNullLayout.setVisibility(View.GONE);
            voiceFinishedLayout.setVisibility(View.VISIBLE);
            voiceDeletebtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears every voice entry, then redraws, so the row returns to its tappable
                    // empty state.
                    currentClazzRecord.getVoiceResources().clear();
                    isVoiceOrPhotoOrAttendenceChanged = true;
                    updateVoiceView();
                    setVioceViewBySelect(false);
                }
            });
        }
    }


    /**
     * When canPublish passes, this shows a loading dialog and disables the publish button against
     * repeat taps. Otherwise a validation toast is shown.
     */
    private void publish() {
        if (canPublish()) {
            showLoadingDialog(false);
            titleRightLayout.setEnabled(false);
        } else {
            DialogUtil.showToast(getString(R.string.create_clazz_status_validation));
        }
    }

    /**
     * First copies the typed description into the record, as a side effect. Then it returns true
     * if the description is non-empty, or there is at least one photo, or at least one voice clip.
     * Title, content, date and attendance alone do not count, so a record with only a title
     * returns false.
     */
    protected boolean canPublish() {
        currentClazzRecord.setDescription(desc.getText().toString());
        return !desc.getText().toString().isEmpty() || CollectionUtil.isNotEmpty(currentClazzRecord.getPhotoResources())
               || CollectionUtil.isNotEmpty(currentClazzRecord.getVoiceResources());
    }


    /**
     * Handles cancel. An empty record closes at once and nothing is saved; a record with content
     * asks whether to keep it as a draft.
     */
    protected void clickSaveRecord() {
        if (canPublish()) {
            saveRecord();
        } else {
            finish();
        }
    }

    protected void saveRecord() {
        DialogUtil.showAlert(this, "", getString(R.string.save_record_draft), getString(R.string.save),
                getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        // Saves before finishing, so the draft exists when the screen closes. The
                        // other button finishes without saving and leaves any earlier draft as it
                        // was.
                        saveClazzRecordDraft();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        finish();
                    }
                });
    }


    /**
     * Marks the record as a draft and copies the current description into it before handing it to
     * the draft store.
     */
    protected void saveClazzRecordDraft() {
        currentClazzRecord.setDraft(true);
        currentClazzRecord.setDescription(desc.getText().toString());
        ClazzRecordManagerV2.getInstance().saveDraft(currentClazzRecord);
    }

    /**
     * Uses the cached schedules when present and fetches them otherwise. Either way the teacher
     * reaches the title chooser, or the plain text editor when the course has no schedules.
     */
    private void setTitle() {
        if (CollectionUtil.isNotEmpty(coursewareSchedules)) {
            jumpToChooseTitle();
        } else {
            syncCourseSchedule();
        }
    }


    /**
     * Fetches the schedules for the class's course and passes the list to
     * setGetCoursewareScheduleSucc on success.
     */
    private void syncCourseSchedule() {
        TeacherHelper2.getInstance().getCoursewareSchedules(currentClazz.getCourseId())
                .compose(RxHelper.<List<CoursewareScheduleV2>>rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<List<CoursewareScheduleV2>>(this) {
                    @Override
                    public void onSuccess(List<CoursewareScheduleV2> coursewareSchedules) {
                        setGetCoursewareScheduleSucc(coursewareSchedules);
                    }
                });
    }


    /**
     * Hides the loading dialog and caches the list. An empty list opens the text editor with a
     * null view, which goToEditText treats as a title and limits to 30 characters. The editor is
     * prefilled with the current title, or an empty string when there is none.
     */
    public void setGetCoursewareScheduleSucc(List<CoursewareScheduleV2> coursewareSchedules) {
        hideLoadingDialog();
        this.coursewareSchedules = coursewareSchedules;
        if (CollectionUtil.isEmpty(coursewareSchedules)) {
            goToEditText(null,getString(R.string.clazz_title), KTITLE,
                    currentClazzRecord.getTitle() == null ? "" : currentClazzRecord.getTitle());
        } else {
            jumpToChooseTitle();
        }
    }

    /**
     * The chooser receives the whole schedule list and the current title, and its result comes
     * back under REQUEST_UNIT_TITLE.
     */
    private void jumpToChooseTitle() {
        getActivityJumper().add(KEY_COURSE_SCHEDULES, (Serializable) coursewareSchedules)
                .add(KEY_UNIT_NAME, currentClazzRecord.getTitle()).requestCode(REQUEST_UNIT_TITLE)
                .to(ChooseRecordTitleActivity.class).jump();
    }

    private View.OnClickListener  mClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click passes through preventViewMultipleClick with 1000 before it is
            // dispatched by view id.
            preventViewMultipleClick(v, 1000);
            switch (v.getId()) {
                case R.id.title:
                    setTitle();
                    break;
                case R.id.signIn:
                    // The attendance screen receives the whole record. The record it returns
                    // replaces currentClazzRecord in onActivityResult.
                    getActivityJumper().to(TeacherClazzRecordAttendanceActivity.class).add("KEY_CLAZZ_RECORD", currentClazzRecord)
                            .requestCode(REQUEST_ATTENDENCE).jump();
                    break;
                case R.id.content:
                    goToEditText(v,getString(R.string.clazz_detail), KCONTENT,
                            currentClazzRecord.getContent() == null ? "" : currentClazzRecord.getContent());
                    break;
                case R.id.time:
                    // The chosen day is reset to midnight. For example, picking the 5th at 14:30
                    // stores the 5th at 00:00:00.000, both in date and, as Joda's ISO string, in
                    // startedAt.
                    AxtDialogUtil.showDateChooserDialog(TeacherCreateRecordActivity.this, date, dateTime -> {
                        DateTime choosedDateTime = dateTime.withTime(0, 0, 0, 0);
                        date = choosedDateTime;
                        String submitDate = choosedDateTime.toString();
                        String show = AxtDateTimeUtils.getDateStr(choosedDateTime);
                        time.setText(show);
                        currentClazzRecord.setStartedAt(submitDate);
                    });
                    break;
                case R.id.lib_title_left_layout:
                    // The title-bar cancel and publish actions do nothing while a recording is in
                    // progress.
                    if (!isRecordingVoice()) {
                        clickSaveRecord();
                    }
                    break;
                case R.id.lib_title_right_layout:
                    if (!isRecordingVoice()) {
                        publish();
                    }
                    break;
                case R.id.voice_layout:
                    // Recording starts only after RECORD_AUDIO is granted. The keyboard is hidden,
                    // the mic turns blue, and a fresh recording view is added over the content. A
                    // refusal only shows a toast. The subscription is added to disposableBag.
                    Disposable disposable = new RxPermissions(TeacherCreateRecordActivity.this)
                            .request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(granted -> {
                                if (granted) {
                                    InputMethodManager imm = Os.getInputMethodManager(Utils.getApp());
                                    imm.hideSoftInputFromWindow(desc.getWindowToken(), 0);
                                    setVioceViewBySelect(true);
                                    voiceRecordView = new CreateRecordVoiceRecordView(TeacherCreateRecordActivity.this);
                                    voiceRecordView.init(TeacherCreateRecordActivity.this);
                                    contentLayout.addView(voiceRecordView);
                                    voiceRecordView.show();
                                } else {
                                    DialogUtil.showToast(TeacherCreateRecordActivity.this.getString(R.string.permission_not_granted));
                                }
                            });
                    disposableBag.add(disposable);

                default:
                    break;
            }
        }
    };

    /**
     * Opens the text editor with key as the request code, so onActivityResult can route the result
     * back. A null view or the title row gets a 30-character limit; any other view, such as
     * content, gets 500.
     */
    void goToEditText(View v,String title, int key, String originText) {
        Bundle data = new Bundle();
        data.putString("KEY_EDITOR_PAGE_TITLE", title);
        if (v == null || v.getId() == R.id.title) {
            data.putInt("KEY_EDITOR_MAXLENGTH", 30);
        } else {
            data.putInt("KEY_EDITOR_MAXLENGTH", 500);
        }
        data.putString("KEY_CONTENT", originText);
        ActivityUtil.jump(this, TextEditorWithoutCommitActivity.class, key, data);
    }

    /**
     * Only RESULT_OK results are used; a cancelled editor or chooser changes nothing and skips the
     * redraw.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ATTENDENCE) {
                // Replaces the entire record with the one returned by the attendance screen. Any
                // edit made here must therefore already be in the record object that was passed to
                // that screen.
                currentClazzRecord = (ClazzRecordV2) data.getSerializableExtra("KEY_CLAZZ_RECORD");
                updateAttendence();
                isVoiceOrPhotoOrAttendenceChanged = true;
            } else if (requestCode == REQUEST_UNIT_TITLE) {
                if (data != null) {
                    final String unitName = data.getStringExtra("KEY_COURSE_UNIT_NAME");
                    String detail = data.getStringExtra("KEY_CONTENT");
                    // A chosen unit sets the title to the unit name and overwrites the description
                    // box with the returned detail. Without a unit name, KEY_CONTENT becomes the
                    // title instead.
                    if (StringUtils.isNotBlank(unitName)) {
                        currentClazzRecord.setTitle(unitName);
                        desc.setText(detail);
                    } else {
                        currentClazzRecord.setTitle(data.getStringExtra("KEY_CONTENT"));
                    }
                }
            } else {
                // The remaining request codes are text-editor results. A missing KEY_CONTENT
                // leaves the record unchanged; 17 sets the title and any other code sets the
                // content.
                String content = data != null ? data.getStringExtra("KEY_CONTENT") : null;
                if (data != null && content != null) {
                    if (requestCode == KTITLE) {
                        currentClazzRecord.setTitle(content);
                    } else {
                        currentClazzRecord.setContent(content);
                    }
                }
            }

            // Redraws the fields so the returned values appear.
            updateView();
        }
    }

    /**
     * Called when the overlay finishes a recording. The clip is added to the record as a VoiceRes,
     * with the duration in milliseconds narrowed to an int.
     */
    @Override
    public void onSuccess(String filePath, Long voiceDurationMs) {
        VoiceResourceV2 voiceResource = VoiceResourceV2.createLocalInstance();
        voiceResource.setLocalPath(filePath);
        voiceResource.getFiles().put("origin", filePath);
        voiceResource.setAudioDuration(voiceDurationMs);
        voiceResource.setExtName(".amr");
        currentClazzRecord.getVoiceResources().add(new VoiceRes(filePath, voiceDurationMs.intValue()));

        isVoiceOrPhotoOrAttendenceChanged = true;
        // runOnUiThread makes the redraw happen on the UI thread, whichever thread delivers this
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateVoiceView();
            }
        });
        Log.e("filePath", filePath);
    }

    /**
     * The delete-draft row is made visible for restored drafts. Confirming removes the stored
     * draft for this class, posts a RecordChangeEvent on the default event bus and closes the
     * screen.
     */
    @OnClick(R.id.delete_record)
    public void deleteRecord() {
        DialogUtil.showAlert(this, "", getString(R.string.confirm_to_delete_draft), getString(R.string.confirm),
                getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        ClazzRecordManagerV2.getInstance().deleteDraftByClazzId(currentClazzRecord.getClazzId());
                        EventBus.getDefault().post(new RecordChangeEvent());
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * On a recording failure the overlay is removed and the mic is reset to gray; the voice row
     * keeps its current state.
     */
    @Override
    public void onFailed(VoiceRecordResult.FailedType type) {
        contentLayout.removeView(voiceRecordView);
        Log.e("voiceRecordView", "收起");
        setVioceViewBySelect(false);
    }


    /**
     * Returns false until a recording view has been created.
     */
    private boolean isRecordingVoice() {
        return voiceRecordView != null && voiceRecordView.isRecording();
    }

    /**
     * Status 1 with non-empty data marks the record as changed and refreshes the grid, while
     * status 1 with empty data is ignored. Status 2 shows the event's description as an error
     * toast.
     */
    @Override
    protected void onPictureResult(CreateImageResponse event) {
        if (event.statusCode == 1) {
            if (CollectionUtil.isEmpty(event.data))
                return;
            isVoiceOrPhotoOrAttendenceChanged = true;
            mAdapter.notifyDataSetChanged();
        } else if (event.statusCode == 2) {
            ToastUtil.showErrorToast(event.description);
        }
    }

    /**
     * A grid of photo cells followed by an add cell. For example, 3 photos give a count of 4 with
     * the add cell at position 3, while 9 or more photos give no add cell.
     */
    class PhotoGridAdapter extends BaseAdapter {
        Activity context;
        List<PhotoResourceV2> data;


        public PhotoGridAdapter(Activity context, List<PhotoResourceV2> data) {
            super();
            this.context = context;
            this.data = data;
        }

        // one extra cell for the "add photo" icon while fewer than 9 photos are shown
        private int extraIconSize() {
            return data.size() < 9 ? 1 : 0;
        }

        /**
         * True only for the last position, and only while the add cell exists.
         */
        private boolean isAddIconPosition(int position) {
            return extraIconSize() == 0 ? false : position == getCount() - 1 ? true : false;
        }

        @Override
        public int getCount() {
            return data.size() + extraIconSize();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new cell on every call and does not reuse convertView. The add cell opens the
         * image picker with three values: the record's remaining photo count as the multi-select
         * limit, this activity's hash code as a string, and the current photo count. Photo cells
         * load from the URL when no local path is set, and from the local file otherwise.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = context.getLayoutInflater().inflate(R.layout.layout_clazz_record_photo, null);
            ViewHolder holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.clazz_record_photo_item);
            view.setTag(holder);
            if (isAddIconPosition(position)) {
                Log.e("position", "添加");
                holder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_add_member));
                // setImageResource replaces the drawable set on the line above, so the gray
                // add-picture icon is the one shown.
                holder.imageView.setImageResource(R.drawable.icon_addpic_gray);
                holder.imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_MULTI_SELECT_LIMIT",
                                currentClazzRecord.getPhotoResourceRemainCount());
                        CreateImageUtil.showImagePicterDialog(getResources().getString(R.string.add_photo),
                                context, false, true, bundle, String.valueOf(TeacherCreateRecordActivity.this.hashCode()),
                                currentClazzRecord.getPhotoResources().size());
                    }
                });
            } else {
                PhotoResourceV2 photoResource = data.get(position);
                if (photoResource != null) {
                    if (Validator.isEmpty(photoResource.getLocalPath())) {
                        ImageUtil.loadToImageViewAndFit(photoResource.getOriginFileUrl(), holder.imageView);
                    } else {
                        ImageUtil.loadToImageViewAndFit(new File(photoResource.getLocalPath()), holder.imageView);
                    }
                }

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            return view;
        }

        class ViewHolder {
            ImageView imageView;
        }
    }

    /**
     * Handles image-delete events from the application event bus; onCreate registers it with this
     * activity as its owner.
     */
    class DeleteImageResponseSubscriber extends SelfUnregisterSubscriber {

        protected DeleteImageResponseSubscriber(Activity life) {
            super(life);
        }

        /**
         * Status 1 clears every photo from the record and refreshes the grid, and sets the change
         * flag only when the event carries data. Status 2 shows the event's description as a
         * toast.
         */
        public void onEvent(final Delete_image_response event) {
            if (event.statusCode == 1) {
                currentClazzRecord.getPhotoResources().clear();
                mAdapter.notifyDataSetChanged();
                if (CollectionUtil.isNotEmpty(event.data)) {
                    isVoiceOrPhotoOrAttendenceChanged = true;
                }
            } else if (event.statusCode == 2) {
                DialogUtil.showToast(event.description);
            }
        }
    }
}
