/*
 * A full-screen share panel added straight to the window manager, offering WeChat friend and
 * WeChat Moments targets. Callers store content with setShareContent and then call show(). Tapping
 * a target builds image, text or web-page models from the stored type, passes them to Alo7Share
 * and dismisses the panel, while tapping the top area only dismisses it. The isShowing flag makes
 * show and dismiss add or remove the view at most once each. Subclasses can override the two
 * collect hooks to record which target was used.
 */
package com.alvivel.axt.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alvivel.android.alo7share.platform.Platform;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;

import java.util.HashMap;

public class CustomeShareBoardView extends LinearLayout {

    View           view;
    Context        context;
    /**
     * Screen height in pixels, read once at construction.
     */
    float          height;
    boolean        isShowing;

    WindowManager mWindowManager;

    LinearLayout   shareToWhat;
    LinearLayout   shareToWhatCircle;

    String title;
    String content;
    View.OnClickListener clickListener;
    String url;
    /**
     * One of the SHARE_TYPE constants; it selects the model builders used on tap.
     */
    int type;
    /**
     * Optional picture for the share; the panel supplies a default icon when it is null.
     */
    Bitmap medias;

    View                           topArea;

    public CustomeShareBoardView(Context context) {
        this(context, null);
    }

    public CustomeShareBoardView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CustomeShareBoardView(Context context, AttributeSet attr, int def) {
        super(context, attr, def);

        // The context is cast to Activity, so building this view with any other context throws
        // ClassCastException.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;

        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.layout_share_board, this, true);

        topArea = view.findViewById(R.id.top_area_view);

        shareToWhat = (LinearLayout) view.findViewById(R.id.share_to_wechat);
        shareToWhatCircle = (LinearLayout) view.findViewById(R.id.share_to_wxcircle);

        // Each view gets its own listener instance; they all run the same logic and branch on the
        // tapped view's id.
        topArea.setOnClickListener(new ShareClickListener());
        shareToWhatCircle.setOnClickListener(new ShareClickListener());
        shareToWhat.setOnClickListener(new ShareClickListener());

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The default listener ignores every result; a non-null listener given to setShareContent
     * replaces it.
     */
    private ShareEngineListener umShareListener = new ShareEngineListener() {
        @Override
        public void onComplete(Platform platform, BaseShareResp baseShareResp) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform) {
        }

        public void onClientInValid() {
        }
    };

    private class ShareClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            ViewUtil.preventViewMultipleClick(v, 1000);

            if(v.getId() == R.id.top_area_view){
                dismiss();
                return;
            }

            // A local copy, so a default icon decoded below is not stored in the field and is
            // decoded again on the next tap.
            Bitmap medias = CustomeShareBoardView.this.medias;
            WechatModel wechatModel = null;
            WechatMomentModel wechatMomentModel = null;
            // An image share with no bitmap returns at once, leaving the panel open and sharing
            // nothing.
            if(type == SHARE_TYPE.SHARE_IMAGE) {
                if(medias == null) {
                    return;
                }

                WechatModel.WechatImageBuilder imageBuilder = new WechatModel.WechatImageBuilder();
                imageBuilder.setImageData(medias);
                wechatModel = imageBuilder.build();

                WechatMomentModel.WechatImageBuilder wechatImageBuilder = new WechatMomentModel.WechatImageBuilder();
                wechatImageBuilder.setImageData(medias);
                wechatMomentModel = wechatImageBuilder.build();
            }else {
                if(type == SHARE_TYPE.SHARE_TEXT) {
                    WechatModel.WechatTextBuilder textBuilder = new WechatModel.WechatTextBuilder();
                    textBuilder.setText(content);
                    wechatModel = textBuilder.build();

                    WechatMomentModel.WechatTextBuilder wechatTextBuilder = new WechatMomentModel.WechatTextBuilder();
                    wechatTextBuilder.setText(content);
                    wechatMomentModel = wechatTextBuilder.build();
                }else{
                    // Every type other than image and text is shared as a web page; the Moments
                    // version carries no description text.
                    WechatModel.WechatWebPageBuilder builder = new WechatModel.WechatWebPageBuilder();
                    builder.setTitle(title)
                            .setText(content)
                            .setUrl(url);
                    WechatMomentModel.WechatWebPageBuilder weChatWebPageBuilder = new WechatMomentModel.WechatWebPageBuilder();
                    weChatWebPageBuilder.setTitle(title)
                            .setUrl(url);
                    // 没有图片时使用默认图标
                    if (medias == null) {
                        // Only four types have a default icon; for the rest shareImgRes stays 0,
                        // so the page is shared with no picture.
                        int shareImgRes = 0;
                        switch (type){
                            case SHARE_TYPE.SHARE_FOR_WHOLE_PAGE:
                                shareImgRes = R.drawable.icon_share_report_blue;
                                break;
                            case SHARE_TYPE.SHARE_FOR_ERROR_TASK:
                                shareImgRes = R.drawable.icon_wrongcard_red;
                                break;
                            case SHARE_TYPE.SHARE_URL:
                                shareImgRes = R.drawable.icon_share_play_blue;
                                break;
                            case SHARE_TYPE.SHARE_TYPE_CLASS_REPORT:
                                shareImgRes = R.drawable.share_video_class_report;
                                break;
                            case SHARE_TYPE.SHARE_TYPE_PHBLT:
                            case SHARE_TYPE.SHARE_TYPE_QBCTK:
                            case SHARE_TYPE.SHARE_TYPE_DZCTK:
                            case SHARE_TYPE.SHARE_TYPE_ZHPJ:
                            case SHARE_TYPE.SHARE_TYPE_YCZSD:
                            default:
                                break;
                        }
                        if (shareImgRes != 0) {
                            medias =  BitmapFactory.decodeResource(CustomeShareBoardView.this.getContext().getResources(),
                              shareImgRes);
                        }
                    }
                    builder.setImageData(medias);
                    weChatWebPageBuilder.setImageData(medias);

                    wechatModel = builder.build();
                    wechatMomentModel = weChatWebPageBuilder.build();
                }
            }
            // The caller's click listener runs before the share call for whichever target was
            // tapped.
            switch (v.getId()) {
                case R.id.share_to_wechat:
                    callClick(v);
                    if(wechatModel == null) {
                        return;
                    }
                    Alo7Share.create().setShareEngineListener(umShareListener).shareWeChat(wechatModel);
                    collectShareWechatFriendEvent();
                    break;
                case R.id.share_to_wxcircle:
                    callClick(v);
                    if (wechatMomentModel == null) {
                        return;
                    }
                    Alo7Share.create().setShareEngineListener(umShareListener).shareWeChatMoment(wechatMomentModel);
                    collectShareWechatMomentEvent();
                    break;
                default:
                    break;
            }
            // Reached after either target, so the panel closes once the share has been started.
            dismiss();
        }
    }

    protected void collectShareWechatFriendEvent(){
    }

    protected void collectShareWechatMomentEvent(){
    }

    /**
     * The view is added as its own full-screen, translucent window with no animation, and the
     * screen is kept on while it shows.
     */
    public void show() {
        if(!isShowing) {

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            //设置宽度和高度
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            //全屏布局，不受屏幕边界限制，并保持屏幕常亮
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            params.format = PixelFormat.TRANSLUCENT;
            params.windowAnimations =  0;
            mWindowManager.addView(view, params);

            isShowing = true;
        }
    }

    /**
     * Removing a view that was never added would throw, so the flag skips the call when the panel
     * is hidden.
     */
    public void dismiss() {
        if(isShowing) {
            mWindowManager.removeView(view);

            isShowing = false;
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Keeps the current share listener and click listener unchanged.
     */
    public void setShareContent(int type, String title, String content, String url, Bitmap medias) {
        setShareContent(type, title, content, url, medias, null);
    }

    public void setShareContent(int type, String title, String content, String url, Bitmap medias, ShareEngineListener listener, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        setShareContent(type, title, content, url, medias, listener);
    }

    /**
     * A null listener keeps the previous one, so a listener set once stays until another non-null
     * one replaces it.
     */
    public void setShareContent(int type, String title, String content, String url, Bitmap medias, ShareEngineListener listener) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.url = url;
        this.medias = medias;
        if(listener != null){
            this.umShareListener = listener;
        }
    }

    /**
     * Type codes for setShareContent: 10 and 11 choose the image and text builders, and any other
     * value is shared as a web page.
     */
    public interface SHARE_TYPE {
        int SHARE_DEFAULT = -1;
        int SHARE_TYPE_ZHPJ = 1;// 综合评价
        int SHARE_TYPE_YCZSD = 2;// 预测知识点
        int SHARE_TYPE_DZCTK = 3;// 订正错题卡
        int SHARE_TYPE_QBCTK = 4;// 全班错题卡
        int SHARE_TYPE_PHBLT = 5;// 排行榜雷达图
        int SHARE_FOR_WHOLE_PAGE = 6;
        int SHARE_FOR_ERROR_TASK = 7;// 错题卡
        int SHARE_URL = 8;// 分享链接
        int SHARE_TYPE_CLASS_REPORT = 9;
        int SHARE_IMAGE = 10; //分享图片
        int SHARE_TEXT = 11; //分享文本
    }

    /**
     * The click listener is optional; without one only the share itself happens.
     */
    private void callClick(View v){
        if(clickListener != null){
            clickListener.onClick(v);
        }
    }
}
