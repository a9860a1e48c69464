/*
 * Carries the state of the comment and score areas in public fields that subscribers read
 * directly.
 */
package com.alvivel.axt.event;

import com.alvivel.axt.event.common.AbstractEvent;
import com.google.common.base.MoreObjects;

/**
 * 评语评分显示或者隐藏通知
 */
public class CommentPostControlStatusEvent extends AbstractEvent<Object> {
    /**
     * <p>true表示显示</p>
     * <p>false表示隐藏</p>
     */
    public boolean isShowing;

    /**
     * 楼层中打分区域的位置，null表示两次评分都隐藏
     */
    public Integer workScorePosition;

    /**
     * 楼层中评语区域的位置，null表示两次评语都隐藏
     */
    public Integer commentPosition;

    /**
     * 编辑区域顶部距屏幕顶部距离，如果==null表示编辑区域隐藏，如果>0表示编辑区域显示
     */
    public Integer editAreaDistanceFromTopOfDisplayPx;

    /**
     * Primitive fields like this one default to false or 0 when a sender leaves them unset, while
     * the Integer fields above default to null.
     */
    public boolean isShowRecordingUI;

    public int commentLayoutHeight;

    /**
     * Guava's helper prints the simple class name and each field in the listed order, e.g.
     * CommentPostControlStatusEvent{isShowing=true, workScorePosition=null, ...}, with null fields
     * shown as null.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(CommentPostControlStatusEvent.class)
            .add("isShowing", isShowing).add("workScorePosition", workScorePosition)
            .add("commentPosition", commentPosition)
            .add("editAreaDistanceFromTopOfDisplayPx", editAreaDistanceFromTopOfDisplayPx)
            .add("isShowRecordingUI", isShowRecordingUI).add("commentLayoutHeight", commentLayoutHeight)
            .toString();
    }

}
