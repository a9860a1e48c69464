package com.alvivel.android.lib.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;

public class TextViewUtil {

    /**
     * Enables target while condition answers true; the condition is asked now and after every
     * change of the text in source. An exception from the condition counts as false.
     */
    public static void toggleEnableByCallable(final View target, TextView source, final Callable<Boolean> condition) {
        target.setEnabled(ask(condition));
        source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.setEnabled(ask(condition));
            }
        });
    }

    private static boolean ask(Callable<Boolean> condition) {
        try {
            Boolean result = condition.call();
            return result != null && result;
        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }
    }
}
