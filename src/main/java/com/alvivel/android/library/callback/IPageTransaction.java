package com.alvivel.android.library.callback;

import com.alvivel.logcollector.model.LogDataMap;

/**
 * 定义页面切换事件的接口
 */
public interface IPageTransaction {

    /**
     * 是否自主控制页面切换事件
     *
     * @return 返回false则自主负责上报, 否则框架自主进行页面切换监听.
     */
    boolean shouldAutoHandlePageTrans();

    /**
     * 获取页面名称
     *
     * @return 页面名称. 如: main/test_activity
     */
    String getPageName();

    /**
     * 获取页面切换是否有参数配置
     *
     * @return 自定义的各项参数, 如 Key_Url = "activityA"
     */
    LogDataMap getPageBeginTransParams();

    /**
     * 获取页面切换结束后的自定义参数
     *
     * @return 自定义参数. 比如: Key_Url = "pageB", Key_PageState = "Finish"
     */
    LogDataMap getPageEndTransParams();
}
