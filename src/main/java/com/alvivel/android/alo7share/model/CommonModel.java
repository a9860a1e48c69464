/*
 * Holds platform-neutral share content, built by one of four builders: text, image, web page or
 * WeChat mini program. Each builder collects only the fields its kind uses and passes itself to a
 * matching private constructor. That constructor copies those fields and fixes the type string to
 * "text", "image", "webPage" or "wxMiniApp". Fields a kind does not carry stay null, or 0 for the
 * mini-program type. Because the no-arg constructor is private, a builder's build() is the only
 * way to get an instance, and the result exposes getters only.
 */
package com.alvivel.android.alo7share.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class CommonModel {

    /**
     * Set only by the constructors, with one constant per builder, so a reader can branch on it to
     * know which of the other fields are filled.
     */
    private String type;

    private String title;

    private String text;

    private String imagePath;

    private String imageUrl;

    private Bitmap imageData;

    private String url;

    private String wxUserName;

    private String wxPath;

    /**
     * Left at 0 unless the mini-program builder sets it. The value is passed through as given,
     * with no range check.
     */
    private int wxMiniProgramType;

    /**
     * Holds the same list object that was handed to the builder, not a copy. It is null when the
     * builder's setChannels was never called or was given null.
     */
    private List<String> channels;

    private CommonModel() {
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public String getUrl() {
        return url;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    public String getWxPath() {
        return wxPath;
    }

    public int getWxMiniProgramType() {
        return wxMiniProgramType;
    }

    /**
     * A null list becomes a fresh empty ArrayList on each call, so callers can iterate without a
     * null check. Items added to that empty list are not stored back. A non-null list is returned
     * as the same object.
     */
    public List<String> getChannels() {
        return channels == null ? new ArrayList<String>() : channels;
    }

    /**
     * Text kind copies only title, text and channels, so the image, url and mini-program getters
     * return null or 0.
     */
    private CommonModel(CommonTextBuilder commonTextBuilder) {
        this.type = "text";
        this.title = commonTextBuilder.title;
        this.text = commonTextBuilder.text;
        this.channels = commonTextBuilder.channels;
    }

    /**
     * Image kind carries no text or url. All three image sources are copied as given, and none of
     * them is required.
     */
    private CommonModel(CommonImageBuilder commonImageBuilder) {
        this.type = "image";
        this.title = commonImageBuilder.title;
        this.imagePath = commonImageBuilder.imagePath;
        this.imageUrl = commonImageBuilder.imageUrl;
        this.imageData = commonImageBuilder.imageData;
        this.channels = commonImageBuilder.channels;
    }

    /**
     * Web page kind copies every field except the mini-program ones.
     */
    private CommonModel(CommonWebPageBuilder commonWebPageBuilder) {
        this.type = "webPage";
        this.title = commonWebPageBuilder.title;
        this.text = commonWebPageBuilder.text;
        this.imagePath = commonWebPageBuilder.imagePath;
        this.imageUrl = commonWebPageBuilder.imageUrl;
        this.imageData = commonWebPageBuilder.imageData;
        this.url = commonWebPageBuilder.url;
        this.channels = commonWebPageBuilder.channels;
    }

    /**
     * Mini-program kind copies the web-page fields plus user name, path and type. Its url is
     * carried alongside wxUserName and wxPath.
     */
    private CommonModel(CommonWechatMiniProgramBuilder commonWechatMiniProgramBuilder) {
        this.type = "wxMiniApp";
        this.title = commonWechatMiniProgramBuilder.title;
        this.wxUserName = commonWechatMiniProgramBuilder.wxUserName;
        this.wxPath = commonWechatMiniProgramBuilder.wxPath;
        this.url = commonWechatMiniProgramBuilder.url;
        this.text = commonWechatMiniProgramBuilder.text;
        this.imagePath = commonWechatMiniProgramBuilder.imagePath;
        this.imageUrl = commonWechatMiniProgramBuilder.imageUrl;
        this.imageData = commonWechatMiniProgramBuilder.imageData;
        this.wxMiniProgramType = commonWechatMiniProgramBuilder.wxMiniProgramType;
        this.channels = commonWechatMiniProgramBuilder.channels;
    }

    /**
     * Every builder here can be reused, because build() reads the current values on each call. A
     * second build after more setters gives a model with the newer values, while earlier models
     * keep theirs, except channels, whose list they share.
     */
    public static final class CommonTextBuilder {
        String title;
        String text;
        private List<String> channels;

        public CommonTextBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonTextBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public CommonTextBuilder setChannels(List<String> channels) {
            this.channels = channels;
            return this;
        }

        public CommonModel build() {
            return new CommonModel(this);
        }
    }

    public static final class CommonImageBuilder {
        String title;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        private List<String> channels;

        public CommonImageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonImageBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public CommonImageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public CommonImageBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public CommonImageBuilder setChannels(List<String> channels) {
            this.channels = channels;
            return this;
        }

        public CommonModel build() {
            return new CommonModel(this);
        }

    }

    public static final class CommonWebPageBuilder {
        String title;
        String text;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        String url;
        private List<String> channels;

        public CommonWebPageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonWebPageBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public CommonWebPageBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public CommonWebPageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public CommonWebPageBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public CommonWebPageBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public CommonWebPageBuilder setChannels(List<String> channels) {
            this.channels = channels;
            return this;
        }

        public CommonModel build() {
            return new CommonModel(this);
        }

    }

    /**
     * No setter is required before build(), so a mini-program model with all-null fields and type
     * 0 is possible.
     */
    public static final class CommonWechatMiniProgramBuilder {
        String title;
        String wxUserName;
        String wxPath;
        String url;
        String text;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        int wxMiniProgramType;
        private List<String> channels;

        public CommonWechatMiniProgramBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonWechatMiniProgramBuilder setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
            return this;
        }

        public CommonWechatMiniProgramBuilder setWxPath(String wxPath) {
            this.wxPath = wxPath;
            return this;
        }

        public CommonWechatMiniProgramBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public CommonWechatMiniProgramBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public CommonWechatMiniProgramBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public CommonWechatMiniProgramBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public CommonWechatMiniProgramBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public CommonWechatMiniProgramBuilder setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
            return this;
        }

        public CommonWechatMiniProgramBuilder setChannels(List<String> channels) {
            this.channels = channels;
            return this;
        }

        public CommonModel build() {
            return new CommonModel(this);
        }

    }
}
