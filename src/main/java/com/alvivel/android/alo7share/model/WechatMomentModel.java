/*
 * Holds the fields of one WeChat Moments share and creates them only through its nested builders,
 * since both constructors are private. Each of the three fixed builders stamps its own type string
 * ("text", "image" or "webPage") and copies only the fields that kind uses, leaving the rest null.
 * WechatMomentTypeBuilder takes any type string and copies every field as set. The type strings
 * are the ones WeChatMomentPlatform switches on to pick how a model is sent. No setters exist on
 * the model, so its fields keep the values they had when build() ran.
 */
package com.alvivel.android.alo7share.model;

import android.graphics.Bitmap;

public class WechatMomentModel {

    /**
     * Selects the share kind; WechatMomentTypeBuilder can store any string here, for example
     * "wxMiniApp", which WeChatMomentPlatform sends as a web page.
     */
    private String type;
    private String title;
    private String text;
    private String imagePath;
    private String imageUrl;
    /**
     * The Bitmap reference from the builder is stored as given, so the model and the caller share
     * the same bitmap object.
     */
    private Bitmap imageData;
    private String url;

    private WechatMomentModel() {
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

    /**
     * Copies all seven fields, so the model carries whatever combination the caller set, with no
     * check that the fields fit the type.
     */
    private WechatMomentModel(WechatMomentTypeBuilder builder) {
        this.type = builder.type;
        this.title = builder.title;
        this.text = builder.text;
        this.imagePath = builder.imagePath;
        this.imageUrl = builder.imageUrl;
        this.imageData = builder.imageData;
        this.url = builder.url;
    }

    /**
     * Only text is carried; title, image fields and url stay null.
     */
    private WechatMomentModel(WechatTextBuilder builder) {
        this.type = "text";
        this.text = builder.text;
    }

    /**
     * No text or url is carried; an image share reads only the image fields, and the title is kept
     * here as well.
     */
    private WechatMomentModel(WechatImageBuilder builder) {
        this.type = "image";
        this.title = builder.title;
        this.imagePath = builder.imagePath;
        this.imageUrl = builder.imageUrl;
        this.imageData = builder.imageData;
    }

    /**
     * Carries everything but text, so the description that WeChatMomentPlatform passes from
     * getText() is null for models built here.
     */
    private WechatMomentModel(WechatWebPageBuilder builder) {
        this.type = "webPage";
        this.title = builder.title;
        this.imagePath = builder.imagePath;
        this.imageUrl = builder.imageUrl;
        this.imageData = builder.imageData;
        this.url = builder.url;
    }

    /**
     * General builder for types without a dedicated one; each setter returns the same builder so
     * calls chain, and each build() makes a new model from the values set so far.
     */
    public final static class WechatMomentTypeBuilder {

        String type;

        String title;
        String text;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        String url;

        public WechatMomentTypeBuilder(String type) {
            this.type = type;
        }

        public WechatMomentTypeBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WechatMomentTypeBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public WechatMomentTypeBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WechatMomentTypeBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public WechatMomentTypeBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public WechatMomentTypeBuilder setUrl(String url) {
            this.url = url;
            return this;
        }


        public WechatMomentModel build() {
            return new WechatMomentModel(this);
        }
    }

    /**
     * Sets only text; build() with no setText call gives a "text" model whose text is null.
     */
    public final static class WechatTextBuilder {

        String text;

        public WechatTextBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public WechatMomentModel build() {
            return new WechatMomentModel(this);
        }
    }

    public final static class WechatImageBuilder {

        String title;
        String imagePath;
        String imageUrl;
        Bitmap imageData;

        public WechatImageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WechatImageBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WechatImageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public WechatImageBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public WechatMomentModel build() {
            return new WechatMomentModel(this);
        }
    }

    public final static class WechatWebPageBuilder {

        String title;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        String url;

        public WechatWebPageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WechatWebPageBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WechatWebPageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public WechatWebPageBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public WechatWebPageBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WechatMomentModel build() {
            return new WechatMomentModel(this);
        }
    }

}
