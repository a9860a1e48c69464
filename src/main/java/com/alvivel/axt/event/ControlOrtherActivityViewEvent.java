package com.alvivel.axt.event;

import com.alvivel.axt.event.common.AbstractEvent;

/**
 * 控制所有视图的显示或者隐藏
 */
public class ControlOrtherActivityViewEvent extends AbstractEvent<String> {
    /**
     * 这里使用字符串表示，需要修改的话，自行添加
     */
    public String destination;

    /**
     * 不同场景下的不同状态
     */
    public String viewshow;
}
