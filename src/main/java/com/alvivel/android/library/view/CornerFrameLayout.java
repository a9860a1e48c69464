/*
 * A FrameLayout whose corner radius comes from the cfl_radius XML attribute, or from
 * common_corner_radius when that attribute is absent. The radius is applied through
 * ViewStyleSetter.applyRoundCorner, and setRoundCorner can change it later.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.R;
import com.alvivel.android.library.view.provider.ViewStyleSetter;

public class CornerFrameLayout extends FrameLayout {
    public CornerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public CornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, as when built in code, no radius is applied until setRoundCorner is
        // called.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CornerFrameLayout);
            // The value is given in pixels, rounded by getDimensionPixelOffset.
            int radius = array.getDimensionPixelOffset(R.styleable.CornerFrameLayout_cfl_radius, getResources().getDimensionPixelOffset(R.dimen.common_corner_radius));
            setRoundCorner(radius);
            array.recycle();
        }
    }

    public void setRoundCorner(int cornerRadius) {
        ViewStyleSetter.applyRoundCorner(this, cornerRadius);
    }

}
