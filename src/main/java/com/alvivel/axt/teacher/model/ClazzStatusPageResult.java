package com.alvivel.axt.teacher.model;

/**
 * One page of a class's status feed.
 */
public class ClazzStatusPageResult extends Paging<ClazzStatusV2> {
}
