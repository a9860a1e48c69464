/*
 * A header view for an album. It inflates its own layout and shows a background image, a
 * description text and a drop-down menu button. Image loading goes through Glide. Taps on the top
 * area or the description are forwarded to a single OnSubViewClickListener. Menu data and item
 * selection pass straight through to the DropDownButton.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.library.R;
import com.alvivel.android.library.model.DropBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AlbumHeader extends ConstraintLayout implements View.OnClickListener {

    TextView mTvAlbumDescribe;
    DropDownButton btnAlbumMenu;
    ImageView mIvAlbumBg;

    private OnSubViewClickListener mOnSubViewClickListener;

    public AlbumHeader(Context context) {
        this(context, null);
    }

    public AlbumHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AlbumHeader(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);

        // Inflating with this as the root attaches the layout's children directly to the header,
        // so the findViewById calls below work on the just-inflated views.
        LayoutInflater.from(context).inflate(R.layout.album_header, this);
        btnAlbumMenu = findViewById(R.id.btn_album_menu);
        mTvAlbumDescribe = findViewById(R.id.tv_album_describe);
        mIvAlbumBg = findViewById(R.id.iv_album_bg);

        // Both tap targets share this class's onClick, which tells them apart by view id.
        findViewById(R.id.album_header_top_layout).setOnClickListener(this);
        findViewById(R.id.tv_album_describe).setOnClickListener(this);
        // These params replace any that were set before this point, giving the header the full
        // parent width and a content-wrapped height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param imagePath 相册背景图
     */
    public void setAlbumHeaderBackground(String imagePath, @DrawableRes int placeHolder) {
        // The placeholder id is never handed to Glide. A non-zero value only switches on automatic
        // disk caching and centre-crop for a URL load, or is shown directly when the path is null
        // or empty. An empty path with placeholder 0 leaves the current image unchanged.
        RequestOptions options = null;
        if (imagePath != null && imagePath.length() > 0) {
            if (placeHolder != 0) {
                options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            }
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getContext()).load(imagePath);
            if (options != null) {
                drawableRequestBuilder.apply(options.centerCrop());
            }
            drawableRequestBuilder.into(mIvAlbumBg);
        } else if (placeHolder != 0) {
            mIvAlbumBg.setImageResource(placeHolder);
        }
    }

    public void showDropButton(boolean visible) {
        btnAlbumMenu.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set, and the two handled ids fire the same
        // callback.
        if (mOnSubViewClickListener != null) {
            int id = v.getId();
            if (id == R.id.album_header_top_layout || id == R.id.tv_album_describe) {
                mOnSubViewClickListener.onJumpEvent();
            }
        }
    }

    public interface OnSubViewClickListener {
        void onJumpEvent();
    }

    /**
     * Menu listener and data are stored on the DropDownButton, not in this header.
     */
    public void setOnDropItemSelectListener(DropDownButton.OnDropItemSelectListener listener) {
        btnAlbumMenu.setOnDropItemSelectListener(listener);
    }

    public void setDropItemData(List<DropBean> beans) {
        btnAlbumMenu.setData(beans);
    }

    public List<DropBean> getDropItemData() {
        return btnAlbumMenu.getData();
    }

    public void setOnSubViewClickListener(OnSubViewClickListener l) {
        this.mOnSubViewClickListener = l;
    }

    /**
     * 设置相册描述按钮可见性
     */
    public void setDescriptionButtonVisibility(int visibility) {
        mTvAlbumDescribe.setVisibility(visibility);
    }
}
