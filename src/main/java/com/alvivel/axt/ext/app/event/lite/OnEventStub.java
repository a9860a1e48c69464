/*
 * Implements the OnEvent annotation as a plain object carrying a string value, so an OnEvent
 * instance can be built with new.
 */
package com.alvivel.axt.ext.app.event.lite;

import java.lang.annotation.Annotation;

@Deprecated
public class OnEventStub implements OnEvent {

    public final String value;

    public OnEventStub(String value) {
        this.value = value;
    }


    @Override
    public Class<? extends Annotation> annotationType() {
        return OnEvent.class;
    }
}
