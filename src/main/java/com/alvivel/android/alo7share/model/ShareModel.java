/*
 * Bundles one content model per target (WeChat session, WeChat moment and QQ) plus a
 * platform-neutral CommonModel, all built through ShareModelBuilder.
 */
package com.alvivel.android.alo7share.model;

public class ShareModel {

    private WechatModel wechatModel;

    private WechatMomentModel wechatMoment;

    private QQModel qqModel;

    private CommonModel commonModel;

    private ShareModel() {
    }

    /**
     * Copies the four references as they stand. Any target not set on the builder stays null, and
     * build() does not require any of them.
     */
    private ShareModel(ShareModelBuilder shareModelBuilder) {
        this.wechatModel = shareModelBuilder.wechatModel;
        this.wechatMoment = shareModelBuilder.wechatMoment;
        this.qqModel = shareModelBuilder.qqModel;
        this.commonModel = shareModelBuilder.commonModel;
    }

    public WechatModel getWechatModel() {
        return wechatModel;
    }

    public WechatMomentModel getWechatMoment() {
        return wechatMoment;
    }

    public CommonModel getCommonModel() {
        return commonModel;
    }

    public QQModel getQqModel() {
        return qqModel;
    }

    /**
     * Setters may be called in any order, and a later call for the same target replaces the
     * earlier model. The builder can build again after further changes.
     */
    public static final class ShareModelBuilder {
        WechatModel wechatModel;

        WechatMomentModel wechatMoment;

        QQModel qqModel;

        CommonModel commonModel;

        public ShareModelBuilder setWechatModel(WechatModel wechatModel) {
            this.wechatModel = wechatModel;
            return this;
        }

        public ShareModelBuilder setWechatMoment(WechatMomentModel wechatMoment) {
            this.wechatMoment = wechatMoment;
            return this;
        }

        public ShareModelBuilder setQqModel(QQModel qqModel) {
            this.qqModel = qqModel;
            return this;
        }

        public ShareModelBuilder setCommonModel(CommonModel commonModel) {
            this.commonModel = commonModel;
            return this;
        }

        public ShareModel build() {
            return new ShareModel(this);
        }
    }
}
