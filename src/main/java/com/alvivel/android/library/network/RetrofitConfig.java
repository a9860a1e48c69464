/*
 * Immutable network settings for Retrofit: base URL, user agent, API version and language. These
 * values are set only through the nested Builder, which copies them into final fields once at
 * build time. The constructor is protected, so only subclasses and the builder can create
 * instances.
 */
package com.alvivel.android.library.network;

public class RetrofitConfig {
    public static final String PATH_API = "/api";
    private final String baseUrl;
    private final String mUserAgent;
    private final String mApiVersion;
    private final String mCurrentLanguage;

    protected RetrofitConfig(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.mUserAgent = builder.mUserAgent;
        // The builder's mLanguage becomes mCurrentLanguage here.
        this.mCurrentLanguage = builder.mLanguage;
        this.mApiVersion = builder.mApiVersion;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApiVersion() {
        return mApiVersion;
    }

    public String getCurrentLanguage() {
        return mCurrentLanguage;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public static class Builder {
        private String baseUrl;
        private String mLanguage;
        private String mUserAgent;
        /**
         * The API version defaults to an empty string, while the other builder fields default to
         * null. Calling setApiVersion(null) still overrides it with null.
         */
        private String mApiVersion = "";

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.mUserAgent = userAgent;
            return this;
        }

        public Builder setLanguage(String language) {
            this.mLanguage = language;
            return this;
        }

        public Builder setApiVersion(String apiVersion) {
            this.mApiVersion = apiVersion;
            return this;
        }

        /**
         * Each call returns a new snapshot, so later setter calls on the same builder do not
         * change configs that were already built.
         */
        public RetrofitConfig build() {
            return new RetrofitConfig(this);
        }
    }
}
