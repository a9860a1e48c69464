/*
 * Builds share payloads for a dubbing work and opens the share sheet. Each getter zips two network
 * results into one ShareModel: either the organization list or an operation activity, together
 * with the work's share URL. The model holds a title, text, image and link, limited to the QQ,
 * WeChat Moments and WeChat Session channels. Each share method shows a non-cancelable progress
 * dialog, builds the model on the io scheduler and shares it on the main thread. The first source
 * falls back to an empty value on error, so a failed share URL request is what fails the chain.
 */
package com.alvivel.android.dubbing.util;

import android.text.TextUtils;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.commonlib.operation.ActivityRetrofitManager;
import com.alvivel.android.commonlib.operation.model.OperationActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.manager.OrganizationManager;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.library.model.ShareSource;
import com.alvivel.android.utils.collection.CollectionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DubbingWorkShareUtil {

  public static Observable<ShareModel> getDubbingWorkShareObservable(BaseCompatActivity activity, String workId, String workName, String imageUrl, String sourceId) {

    // zip waits for one item from each source and pairs them. An empty list stands in when the
    // organization query fails, so the share still goes ahead with the no-organization wording.
    return Observable.zip(
            OrganizationManager.getInstance().asyncQueryForAll().onErrorReturnItem(Collections.<Organization>emptyList()),
            DubbingHelper.getInstance().getShareUrl(workId),
            (organizations, shareUrl) -> {

              CommonModel.CommonWebPageBuilder commonModelBuilder = new CommonModel.CommonWebPageBuilder()
                      .setTitle(getShareTitle(organizations, activity))
                      .setText(getShareText(organizations, activity, workName))
                      .setChannels(Arrays.asList("qq", "wechatMoment", "wechatSession"));
              commonModelBuilder.setImageUrl(imageUrl);

              // Without organizations the link gets only the dub source tag; with them, the first
              // organization's uuid and the sourceId are added as query parameters.
              if (CollectionUtil.isEmpty(organizations)) {
                commonModelBuilder.setUrl(ShareSource.appendSource(shareUrl, "dub"));
              } else {
                // StringUtils.join concatenates the pieces with no separator and turns a null
                // piece into an empty one. For share URL u, uuid o and source s, the text is
                // u&orgid=o&sourceId=s before the source tag is added.
                commonModelBuilder.setUrl(ShareSource.appendSource(
                        StringUtils.join(shareUrl, "&", "orgid", "=", organizations.get(0).getUuid(), "&", "sourceId", "=", sourceId),
                        "dub"));
              }

              return new ShareModel.ShareModelBuilder()
                      .setCommonModel(commonModelBuilder.build())
                      .build();
            }
    );

  }

  public static void shareCommonDubbingWork(BaseCompatActivity activity, String workId, String workName, String imageUrl, String sourceId) {
    // The dialog is hidden only in onSuccess below; what happens to it on error is left to
    // ResponseObserver.
    activity.showProgressDialogNotCancelable("");

    // Building runs on the io scheduler and the result arrives on the main thread, where the
    // dialog and share sheet are touched.
    DubbingWorkShareUtil.getDubbingWorkShareObservable(activity, workId, workName, imageUrl, sourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseObserver<ShareModel>(activity) {


              @Override
              public void onSuccess(ShareModel shareModel) {
                activity.hideProgressDialog();
                Alo7Share.createBuilder(activity)
                        .setShareModel(shareModel)
                        .share();
              }
            });
  }

  public static Observable<ShareModel> getStarShowWorkShareObservable(BaseCompatActivity activity, String workId, String workName, String imageUrl, String sourceId) {

    // An empty OperationActivity replaces a failed lookup, so the school name and organization
    // uuid below fall back to empty strings.
    return Observable.zip(
            ActivityRetrofitManager.getActivityApiService().getOperationActivityInfo(sourceId).onErrorReturnItem(new OperationActivity()),
            DubbingHelper.getInstance().getShareUrl(workId),
            (operationActivity, shareUrl) -> {

              String schoolName = "";
              String organizationUuid = "";
              if (null != operationActivity) {
                if (StringUtils.isNotEmpty(operationActivity.getSchoolName())) {
                  schoolName = operationActivity.getSchoolName();
                }
                if (StringUtils.isNotEmpty(operationActivity.getOrganizationUuid())) {
                  organizationUuid = operationActivity.getOrganizationUuid();
                }
              }

              CommonModel.CommonWebPageBuilder commonModelBuilder = new CommonModel.CommonWebPageBuilder()
                      .setTitle(activity.getString(R.string.star_show_share_title, schoolName))
                      .setText(activity.getString(R.string.star_show_share_content, workName))
                      .setChannels(Arrays.asList("qq", "wechatMoment", "wechatSession"));
              commonModelBuilder.setImageUrl(imageUrl);

              // Without an organization uuid the link carries only sourceId, for example
              // u&sourceId=s; with one it is u&orgid=o&sourceId=s. Either form then gets the dub
              // source tag.
              if (StringUtils.isEmpty(organizationUuid)) {
                commonModelBuilder.setUrl(
                        ShareSource.appendSource(StringUtils.join(shareUrl, "&", "sourceId", "=", sourceId), "dub")
                );
              } else {
                commonModelBuilder.setUrl(ShareSource.appendSource(
                        StringUtils.join(shareUrl, "&", "orgid", "=", organizationUuid, "&", "sourceId", "=", sourceId),
                        "dub"));
              }

              return new ShareModel.ShareModelBuilder()
                      .setCommonModel(commonModelBuilder.build())
                      .build();

            }
    );

  }

  public static void shareStarShowWork(BaseCompatActivity activity, String workId, String workName, String imageUrl, String sourceId) {
    // Same flow as shareCommonDubbingWork, but the model comes from the operation activity lookup
    // instead of the organization list.
    activity.showProgressDialogNotCancelable("");

    DubbingWorkShareUtil.getStarShowWorkShareObservable(activity, workId, workName, imageUrl, sourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseObserver<ShareModel>(activity) {


              @Override
              public void onSuccess(ShareModel shareModel) {
                activity.hideProgressDialog();
                Alo7Share.createBuilder(activity)
                        .setShareModel(shareModel)
                        .share();
              }
            });

  }

  /**
   * The title names the first organization when the list is non-empty and that organization has a
   * name; every other case uses the no-organization wording.
   */
  private static String getShareTitle(List<Organization> organizations, BaseCompatActivity activity) {
    String title;
    if (!CollectionUtil.isNotEmpty(organizations)) {
      title = activity.getString(R.string.look_my_dubbing_show_no_org);
    } else {
      Organization organization = organizations.get(0);
      if (organization != null && !TextUtils.isEmpty(organization.getName())) {
        title = activity.getString(R.string.look_my_dubbing_show, organization.getName());
      } else {
        title = activity.getString(R.string.look_my_dubbing_show_no_org);
      }
    }

    return title;
  }

  /**
   * Same choice as getShareTitle, but the fallback is the i_dubbing string. The chosen name is
   * then formatted with the work name into the share text.
   */
  private static String getShareText(List<Organization> organizations, BaseCompatActivity activity, String workName) {
    String organizationName;
    if (!CollectionUtil.isNotEmpty(organizations)) {
      organizationName = activity.getString(R.string.i_dubbing);
    } else {
      Organization organization = organizations.get(0);
      if (organization != null && !TextUtils.isEmpty(organization.getName())) {
        organizationName = organization.getName();
      } else {
        organizationName = activity.getString(R.string.i_dubbing);
      }
    }

    return activity.getString(R.string.share_dubbing_work_content, workName, organizationName);
  }


}
