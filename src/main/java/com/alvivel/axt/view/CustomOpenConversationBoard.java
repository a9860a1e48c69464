/*
 * Full-screen overlay offering to open a chat app, shown by adding this view directly to the
 * window manager rather than placing it in a layout. The layout is inflated with attachToRoot
 * true, so view is this board itself. show and dismiss add and remove it, and isShowing guards
 * against a second add or remove. Tapping the top area or the chat entry dismisses the board, and
 * the moments entry is hidden on creation.
 */
package com.alvivel.axt.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;

public class CustomOpenConversationBoard extends LinearLayout {

    LinearLayout shareToWhatCircle;
    LinearLayout shareToWhat;
    View topArea;
    View view;
    Context context;
    float height;
    String givenData;
    boolean isShowing;
    WindowManager mWindowManager;

    public CustomOpenConversationBoard(Context context) {
        this(context, null);
    }

    public CustomOpenConversationBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomOpenConversationBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity below, so the board can only be built with an Activity
        // context; any other context throws ClassCastException.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        height = outMetrics.heightPixels;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_share_board, this, true);
        topArea = view.findViewById(R.id.top_area_view);
        shareToWhat = view.findViewById(R.id.share_to_wechat);
        shareToWhatCircle = view.findViewById(R.id.share_to_wxcircle);
        ViewUtil.setGone(shareToWhatCircle);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Same ids as shareToWhat and topArea, looked up again through findViewById.
        findViewById(R.id.share_to_wechat).setOnClickListener(this::openWechat);
        findViewById(R.id.top_area_view).setOnClickListener(this::clickOtherPlace);
    }

    protected void openWechat(View view) {
        // The launch intent is requested only after the share library reports the platform as
        // installed, and the board closes afterwards in either case.
        if (Alo7Share.create().isPlatformInstalled("wechatSession")) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            context.startActivity(intent);
        } else {
            DialogUtil.showToast(context.getString(R.string.no_wechat));
        }
        this.dismiss();
    }

    protected void clickOtherPlace(View view) {
        this.dismiss();
    }

    public void show() {
        if (!isShowing) {
            // MATCH_PARENT on both sides, with LAYOUT_IN_SCREEN and LAYOUT_NO_LIMITS, lets the
            // overlay cover the whole screen. TRANSLUCENT keeps the transparent parts of the
            // layout transparent, and windowAnimations 0 sets no animation resource.
            WindowManager.LayoutParams it = new WindowManager.LayoutParams();
            it.height = LayoutParams.MATCH_PARENT;
            it.width = LayoutParams.MATCH_PARENT;
            it.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            it.format = PixelFormat.TRANSLUCENT;
            it.windowAnimations = 0;
            mWindowManager.addView(view, it);
            isShowing = true;
        }
    }

    public void dismiss() {
        if (isShowing) {
            mWindowManager.removeView(view);
            isShowing = false;
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Returns this so calls can be chained, e.g. board.setData(url).show().
     */
    public CustomOpenConversationBoard setData(String url) {
        this.givenData = url;
        return this;
    }

    /**
     * Exposes the entry so a caller can attach its own click handler.
     */
    public View getShareToAXTIMView() {
        return findViewById(R.id.share_to_axt_im);
    }

}
