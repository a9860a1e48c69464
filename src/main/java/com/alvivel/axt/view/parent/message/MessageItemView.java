/*
 * Shows one row of a parent's message list: a round icon with an optional red dot, a title, a
 * subtitle, a date and a divider line. Each setter changes one part and returns this, so a row can
 * be set up in one chained expression after construction. A row reused for another message keeps
 * its old values in every part that is not set again.
 */
package com.alvivel.axt.view.parent.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.parent.child.RoundIconWithReddot;

import org.apache.commons.lang3.StringUtils;

public class MessageItemView extends AxtLinearLayout {
    @InjectView(R.id.round_icon_layout)
    RoundIconWithReddot roundIconWithReddot;
    @InjectView(R.id.title)
    TextView titleView;
    @InjectView(R.id.sub_title)
    TextView subTitleView;
    @InjectView(R.id.date)
    TextView dateView;
    @InjectView(R.id.line)
    View line;

    public MessageItemView(Context context) {
        this(context, null);
    }

    public MessageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated layout to this view. That must happen
        // before ButterKnife.inject looks up the ids.
        LayoutInflater.from(context).inflate(R.layout.list_item_parent_message, this);
        ButterKnife.inject(this);
    }

    /**
     * GONE removes the divider's space from the layout as well. No method in this class makes it
     * visible again.
     */
    public MessageItemView hideLine(){
        ViewUtil.setGone(line);
        return this;
    }

    /**
     * The drawable resource id is passed straight to the icon view. The String overload does the
     * same with a URL.
     */
    public MessageItemView setRoundIcon(int res){
        roundIconWithReddot.setRoundIcon(res);
        return this;
    }

    public MessageItemView setRoundIcon(String url){
        roundIconWithReddot.setRoundIcon(url);
        return this;
    }

    public MessageItemView setTitle(String title){
        titleView.setText(title);
        return this;
    }

    public MessageItemView setSubTitle(String subTitle){
        subTitleView.setText(subTitle);
        return this;
    }

    public MessageItemView setDate(String date){
        // the epoch timestamp stands for "no date" and is not shown
        if(!StringUtils.equals("1970-01-01 00:00:00", date)){
            // Because StringUtils.equals is null-safe, a null date passes the check and is handed
            // to getAxtDisplayDateTime. When the epoch value is skipped, dateView keeps its
            // previous text.
            dateView.setText(AxtDateTimeUtils.getAxtDisplayDateTime(context, date));
        }
        return this;
    }

    /**
     * Both outcomes are set explicitly, so calling this with false hides a dot shown by an earlier
     * call.
     */
    public MessageItemView setRedDot(boolean showRedDot){
        if(showRedDot){
            roundIconWithReddot.showRedDot();
        }else{
            roundIconWithReddot.hideRedDot();
        }
        return this;
    }
}
