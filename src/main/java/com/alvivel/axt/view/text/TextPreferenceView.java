/*
 * Preference row with a title and a value text, built on RightGrayArrowLinearLayout. The
 * constructor inflates widget_preference_view into the row and fills both texts from XML
 * attributes read by styleable index.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.view.RightGrayArrowLinearLayout;

public class TextPreferenceView extends RightGrayArrowLinearLayout {
	
    public TextPreferenceView(Context context) {
    	this(context, null);
    }
    public TextPreferenceView(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }
    public TextPreferenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        LayoutInflater.from(context).inflate(R.layout.widget_preference_view, this);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TextPreferenceView);
        // Inflation must come first, because setTitle and setText reach the texts through child
        // positions.
        setTitle(ta.getString(1));
        setText(ta.getString(0));
        ta.recycle();
        
    }
    public void setHint(String hint) {
        getTextView().setHint(hint);
    }
    public String getTitle(){
    	
    	return getTitleView().getText().toString();
    }
    public void setTitle(String title){
    	getTitleView().setText(title);
    	
    }
    
    
    public String getText(){
    	
    	return getTextView().getText().toString();
    }
    public void setText(String text){
    	
    	getTextView().setText(text);
    	// Every call resets the value color to text_gray_8e, overriding any color set earlier.
    	getTextView().setTextColor(getResources().getColor(R.color.text_gray_8e));
    }


    /**
     * Views are found by child position, not by id: index 0 is taken as the title and index 1 as
     * the value. A non-TextView at either position throws ClassCastException.
     */
    public TextView getTitleView() {
        return (TextView) getChildAt(0);
    }
    public TextView getTextView() {
        return (TextView) getChildAt(1);
    }
}
