/*
 * A debug menu screen: clickHandler switches on the id of the clicked view and opens one test
 * screen per button through the activity jumper, chaining to for the target class, add for each
 * extra and jump to start it. Web cases send a sourceUrl extra, and the auto-check and H5 cases
 * send a mode constant that the target activity reads back. One button calls a static start helper
 * instead.
 */
package com.alvivel.axt.demo;

import android.os.Bundle;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.LessonStatisticActivity;
import com.alvivel.axt.customtask.AssignCustomHomeworkActivity;
import com.alvivel.axt.mediacontent.audio.activity.SimpleAudioActivity;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

public class MainTestListActivity extends MainFrameActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.alvivel.axt.R.layout.activity_test_list);
        setAlo7Title("测试项");
    }

    /**
     * Ids with no matching case fall through the switch and do nothing; the case labels need R.id
     * values that are compile-time constants.
     */
    public void clickHandler(View view) {
        switch (view.getId()) {
            // Besides the page to load, this case fills title and sharing extras, with shareable
            // set to true, for the universal web view.
            case R.id.native_js_comm_api:
                getActivityJumper()
                        .to(UniversalWebViewActivity.class)
                        .add("pageTitle", "title")
                        .add("sourceUrl", "https://s3.cn-north-1.amazonaws.com.cn/web-s3.assets.example/public/studentapp/temp/test_jsbridge.html")
                        .add("shareable", true)
                        .add("shareTitle", "share title")
                        .add("shareIconUrl", "http://www.demo.example/assest/images/logo_title.png")
                        .add("shareContent", "share content")
                        .jump();
                break;

            // Only a sourceUrl extra is sent, so the web view gets no title or share settings from
            // this button.
            case R.id.router_test:
                getActivityJumper()
                        .add("sourceUrl", "https://s3.cn-north-1.amazonaws.com.cn/web-s3.assets.example/public/studentapp/temp/test_teacher_router.html")
                        .to(UniversalWebViewActivity.class)
                        .jump();
                break;

            // The three auto-check buttons open the same activity and differ only in the KEY_SCENE
            // value, which decides the URL pattern that screen builds: create, unpublished or
            // published.
            case R.id.auto_check_test:
                getActivityJumper()
                        .to(TestAutoCheckActivity.class)
                        .add(TestAutoCheckActivity.KEY_SCENE, TestAutoCheckActivity.CREATE_TASK)
                        .jump();
                break;

            case R.id.unpublished_auto_check_result:
                getActivityJumper()
                        .to(TestAutoCheckActivity.class)
                        .add(TestAutoCheckActivity.KEY_SCENE, TestAutoCheckActivity.UNPUBLISHED_TASK)
                        .jump();
                break;
            case R.id.auto_check_result:
                getActivityJumper()
                        .to(TestAutoCheckActivity.class)
                        .add(TestAutoCheckActivity.KEY_SCENE, TestAutoCheckActivity.PUBLISHED_TASK)
                        .jump();
                break;
            // Both H5 buttons open the URL-entry screen; the H5 type sent here decides which web
            // view activity it opens later.
            case R.id.webview_no_token:
                getActivityJumper()
                        .add(TestH5Activity.KEY_H5_TYPE, TestH5Activity.H5_TYPE_SYSTEM_NO_TOKEN)
                        .to(TestH5Activity.class)
                        .jump();
                break;
            case R.id.transparent_webview:
                getActivityJumper()
                        .add(TestH5Activity.KEY_H5_TYPE, TestH5Activity.H5_TYPE_TRANSPARENT)
                        .to(TestH5Activity.class)
                        .jump();
                break;
                case R.id.native_jump:
                    getActivityJumper()
                            .add("audio_name", "这是一首音频信息")
                            .add("audio_path", "https://course-assets.assets.example/generate/pieces/5c9/5c98df5e4c0861cc99c14fb1eac4314a5851fe7c45b8cd4032cfbbb7207f5f57.mp3")
                            .to(SimpleAudioActivity.class)
                            .jump();
                    break;

            // The lesson id is passed as a String, not a number.
            case R.id.lesson_statistic:
                getActivityJumper()
                        .to(LessonStatisticActivity.class)
                        .add("lessonId", "73125")
                        .jump();
                break;


            case R.id.btn_any:
                // getActivity() is cast to MainFrameActivity because start takes that type; the
                // other three arguments are fixed sample values.
                AssignCustomHomeworkActivity.start((MainFrameActivity) getActivity(), "大桥", "23957449", "4月8号的自定义作业");
                break;
        }
    }
}
