package com.alvivel.axt.event.comment;

/**
 * 作业包批量评语
 */
public class HomeworkPackageResultCommentBatchRequest extends BaseCommentBatchRequest {
    
}
