/*
 * Converts a CommShareData into the share library's ShareModel and passes it to Alo7Share. When
 * the data has no per-channel section, one CommonModel is built from the top-level type and lists
 * WeChat Moments, WeChat session and QQ as its channels. Otherwise a separate QQ, WeChat session
 * and WeChat Moments model is built from each channel entry that is present and valid. An empty or
 * null type is written back as "webPage" on the input objects themselves, so conversion changes
 * its argument. The mini-program type lookup returns 0 for every input.
 */
package com.alvivel.axt.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.axt.model.share.ChannelQQ;
import com.alvivel.axt.model.share.ChannelWeChatMoment;
import com.alvivel.axt.model.share.ChannelWeChatSession;
import com.alvivel.axt.model.share.CommShareData;
import com.alvivel.axt.model.share.ShareChannelData;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareUtil {

    /**
     * A null model, which only comes from null data, makes this return without sharing anything.
     */
    public static void share(Activity activity, CommShareData commShareData) {
        ShareModel shareModel = convertCommShareDataToShareModel(commShareData);
        if (shareModel == null) {
            return;
        }
        Alo7Share.createBuilder(activity)
                .setShareModel(shareModel)
                .share();
    }

    /**
     * Returns null only for null input; any other input yields a built model, even if every part
     * of it is null.
     */
    public static ShareModel convertCommShareDataToShareModel(CommShareData shareData) {
        if (shareData == null) {
            return null;
        }

        ShareModel.ShareModelBuilder builder = new ShareModel.ShareModelBuilder();

        ShareChannelData channelData = shareData.getChannelData();
        // 标准简单分享
        if (channelData == null) {
            // The default is stored on shareData itself, so the caller sees "webPage" afterwards;
            // without it the string switch below would throw NullPointerException on a null type.
            if (shareData.getType() == null || shareData.getType().length() <= 0) {
                shareData.setType("webPage");
            }
            CommonModel commonModel = null;
            // An unrecognised type such as "video" falls to default and leaves commonModel null,
            // which is still set on the builder.
            switch (shareData.getType()) {
                case "image":
                    CommonModel.CommonImageBuilder commonImageBuilder = new CommonModel.CommonImageBuilder();
                    commonImageBuilder.setChannels(new ArrayList<>(Arrays.asList("wechatMoment", "wechatSession", "qq")))
                            .setTitle(shareData.getTitle())
                            .setImageUrl(shareData.getImageUrl());

                    commonModel = commonImageBuilder.build();
                    break;
                case "wxMiniApp":
                    CommonModel.CommonWechatMiniProgramBuilder commonWechatMiniProgramBuilder = new CommonModel.CommonWechatMiniProgramBuilder();
                    commonWechatMiniProgramBuilder.setChannels(new ArrayList<>(Arrays.asList("wechatMoment", "wechatSession", "qq")))
                            .setTitle(shareData.getTitle())
                            .setText(shareData.getContent())
                            .setImageUrl(TextUtils.isEmpty(shareData.getImageUrl()) ? shareData.getIconUrl() : shareData.getImageUrl())
                            .setUrl(shareData.getUrl())
                            .setWxUserName(shareData.getWxMiniAppId())
                            .setWxPath(shareData.getWxMiniAppPath());

                    commonModel = commonWechatMiniProgramBuilder.build();
                    break;
                case "webPage":
                    CommonModel.CommonWebPageBuilder commonWebPageBuilder = new CommonModel.CommonWebPageBuilder();

                    commonWebPageBuilder.setChannels(new ArrayList<>(Arrays.asList("wechatMoment", "wechatSession", "qq")))
                            .setTitle(shareData.getTitle())
                            .setText(shareData.getContent())
                            .setImageUrl(shareData.getIconUrl())
                            .setUrl(shareData.getUrl());
                    commonModel = commonWebPageBuilder.build();
                    break;
                default:
                    break;
            }

            builder.setCommonModel(commonModel);
        } else {
            // Each channel is handled on its own; a null or invalid channel is skipped, so the
            // model may end up holding any subset of the three.
            ChannelQQ qq = channelData.getQq();
            ChannelWeChatSession wechatSession = channelData.getWechatSession();
            ChannelWeChatMoment wechatMoment = channelData.getWechatMoment();

            //先处理QQ
            if (qq != null && qq.isValidForShare()) {
                if (qq.getType() == null || qq.getType().length() <= 0) {
                    qq.setType("webPage");
                }
                // The type is fixed when the builder is created; title, text and URL are the same
                // for every type and only the picture varies.
                QQModel.QQTypeBuilder qqTypeBuilder = new QQModel.QQTypeBuilder(qq.getType())
                        .setTitle(qq.getTitle())
                        .setText(qq.getContent())
                        .setTitleUrl(qq.getUrl());
                // Image shares send imageUrl, mini-program and web-page shares send the icon, and
                // any other type sends no picture.
                switch (qq.getType()) {
                    case "image":
                        qqTypeBuilder.setImageUrl(qq.getImageUrl());
                        break;
                    case "wxMiniApp":
                        qqTypeBuilder.setImageUrl(qq.getIconUrl());
                        break;
                    case "webPage":
                        qqTypeBuilder.setImageUrl(qq.getIconUrl());
                        break;
                    default:
                        break;
                }
                QQModel qqModel = qqTypeBuilder.build();
                builder.setQqModel(qqModel);
            }

            //再处理WeChat
            if (wechatSession != null && wechatSession.isValidForShare()) {
                if (wechatSession.getType() == null || wechatSession.getType().length() <= 0) {
                    wechatSession.setType("webPage");
                }
                // Only the session model carries the mini-program id, path and program type; the
                // environment value is passed in but the lookup yields 0 whatever it is.
                WechatModel.WechatTypeBuilder wechatTypeBuilder = new WechatModel.WechatTypeBuilder(wechatSession.getType())
                        .setTitle(wechatSession.getTitle())
                        .setText(wechatSession.getContent())
                        .setUrl(wechatSession.getUrl())
                        .setWxUserName(wechatSession.getWxMiniAppId())
                        .setWxPath(wechatSession.getWxMiniAppPath())
                        .setWxMiniProgramType(getWxMiniProgramType(wechatSession.getWxMiniAppEnv()));
                switch (wechatSession.getType()) {
                    case "image":
                        wechatTypeBuilder.setImageUrl(wechatSession.getImageUrl());
                        break;
                    case "wxMiniApp":
                        // Same fallback as the common mini-program case: the icon is used when
                        // imageUrl is empty.
                        wechatTypeBuilder.setImageUrl(TextUtils.isEmpty(wechatSession.getImageUrl()) ? wechatSession.getIconUrl() : wechatSession.getImageUrl());
                        break;
                    case "webPage":
                        wechatTypeBuilder.setImageUrl(wechatSession.getIconUrl());
                        break;
                    default:
                        break;
                }
                WechatModel wechatModel = wechatTypeBuilder.build();
                builder.setWechatModel(wechatModel);
            }

            if (wechatMoment != null && wechatMoment.isValidForShare()) {
                if (wechatMoment.getType() == null || wechatMoment.getType().length() <= 0) {
                    wechatMoment.setType("webPage");
                }
                // Moments gets no mini-program fields, and a mini-program share sends the icon as
                // its picture.
                WechatMomentModel.WechatMomentTypeBuilder wechatMomentTypeBuilder = new WechatMomentModel.WechatMomentTypeBuilder(wechatMoment.getType())
                        .setTitle(wechatMoment.getTitle())
                        .setText(wechatMoment.getContent())
                        .setUrl(wechatMoment.getUrl());
                switch (wechatMoment.getType()) {
                    case "image":
                        wechatMomentTypeBuilder.setImageUrl(wechatMoment.getImageUrl());
                        break;
                    case "wxMiniApp":
                        wechatMomentTypeBuilder.setImageUrl(wechatMoment.getIconUrl());
                        break;
                    case "webPage":
                        wechatMomentTypeBuilder.setImageUrl(wechatMoment.getIconUrl());
                        break;
                    default:
                        break;
                }
                WechatMomentModel wechatMomentModel = wechatMomentTypeBuilder.build();
                builder.setWechatMoment(wechatMomentModel);
            }
        }

        return builder.build();
    }

    /**
     * Delegates with -1, so the result is 0.
     */
    public static int getWxMiniProgramType() {
        return getWxMiniProgramType(-1);
    }

    /**
     * Ignores its argument and returns 0.
     */
    public static int getWxMiniProgramType(int wxMiniProgramType) {
        return 0;
    }
}
