/*
 * A settings row titled with the clear-cache string. Tapping it opens a confirm/cancel dialog, and
 * the listener given to that dialog clears the table held by ClazzStatusManager and then shows a
 * success toast.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.manager.ClazzStatusManager;
import com.alvivel.axt.utils.AxtDialogUtil;

public class ClearLocalDataView extends ViewDisplayInfoClickable {

    /**
     * Delegates with null attrs, so the row can be built from code with the same title and click
     * handling.
     */
    public ClearLocalDataView(final Context context) {
        this(context, null);
    }

    public ClearLocalDataView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitle(context.getString(R.string.clear_cache));

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AxtDialogUtil.showAlertWithConfirmAndCancel(context.getString(R.string.wanna_clear_cache), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The table is cleared before the toast, so the success message appears
                        // only after clearTable returns without throwing.
                        ClazzStatusManager.getInstance().clearTable();
                        AxtDialogUtil.showSuccToastWithImage(context.getString(R.string.clear_succ));
                    }
                });
            }
        });
    }
}
