package com.alvivel.axt.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.view.ViewHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * Info row with a title, a value text and a two-part divider, configured from XML attributes. The
 * layout comes from the overridable inflateLayout, and the constructor caches the divider views
 * right after it. The value text shows either a hint or a value, each in its own color.
 */
public class ViewDisplayInfoClickableNoArrow extends LinearLayout {
    /**
     * Package-visible divider views cached after inflation; setIsLineFill and hideMarginLeftLine
     * use these fields directly.
     */
    View marginLeft;
    View fill;
    public ViewDisplayInfoClickableNoArrow(Context context) {
        this(context,null);
    }


    public ViewDisplayInfoClickableNoArrow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewDisplayInfoClickableNoArrow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before the lookups below. A subclass's override runs from this constructor,
        // before that subclass's own fields are initialized, and its layout must provide the ids
        // used here.
        inflateLayout(context);
        marginLeft = findViewById(R.id.margin_left);
        fill = findViewById(R.id.fill);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewDisplayInfoClickableNoArrow);
        setTitle(ta.getString(2));
        setHint(ta.getString(1));
        setValueText(ta.getString(0));
        // Attributes are read by styleable index. Order matters, because a non-blank value set
        // after the hint replaces it.
        setRightViewGravity(ta.getBoolean(5,false));
        setIsLineFill(ta.getBoolean(3,false),ta.getBoolean(4,false));
        ta.recycle();
    }

    protected void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wight_display_clickable_no_arrow, this);
    }

    public void setRightViewGravity(boolean gravityLeft){
        // Only ever sets left gravity; false keeps the layout's gravity and does not undo an
        // earlier left setting.
        if(gravityLeft){
            getValueTextView().setGravity(Gravity.LEFT);
        }
    }

    public TextView getValueTextView(){
        return (TextView) findViewById(R.id.value_text_view) ;
    }
    public void setTitle(String title){
        ViewHelper.setText(this, R.id.menu_text, title);
    }

    public void setHint(String hint){
        // Blank or null hints are ignored, so the previous text and color stay.
        if(StringUtils.isNotBlank(hint)){
            getValueTextView().setTextColor(getResources().getColor(R.color.gray_text_cd));
            getValueTextView().setText(hint);

        }
    }

    public void setValueText(String text){
        // Blank or null text is ignored, so the previous text and color stay.
        if(StringUtils.isNotBlank(text)){
            getValueTextView().setTextColor(getResources().getColor(R.color.text_gray_8e));
            ViewHelper.setText(this, R.id.value_text_view, text);
        }
    }



    public void setIsLineFill(boolean isLineFill,boolean showFullLine){
        // When showFullLine is false, both parts are hidden whatever isLineFill says; otherwise
        // exactly one part is shown.
        if(showFullLine) {
            if (isLineFill) {
                ViewUtil.setVisible(fill);
                ViewUtil.setGone(marginLeft);
            } else {
                ViewUtil.setGone(fill);
                ViewUtil.setVisible(marginLeft);
            }
        }else{
            ViewUtil.setGone(fill);
            ViewUtil.setGone(marginLeft);
        }
    }



    /**
     * Because setHint and setValueText skip blank strings, a blank argument for the chosen branch
     * leaves the previous content shown.
     */
    public void showHintOrText(boolean showHint, String hint, String text){
        if(showHint){
            setHint(hint);
        }else{
            setValueText(text);
        }


    }

    public void hideMarginLeftLine(){
        marginLeft.setVisibility(View.GONE);
    }
}
