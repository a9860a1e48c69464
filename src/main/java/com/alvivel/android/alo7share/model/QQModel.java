/*
 * Holds content for a QQ share, built by one of three builders. QQTypeBuilder takes the type
 * string from its caller and copies every field. QQImageBuilder and QQLinkBuilder fix the type to
 * "image" or "webPage" and copy only the fields their kind uses. The private no-arg constructor
 * leaves build() as the only way to create an instance.
 */
package com.alvivel.android.alo7share.model;

public class QQModel {

    private String title;

    private String titleUrl;

    private String text;

    private String imagePath;

    private String type;

    private String imageUrl;

    private QQModel() {
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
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

    /**
     * The type is whatever the caller passed, null included, and it is not checked against the
     * fixed values the other builders use.
     */
    private QQModel(QQTypeBuilder qqTypeBuilder) {
        this.type = qqTypeBuilder.type;
        this.title = qqTypeBuilder.title;
        this.titleUrl = qqTypeBuilder.titleUrl;
        this.text = qqTypeBuilder.text;
        this.imagePath = qqTypeBuilder.imagePath;
        this.imageUrl = qqTypeBuilder.imageUrl;
    }

    /**
     * Image kind has no title, text or titleUrl. Both image sources are kept as given, and neither
     * one is required.
     */
    private QQModel(QQImageBuilder qqImageBuilder) {
        this.type = "image";
        this.imageUrl = qqImageBuilder.imageUrl;
        this.imagePath = qqImageBuilder.imagePath;
    }

    /**
     * Link kind keeps its page address in titleUrl, since this model has no separate url field.
     */
    private QQModel(QQLinkBuilder qqLinkBuilder) {
        this.type = "webPage";
        this.title = qqLinkBuilder.title;
        this.titleUrl = qqLinkBuilder.titleUrl;
        this.text = qqLinkBuilder.text;
        this.imagePath = qqLinkBuilder.imagePath;
        this.imageUrl = qqLinkBuilder.imageUrl;
    }

    public static final class QQTypeBuilder {
        String type;
        String title;
        String titleUrl;
        String text;
        String imagePath;
        String imageUrl;

        /**
         * The type is fixed at construction and has no setter, so every model this builder
         * produces has the same type.
         */
        public QQTypeBuilder(String type) {
            this.type = type;
        }

        public QQTypeBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public QQTypeBuilder setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
            return this;
        }

        public QQTypeBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public QQTypeBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public QQTypeBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public QQModel build() {
            return new QQModel(this);
        }

    }

    public static final class QQImageBuilder {
        String imageUrl;
        String imagePath;

        public QQImageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public QQImageBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public QQModel build() {
            return new QQModel(this);
        }

    }

    public static final class QQLinkBuilder {
        String text;
        String title;
        String titleUrl;
        String imagePath;
        String imageUrl;

        public QQLinkBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Stores the argument in titleUrl, even though the parameter is named url.
         */
        public QQLinkBuilder setTitleUrl(String url) {
            this.titleUrl = url;
            return this;
        }

        public QQLinkBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public QQLinkBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public QQLinkBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public QQModel build() {
            return new QQModel(this);
        }

    }

}
