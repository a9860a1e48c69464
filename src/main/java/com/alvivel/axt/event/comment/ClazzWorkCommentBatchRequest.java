package com.alvivel.axt.event.comment;

/**
 * 班级圈作业评语的批量评分 notice event
 */
public class ClazzWorkCommentBatchRequest extends BaseCommentBatchRequest {
    
}
