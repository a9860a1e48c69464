package com.alvivel.axt.model;

/**
 * The preview page of a homework exercise, under meta.
 */
public class HomeworkExercisePreviewUrl {
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
