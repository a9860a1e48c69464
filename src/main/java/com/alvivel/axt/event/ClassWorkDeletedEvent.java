package com.alvivel.axt.event;

/**
 * 作业删除通知
 */
public class ClassWorkDeletedEvent {

}
