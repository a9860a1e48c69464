package com.alvivel.axt.im.event;

/**
 * Web IM Status Changed Event
 */
public class WebImStatusChangeEvent {
}
