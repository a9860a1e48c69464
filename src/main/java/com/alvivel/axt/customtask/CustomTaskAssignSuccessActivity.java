/*
 * Shows the confirmation after a custom task is assigned and lets the teacher share it. start
 * packs the class name and the task detail into the intent; onCreate inflates the layout, binds
 * views in initView and then fills them in initData, which also keeps the task id and dates for
 * later clicks. Each share button fetches the task's share content from the server by that id,
 * then either shares a WeChat web page or copies a short link. Finishing the screen posts a
 * CusTaskUpdateEvent.
 */
package com.alvivel.axt.customtask;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.customtask.util.Clipboard;
import com.alvivel.axt.event.CusTaskUpdateEvent;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import org.greenrobot.eventbus.EventBus;

public class CustomTaskAssignSuccessActivity extends MainFrameActivity implements View.OnClickListener {

    /**
     * Extra keys written by start and read back in initData; both sides must use the same keys.
     */
    private static final String INTENT_KEY_CLAZZ_NAME = "clazz_name";
    private static final String INTENT_KEY_TASK_DETAIL = "task_detail";
    private View permitVisibleControl;
    private TextView clazzText;
    private TextView practiceText;
    private TextView startTimeText;
    private TextView endTimeText;
    private ImageView shareWechatImg;
    private ImageView shareLinkImg;
    /**
     * Filled in initData from the task detail and read when a share button is clicked; all three
     * stay null if the detail extra is missing.
     */
    private String startDateTime;
    private String endDateTime;
    private String taskId;

    /**
     * The detail travels as a Serializable extra, since initData reads it back with
     * getSerializableExtra.
     */
    public static void start(Activity from, String clazzName, CustomTask.Detail detail) {
        ActivityJumper.of(from).to(CustomTaskAssignSuccessActivity.class)
                .add(INTENT_KEY_CLAZZ_NAME, clazzName)
                .add(INTENT_KEY_TASK_DETAIL, detail)
                .jump();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_cus_task_success);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.nsv_assign_custom_task_success);
        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        permitVisibleControl = findViewById(R.id.permit_visible_control);
        clazzText = findViewById(R.id.clazz_text);
        practiceText = findViewById(R.id.practice_text);
        startTimeText = findViewById(R.id.start_time_text);
        endTimeText = findViewById(R.id.end_time_text);
        shareWechatImg = findViewById(R.id.share_wechat_img);
        shareLinkImg = findViewById(R.id.share_link_img);
        shareWechatImg.setOnClickListener(this);
        shareLinkImg.setOnClickListener(this);
    }

    private void initData() {
        String clazzName = getIntent().getStringExtra(INTENT_KEY_CLAZZ_NAME);
        clazzText.setText(clazzName);

        CustomTask.Detail detail = (CustomTask.Detail) getIntent().getSerializableExtra(INTENT_KEY_TASK_DETAIL);
        // Without a detail only the class name is shown; the other texts keep their layout
        // defaults and taskId stays null for the share requests.
        if (detail == null) {
            return;
        }
        practiceText.setText(detail.getName());
        startDateTime = detail.getPublishTime();
        endDateTime = detail.getEndTime();
        taskId = detail.getId();
        startTimeText.setText(AxtDateTimeUtils.standardDateFormat(startDateTime, true));
        endTimeText.setText(AxtDateTimeUtils.standardDateFormat(endDateTime, true));
        if (detail.getAllowDelay()) {
            // INVISIBLE rather than GONE, so the hidden view still takes up its space in the
            // layout.
            permitVisibleControl.setVisibility(View.INVISIBLE);
        } else {
            permitVisibleControl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons log the same click event with a different channel and fetch the same share
        // content; they differ only in which meta field they use and what they do with it.
        if (v.getId() == R.id.share_wechat_img) {
            LogCollector.event2("DIYexercise_share_click", "textbook", LogDataMap.create("channel", "wechat"));
            TeacherHelper2.getInstance().getCustomTaskShareContent(taskId)
                    .compose(RxHelper.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BaseJsonResponse>(this) {
                        @Override
                        public void onSuccess(BaseJsonResponse baseJsonResponse) {
                            String shareUrl = (String) baseJsonResponse.getValueFromMeta("url");
                            // The title fills in the current user's display name, and the text
                            // shows the start and end dates as one formatted range; the page link
                            // is the url meta field.
                            Alo7Share.create()
                                    .setShareEngineListener(new SimpleShareEngineListenerWrap())
                                    .shareWeChat(new WechatModel.WechatWebPageBuilder().setTitle(CustomTaskAssignSuccessActivity.this.getString(R.string.cus_task_share_title, AxtApplication.getCurrentUser().getDisplayName()))
                                            .setText(CustomTaskAssignSuccessActivity.this.getString(R.string.cus_task_share_content, AxtDateTimeUtils.standardDateFormat(startDateTime, endDateTime, false)))
                                            .setImageData(BitmapFactory.decodeResource(CustomTaskAssignSuccessActivity.this.getResources(), R.drawable.ic_custom_task_share))
                                            .setUrl(shareUrl).build());
                        }
                    });
        } else if (v.getId() == R.id.share_link_img) {
            LogCollector.event2("DIYexercise_share_click", "textbook", LogDataMap.create("channel", "copylink"));
            TeacherHelper2.getInstance().getCustomTaskShareContent(taskId)
                    .compose(RxHelper.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BaseJsonResponse>(this) {
                        @Override
                        public void onSuccess(BaseJsonResponse baseJsonResponse) {
                            // This branch uses the shortLink meta field instead of url, copies it
                            // to the clipboard and confirms with a toast.
                            String shareLink = (String) baseJsonResponse.getValueFromMeta("shortLink");
                            Clipboard.copyData(CustomTaskAssignSuccessActivity.this, shareLink);
                            ToastUtil.showToast(CustomTaskAssignSuccessActivity.this.getString(R.string.message_copied));
                        }
                    });
        }
    }

    @Override
    protected void processBeforeFinish() {
        super.processBeforeFinish();
        // Posted on every finish, after the superclass's own steps, so any subscriber of
        // CusTaskUpdateEvent on the default bus is notified when this screen closes.
        EventBus.getDefault().post(new CusTaskUpdateEvent());
    }
}
