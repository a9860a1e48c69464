package com.alvivel.axt.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.view.RightGrayArrowLinearLayout;
import com.alvivel.axt.view.ViewHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * Info row with a title, a value text, an optional red marker, an arrow container and a two-part
 * divider line, inflated from wight_display_info_clickable and configured from XML attributes.
 * Views are looked up by id on each access rather than cached. The value text also serves as a
 * hint: setHintText and setTextNormal write the same TextView in different colors. The divider is
 * controlled by two flags applied one after the other.
 */
public class ViewDisplayInfoClickable extends LinearLayout {
    public ViewDisplayInfoClickable(Context context) {
        this(context,null);
    }


    public ViewDisplayInfoClickable(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wight_display_info_clickable, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewDisplayInfoClickable);

        // Attributes are read by styleable index. Order matters: a non-blank normal text set after
        // the hint replaces the hint's text and color.
        setTitle(ta.getString(1));
        setHintText(ta.getString(7));
        setTextNormal(ta.getString(0));
        setRedVisibily(ta.getString(6));
        // Visibility runs first and shows or hides both divider parts; setIsLineFill then picks
        // one part only when the line is visible. Example: visible=true, fill=false leaves
        // margin_left shown and fill gone; visible=false leaves both gone.
        setIsLineVisible(ta.getBoolean(4, false));
        setIsLineFill(ta.getBoolean(3, false), ta.getBoolean(4, false));
        // Defaults to 1 line when the attribute is absent.
        setHintMaxLine(ta.getInteger(5, 1));
        // A true attribute hides the arrow; false leaves the arrow as the layout defines it.
        setArrow(ta.getBoolean(2, false));

        ta.recycle();


    }

    public void setTitle(String title){
        ViewHelper.setText(this, R.id.title_text, title);

    }
    
    public void setHintText(String hintTex){
    	
    	// Blank or null hints are ignored, leaving whatever text and color are already shown.
    	if(StringUtils.isNotBlank(hintTex)){
    		getValueTextView().setTextColor(getResources().getColor(R.color.gray_text_cd));
        	getValueTextView().setText(hintTex);
    		
    	}
    }

    public String getValueText(){
        return getValueTextView().getText().toString();
    }


    public void setValueText(String valueText){
        getValueTextView().setText(valueText);
    }

    public void setRedVisibily(String redVisibily){
    	// Compares against the visible string resource; null or any other value makes the marker
    	// GONE.
    	if(redVisibily !=null && redVisibily.equals(getResources().getString(R.string.visible))){
    		getRedTextView().setVisibility(View.VISIBLE);
    	}else{
    		 getRedTextView().setVisibility(View.GONE);
    	}
     
    }
    
    public void setValueTextBigger(){
    	// 14 scaled pixels, so the size follows the user's font-scale setting.
    	getValueTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
    	
    }
    public TextView getRedTextView(){
    	
    	return (TextView) findViewById(R.id.red_xing);
    }
    
    public TextView getValueTextView(){
    	
    	return (TextView) findViewById(R.id.value_text);
    }
    public TextView getTitleTextView(){
    	
    	return (TextView) findViewById(R.id.title_text);
    }
    
    public void setTextNormal(String text){
		if(StringUtils.isNotBlank(text)){
			ViewHelper.setText(this,R.id.value_text, text);
			getValueTextView().setTextColor(getResources().getColor(R.color.light_gray_text));
			
		}
		
	}
    public void setTextNormalAndTextColor(String text, int textColor){
		
    	setTextNormal(text);
    	 // textColor is a color resource id resolved here. It is applied even when text is blank
    	 // and setTextNormal changed nothing.
    	 getValueTextView().setTextColor(getResources().getColor(textColor));
		
		
	}

    private RightGrayArrowLinearLayout getArrow(){
        return (RightGrayArrowLinearLayout) findViewById(R.id.gray_arrow);
    }
    public void setArrow(boolean flag){


        // Only true has an effect; passing false does nothing.
        if(flag){
            getArrow().hideGreyArrow();
        }

    }
    public void removeArrow(){
        getArrow().removeGreyArrow();
    }

    public void displayArrow(){
        getArrow().displayGreyArrow();
    }

    public void setIsLineFill(boolean isLineFill,boolean lineVisible){
        // When lineVisible is false nothing changes, so the divider stays as setIsLineVisible or
        // the layout left it.
        if(lineVisible){
            if(isLineFill){
                ViewUtil.setVisible(findViewById(R.id.fill));
                ViewUtil.setGone(findViewById(R.id.margin_left));
            }else {
                ViewUtil.setGone(findViewById(R.id.fill));
                ViewUtil.setVisible(findViewById(R.id.margin_left));
            }
        }
    }

    public void setIsLineVisible(boolean lineVisible){
        if(lineVisible){
            ViewUtil.setVisible(findViewById(R.id.fill));
            ViewUtil.setVisible(findViewById(R.id.margin_left));
        }else {
            ViewUtil.setGone(findViewById(R.id.fill));
            ViewUtil.setGone(findViewById(R.id.margin_left));
        }
    }

    private void setHintMaxLine(int maxLine){
        // setLines fixes the height at exactly this many lines, and longer text is cut off with an
        // ellipsis at the end.
        getValueTextView().setLines(maxLine);
        getValueTextView().setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTitleWrapContent(){
        TextView textView = ViewHelper.getTextView(this,R.id.title_text);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // The width is changed in the existing params, which are then assigned back so a new
        // layout pass is requested.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(layoutParams);
    }

    public void makeDisabled() {
        // setEnabled affects only this view, not its children, so the arrow is removed in a
        // separate step.
        this.setEnabled(false);
        removeArrow();
    }
}
