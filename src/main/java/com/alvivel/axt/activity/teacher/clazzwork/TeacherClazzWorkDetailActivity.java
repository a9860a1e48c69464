/*
 * Shows one class work for a class, reloads it from the server and offers a title menu to edit or
 * delete it. The menu offers edit and delete when the current user's role id matches the work's
 * teacher id, and edit only otherwise. Edit opens TeacherEditClazzWorkActivity with a request
 * code; a RESPONSE_CODE_DATA_CHANGED result triggers a fresh load. A successful delete, or a load
 * that reports the work as not found, closes this screen with RESULT_OK.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvivel.android.kibana.model.PageKibanaLogEvent;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.event.kibana.utils.AxtKibanaUtils;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzWorkV2;
import com.alvivel.axt.utils.AxtViewUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.google.common.base.Stopwatch;

import org.apache.commons.lang3.StringUtils;

public class TeacherClazzWorkDetailActivity extends BaseTeacherClazzWorkDetailActivity {
    /**
     * Request code that ties the edit screen's result back to onActivityResult.
     */
    private static final int EDIT_CLAZZ_WORK = 21;

    /**
     * Created and started in onCreate and never reset here, so each successful load logs the time
     * elapsed since onCreate.
     */
    private Stopwatch stopWatch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stopWatch = Stopwatch.createStarted();
        titleRightLayout.setOnClickListener(this::onRightTitleClick);
    }

    @Override
    protected void setTopTitleBar() {
        setDoubleLineMiddleTitle(getString(R.string.clazz_work_detail), currentClazz.getName());
        setTitleRightIcon(R.drawable.ic_title_more);
        AxtViewUtil.setViewDisplayByEndClazz(titleRightLayout);
    }

    /**
     * Replaces currentClazzWork with the server copy before redisplaying, because
     * displayClazzWorkInfo and setStudentWorkScores read from it.
     */
    @Override
    protected void getClazzWorkRemote() {
        TeacherHelper2.getInstance()
                .getClazzWorkById(currentClazzWork.getId())
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(
                        new ResponseObserver<ClazzWorkV2>(this) {
                            @Override
                            public void onSuccess(ClazzWorkV2 clazzWork) {
                                TeacherClazzWorkDetailActivity.this.hideLoadingDialog();
                                currentClazzWork = clazzWork;
                                displayClazzWorkInfo();
                                setStudentWorkScores();
                                adapter.notifyDataSetChanged();
                                AxtKibanaUtils.sendActivityAccessLog(
                                        stopWatch,
                                        TeacherClazzWorkDetailActivity.this,
                                        PageKibanaLogEvent.create());
                            }

                            @Override
                            public void onFail(HelperError error) {
                                // A 404 with error code "teacher.clazz_work.not_found" means the
                                // work is gone, so the user is told and the screen closes with
                                // RESULT_OK. Any other failure goes to the observer's default
                                // handling.
                                if (error.getHTTPCode() == 404
                                        && "teacher.clazz_work.not_found"
                                                .equals(error.getErrorCode())) {
                                    ToastUtil.showToast(
                                            getString(R.string.clazz_work_deleted));
                                    gotoClazzWorkDetail();
                                } else {
                                    super.onFail(error);
                                }
                            }
                        });
    }

    void onRightTitleClick(View view) {
        // 非老师本人可以编辑,老师本人可以编辑和删除
        if (StringUtils.equals(AxtApplication.getCurrentUserRoleId(), currentClazzWork.getTeacherId())) {
            DialogUtil.showListDialog(
                    this,
                    "",
                    new String[] {getString(R.string.edit), getString(R.string.delete)},
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The which values follow the order of the item array: 0 is edit, 1 is
                            // delete.
                            if (which == 0) {
                                editClazzWork();
                            } else if (which == 1) {
                                DialogUtil.showAlertWithCancelAndConfirm(
                                        TeacherClazzWorkDetailActivity.this,
                                        getString(R.string.confirm_to_delete),
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Sends the delete request and then shows a progress
                                                // dialog, which the success callback hides.
                                                deleteClazzWork();
                                                showProgressDialogCancelByTimeout("");
                                            }
                                        });
                            }
                        }
                    });
        } else {
            DialogUtil.showListDialog(
                    this,
                    "",
                    new String[] {getString(R.string.edit)},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                editClazzWork();
                            }
                        }
                    });
        }
    }

    /**
     * Passes the class and the work under "KEY_CLAZZ" and "KEY_CLAZZ_WORK", the keys
     * TeacherEditClazzWorkActivity.getCurrentClazzWork reads.
     */
    private void editClazzWork() {
        getActivityJumper()
                .to(TeacherEditClazzWorkActivity.class)
                .requestCode(EDIT_CLAZZ_WORK)
                .add("KEY_CLAZZ", currentClazz)
                .add("KEY_CLAZZ_WORK", currentClazzWork)
                .jump();
    }

    /**
     * On success it hides the loading dialog, shows a toast and closes with RESULT_OK. No onFail
     * override is given, so failures use EmptyResponseObserver's default.
     */
    public void deleteClazzWork() {
        TeacherHelper2.getInstance()
                .deleteClazzWork(currentClazzWork.getId())
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                .subscribe(
                        new EmptyResponseObserver(this) {
                            @Override
                            public void onSuccess() {
                                TeacherClazzWorkDetailActivity.this.hideLoadingDialog();
                                Toast.makeText(
                                                TeacherClazzWorkDetailActivity.this,
                                                getString(R.string.delete_successful),
                                                Toast.LENGTH_SHORT)
                                        .show();
                                gotoClazzWorkDetail();
                            }
                        });
    }

    /**
     * Shared by the delete path and the not-found path to report RESULT_OK to the caller and
     * close.
     */
    void gotoClazzWorkDetail() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The edit screen returns RESPONSE_CODE_DATA_CHANGED when it gets a GradeChangeEvent. That
        // result reloads the work here, and every other result goes to the base handling.
        if (resultCode == RESPONSE_CODE_DATA_CHANGED && requestCode == EDIT_CLAZZ_WORK) {
            getClazzWorkRemote();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
