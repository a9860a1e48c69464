/*
 * List-item view for an extend unit, built by inflating its view binding into itself. For this use
 * the done count and the rating score are hidden, while the type icon and the check-or-mark notice
 * are shown. No data is bound by this class.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.databinding.PackageListItemViewBinding;

public class ExtendUnitView extends LinearLayout {

    private Context context;

    private PackageListItemViewBinding binding;

    public ExtendUnitView(Context context) {
        this(context, null);
    }

    public ExtendUnitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendUnitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        binding = PackageListItemViewBinding.inflate(LayoutInflater.from(context), this, true);
        ViewUtil.setGone(binding.doneCountInStudentDetail);
        ViewUtil.setGone(binding.packageRatingScore);
        ViewUtil.setVisible(binding.typeIcon);
        ViewUtil.setVisible(binding.checkOrMarkNotice);
    }
}
