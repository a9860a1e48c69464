/*
 * Builds multipart request bodies by passing each builder step to okhttp's own multipart builder.
 * The finished okhttp body is wrapped as a RequestBody, so it can go wherever this package takes
 * one, such as Request.Builder.post.
 */
package com.lanvatia.aiengine.third.okhttp3;

/**
 * The engine's name for okhttp3's MultipartBody; it hands on to the okhttp on the class path.
 */
public final class MultipartBody extends RequestBody {

    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    private MultipartBody(okhttp3.MultipartBody delegate) {
        super(delegate);
    }

    public static final class Builder {

        private final okhttp3.MultipartBody.Builder delegate = new okhttp3.MultipartBody.Builder();

        public Builder setType(MediaType type) {
            delegate.setType(type.delegate);
            return this;
        }

        /**
         * body.delegate is the okhttp body inside the wrapper, so a part comes from
         * RequestBody.create or from another wrapped body.
         */
        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            delegate.addFormDataPart(name, filename, body.delegate);
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(delegate.build());
        }
    }
}
