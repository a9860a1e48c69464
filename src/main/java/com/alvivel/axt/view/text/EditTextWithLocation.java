/*
 * Styled numeric edit field for entering a score, limited by EditInputFilter to a value from 0 to
 * MAX_VALUE with one decimal place, and by the key listener to digits and a point. Every
 * constructor runs init, which installs the filter and fixed styling. The setters switch between
 * an editable state, where a focus listener calls the given callbacks as focus is lost or gained,
 * and a disabled state, where any value appears only as hint text. setClazzWorkScore puts an
 * existing value into the text itself, while the setEditWithValueOrNot variants show it only as a
 * hint.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.alvivel.axt.R;

public class EditTextWithLocation extends AppCompatEditText {
    public EditTextWithLocation(Context context) {
        super(context);
        init();
    }

    public EditTextWithLocation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithLocation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int maxValue = MAX_VALUE;
        setFilter(maxValue);
        setBackgroundResource(R.drawable.bg_edittext);
        setHint(getContext().getString(R.string.give_score));
        setHintTextColor(getResources().getColor(R.color.gray_text_cd));
        setGravity(Gravity.CENTER);
        // Padding values are raw pixels, not dp.
        setPadding(0, 5, 0, 5);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        setMaxEms(4);
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
    }

    public void setFilter(int maxValue) {
        // Replaces all earlier filters, including any set from XML attributes, with a single
        // EditInputFilter.
        setFilters(new InputFilter[]{new EditInputFilter(maxValue)});
    }

    public void setEditWithValueOrNot(boolean enabled, Float value, boolean isShowValue, final AfterUnFocus afterUnFocus) {
        // Passes null for whenFocus, so gaining focus triggers nothing.
        setEditWithValueOrNot(enabled, value, isShowValue, afterUnFocus, null);
    }


    public void setClazzWorkScore(boolean enabled, Float value, final AfterUnFocus afterUnFocus, final WhenFocus whenFocus) {
        if (enabled) {
            setEnabled(true);
            if (value != null) {
                setText(String.valueOf(value));
            } else {
                setText("");
                setHint(getContext().getString(R.string.give_score));
            }

            setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // afterUnFocus is called without a null check, so callers enabling the
                        // field must pass one.
                        afterUnFocus.doAfterUnFocus();
                    } else {
                        if (whenFocus != null) {
                            whenFocus.doWhenFocus();
                        }
                    }
                }
            });
        } else {
            // The disabled branch leaves any earlier text and focus listener in place and only
            // changes the hint.
            setEnabled(false);
            setHint(value != null ? String.valueOf(value) : "");
        }
    }
    public void setEditWithValueOrNot(boolean enabled, Float value, final AfterUnFocus afterUnFocus, final WhenFocus whenFocus) {
        if (enabled) {
            setEnabled(true);
            if (value != null) {
                setHint(String.valueOf(value));
            } else {
                setHint(getContext().getString(R.string.give_score));
            }
            setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        afterUnFocus.doAfterUnFocus();
                    } else {
                        if (whenFocus != null) {
                            whenFocus.doWhenFocus();
                        }
                    }
                }
            });
        } else {
            setEnabled(false);
            setHint(value != null ? String.valueOf(value) : "");
        }
    }

    public void setEditWithValueOrNot(boolean enabled, Float value, boolean isShowValue, final AfterUnFocus afterUnFocus, final WhenFocus whenFocus) {
        if (enabled) {
            setEnabled(true);
            // The value becomes the hint only when isShowValue is set; otherwise the score prompt
            // shows even if a value exists.
            if (isShowValue && value != null) {
                setHint(String.valueOf(value));
            } else {
                setHint(getContext().getString(R.string.give_score));
            }
            setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        afterUnFocus.doAfterUnFocus();
                    } else {
                        if (whenFocus != null) {
                            whenFocus.doWhenFocus();
                        }
                    }
                }
            });
        } else {
            setEnabled(false);
            setHint(value != null ? String.valueOf(value) : "");
        }

    }

    public interface AfterUnFocus {
        void doAfterUnFocus();
    }

    public interface WhenFocus {
        void doWhenFocus();
    }

    /**
     * Default upper bound applied by init; setFilter can replace it.
     */
    public static final int MAX_VALUE = 100;

}
