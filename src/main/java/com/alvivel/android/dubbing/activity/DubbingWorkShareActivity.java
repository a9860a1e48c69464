/*
 * Lets the user share a dubbing work, received as a serialized extra, to QQ, WeChat chat or WeChat
 * Moments, and hands that work back as the activity result when the page closes. Each share button
 * logs an analytics event and then calls shareWork. shareWork fetches a ShareModel through
 * DubbingWorkShareUtil on an IO thread and delivers it on the main thread to shareData. shareData
 * picks the platform-specific model or falls back to the common one. sourceId comes from the
 * launching intent and is both logged and passed into the share request. Back presses go through
 * performClose, which may show a publish-success toast first.
 */
package com.alvivel.android.dubbing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.BaseDubbingTitleCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.databinding.ActivityDubbingWorkShareBinding;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.util.DubbingCommonUtil;
import com.alvivel.android.dubbing.util.DubbingWorkShareUtil;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DubbingWorkShareActivity
      extends BaseDubbingTitleCompatActivity<ActivityDubbingWorkShareBinding> {

   /**
    * Share target codes passed from the click handlers through shareWork to shareData; shareData
    * treats any value other than WECHAT or WECHAT_MOMENT as QQ.
    */
   public static final int SHARE_TARGET_QQ = 0;
   public static final int SHARE_TARGET_WECHAT = 1;
   public static final int SHARE_TARGET_WECHAT_MOMENT = 2;
   protected String sourceType;
   protected String sourceId;
   /**
    * Set from the "key_should_show_work_published_toast" extra, defaulting to false; when true,
    * performClose shows a publish-success toast before finishing.
    */
   protected boolean shouldShowWorkPublishedToast = false;
   /**
    * The work being shared, read from the "key_work" extra; performClose returns it in the result
    * intent.
    */
   protected Work currentWork;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      sourceId = getIntent().getStringExtra("sourceId");
      sourceType = getIntent().getStringExtra("sourceType");
      mBinding.weChat.setOnClickListener(v -> shareWeChat());
      mBinding.weChatMoment.setOnClickListener(v -> shareToWeChatMoment());
      mBinding.qq.setOnClickListener(v -> shareToQQ());
      setLightStatusBarColor();
      setAlo7Title(getString(R.string.share_dubbing_work));
      setAlo7LeftIcon(R.drawable.btn_close, R.dimen.common_page_margin);
      // A missing work means there is nothing to share, so an error toast is shown and finish() is
      // requested.
      currentWork = (Work) getIntent().getSerializableExtra("key_work");
      if (currentWork == null) {
         ToastUtil.showErrorToastWithImage(getString(R.string.dubbing_work_nothing_to_share));
         finish();
      }
      shouldShowWorkPublishedToast = getIntent().getBooleanExtra("key_should_show_work_published_toast", false);
      // Outside a Chinese environment the share buttons are hidden with INVISIBLE, which keeps
      // their layout space.
      if (!DubbingCommonUtil.Companion.isChineseEnv()) {
         mBinding.shareContainer.setVisibility(View.INVISIBLE);
      }
   }

   @Override
   protected ActivityDubbingWorkShareBinding createViewBinding() {
      return ActivityDubbingWorkShareBinding.inflate(getLayoutInflater());
   }

   @Override
   public void onBackPressed() {
      performClose();
   }

   /**
    * Returns currentWork under "key_work" with RESULT_OK so the caller gets the work back. The
    * optional toast is shown before finish() so it appears as the page closes.
    */
   protected void performClose() {
      if (shouldShowWorkPublishedToast) {
         ToastUtil.showSuccessToastWithImage(getString(R.string.dubbing_work_publish_success));
      }
      Intent data = new Intent();
      data.putExtra("key_work", currentWork);
      setResult(RESULT_OK, data);
      finish();
   }

   private void shareWeChat() {
      addSharePoint("wechat");
      shareWork(SHARE_TARGET_WECHAT);
   }

   private void shareToWeChatMoment() {
      addSharePoint("moments");
      shareWork(SHARE_TARGET_WECHAT_MOMENT);
   }

   private void shareToQQ() {
      addSharePoint("qq");
      shareWork(SHARE_TARGET_QQ);
   }

   /**
    * Logs a "share" event with the work id, the channel name ("wechat", "moments" or "qq") and
    * sourceId as activity_id, tagged with this page's name.
    */
   protected void addSharePoint(String channel) {
      LogDataMap dataMap = new LogDataMap();
      dataMap.put("content_id", currentWork.getId());
      dataMap.put("channel", channel);
      dataMap.put("activity_id", sourceId);
      LogCollector.event("share", getPageName(), dataMap);
   }

   /**
    * Requests share content built from the work id, video title, cover URL and sourceId. The
    * request runs on Schedulers.io() and the result arrives on the main thread, so shareData can
    * touch the UI. Only onSuccess is overridden; other outcomes are left to ResponseObserver.
    */
   protected void shareWork(int shareTo) {
      DubbingWorkShareUtil.getDubbingWorkShareObservable(this, currentWork.getId(),
                                                                    currentWork.getVideoTitle(),
                                                                    currentWork.getVideo().getCoverUrl(),
                                                                    sourceId).subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new ResponseObserver<ShareModel>(this) {
                             @Override
                             public void onSuccess(ShareModel shareModel) {
                                shareData(shareTo, shareModel);
                             }
                          });
   }

   /**
    * Picks the platform model for the target and falls back to the common model under the channel
    * key "wechatSession", "wechatMoment" or "qq". If both models are null, nothing is shared.
    * Example: target 1 with no WeChat model but a common model calls shareCommon("wechatSession",
    * common).
    */
   protected void shareData(int target, ShareModel model) {
      // A null response is ignored without sharing.
      if (model == null) {
         return;
      }
      Alo7Share shareHelper = Alo7Share.create();
      switch (target) {
         case SHARE_TARGET_WECHAT:
            if (model.getWechatModel() != null) {
               shareHelper.shareWeChat(model.getWechatModel());
            } else if (model.getCommonModel() != null) {
               shareHelper.shareCommon("wechatSession", model.getCommonModel());
            }
            break;
         case SHARE_TARGET_WECHAT_MOMENT:
            if (model.getWechatMoment() != null) {
               shareHelper.shareWeChatMoment(model.getWechatMoment());
            } else if (model.getCommonModel() != null) {
               shareHelper.shareCommon("wechatMoment", model.getCommonModel());
            }
            break;
         default:
            if (model.getQqModel() != null) {
               shareHelper.shareQQ(model.getQqModel());
            } else if (model.getCommonModel() != null) {
               shareHelper.shareCommon("qq", model.getCommonModel());
            }
            break;
      }
   }
}
