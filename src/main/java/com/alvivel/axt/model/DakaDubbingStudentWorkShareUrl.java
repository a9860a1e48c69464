package com.alvivel.axt.model;

/**
 * The share page of a student's dubbing work, under meta.
 */
public class DakaDubbingStudentWorkShareUrl {
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {
        private String shareUrl;

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
