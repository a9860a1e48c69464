/*
 * Input filter that keeps an edit field to a non-negative number no greater than maxValue with at
 * most one digit after the point. Each edit is judged by building the text that would result and
 * dropping the insertion (returning an empty string) if that text is not digits with an optional
 * fraction, exceeds the maximum, or adds a second decimal digit; deletions pass through unchanged.
 */
package com.alvivel.axt.view.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框只能输入0到max之间的一位小数数字
 */
public class EditInputFilter implements InputFilter {
    private int maxValue;
    public static final int PONTINT_LENGTH = 1;
    public static final String POINT = ".";
    public static final String EMPTY = "";

    public EditInputFilter(int max) {
        this.maxValue = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //用户当前已经输入的字符串
        String dStr = dest.toString();

        //删除字符时不做过滤
        if (EMPTY.equals(source.toString())) {
            return null;
        }

        //“.”后面不能再有“.”了
        if (dStr.contains(POINT) && source.toString().equals(POINT)) {
            return EMPTY;
        }

        //空字符串后面不能输入小数点，这会导致“.”前面没有数字
        if (dStr.length() == 0 && source.toString().equals(POINT)) {
            return EMPTY;
        }

        //输入数字时，拼接后的数值大于最大值，则生成空字符
        if (!source.toString().equals(EMPTY)) {
            String str = dStr.substring(0, dstart) + source.toString() + dStr.substring(dend);
            // The check places source between dstart and dend in dest. It accepts only
            // digits with an optional fractional part, which may still be empty while typing.
            Boolean matched = str.matches("^\\d+(\\.\\d*)?$");
            //当输入过程中出现不符合数字规范的,对最后新增的字符过滤
            if (!matched) {
                return EMPTY;
            }
            double value = Double.parseDouble(str);

            if (value > maxValue) {
                return EMPTY;
            } else if (value == maxValue && source.toString().equals(POINT)) {
                return EMPTY;
            }
        }

        //如果“.”后已有一位数字，则不可再有数字输入
        if (dStr.contains(POINT) && (dend - dStr.indexOf(POINT) > PONTINT_LENGTH)) {
            return EMPTY;
        }

        return source.toString();
    }

}
