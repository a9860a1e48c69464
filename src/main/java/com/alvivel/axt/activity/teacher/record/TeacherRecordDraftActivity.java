/*
 * Reopens a saved class record draft for editing, reusing the create-record screen and adding
 * deletion and change detection. createOrRestoreRecord loads the record and its class from the
 * intent and snapshots the record's description, title, content and start time. clickSaveRecord
 * later compares the edited record with that snapshot and saves only when something differs;
 * otherwise it just closes. Deleting asks for confirmation, removes the record by id, broadcasts a
 * RecordChangeEvent and closes the screen.
 */
package com.alvivel.axt.activity.teacher.record;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.OnClick;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.event.RecordChangeEvent;
import com.alvivel.axt.manager.ClazzRecordManagerV2;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.ClazzV2;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

@Deprecated
public class TeacherRecordDraftActivity extends TeacherCreateRecordActivity {

	/**
	 * Singleton manager fetched when the activity object is constructed.
	 */
	private ClazzRecordManagerV2 clazzRecordManager = ClazzRecordManagerV2.getInstance();
	/**
	 * These four fields are the values as loaded, which isRecordChanged compares against the live
	 * record.
	 */
	private String recordDesc;
	private String recordTitle;
	private String content;
	private String startAt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		desc.setText(currentClazzRecord.getDescription());
		// Places the cursor after the restored text.
		desc.setSelection(desc.getText().length());
		// Shows the delete row so the draft can be removed from this screen.
		ViewUtil.setVisible(deleteRecordLayout);
	}

	@Override
	protected void createOrRestoreRecord() {
		// The record must be present under KEY_CLAZZ_RECORD. The snapshot is taken right after, so
		// it holds the stored values from before any edit.
		currentClazzRecord = (ClazzRecordV2) getIntent().getExtras().get("KEY_CLAZZ_RECORD");
		setValue();
		currentClazz = (ClazzV2) this.getBaseJsonModelFromIntent("KEY_CLAZZ");
		// Students are queried by the class's id, so the KEY_CLAZZ extra must also be present.
		students = StudentManagerV2.getInstance().queryStudentsOfClazz(currentClazz.getId());
	}

	private void setValue(){
		recordDesc = currentClazzRecord.getDescription();
		recordTitle = currentClazzRecord.getTitle();
		content = currentClazzRecord.getContent();
		startAt = currentClazzRecord.getStartedAt();
	}

	@Override
	@OnClick(R.id.delete_record)
	public void deleteRecord() {
		DialogUtil.showAlert(this,
				"",
				getString(R.string.confirm_to_delete_draft),
				getString(R.string.confirm),
				getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						clazzRecordManager.deleteById(currentClazzRecord.getId());
						// Posting the event lets subscribers to RecordChangeEvent react to the
						// deletion before the screen closes.
						EventBus.getDefault().post(new RecordChangeEvent());
						TeacherRecordDraftActivity.this.finish();
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.dismiss();
					}
				});
	}

	@Override
	protected void saveClazzRecordDraft() {
		// Persists the record only when canPublish passes; otherwise a validation toast is shown
		// and nothing is stored.
		if (canPublish()) {
			clazzRecordManager.createOrUpdate(currentClazzRecord);
		} else {
			DialogUtil.showToast(getString(R.string.create_clazz_status_validation));
		}
	}

	@Override
	protected void clickSaveRecord(){
		// Copies the edited description into the record first so the comparison below sees it.
		currentClazzRecord.setDescription(desc.getText().toString());
		if(isRecordChanged()){
			saveRecord();
		} else {
			finish();
		}
	}

    private boolean isRecordChanged(){
		// StringUtils.equals treats two nulls as equal, so a field that was null and stays null
		// counts as unchanged. Example: if description, title, content and start time all match
		// the snapshot and the inherited voice/photo/attendance flag is false, the result is false
		// and the screen closes without saving.
		return  !StringUtils.equals(recordDesc, currentClazzRecord.getDescription()) || isVoiceOrPhotoOrAttendenceChanged
				|| !StringUtils.equals(recordTitle, currentClazzRecord.getTitle()) || !StringUtils.equals(content, currentClazzRecord.getContent())
				|| !StringUtils.equals(startAt, currentClazzRecord.getStartedAt());
    }

	/**
	 * Intent flag for the record screens opened from a draft.
	 */
	public static final String KEY_DRAFT = "KEY_DRAFT";
}
