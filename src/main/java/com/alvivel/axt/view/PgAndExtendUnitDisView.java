/*
 * Fills a confirm-list row with an icon, name and expected duration, either from a homework
 * package group or from an extend-type unit. Callers choose one of the two load methods for each
 * row.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ListItemPgInConfirmBinding;
import com.alvivel.axt.model.ExtendTypeUnit;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkUnitGroupModel;

import org.apache.commons.lang3.StringUtils;

public class PgAndExtendUnitDisView extends LinearLayout {
    private ListItemPgInConfirmBinding binding;
    private Context context;

    public PgAndExtendUnitDisView(Context context) {
        this(context, null);
    }

    public PgAndExtendUnitDisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PgAndExtendUnitDisView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        binding = ListItemPgInConfirmBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void loadPackageGroupItem(@NonNull HomeworkPackageGroup homeworkPackageGroup) {
        homeworkPackageGroup.setTypeIconAndDisplayName(binding.pgIcon, binding.pgName);
        // The number is followed directly by the minute string, so an expected time of 15 shows as
        // "15" plus that text.
        binding.pgDurationTime.setText(homeworkPackageGroup.getExpectedTime() + context.getString(R.string.minute));
    }

    public void loadExtendTypeUnitItem(@Nullable HomeworkUnitGroupModel model, @NonNull String bookName, @NonNull ExtendTypeUnit extendTypeUnit) {
        binding.pgIcon.setExtendTypeUnitIcon();
        // The name gets the model's name in front with a single space, for example "Unit 3" and
        // "Reading" give "Unit 3 Reading". With no model name, only the unit name is shown.
        if (model != null && model.getName() != null) {
            binding.pgName.setText(StringUtils.join(model.getName(), " ", extendTypeUnit.getName()));
        }
        else {
            binding.pgName.setText(extendTypeUnit.getName());
        }

        binding.pgDurationTime.setText(extendTypeUnit.getExpectedTimeInMinutes() + context.getString(R.string.minute));
    }
}
