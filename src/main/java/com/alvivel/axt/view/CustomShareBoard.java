/*
 * Shares one piece of content to both a chat target and a moments target through Alo7Share.
 * Callers first store the content with setShareContent and then call show. show picks an image,
 * text or web-page payload by the stored type and builds a chat model and a moment model from the
 * same data. It wraps them in one ShareModel and hands that to the share builder with the stored
 * listener, or a new SimpleShareEngineListenerWrap when none was given.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.axt.R;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;

public class CustomShareBoard {

    /**
     * Stays 0 until setShareContent runs; no SHARE_TYPE constant is 0, so show would then take the
     * web-page path with null fields.
     */
    private int type;
    private String title;
    private String content;
    private String url;
    private Bitmap bitmap;
    private SimpleShareEngineListenerWrap shareEngineListener;
    private Context context;

    public CustomShareBoard(Context context) {
        this.context = context;
    }

    public void show() {
        // A local copy, so a placeholder decoded below is never stored back in the bitmap field
        // and is decoded again on the next call.
        Bitmap newBitmap = bitmap;
        if (this.type == SHARE_TYPE.SHARE_IMAGE) {
            // Without an image there is nothing to share, so show returns without calling the
            // share library.
            if (newBitmap == null) {
                return;
            }
            WechatModel.WechatImageBuilder wechatImageBuilder = new WechatModel.WechatImageBuilder();
            wechatImageBuilder.setImageData(newBitmap);
            WechatModel wechatModel = wechatImageBuilder.build();
            WechatMomentModel.WechatImageBuilder momentBuilder = new WechatMomentModel.WechatImageBuilder();
            momentBuilder.setImageData(newBitmap);
            WechatMomentModel momentModel = momentBuilder.build();
            ShareModel shareModel = new ShareModel.ShareModelBuilder().setWechatModel(wechatModel).setWechatMoment(momentModel).build();
            Alo7Share.createBuilder(context)
                    .setShareEngineListener(shareEngineListener == null ? new SimpleShareEngineListenerWrap() : shareEngineListener)
                    .setShareModel(shareModel)
                    .share();
        } else if (this.type == SHARE_TYPE.SHARE_TEXT) {
            // Text shares use only content; title, url and bitmap are not used.
            WechatModel.WechatTextBuilder wechatTextBuilder = new WechatModel.WechatTextBuilder();
            wechatTextBuilder.setText(content);
            WechatModel wechatModel = wechatTextBuilder.build();
            WechatMomentModel.WechatTextBuilder momentBuilder = new WechatMomentModel.WechatTextBuilder();
            momentBuilder.setText(content);
            WechatMomentModel momentModel = momentBuilder.build();
            ShareModel shareModel = new ShareModel.ShareModelBuilder().setWechatModel(wechatModel).setWechatMoment(momentModel).build();
            Alo7Share.createBuilder(context)
                    .setShareEngineListener(shareEngineListener == null ? new SimpleShareEngineListenerWrap() : shareEngineListener)
                    .setShareModel(shareModel)
                    .share();
        } else {
            // Every other type, including SHARE_DEFAULT and the values 1 to 5, becomes a web page.
            // The chat model carries title, text and url, while the moment model carries only
            // title and url.
            WechatModel.WechatWebPageBuilder wechatWebPageBuilder = new WechatModel.WechatWebPageBuilder();
            WechatModel.WechatWebPageBuilder builder = wechatWebPageBuilder.setTitle(title).setText(content).setUrl(url);
            WechatMomentModel.WechatWebPageBuilder momentBuilder = new WechatMomentModel.WechatWebPageBuilder().setTitle(title).setUrl(url);
            if (newBitmap == null) {
                // Types 6 to 9 each get a bundled placeholder icon when no bitmap was given. For
                // any other type the id stays 0, nothing is decoded and null image data is passed
                // on. For example, SHARE_URL with a null bitmap decodes icon_share_play_blue.
                int placeHolderDrawableId = 0;
                switch (this.type) {
                    case SHARE_TYPE.SHARE_FOR_WHOLE_PAGE:
                        placeHolderDrawableId = R.drawable.icon_share_report_blue;
                        break;
                    case SHARE_TYPE.SHARE_URL:
                        placeHolderDrawableId = R.drawable.icon_share_play_blue;
                        break;
                    case SHARE_TYPE.SHARE_FOR_ERROR_TASK:
                        placeHolderDrawableId = R.drawable.icon_wrongcard_red;
                        break;
                    case SHARE_TYPE.SHARE_TYPE_CLASS_REPORT:
                        placeHolderDrawableId = R.drawable.share_video_class_report;
                        break;
                }
                if (placeHolderDrawableId != 0) {
                    newBitmap = BitmapFactory.decodeResource(context.getResources(), placeHolderDrawableId);
                }
            }
            builder.setImageData(newBitmap);
            momentBuilder.setImageData(newBitmap);
            WechatModel wechatModel = builder.build();
            WechatMomentModel momentModel = momentBuilder.build();
            ShareModel shareModel = new ShareModel.ShareModelBuilder().setWechatModel(wechatModel).setWechatMoment(momentModel).build();
            Alo7Share.createBuilder(context)
                    .setShareEngineListener(shareEngineListener == null ? new SimpleShareEngineListenerWrap() : shareEngineListener)
                    .setShareModel(shareModel)
                    .share();
        }
    }

    /**
     * Integer values for the type argument of setShareContent. show gives SHARE_IMAGE and
     * SHARE_TEXT their own paths and treats every other value as a web page.
     */
    public interface SHARE_TYPE {
        int SHARE_TYPE_ZHPJ          = 1;
        int SHARE_TYPE_YCZSD         = 2;
        int SHARE_TYPE_DZCTK         = 3;
        int SHARE_TYPE_QBCTK         = 4;
        int SHARE_TYPE_PHBLT         = 5;
        int SHARE_FOR_WHOLE_PAGE     = 6;
        int SHARE_FOR_ERROR_TASK     = 7;
        int SHARE_URL                = 8;
        int SHARE_TYPE_CLASS_REPORT  = 9;
        int SHARE_IMAGE              = 10;
        int SHARE_TEXT               = 11;
        int SHARE_DEFAULT = -1;
    }

    public void setShareContent(int type, String title, String content, String url, Bitmap bitmap) {
        setShareContent(type, title, content, url, bitmap, null);
    }

    /**
     * Only stores the values; nothing is built until show, and a null listener is replaced at that
     * point.
     */
    public void setShareContent(int type, String title, String content, String url, Bitmap bitmap,
                                SimpleShareEngineListenerWrap shareEngineListener) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.url = url;
        this.bitmap = bitmap;
        this.shareEngineListener = shareEngineListener;
    }

}
