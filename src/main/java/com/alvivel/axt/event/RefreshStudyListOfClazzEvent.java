package com.alvivel.axt.event;

/**
 * A child joined or left a class: the class list the children study in reloads.
 */
public class RefreshStudyListOfClazzEvent {
}
