/*
 * A LinearLayout that inflates share_url_layout into itself and keeps references to its title,
 * subtitle, icon and inner parent layout. setDis fills both texts and picks one of three drawable
 * icons by name. Background and width calls are redirected to the inner layout instead of this
 * outer view.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;

public class ViewToShareUrl extends LinearLayout {
    TextView mainText;
    TextView subText;
    ImageView shareImg;
    LinearLayout parentLayout;

    public ViewToShareUrl(Context context) {
        this(context, null);
    }

    public ViewToShareUrl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewToShareUrl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot set to true, inflate returns this view, so the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.share_url_layout, this, true);
        mainText = (TextView) view.findViewById(R.id.main_title);
        subText = (TextView) view.findViewById(R.id.sub_name);
        shareImg = (ImageView) view.findViewById(R.id.share_img);
        parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
    }

    public void setDis(String mainTitlefinal, String subNamefinal, String imgReseourceName) {
        mainText.setText(mainTitlefinal);
        subText.setText(subNamefinal);
        // A switch on a String throws a NullPointerException for null. An unknown name leaves
        // shareImg unchanged, so a reused view keeps its earlier icon.
        switch (imgReseourceName) {
            case "icon_homework_blue":
                ImageUtil.loadToImageView(R.drawable.icon_homework_blue, shareImg);
                break;
            case "icon_share_report_blue":
                ImageUtil.loadToImageView(R.drawable.icon_share_report_blue, shareImg);
                break;
            case "icon_wrongcard_red":
                ImageUtil.loadToImageView(R.drawable.icon_wrongcard_red, shareImg);
                break;
            default:
                break;
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        parentLayout.setBackgroundResource(resid);
    }

    /**
     * For example, setWidth(200) sets the inner layout's width to UnitUtil.dip2px(200) pixels. The
     * cast assumes the parent_layout view sits inside a LinearLayout; otherwise it throws a
     * ClassCastException.
     */
    public void setWidth(int widthInDP) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) parentLayout.getLayoutParams();
        layoutParams.width = UnitUtil.dip2px(widthInDP);
        parentLayout.setLayoutParams(layoutParams);
    }
}
