/*
 * Draws a column header row with an icon, a name, a description inside a container, and an arrow
 * image. The constructor inflates the layout and applies the hide_icon, hide_desc, column_icon,
 * column_name and column_desc attributes. Each attribute is applied only when it is set in XML, so
 * unset ones keep the layout's defaults. The public setters and toggles let owners such as
 * AlbumItemView change the same views at runtime.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.utils.widget.ViewUtil;

public class DubbingColumnTitleView extends LinearLayout {

    ImageView voiceIcon;
    TextView columnName;
    FrameLayout columnDescContainer;
    TextView columnDesc;
    ImageView mImageView;

    public DubbingColumnTitleView(Context context) {
        this(context, null);
    }

    public DubbingColumnTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingColumnTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.dubbing_column_title_view, this);
        voiceIcon = findViewById(R.id.voice_icon);
        columnName = findViewById(R.id.column_name);
        columnDescContainer = findViewById(R.id.colume_desc_container);
        columnDesc = findViewById(R.id.colume_desc);
        mImageView = findViewById(R.id.iv_arrows);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DubbingColumnTitleView);
        // Because hasValue is checked before each read, the fallback defaults passed to getBoolean
        // are never used.
        if (a != null) {
            if (a.hasValue(R.styleable.DubbingColumnTitleView_hide_icon)) {
                toggleIconVisibility(a.getBoolean(R.styleable.DubbingColumnTitleView_hide_icon, true));
            }
            if (a.hasValue(R.styleable.DubbingColumnTitleView_hide_desc)) {
                toggleDescVisibility(a.getBoolean(R.styleable.DubbingColumnTitleView_hide_desc, false));
            }

            if (a.hasValue(R.styleable.DubbingColumnTitleView_column_icon)) {
                setColumnIcon(a.getResourceId(R.styleable.DubbingColumnTitleView_column_icon, 0));
            }

            if (a.hasValue(R.styleable.DubbingColumnTitleView_column_name)) {
                setColumnName(a.getString(R.styleable.DubbingColumnTitleView_column_name));
            }

            if (a.hasValue(R.styleable.DubbingColumnTitleView_column_desc)) {
                setColumnDesc(a.getString(R.styleable.DubbingColumnTitleView_column_desc));
            }
            a.recycle();
        }
    }

    /**
     * True hides the icon with GONE and false shows it; the description toggle uses the same
     * sense.
     */
    public void toggleIconVisibility(boolean isInVisible) {
        if (isInVisible) {
            ViewUtil.setGone(voiceIcon);
        } else {
            ViewUtil.setVisible(voiceIcon);
        }
    }

    /**
     * Only the description text view is hidden. Its container, returned by getColumnDescContainer,
     * keeps its own visibility.
     */
    public void toggleDescVisibility(boolean isInVisible) {
        if (isInVisible) {
            ViewUtil.setGone(columnDesc);
        } else {
            ViewUtil.setVisible(columnDesc);
        }
    }

    /**
     * Opposite sense to the icon and description toggles: true shows the arrow, and false sets it
     * GONE.
     */
    public void toggleArrowVisibility(boolean isVisible){
        if (isVisible){
            mImageView.setVisibility(VISIBLE);
        }
        else{
            mImageView.setVisibility(GONE);
        }
    }

    /**
     * id is a color resource resolved through ContextCompat. The call is skipped if the name view
     * is absent.
     */
    public void setColumnTextViewStyle(Typeface typeface, @ColorRes int id){
        if(columnName == null){
            return;
        }
        columnName.setTypeface(typeface);
        columnName.setTextColor(ContextCompat.getColor(getContext(), id));
    }

    public void setColumnIcon(int resId) {
        voiceIcon.setImageResource(resId);
    }

    public void setColumnName(String columnNameStr) {
        columnName.setText(columnNameStr);
    }

    public void setColumnDesc(String columnDescStr) {
        columnDesc.setText(columnDescStr);
    }

    public TextView getColumnNameTextView() {
        return columnName;
    }

    public FrameLayout getColumnDescContainer() {
        return columnDescContainer;
    }

    /**
     * The size goes to TextView.setTextSize, which reads it in scaled pixels.
     */
    public void setTitleTextSize(float size){
        columnName.setTextSize(size);
    }
}
