/*
 * Sends analytics events through the Umeng MobclickAgent and holds the event identifiers for them.
 * Each public constant is an event id string. A caller passes one of them, with a Context, to
 * sendCustomEvent, which hands it unchanged to MobclickAgent.onEvent. setUmengDebugMode only sets
 * the agent's debug flag. The class keeps no state of its own, so the two methods share nothing
 * here.
 */
package com.alvivel.axt.lib.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengUtil {

    /***********************家长事件**************************/
    // 家长注册
    public static final String PARENT_SIGNUP_SUCCESS_EVENT = "SignUp_Success";

    // 家长添加学生
    public static final String PARENT_ADD_CHILD_SUCCESS_EVENT = "AddKids_Sucess";

    // 访问动态列表
    public static final String PARENT_VISIT_CLAZZ_STATUS_LIST_EVENT = "DynamicList_View";

    // 访问动态中作业详情
    public static final String PARENT_VISIT_CLAZZ_WORK_DETAIL_EVENT = "ScroeDetail_View";

    // 访问动态中的课堂表现
    public static final String PARENT_VISIT_CLAZZROOM_DETAIL_EVENT = "ClassroomDynamics_View";

    // 访问家庭作业详情
    public static final String PARENT_VISIT_HOMEWORK_DETAIL_EVENT = "HomeworkDetail";

    /***********************老师事件**************************/
    // 查看班级列表
    public static final String TEACHER_VISIT_CLAZZ_LIST_EVENT = "ClassList_View";

    // 发布课堂表现
    public static final String TEACHER_PUBLISH_CLAZZROOM_EVENT = "PublishClassroomPerformance";

    // 添加课堂表现
    public static final String TEACHER_ADD_CLAZZROOM_EVENT = "AddClassroomPreformance";

    // 添加课堂表现成功
    public static final String TEACHER_ADD_CLAZZROOM_SUCCESS_EVENT = "AddClassroom_Sucess";
    // 发布课堂表现成功
    public static final String TEACHER_PUBLISH_CLAZZROOM_SUCCESS_EVENT = "PublishClassroom_Sucess";

    // 保存未完成的课堂表现
    public static final String TEACHER_SAVE_CLAZZROOM_EVENT = "SaveClassroomPerformance";

    // 访问未完成的课堂表现详情
    public static final String TEACHER_VISIT_UNPUBLISHED_CLAZZROOM_DETAIL_EVENT = "UnpublishedClassroomPerformanceDetail";

    // 查看作业列表
    public static final String TEACHER_VISIT_HOMEWORK_LIST_EVENT = "TragetList_View";

    // 新建作业
    public static final String TEACHER_CREATE_HOMEWORK_EVENT = "CreateHomework";

    // 发布作业
    public static final String TEACHER_PUBLISH_HOMEWORK_EVENT = "PublishHomework";

    // 发布作业成功
    public static final String TEACHER_PUBLISH_HOMEWORK_SUCCESS_EVENT = "PublishHomework_Sucess";

    // 生成作业评分
    public static final String TEACHER_CREATE_CLAZZ_WORK_EVENT = "CreateScore";

    // 发布作业评分
    public static final String TEACHER_PUBLISH_CLAZZ_WORK_EVENT = "PublishScore";

    // 发布作业评分成功
    public static final String TEACHER_PUBLISH_CLAZZ_WORK_SUCCESS_EVENT = "PublishScore_Sucess";
    /***********************课程事件**************************/
    // 课程预览点击
    public static final String TEACHER_PACKAGE_PREVIEW_CLICK_EVENT = "Package_Preview";

    // 课程反馈点击
    public static final String TEACHER_PACKAGE_SCORE_BUTTON_CLICK_EVENT = "Package_Score";

    // 课程反馈发送评语
    public static final String TEACHER_SEND_PACKAGE_COMMENTS_CLICK_EVENT = "Package_Comments";

    // 课程回放播放点击
    public static final String TEACHER_PACKAGE_PLAY_BUTTON_CLICK_EVENT = "Package_CheckRecord";

    // 访问课程页面
    public static final String TEACHER_VISIT_PACKAGE_DETAIL_EVENT = "Package_View";

    /**
     * Hands the flag straight to MobclickAgent.setDebugMode; no other method here reads or stores
     * it.
     */
    public static void setUmengDebugMode(boolean debug) {
        MobclickAgent.setDebugMode(debug);
    }

    /**
     * Forwards eventId exactly as given and does not check that it is one of the constants above,
     * so any string, including a mistyped one, is sent as its own event name.
     */
    public static void sendCustomEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
