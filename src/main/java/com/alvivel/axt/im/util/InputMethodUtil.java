/*
 * Hides or shows the soft keyboard for an EditText through the system InputMethodManager.
 */
package com.alvivel.axt.im.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtil {

    /**
     * Hiding uses the field's window token, so the field has to be attached to a window for this
     * to act.
     */
    public static void hideInput(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED asks the keyboard to open even without an explicit user request.
     */
    public static void showInput(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
