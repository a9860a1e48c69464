/*
 * Inflates a two-part button, where each part is a layout with an icon and a text, and offers
 * setters for icons, texts, colours, visibility and click listeners. Its main use turns the first
 * part into a like button for a class record. An init method sets the fav icon, shows the like
 * count capped at 99+, and enables clicks only when the record is not yet liked. A click sends a
 * like request through TeacherHelper2, runs an optional FavCustomProcessor and disables the
 * button. The liked flag turns true only when the request reports success. Parallel forms exist
 * for ClazzRecordV2 and the older ClazzRecord.
 */
package com.alvivel.axt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.host.IActivityHost;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.AxtLinearLayout;

public class DoubleImageTextButton extends AxtLinearLayout {
    /**
     * Shown in place of the number once the count passes FAV_COUNT_THRESHOLD.
     */
    private static final String OVER_THRESHOLD_FAV_COUNT = "99+";
    private static final int FAV_COUNT_THRESHOLD = 99;
    RelativeLayout firstBtn;
    RelativeLayout secondBtn;
    ImageView firstIcon;
    ImageView secondIcon;
    TextView firstText;
    TextView secondText;
    /**
     * Set only in the like request's success callback, which may run after the click handler has
     * returned, so isLikedThisTime can still read false just after a click.
     */
    private boolean liked;

    public DoubleImageTextButton(Context context) {
        this(context, null);
    }

    public DoubleImageTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.double_image_text_button, this);
        firstBtn = (RelativeLayout) view.findViewById(R.id.first_button);
        secondBtn = (RelativeLayout) view.findViewById(R.id.second_button);
        firstIcon = (ImageView) view.findViewById(R.id.first_icon);
        secondIcon = (ImageView) view.findViewById(R.id.second_icon);
        firstText = (TextView) view.findViewById(R.id.first_text);
        secondText = (TextView) view.findViewById(R.id.second_text);

        // TypedArray entries are read by position, so the order of attributes declared for
        // DoubleImageTextButton decides what indexes 0, 1 and 2 hold here.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleImageTextButton);
        setFirstText(attrArray.getString(0));
        setSecondText(attrArray.getString(2));
        // The two-button flag defaults to true when the attribute is absent.
        setIsDouble(attrArray.getBoolean(1, true));
        // The TypedArray goes back to the pool here and must not be read afterwards.
        attrArray.recycle();
    }

    public void setFirstIcon(int res) {
        firstIcon.setImageResource(res);
    }

    public void setSecondIcon(int res) {
        secondIcon.setImageResource(res);
    }

    public void setFirstText(String str) {
        firstText.setText(str);
    }

    public void setSecondText(String str) {
        secondText.setText(str);
    }

    public void setFirstTextColor(int color) {
        firstText.setTextColor(color);
    }

    public void setSecondTextColor(int color) {
        secondText.setTextColor(color);
    }


    public void setButton(int firstBgRes, String firstStr, int secondBgRes, String secondStr) {
        setFirstIcon(firstBgRes);
        setFirstText(firstStr);
        setSecondIcon(secondBgRes);
        setSecondText(secondStr);
    }

    /**
     * A null listener is ignored, so this method cannot clear an existing one.
     */
    public void setFirstOnClick(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            firstBtn.setOnClickListener(onClickListener);
        }
    }

    public void setSecondOnClick(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            secondBtn.setOnClickListener(onClickListener);
        }
    }

    public void setSecondButtonClickable(boolean b) {
        secondBtn.setClickable(b);
    }

    /**
     * Passing true changes nothing, so it never brings back a hidden part.
     */
    public void setIsDouble(boolean isTwo) {
        if (!isTwo) {
            setOneOfButtonGone();
        }
    }

    /**
     * Hides only the first icon, while the first part's layout and text stay in place.
     */
    public void setOneOfButtonGone() {
        ViewUtil.setGone(firstIcon);
    }

    public void setFirstBtnVisible(int visibility) {
        firstBtn.setVisibility(visibility);
    }

    public void setSecondBtnVisible(int visibility) {
        secondBtn.setVisibility(visibility);
    }

    public RelativeLayout getFirstBtn() {
        return firstBtn;
    }

    /**
     * These setters replace only the references this class uses; the views inflated in the
     * constructor stay in the layout.
     */
    public void setFirstBtn(RelativeLayout firstBtn) {
        this.firstBtn = firstBtn;
    }

    public RelativeLayout getSecondBtn() {
        return secondBtn;
    }

    public void setSecondBtn(RelativeLayout secondBtn) {
        this.secondBtn = secondBtn;
    }

    public ImageView getFirstIcon() {
        return firstIcon;
    }

    public void setFirstIcon(ImageView firstIcon) {
        this.firstIcon = firstIcon;
    }

    public TextView getFirstText() {
        return firstText;
    }

    public void setFirstText(TextView firstText) {
        this.firstText = firstText;
    }

    public ImageView getSecondIcon() {
        return secondIcon;
    }

    public void setSecondIcon(ImageView secondIcon) {
        this.secondIcon = secondIcon;
    }

    public TextView getSecondText() {
        return secondText;
    }

    public void setSecondText(TextView secondText) {
        this.secondText = secondText;
    }

    /**
     * Enabling attaches the like listener; disabling sets both the icon and the layout inactive
     * and removes the listener.
     */
    public void setFirstBtnStatusForClazzRecord(final ClazzRecordV2 clazzRecord, boolean enable, final FavCustomProcessor processor) {
        firstIcon.setEnabled(enable);
        firstBtn.setClickable(enable);
        if (enable) {
            setClazzRecordFavClickListener(clazzRecord, processor);
        } else {
            firstBtn.setOnClickListener(null);
        }
    }

    public void setClazzRecordFavClickListener(final ClazzRecordV2 clazzRecord, final FavCustomProcessor processor) {
        firstBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.preventViewMultipleClick(view, 1000);
                // Scheduled with no activity host, and the code below runs at once without waiting
                // for the result.
                TeacherHelper2.getInstance().likeClazzRecord(clazzRecord.getId())
                        .compose(RxHelper.rxCompletableSchedulerHelper((IActivityHost) null, false))
                        .subscribe(new EmptyResponseObserver(null) {
                            @Override
                            public void onSuccess() {
                                liked = true;
                            }
                        });
                // The record is updated through selfLiked right after the request is sent, not in
                // the success callback.
                clazzRecord.selfLiked();
                if (processor != null) {
                    processor.customProcessor();
                }
                // Each enabled binding accepts one like, because the handler turns itself off with
                // no processor.
                setFirstBtnStatusForClazzRecord(clazzRecord, false, null);
            }
        });
    }

    public boolean isLikedThisTime() {
        return liked;
    }

    /**
     * 用于处理fav的额外回调
     */
    public interface FavCustomProcessor {
        void customProcessor();
    }

    public void initClazzRecordCornerBtn(final ClazzRecordV2 clazzRecord, boolean hadFaved, final FavCustomProcessor processor) {
        if (clazzRecord != null) {
            setFirstIcon(R.drawable.button_fav);
            setFirstBtnStatusForClazzRecord(clazzRecord, !hadFaved, processor);
            // The count is set after the listener; for example 150 shows as 99+ and 99 shows as
            // 99.
            setFirstText(getDisplayFavCount(clazzRecord.getFavCount()));
        }
    }

    private String getDisplayFavCount(int count) {
        // The test is strictly greater than, so 99 shows as 99 and only 100 and above show as 99+.
        if (count > FAV_COUNT_THRESHOLD) {
            return OVER_THRESHOLD_FAV_COUNT;
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * The form for the old record model (ClazzRecord), whose screens pass no processor.
     */
    public void setFirstBtnStatusForClazzRecord(final ClazzRecord clazzRecord, boolean enable) {
        // Because the first argument is typed ClazzRecord, this call resolves to the private
        // ClazzRecord overload below and not the ClazzRecordV2 one.
        setFirstBtnStatusForClazzRecord(clazzRecord, enable, null);
    }

    /**
     * As for ClazzRecordV2: a click sends one like request, runs the processor at once and
     * disables the button.
     */
    private void setFirstBtnStatusForClazzRecord(final ClazzRecord clazzRecord, boolean enable, final FavCustomProcessor processor) {
        firstIcon.setEnabled(enable);
        firstBtn.setClickable(enable);
        if (enable) {
            firstBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtil.preventViewMultipleClick(view, 1000);
                    TeacherHelper2.getInstance().likeClazzRecord(clazzRecord.getId())
                            .compose(RxHelper.rxCompletableSchedulerHelper((IActivityHost) null, false))
                            .subscribe(new EmptyResponseObserver(null) {
                                @Override
                                public void onSuccess() {
                                    liked = true;
                                }
                            });
                    if (processor != null) {
                        processor.customProcessor();
                    }
                    // Calling with enable false removes this listener and makes the button
                    // inactive.
                    setFirstBtnStatusForClazzRecord(clazzRecord, false, null);
                }
            });
        } else {
            firstBtn.setOnClickListener(null);
        }
    }

    /**
     * The old record model counts its likes by its fav resources.
     */
    public void initClazzRecordCornerBtn(final ClazzRecord clazzRecord, boolean hadFaved, final FavCustomProcessor processor) {
        if (clazzRecord != null) {
            setFirstIcon(R.drawable.button_fav);
            setFirstBtnStatusForClazzRecord(clazzRecord, !hadFaved, processor);
            // A null resource list counts as zero likes.
            setFirstText(getDisplayFavCount(clazzRecord.getFavResources() == null ? 0 : clazzRecord.getFavResources().size()));
        }
    }
}
