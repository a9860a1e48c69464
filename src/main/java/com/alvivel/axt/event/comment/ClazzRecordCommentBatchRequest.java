package com.alvivel.axt.event.comment;

/**
 * 学生点评动态
 */
public class ClazzRecordCommentBatchRequest extends BaseCommentBatchRequest {
    
}
