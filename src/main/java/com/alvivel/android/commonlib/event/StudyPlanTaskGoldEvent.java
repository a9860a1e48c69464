/*
 * Carries one gold-coin award: which study page it came from, as one of the four source constants,
 * and how many coins were given.
 */
package com.alvivel.android.commonlib.event;

public class StudyPlanTaskGoldEvent {
    // 金币获取的来源类型
    public static final int AUDIO_ACTIVITY = 1; // 听力页面
    public static final int LIBRARY_BOOK_ACTIVITY = 2; //绘本阅读页面
    public static final int VIDEO_ACTIVITY = 3;  // 视频
    public static final int DUBBING_ACTIVITY = 4;  // 配音

    private int actionActivity;  //活动来自哪里 1: 听力页面, 2: 绘本阅读页面, 3: 视频，4：配音
    /**
     * Coin count as passed in; the constructor does no range check.
     */
    private int goldNum;

    public StudyPlanTaskGoldEvent(int actionActivity, int goldNum) {
        this.actionActivity = actionActivity;
        this.goldNum = goldNum;
    }

    public int getActionActivity() {
        return actionActivity;
    }
    public int getGoldNum() {
        return goldNum;
    }
}
