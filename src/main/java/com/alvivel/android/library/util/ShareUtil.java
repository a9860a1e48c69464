/*
 * Turns share data into a ShareModel built from the alo7share models.
 * convertCommShareDataToShareModel takes one of two paths. When the data has no per-channel
 * section, it builds a single CommonModel aimed at WeChat Moments, WeChat Session and QQ.
 * Otherwise it hands that section to convertShareChannelDataToShareModel, which builds a separate
 * model for each channel that is present and valid. Both paths write a default type of "webPage"
 * back into the input objects when the type is missing, so callers see their data changed after
 * the call.
 */
package com.alvivel.android.library.util;

import android.text.TextUtils;

import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.library.model.share.ChannelQQ;
import com.alvivel.android.library.model.share.ChannelWeChatMoment;
import com.alvivel.android.library.model.share.ChannelWeChatSession;
import com.alvivel.android.library.model.share.CommShareData;
import com.alvivel.android.library.model.share.ShareChannelData;
import com.alvivel.android.library.weixinapi.WxMiniProgram;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareUtil {

  /**
   * Returns null for null input; otherwise it returns a built ShareModel, even when the type is
   * not recognised.
   */
  public static ShareModel convertCommShareDataToShareModel(CommShareData commShareData) {
    if (commShareData == null) {
      return null;
    }
    ShareChannelData shareChannelData = commShareData.getChannelData();
    if (shareChannelData == null) {
      ShareModel.ShareModelBuilder shareModelBuilder = new ShareModel.ShareModelBuilder();
      CommonModel commonModel = null;
      // A null or empty type is treated as a web page, and the default is stored on commShareData
      // itself; this also keeps the switch below from receiving null, which would throw.
      if (commShareData.getType() == null || commShareData.getType().length() <= 0) {
        commShareData.setType("webPage");
      }
      String type = commShareData.getType();
      switch (type) {
        // Mini-program shares prefer the large image and fall back to the icon when imageUrl is
        // null or empty; wxUserName and wxPath take the mini-program id and path from the data.
        case "wxMiniApp":
          commonModel =
              new CommonModel.CommonWechatMiniProgramBuilder()
                  .setChannels(
                      new ArrayList<>(
                          Arrays.asList(
                              "wechatMoment",
                              "wechatSession",
                              "qq")))
                  .setTitle(commShareData.getTitle())
                  .setText(commShareData.getContent())
                  .setImageUrl(
                      TextUtils.isEmpty(commShareData.getImageUrl())
                          ? commShareData.getIconUrl()
                          : commShareData.getImageUrl())
                  .setUrl(commShareData.getUrl())
                  .setWxUserName(commShareData.getWxMiniAppId())
                  .setWxPath(commShareData.getWxMiniAppPath())
                  .build();
          break;
        // Image shares pass only a title and an image URL; content and url are not read on this
        // path.
        case "image":
          commonModel =
              new CommonModel.CommonImageBuilder()
                  .setChannels(
                      new ArrayList<>(
                          Arrays.asList(
                              "wechatMoment",
                              "wechatSession",
                              "qq")))
                  .setTitle(commShareData.getTitle())
                  .setImageUrl(commShareData.getImageUrl())
                  .build();
          break;
        // Web pages use the icon, not imageUrl, as the picture sent with the share.
        case "webPage":
          commonModel =
              new CommonModel.CommonWebPageBuilder()
                  .setChannels(
                      new ArrayList<>(
                          Arrays.asList(
                              "wechatMoment",
                              "wechatSession",
                              "qq")))
                  .setTitle(commShareData.getTitle())
                  .setText(commShareData.getContent())
                  .setImageUrl(commShareData.getIconUrl())
                  .setUrl(commShareData.getUrl())
                  .build();
          break;
        // Any other type leaves commonModel null, and the builder below still runs and builds with
        // that null.
        default:
          break;
      }
      shareModelBuilder.setCommonModel(commonModel);
      return shareModelBuilder.build();
    } else {
      return convertShareChannelDataToShareModel(shareChannelData);
    }
  }

  /** 获取实际的分享model */
  public static ShareModel convertShareChannelDataToShareModel(ShareChannelData shareChannelData) {
    // Each of the three channels is handled on its own: a channel is skipped when absent or when
    // isValidForShare returns false, so the result may hold any subset of the QQ, session and
    // moment models, or none of them.
    if (shareChannelData == null) {
      return null;
    }
    ShareModel.ShareModelBuilder shareModelBuilder = new ShareModel.ShareModelBuilder();
    ChannelQQ channelQQ = shareChannelData.getQq();
    ChannelWeChatSession channelWeChatSession = shareChannelData.getWechatSession();
    ChannelWeChatMoment channelWeChatMoment = shareChannelData.getWechatMoment();
    if (channelQQ != null && channelQQ.isValidForShare()) {
      // A missing type is defaulted to "webPage" on the channel object before the builder reads
      // it, so the type given to QQTypeBuilder and the one switched on below always agree.
      if (channelQQ.getType() == null || channelQQ.getType().length() <= 0) {
        channelQQ.setType("webPage");
      }
      QQModel.QQTypeBuilder qqTypeBuilder =
          new QQModel.QQTypeBuilder(channelQQ.getType())
              .setTitle(channelQQ.getTitle())
              .setText(channelQQ.getContent())
              .setTitleUrl(channelQQ.getUrl());
      String type = channelQQ.getType();
      switch (type) {
        // For QQ only image shares use imageUrl; web-page and mini-program shares both use the
        // icon as the picture.
        case "image":
          qqTypeBuilder.setImageUrl(channelQQ.getImageUrl());
          break;
        case "webPage":
        case "wxMiniApp":
          qqTypeBuilder.setImageUrl(channelQQ.getIconUrl());
          break;
        default:
          break;
      }
      shareModelBuilder.setQqModel(qqTypeBuilder.build());
    }
    if (channelWeChatSession != null && channelWeChatSession.isValidForShare()) {
      if (channelWeChatSession.getType() == null
          || channelWeChatSession.getType().length() <= 0) {
        channelWeChatSession.setType("webPage");
      }
      // Only the session builder receives mini-program fields; the environment string is mapped
      // through WxMiniProgram.getWxMiniProgramType, and these fields are set whatever the type is.
      WechatModel.WechatTypeBuilder wechatTypeBuilder =
          new WechatModel.WechatTypeBuilder(channelWeChatSession.getType())
              .setTitle(channelWeChatSession.getTitle())
              .setText(channelWeChatSession.getContent())
              .setUrl(channelWeChatSession.getUrl())
              .setWxUserName(channelWeChatSession.getWxMiniAppId())
              .setWxPath(channelWeChatSession.getWxMiniAppPath())
              .setWxMiniProgramType(
                  WxMiniProgram.getWxMiniProgramType(channelWeChatSession.getWxMiniAppEnv()));
      String type = channelWeChatSession.getType();
      switch (type) {
        case "image":
          wechatTypeBuilder.setImageUrl(channelWeChatSession.getImageUrl());
          break;
        case "webPage":
          wechatTypeBuilder.setImageUrl(channelWeChatSession.getIconUrl());
          break;
        // Session mini-program cards use imageUrl when it is non-empty and iconUrl otherwise, the
        // same rule as the common path.
        case "wxMiniApp":
          wechatTypeBuilder.setImageUrl(
              TextUtils.isEmpty(channelWeChatSession.getImageUrl())
                  ? channelWeChatSession.getIconUrl()
                  : channelWeChatSession.getImageUrl());
          break;
        default:
          break;
      }
      shareModelBuilder.setWechatModel(wechatTypeBuilder.build());
    }
    if (channelWeChatMoment != null && channelWeChatMoment.isValidForShare()) {
      if (channelWeChatMoment.getType() == null || channelWeChatMoment.getType().length() <= 0) {
        channelWeChatMoment.setType("webPage");
      }
      // The moment builder gets no mini-program fields, so a wxMiniApp moment share carries only
      // title, text, url and the icon.
      WechatMomentModel.WechatMomentTypeBuilder momentTypeBuilder =
          new WechatMomentModel.WechatMomentTypeBuilder(channelWeChatMoment.getType())
              .setTitle(channelWeChatMoment.getTitle())
              .setText(channelWeChatMoment.getContent())
              .setUrl(channelWeChatMoment.getUrl());
      String type = channelWeChatMoment.getType();
      switch (type) {
        case "image":
          momentTypeBuilder.setImageUrl(channelWeChatMoment.getImageUrl());
          break;
        case "webPage":
          momentTypeBuilder.setImageUrl(channelWeChatMoment.getIconUrl());
          break;
        case "wxMiniApp":
          momentTypeBuilder.setImageUrl(channelWeChatMoment.getIconUrl());
          break;
        default:
          break;
      }
      shareModelBuilder.setWechatMoment(momentTypeBuilder.build());
    }
    return shareModelBuilder.build();
  }
}
