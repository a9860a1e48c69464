/*
 * Holds content for the WeChat session share and mini-program calls, built by one of five
 * builders. WechatTypeBuilder takes the type string from its caller and copies every field. The
 * image, web-page, text and mini-program builders fix the type to "image", "webPage", "text" or
 * "wxMiniApp" and copy only the fields their kind carries. Fields a kind does not carry stay null,
 * or 0 for wxMiniProgramType. The private no-arg constructor leaves build() as the only way to
 * make an instance, and the result offers getters only.
 */
package com.alvivel.android.alo7share.model;

import android.graphics.Bitmap;

public class WechatModel {

    /**
     * Holds one of the fixed kind strings when a dedicated builder is used, or any string, null
     * included, when WechatTypeBuilder is used. The other fields are meant to be read according to
     * it.
     */
    private String type;

    private String title;

    private String text;

    private String imagePath;

    private String imageUrl;

    /**
     * An in-memory image, kept alongside the path and URL forms. The model stores all three as
     * given, and none of them is required.
     */
    private Bitmap imageData;

    private String url;

    private String wxUserName;

    private String wxPath;

    /**
     * Defaults to 0 when no builder sets it, and is passed through unchecked.
     */
    private int wxMiniProgramType;

    private WechatModel() {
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
     * Generic path that copies every field whatever the type. A caller can therefore fill fields
     * that the named kind would not normally carry.
     */
    private WechatModel(WechatTypeBuilder wechatTypeBuilder) {
        this.type = wechatTypeBuilder.type;
        this.title = wechatTypeBuilder.title;
        this.text = wechatTypeBuilder.text;
        this.imagePath = wechatTypeBuilder.imagePath;
        this.imageUrl = wechatTypeBuilder.imageUrl;
        this.imageData = wechatTypeBuilder.imageData;
        this.url = wechatTypeBuilder.url;
        this.wxUserName = wechatTypeBuilder.wxUserName;
        this.wxPath = wechatTypeBuilder.wxPath;
        this.wxMiniProgramType = wechatTypeBuilder.wxMiniProgramType;
    }

    /**
     * Image kind keeps a title but no text or url.
     */
    private WechatModel(WechatImageBuilder wechatImageBuilder) {
        this.type = "image";
        this.title = wechatImageBuilder.title;
        this.imagePath = wechatImageBuilder.imagePath;
        this.imageUrl = wechatImageBuilder.imageUrl;
        this.imageData = wechatImageBuilder.imageData;
    }

    /**
     * Web page kind copies every field except the mini-program ones.
     */
    private WechatModel(WechatWebPageBuilder wechatWebPageBuilder) {
        this.type = "webPage";
        this.title = wechatWebPageBuilder.title;
        this.text = wechatWebPageBuilder.text;
        this.imagePath = wechatWebPageBuilder.imagePath;
        this.imageUrl = wechatWebPageBuilder.imageUrl;
        this.imageData = wechatWebPageBuilder.imageData;
        this.url = wechatWebPageBuilder.url;
    }

    /**
     * Text kind carries only the text, so getTitle returns null here, unlike CommonModel's text
     * kind, which keeps a title.
     */
    private WechatModel(WechatTextBuilder wechatTextBuilder) {
        this.type = "text";
        this.text = wechatTextBuilder.text;
    }

    /**
     * Mini-program kind copies the web-page fields plus user name, path and type.
     */
    private WechatModel(WechatMiniProgramBuilder wechatMiniProgramBuilder) {
        this.type = "wxMiniApp";
        this.title = wechatMiniProgramBuilder.title;
        this.wxUserName = wechatMiniProgramBuilder.wxUserName;
        this.wxPath = wechatMiniProgramBuilder.wxPath;
        this.url = wechatMiniProgramBuilder.url;
        this.text = wechatMiniProgramBuilder.text;
        this.imagePath = wechatMiniProgramBuilder.imagePath;
        this.imageUrl = wechatMiniProgramBuilder.imageUrl;
        this.imageData = wechatMiniProgramBuilder.imageData;
        this.wxMiniProgramType = wechatMiniProgramBuilder.wxMiniProgramType;
    }

    /**
     * Has the same fields as the model itself. The type comes from the constructor and has no
     * setter.
     */
    public static final class WechatTypeBuilder {
        String type;
        String title;
        String text;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        String url;
        String wxUserName;
        String wxPath;
        int wxMiniProgramType;

        public WechatTypeBuilder(String type) {
            this.type = type;
        }

        public WechatTypeBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WechatTypeBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public WechatTypeBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WechatTypeBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public WechatTypeBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public WechatTypeBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WechatTypeBuilder setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
            return this;
        }

        public WechatTypeBuilder setWxPath(String wxPath) {
            this.wxPath = wxPath;
            return this;
        }

        public WechatTypeBuilder setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
            return this;
        }

        public WechatModel build() {
            return new WechatModel(this);
        }
    }

    /**
     * The dedicated builders have no type field, so the type depends only on which builder's
     * build() is called.
     */
    public static final class WechatImageBuilder {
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

        public WechatModel build() {
            return new WechatModel(this);
        }
    }

    public static final class WechatWebPageBuilder {
        String title;
        String text;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        String url;

        public WechatWebPageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WechatWebPageBuilder setText(String text) {
            this.text = text;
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

        public WechatModel build() {
            return new WechatModel(this);
        }
    }

    /**
     * Smallest builder: calling build() without setText gives a text model whose text is null.
     */
    public static final class WechatTextBuilder {
        String text;

        public WechatTextBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public WechatModel build() {
            return new WechatModel(this);
        }
    }

    /**
     * Nothing is required before build(), so a mini-program model with a null user name and path
     * and type 0 is possible.
     */
    public static final class WechatMiniProgramBuilder {
        String title;
        String wxUserName;
        String wxPath;
        String url;
        String text;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        int wxMiniProgramType;

        public WechatMiniProgramBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WechatMiniProgramBuilder setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
            return this;
        }

        public WechatMiniProgramBuilder setWxPath(String wxPath) {
            this.wxPath = wxPath;
            return this;
        }

        public WechatMiniProgramBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WechatMiniProgramBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public WechatMiniProgramBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WechatMiniProgramBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public WechatMiniProgramBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public WechatMiniProgramBuilder setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
            return this;
        }

        /**
         * Reads the builder's current values on each call, so the builder can be reused and models
         * built earlier are not affected by later setters.
         */
        public WechatModel build() {
            return new WechatModel(this);
        }
    }
}
