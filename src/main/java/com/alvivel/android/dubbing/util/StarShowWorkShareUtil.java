/*
 * Builds a star show share model from server-provided channel data. The organization list and the
 * work's share channel response are zipped. For each of the QQ, WeChat Session and WeChat Moments
 * channels that is present, the zip function adds orgid, sourceId and source=dub query parameters
 * to its URL, then converts the channel data into a ShareModel. The function returns an inner
 * Observable that flatMap unwraps, so missing share data or channel data yields a stream that
 * completes without any item rather than an error.
 */
package com.alvivel.android.dubbing.util;

import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.manager.OrganizationManager;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.library.model.share.ChannelQQ;
import com.alvivel.android.library.model.share.ChannelWeChatMoment;
import com.alvivel.android.library.model.share.ChannelWeChatSession;
import com.alvivel.android.library.model.share.CommShareData;
import com.alvivel.android.library.model.share.ShareChannelData;
import com.alvivel.android.library.util.ShareUtil;
import com.alvivel.android.utils.collection.CollectionUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public class StarShowWorkShareUtil {
  public static Observable<ShareModel> getStarShowWorkShareObservable(BaseCompatActivity activity, String workId, String sourceId) {

    // A failed organization query becomes an empty list, which leads to an empty orgid that
    // UrlAppend skips.
    return Observable.zip(
            OrganizationManager.getInstance().asyncQueryForAll().onErrorReturnItem(Collections.emptyList()),
            DubbingHelper.getInstance().getShareChannel(workId),
            new BiFunction<List<Organization>, BaseJsonResponse<CommShareData>, Observable<ShareModel>>() {

              @Override
              public Observable<ShareModel> apply(List<Organization> organizations, BaseJsonResponse<CommShareData> commShareDataBaseJsonResponse) throws Exception {
                CommShareData commShareData = commShareDataBaseJsonResponse.getData();
                // With no data or no channel data the inner Observable is empty, so subscribers
                // see completion with no ShareModel.
                if (null == commShareData) {
                  return Observable.empty();
                }

                ShareChannelData channelData = commShareData.getChannelData();

                if (null == channelData) {
                  return Observable.empty();
                }

                ChannelQQ qqChannelData = channelData.getQq();
                ChannelWeChatSession wechatSessionChannelData = channelData.getWechatSession();
                ChannelWeChatMoment wechatMomentChannelData = channelData.getWechatMoment();

                // Only the first organization's uuid is used. With an empty list the orgid is
                // empty and UrlAppend leaves it out, so base x?a=1 with source s becomes
                // x?a=1&sourceId=s&source=dub.
                String orgId = CollectionUtil.isEmpty(organizations) ? "" : organizations.get(0).getUuid();
                // Each channel's URL is rewritten in place on the response object; a null channel
                // is skipped.
                if (qqChannelData != null) {
                  qqChannelData.setUrl(
                          UrlAppend.create(qqChannelData.getUrl())
                                  .appendQuery("orgid", orgId)
                                  .appendQuery("sourceId", sourceId)
                                  .appendQuery("source", "dub")
                                  .toString()
                  );
                }

                if (wechatSessionChannelData != null) {
                  wechatSessionChannelData.setUrl(
                          UrlAppend.create(wechatSessionChannelData.getUrl())
                                  .appendQuery("orgid", orgId)
                                  .appendQuery("sourceId", sourceId)
                                  .appendQuery("source", "dub")
                                  .toString()
                  );
                }

                if (wechatMomentChannelData != null) {
                  wechatMomentChannelData.setUrl(
                          UrlAppend.create(wechatMomentChannelData.getUrl())
                                  .appendQuery("orgid", orgId)
                                  .appendQuery("sourceId", sourceId)
                                  .appendQuery("source", "dub")
                                  .toString()
                  );
                }

                // The conversion receives the same channelData whose URLs were just rewritten.
                return Observable.just(ShareUtil.convertShareChannelDataToShareModel(channelData));
              }
            }
    ).flatMap(new Function<Observable<ShareModel>, Observable<ShareModel>>() {
      @Override
      public Observable<ShareModel> apply(Observable<ShareModel> shareModelObservable) throws Exception {
        // Returning the inner Observable as it is flattens the nested stream into a plain stream
        // of ShareModel.
        return shareModelObservable;
      }
    });

  }
}
