/*
 * Immutable record of one activity failure: the throwable, the handler meant to deal with it, the
 * object that started the failing work and any extra payload, built directly or through the nested
 * Builder.
 */
package com.alvivel.axt.ext.app.activity.error;

import com.alvivel.axt.ext.app.activity.ActivityErrorHandler;

public class ActivityError {
    public final Throwable throwable;

    public final ActivityErrorHandler activityErrorHandler;

    public final Object initiator;

    public final Object payload;

    public ActivityError(Throwable throwable, ActivityErrorHandler activityErrorHandler, Object initiator,
        Object payload) {
        this.throwable = throwable;
        this.activityErrorHandler = activityErrorHandler;
        this.initiator = initiator;
        this.payload = payload;
    }

    /**
     * Fluent builder: each setter returns the same builder so calls can be chained, and any field
     * never set reaches the constructor as null.
     */
    public static class Builder {

        private Throwable throwable;

        public ActivityErrorHandler activityErrorHandler;

        public Object initiator;

        public Object payload;

        public Builder throwable(Throwable throwable) {
            this.throwable = throwable;
            return this;
        }

        public Builder errorHandler(ActivityErrorHandler errorHandler) {
            this.activityErrorHandler = errorHandler;
            return this;
        }

        public Builder initiator(Object initiator) {
            this.initiator = initiator;
            return this;
        }

        public Builder payload(Object payload) {
            this.payload = payload;
            return this;
        }

        /**
         * Creates a new ActivityError on every call, so one builder can produce several errors
         * that share its current values.
         */
        public ActivityError build() {
            return new ActivityError(throwable, activityErrorHandler, initiator, payload);
        }
    }

}
