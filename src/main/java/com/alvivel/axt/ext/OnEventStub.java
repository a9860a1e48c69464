package com.alvivel.axt.ext;

import java.lang.annotation.Annotation;

/**
 * An OnEvent value made at run time, so the Dispatcher can find the methods annotated with
 * {@code @OnEvent(name)} by name. equals and hashCode follow the Annotation contract, so the stub
 * equals a real OnEvent annotation with the same value.
 */
public class OnEventStub implements OnEvent {

    private final String value;

    public OnEventStub(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return OnEvent.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OnEvent && value != null && value.equals(((OnEvent) o).value());
    }

    @Override
    public int hashCode() {
        return (127 * "value".hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "@" + OnEvent.class.getName() + "(value=" + value + ")";
    }
}
