/*
 * Shows one visa as a name, an icon and an optional days-left line. The three-argument
 * constructor, which the other two reach, inflates the layout into this view and binds the three
 * views through ButterKnife. Each public setter fills the same views from a different source (an
 * AddOnVisa, a Student or a RechargedCardInfo), so later calls can refill the view.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.AddOnVisa;
import com.alvivel.axt.model.RechargedCardInfo;
import com.alvivel.axt.model.Student;

import org.apache.commons.lang3.StringUtils;

public class ViewForVisaInfoWithIcon extends LinearLayout {
    @BindView(R.id.visa_name)
    TextView visaName;
    @BindView(R.id.visa_days)
    TextView visaDays;
    @BindView(R.id.visa_icon)
    ImageView visaIcon;

    /**
     * Durations at or above this many days get the gray text color and shorter ones get
     * failed_exam_score_color, so 30 shows gray and 29 does not.
     */
    public static final int RED_NOTICE_LIMIT = 30;
    private Context context;

    public ViewForVisaInfoWithIcon(Context context) {
        this(context, null);
    }

    public ViewForVisaInfoWithIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewForVisaInfoWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_visa_info_with_icon, this, true);
        // Binding has to follow inflate, because the bound ids exist only once the layout is
        // attached to this view.
        ButterKnife.bind(this);
    }

    public void setDisplayByAddOnVisa(AddOnVisa addOnVisa) {
        visaName.setText(addOnVisa.getVisaName());
        setVisaDays(Integer.valueOf(addOnVisa.getAddOnVisaDuration()));
        // This rewrites the text that setVisaDays already set, using the raw duration value; the
        // color chosen there stays.
        visaDays.setText(String.format(context.getString(R.string.expired_after_n_days_with_quote), addOnVisa.getAddOnVisaDuration()));
        addOnVisa.setAddOnVisaBig(visaIcon);
    }

    public void setUIByStudent(Student student) {
        visaName.setText(student.getVisaTypeString());
        // A blank expiry date hides the days line; a valid one shows it again.
        if (StringUtils.isBlank(student.getVisaExpiredDate())) {
            ViewUtil.setGone(visaDays);
        } else {
            visaDays.setVisibility(VISIBLE);
            // The days shown come from getVisaDurationDays, not from the expiry date string tested
            // above.
            setVisaDays(Integer.valueOf(student.getVisaDurationDays()));
        }
        visaIcon.setBackgroundResource(student.getVipBigIcon());
    }

    /**
     * Formats the days line and colors it by RED_NOTICE_LIMIT; for example, 45 gives gray text and
     * 7 gives failed_exam_score_color.
     */
    private void setVisaDays(int duration) {
        visaDays.setText(String.format(context.getString(R.string.expired_after_n_days_with_quote), duration));
        if (duration >= RED_NOTICE_LIMIT) {
           visaDays.setTextColor(context.getResources().getColor(R.color.text_gray_8e));
        } else{
            visaDays.setTextColor(context.getResources().getColor(R.color.failed_exam_score_color));
        }
    }

    /**
     * Hides the days line and picks the icon by building a throwaway Student or AddOnVisa that
     * carries only the visa type, so their icon lookup is reused.
     */
    public void setNameAndIcon(RechargedCardInfo rechargedCardInfo) {
        ViewUtil.setGone(visaDays);
        visaName.setText(rechargedCardInfo.getVisaName());
        if (rechargedCardInfo.isUserVisa()) {
            Student student = new Student();
            student.setVisaType(rechargedCardInfo.getVisaType());
            visaIcon.setBackgroundResource(student.getVipBigIcon());
        }else {
            AddOnVisa addOnVisa = new AddOnVisa();
            addOnVisa.setType(rechargedCardInfo.getVisaType());
            addOnVisa.setAddOnVisaBig(visaIcon);
        }
    }
}
