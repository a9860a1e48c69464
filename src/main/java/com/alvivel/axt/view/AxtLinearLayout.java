/*
 * A LinearLayout base typed by a BaseModel subclass. It adds visibility shortcuts that act on the
 * layout itself through ViewUtil, plus a displayModel hook.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.model.BaseModel;

public class AxtLinearLayout<T extends BaseModel> extends LinearLayout {

    protected Context context;

    public AxtLinearLayout(Context context) {
        this(context, null);
    }

    public AxtLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AxtLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * 将View的Visibility设为Invisible
     */
    public void invisible() {
        ViewUtil.setInVisible(this);
    }

    /**
     * 将View的Visibility设为Visible
     */
    public void visible() {
        ViewUtil.setVisible(this);
    }

    /**
     * 将View的Visibility设为Gone
     */
    public void gone() {
        ViewUtil.setGone(this);
    }

    /**
     * Empty in this class; a subclass overrides it to bind a model of type T.
     */
    public void displayModel(T model) {
    }

}
