/*
 * Shared outcome handling for screens that publish homework. The result of a publish request
 * arrives as one of two events. On success, the progress dialog closes, the subclass reacts
 * through doOnSucc, and the app jumps to the teacher class detail screen for the class looked up
 * by id. On failure, three specific HTTP codes get their own messages and anything else gets the
 * generic network toast.
 */
package com.alvivel.axt.activity.teacher.homework;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.TeacherClazzDetailActivity;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.dto.HomeworksWithMeta;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.utils.AxtDialogUtil;

public abstract class BaseAssignHomeworkActivity extends MainFrameActivity {

    protected static final String CREATE_HOMEWORK_SUCC = "CREATE_HOMEWORK_SUCC";
    protected static final String CREATE_HOMEWORK_FAILED = "CREATE_HOMEWORK_FAILED";

    /**
     * 作业发布成功回调
     *
     * @param homeworkWithMeta
     * @param clazzId
     */
    @OnEvent(value = CREATE_HOMEWORK_SUCC)
    public void createHomeworkSucc(HomeworksWithMeta homeworkWithMeta, String clazzId) {
        hideProgressDialog();

        // Subclass work runs before the jump, so it sees this screen still active.
        doOnSucc(homeworkWithMeta);

        // The class comes from ClazzManager by id and is passed to the detail screen under
        // "KEY_CLAZZ".
        Clazz clazz = ClazzManager.getInstance().getClazzById(clazzId);

        getActivityJumper().to(TeacherClazzDetailActivity.class).add("KEY_CLAZZ", clazz).jump(true);
    }

    @OnEvent(BaseAssignHomeworkActivity.CREATE_HOMEWORK_FAILED)
    public void createHomeworkFailed(HelperError error) {
        hideProgressDialog();

        // The checks run in this order: 414 shows the overdue message, 409 shows the
        // no-homework-this-week message and 403 shows the duplicate message; any other code falls
        // through to toastNetworkError.
        if (error.isHttpCode414()) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.publish_overdue));
        } else if (error.isHttpCode409()) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.already_assigned_no_homework_this_week));
        } else if (error.isHttpCode403()) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.publish_duplicate));
        } else {
            toastNetworkError(error);
        }
    }

    /**
     * 作业发布成功，子类实现自己的逻辑
     *
     * @param homeworkWithMeta
     */
    protected abstract void doOnSucc(HomeworksWithMeta homeworkWithMeta);
}
