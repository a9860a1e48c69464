package com.alvivel.android.centershow.logcollection;

import android.hardware.Camera;

import androidx.annotation.IntDef;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Static helpers for analytics events. Click events name their target as prefix plus a suffix, so
 * prefix "detail" gives "detail.rank".
 */
public class CenterShowLogCollector {

    private static final String PRE_POSITION = "pre";
    private static final String POST_POSITION = "post";

    /**
     * 浮窗入口埋点。
     */
    public static void homeFloatWindowEntrance() {
        homeEntrance("float_window");
    }

    /**
     * 翻转窗入口埋点。
     */
    public static void homeFlipWindowEntrance() {
        homeEntrance("flip_window");
    }

    /**
     * 轮播图入口埋点。
     */
    public static void homeBannerEntrance() {
        homeEntrance("banner");
    }

    /**
     * 首页入口埋点。
     */
    private static void homeEntrance(String source) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", source);
        LogCollector.beginTransaction("page.begin", "CenterShowEntryActivity", logDataMap);
    }


    /**
     * 作品列表入口埋点。
     */
    public static void entranceSourceVideoList(String source) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", source);
        LogCollector.beginTransaction("page.begin", "CenterShowVideoListActivity", logDataMap);
    }


    /**
     * 奖品说明。
     *
     * @param prefix 前缀
     */
    public static void prizeDirections(String prefix) {
        LogCollector.event("click", prefix + ".description");
    }

    /**
     * 更多作品。
     *
     * @param prefix 前缀
     */
    public static void recordOther(String prefix) {
        LogCollector.event("click", prefix + ".record_more");
    }

    /**
     * 排行榜。
     *
     * @param prefix 前缀
     */
    public static void rank(String prefix) {
        LogCollector.event("click", prefix + ".rank");
    }

    /**
     * 更多作品。
     *
     * @param prefix 前缀
     */
    public static void allWorks(String prefix) {
        LogCollector.event("click", prefix + ".all_works");
    }

    /**
     * 视频item被点击。默认视频列表属性。
     *
     * @param prefix 前缀
     */
    public static void videoItemClick(String prefix) {
        LogCollector.event("click", prefix + ".video");
    }

    /**
     * 分享。
     *
     * @param prefix   前缀
     * @param source   来源
     * @param workId   作品ID
     * @param psptId   家庭ID
     */
    public static void share(String prefix, String source, String workId, String psptId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", source);
        logDataMap.put("work_id", workId);
        logDataMap.put("pspt_id", psptId);
        LogCollector.event("share", prefix, logDataMap);
    }

    /**
     * 分享到微信小程序。
     *
     * @param prefix 前缀
     * @param workId 作品ID
     * @param psptId 家庭ID
     */
    public static void shareWechat(String prefix, String workId, String psptId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", "wechat");
        logDataMap.put("work_id", workId);
        logDataMap.put("pspt_id", psptId);
        LogCollector.event("share", prefix, logDataMap);
    }

    /**
     * 分享到QQ。
     *
     * @param prefix    前缀
     * @param  workId   作品ID
     * @param  psptId   家庭ID
     */
    public static void shareQQ(String prefix, String workId, String psptId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", "qq");
        logDataMap.put("work_id", workId);
        logDataMap.put("pspt_id", psptId);
        LogCollector.event("share", prefix, logDataMap);
    }

    /**
     * 分享到朋友圈。
     *
     * @param prefix 前缀
     * @param workId 作品ID
     * @param psptId 家庭ID
     */
    public static void shareMoments(String prefix, String workId, String psptId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", "moments");
        logDataMap.put("work_id", workId);
        logDataMap.put("pspt_id", psptId);
        LogCollector.event("share", prefix, logDataMap);
    }

    /**
     * 点赞。
     *
     * @param prefix 前缀
     */
    public static void praise(String prefix) {
        LogCollector.event("praise", prefix);
    }

    /**
     * item里的跟我一起唱。
     *
     * @param prefix    前缀
     * @param videoId   视频ID
     * @param videoName 视频名字
     */
    public static void record(String prefix, String videoId, String videoName) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("work_id", videoId);
        logDataMap.put("video_name", videoName);
        LogCollector.event("click", prefix + ".go_recording", logDataMap);
    }

    /**
     * 详情页里的跟我一起唱。
     *
     * @param prefix    前缀
     * @param videoId   视频ID
     * @param videoName 视频名字
     */
    public static void goRecord(String prefix, String videoId, String videoName) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("video_id", videoId);
        logDataMap.put("video_name", videoName);
        LogCollector.event("click", prefix + ".go_recording", logDataMap);
    }

    /**
     * 开始录制。
     *
     * @param prefix          前缀
     * @param videoId         视频ID
     * @param videoName       视频名字
     * @param cameraDirection 镜头方向
     */
    public static void beginRecord(String prefix, String videoId, String videoName, @CameraDirection int cameraDirection) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("video_id", videoId);
        logDataMap.put("video_name", videoName);
        // Any value other than CAMERA_FACING_FRONT is logged as post, including values outside the
        // IntDef.
        if (cameraDirection == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            logDataMap.put("camera", PRE_POSITION);
        } else {
            logDataMap.put("camera", POST_POSITION);
        }
        LogCollector.event("click", prefix + ".begin_recording", logDataMap);
    }

    /**
     * Source retention means lint checks callers, but nothing is enforced at runtime.
     */
    @IntDef({Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT})
    @Retention(RetentionPolicy.SOURCE)
    @interface CameraDirection {
    }


    /**
     * 录制百分比结束录制。
     *
     * @param prefix       前缀
     * @param progressRate 进度百分比
     */
    public static void endRecord(String prefix, int progressRate) {
        // Appends a percent sign, so 42 becomes "42%".
        endRecord(prefix, progressRate + "%");
    }

    /**
     * 录制满进度结束录制。
     *
     * @param prefix 前缀
     */
    public static void endRecordComplete(String prefix) {
        endRecord(prefix, "100%");
    }

    /**
     * 结束录制。
     *
     * @param prefix       前缀
     * @param progressRate 进度百分比
     */
    public static void endRecord(String prefix, String progressRate) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("percent", progressRate);
        LogCollector.event("page.end", prefix, logDataMap);
    }

    /**
     * 效果确认页面确认上传成功。
     *
     * @param prefix 前缀
     */
    public static void publish(String prefix) {
        LogCollector.event("click", prefix + ".publish");
    }
}
