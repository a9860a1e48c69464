/*
 * An icon pair: one image shows the kind of content, and the other shows a corner badge for a visa
 * type string. Callers either set the two drawables directly, or pass a task type or an ExtendUnit
 * together with a visa type. In that case the switch statements below choose the drawables. Both
 * images are set as backgrounds rather than as image sources.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.utils.AxtStringUtils;

import org.apache.commons.lang3.StringUtils;

public class VisaIconView extends LinearLayout {
    public static final String EMPTY = "";

    ImageView iconBookType;
    ImageView iconVisaType;

    public VisaIconView(Context context) {
        this(context, null);
    }

    public VisaIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisaIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.visa_icon_view, this, true);
        iconBookType = (ImageView) findViewById(R.id.icon_book_type);
        iconVisaType = (ImageView) findViewById(R.id.icon_visa_type);
    }

    public void setBookImage(int resId) {
        iconBookType.setBackgroundResource(resId);
    }

    public void setIconImage(int resId) {
        iconVisaType.setBackgroundResource(resId);
    }

    /**
     * Task types 1 and 2 share the listen icon, and any other value, including 0 or negatives,
     * gets the exercise icon; the badge is then set from extendVisaType.
     */
    public void setPgTaskTypeIcon(int pgTaskType, String extendVisaType) {
        switch (pgTaskType) {
            case 1:
            case 2:
                setBookImage(R.drawable.icon_listen);
                break;
            default:
                setBookImage(R.drawable.icon_exercise);
                break;
        }
        setVisaTypeIcon(extendVisaType);
    }

    public void setExtendTypeUnitIcon() {
        setBookImage(R.drawable.icon_tv);
    }

    public void setExtendUnitTypeIcon(ExtendUnit extendUnit, String extendVisaType) {
        setBookImage(getIconResourceId(extendUnit));
        setVisaTypeIcon(extendVisaType);
    }

    /**
     * A non-blank unit type picks a drawable by exact string match, and an unknown type falls back
     * to the tv icon. A blank or null type returns the tv selector instead. For example
     * "movie_unit" gives the video icon, while "Movie_Unit" gives the tv icon.
     */
    public int getIconResourceId(ExtendUnit extendUnit) {
        if (StringUtils.isNotBlank(extendUnit.getExtendUnitType())) {
            switch (extendUnit.getExtendUnitType()) {
                case "movie_unit":
                    return R.drawable.icon_video;
                case "library_book_unit":
                    return R.drawable.icon_book;
                default:
                    return R.drawable.icon_tv;
            }
        }
        return R.drawable.tv_selector;
    }

    /**
     * A null type returns before any change, and a raw type that matches no case also leaves the
     * badge as it was, so a reused view can keep an earlier badge.
     */
    public void setVisaTypeIcon(String visaType) {
        if (visaType == null) {
            return;
        }
        // Matching uses the value returned by getRawVisaType, not visaType as passed, and is
        // case-sensitive.
        switch (AxtStringUtils.getRawVisaType(visaType)) {
            case "FastPhonics":
                setIconImage(R.drawable.icon_corner_vip2_purple);
                break;
            case "FunPhonics":
                setIconImage(R.drawable.icon_corner_vip2_blue);
                break;
            case "Reader":
                setIconImage(R.drawable.icon_corner_vip2_green);
                break;
            case "ABCBooks":
                setIconImage(R.drawable.icon_corner_vip2_yellow);
                break;
            case "DQBooks":
                setIconImage(R.drawable.icon_corner_daqiao_orange);
                break;
            case "D":
                setIconImage(R.drawable.icon_corner_vip3);
                break;
            case "A":
                setIconImage(R.drawable.icon_corner_vip1_red);
                break;
            case "B":
                setIconImage(R.drawable.icon_corner_vip1_yellow);
                break;
            case "C":
                setIconImage(R.drawable.icon_corner_vip1_blue);
                break;
        }
    }
}
