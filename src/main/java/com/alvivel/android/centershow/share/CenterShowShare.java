/*
 * Lazily created singleton that runs a share through Alo7Share. By default it shares a WeChat
 * mini-program card. An interceptor is registered for "wechatMoment" and "qq" that builds a poster
 * image instead: it fetches a QR code, loads the avatar and background into a CenterShowShareView,
 * waits for all three, renders the view to a file and passes the image to the chain. Progress goes
 * back through IShareData.shareState as PREPARE, then COMPLETE or FAIL.
 */
package com.alvivel.android.centershow.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.alo7share.ShareInterceptor;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.centershow.HalloweenConfig;
import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.backendservice.CenterShowHelper;
import com.alvivel.android.library.util.ASViewUtil;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.weixinapi.WxMiniProgram;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class CenterShowShare {

    private static final String TAG = "CenterShowShare";


    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization runs that only once.
     */
    private static final class CenterShowShareHolder {
        private static final CenterShowShare instance = new CenterShowShare();
    }

    public static CenterShowShare getInstance() {
        return CenterShowShareHolder.instance;
    }

    /**
     * Same as the two-argument form with no engine listener.
     */
    public void share(IShareData shareData) {
        share(shareData, null);
    }


    /**
     * Returns silently when there is nothing to share, with no state callback. The final locals
     * are captured by the interceptor, which runs later.
     */
    public void share(IShareData shareData, final ShareEngineListener shareEngineListener) {
        if (shareData == null || shareData.getShareData() == null) {
            return;
        }

        final Context context = shareData.getContext();
        final ShareData data = shareData.getShareData();

        // Card for the plain WeChat share. The work id goes into the mini-program path, and the
        // image URL is reused later as the poster background.
        WechatModel wechatModel = new WechatModel.WechatMiniProgramBuilder()
                .setTitle(HalloweenConfig.getShareContent())
                .setUrl(data.getShareUrl())
                .setWxUserName(WxMiniProgram.getWxUserName("parent", "parent"))
                .setWxPath(WxMiniProgram.getSingDancePath(data.getWorkId()))
                .setWxMiniProgramType(WxMiniProgram.getWxMiniProgramType())
                .setImageUrl(data.getShareImageUrl())
                .build();

        ShareModel shareModel = new ShareModel.ShareModelBuilder()
                .setWechatModel(wechatModel)
                .build();

        // The interceptor is registered under the two platform names in this list. Its callback
        // decides which share model to send to the chain.
        Alo7Share.createBuilder(context)
                .setInterceptor(new ArrayList(Arrays.asList("wechatMoment", "qq")), new ShareInterceptor() {
                    @Override
                    public void intercept(final String platform, final Chain proceed) {
                        // Reported before any loading starts. The rest of the work is
                        // asynchronous.
                        shareData.shareState(ShareState.PREPARE);

                        // A fresh, unattached view per intercept. It serves only as a drawing
                        // surface for the poster.
                        final CenterShowShareView centerShowShareView = new CenterShowShareView(context);

                        // zip emits once each source has emitted one item. Only the QR bytes are
                        // used; the two image booleans are ignored, so a failed avatar or
                        // background load still produces a poster. The chain is disposed on
                        // activity DESTROY and fails if the whole zip takes more than 5 seconds.
                        Observable.zip(getShareQrCode(data.getWorkId()),
                                getShareAvatarImage(centerShowShareView, data),
                                getShareImage(centerShowShareView, data.getShareImageUrl()),
                                new Function3<ResponseBody, Boolean, Boolean, byte[]>() {
                                    @Override
                                    public byte[] apply(ResponseBody responseBody, Boolean avatarResult, Boolean imageResult) throws Exception {
                                        // Reads the whole QR response body into memory.
                                        return responseBody.source().readByteArray();
                                    }
                                }).
                                compose(shareData.bindUntilEvent(ActivityEvent.DESTROY)).
                                timeout(5, TimeUnit.SECONDS).
                                subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new Consumer<byte[]>() {
                                    @Override
                                    public void accept(byte[] bytes) throws Exception {
                                        // If the bytes are not an image format Android can decode,
                                        // decodeByteArray returns null, and the code slot is then
                                        // set to null.
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                                        // Text is set after the images load but before rendering,
                                        // so everything appears in the captured file.
                                        centerShowShareView.setShareName(data.getShareName());
                                        centerShowShareView.setTitle(data.getShareImageTiTle());
                                        centerShowShareView.setShareExtra(data.getShareImageExtra());
                                        centerShowShareView.setShareCode(bitmap);

                                        // Measures the container at exactly the two dimen sizes
                                        // before drawing, because no window has laid this view
                                        // out.
                                        File shareFile = ASViewUtil.convertViewToImage(
                                                centerShowShareView.getShareContainer(),
                                                View.MeasureSpec.makeMeasureSpec(context.getResources().getDimensionPixelSize(R.dimen.center_show_share_width),View.MeasureSpec.EXACTLY),
                                                View.MeasureSpec.makeMeasureSpec(context.getResources().getDimensionPixelSize(R.dimen.center_show_share_height),View.MeasureSpec.EXACTLY));
                                        //分享到QQ
                                        if ("qq".equalsIgnoreCase(platform)) {

                                            // QQ receives only the image path.
                                            QQModel qqModel = new QQModel.QQImageBuilder()
                                                    .setImagePath(shareFile.getAbsolutePath())
                                                    .build();

                                            proceed.shareQQ(qqModel);

                                            //分享到微信朋友圈
                                        } else if ("wechatMoment".equalsIgnoreCase(platform)) {

                                            // Moments receives the share text as title plus the
                                            // image path.
                                            WechatMomentModel wechatMomentModel = new WechatMomentModel.WechatImageBuilder().
                                                    setTitle(HalloweenConfig.getShareContent())
                                                    .setImagePath(shareFile.getAbsolutePath())
                                                    .build();

                                            proceed.shareWeChatMoment(wechatMomentModel);
                                        }
                                        // COMPLETE is sent after the chain call, whatever the
                                        // platform, even one matching neither branch.
                                        shareData.shareState(ShareState.COMPLETE);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Any error ends here: the QR request, the timeout, or an
                                        // exception while decoding or rendering. The chain is not
                                        // called in this case.
                                        shareData.shareState(ShareState.FAIL);
                                    }
                                });
                    }
                }).setShareEngineListener(shareEngineListener)
                .setShareModel(shareModel)
                .share();
    }

    /**
     * Requests a QR code for the mini-program page, with a scene such as "workId=42" for work id
     * 42.
     */
    private Observable<ResponseBody> getShareQrCode(String workId) {
        return CenterShowHelper.getInstance().getQRCode(String.format("workId=%s", workId), "pages/sing-and-dance/index");
    }

    /**
     * Emits whether the avatar loaded into the view's avatar slot.
     */
    private Observable<Boolean> getShareAvatarImage(final CenterShowShareView centerShowShareView, final ShareData shareData) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                String url = null;
                // The user's avatar URL is used only when logged in. Otherwise, or if that URL is
                // null, a default avatar resource chosen by gender is loaded.
                if (UserInfoTool.isLogin()) {
                    url = shareData.getAvatarUrl();
                }
                Object model = url == null ? UserInfoTool.getStudentDefaultAvatarResourceId(UserInfoTool.getGender()) : url;
                Glide.with(centerShowShareView.getContext()).
                        load(model).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Emits false without completing. zip needs only one item, so the
                                // poster still proceeds.
                                emitter.onNext(false);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide still set the drawable on the target
                                // view.
                                emitter.onNext(true);
                                emitter.onComplete();
                                return false;
                            }
                        }).into(centerShowShareView.getShareAvatar());
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the background into the view's bg slot, center-cropped and then rounded by the corner
     * dimen, and emits whether it loaded.
     */
    private Observable<Boolean> getShareImage(final CenterShowShareView centerShowShareView, final String url) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                Glide.with(centerShowShareView.getContext()).
                        load(url).
                        apply(new RequestOptions().
                                transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(centerShowShareView.getContext().getResources().getDimensionPixelSize(R.dimen.center_show_video_corner))))).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Emits false without completing, just as the avatar load does.
                        emitter.onNext(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        emitter.onNext(true);
                        emitter.onComplete();
                        return false;
                    }
                }).into(centerShowShareView.getShareBg());
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Caller contract: supplies the context and data, receives state updates, and provides the
     * lifecycle used to dispose the poster work.
     */
    public interface IShareData extends LifecycleProvider<ActivityEvent> {
        Context getContext();

        ShareData getShareData();

        void shareState(ShareState shareState);
    }

    /**
     * PREPARE is sent first, then exactly one of COMPLETE or FAIL.
     */
    public enum ShareState {
        PREPARE,
        COMPLETE,
        FAIL
    }

}
