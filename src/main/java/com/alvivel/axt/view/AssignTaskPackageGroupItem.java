/*
 * Variant of AssignTaskPackageItem whose init sets the unit name text to 18 dp. Its constructors
 * only forward to the superclass, which decides when init runs.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AssignTaskPackageGroupItem extends AssignTaskPackageItem {
    public AssignTaskPackageGroupItem(Context context) {
        super(context);
    }

    public AssignTaskPackageGroupItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssignTaskPackageGroupItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        getUnitName().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

}
