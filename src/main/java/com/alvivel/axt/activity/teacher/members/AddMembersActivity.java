/*
 * Hosts the add-members screen. It reads the target class from the launching intent and hands it
 * to the add-member view. If any screen it started comes back with RESULT_OK, it remembers that so
 * it can pass RESULT_OK on to its own caller when finishing.
 */
package com.alvivel.axt.activity.teacher.members;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.LayoutAddMembersBinding;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;

public class AddMembersActivity extends MainFrameActivity {

    ClazzV2 currentClazz;
    boolean isRefresh;
    private LayoutAddMembersBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutAddMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_add_members);
        // currentClazz must already hold the class read from the intent by handleBundleData, since
        // the view is given it here.
        binding.viewAddClazzMember.setData(currentClazz, this);
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        setAlo7Title(R.string.add_members);
    }

    @Override
    protected void handleBundleData() {
        currentClazz = (ClazzV2) getBaseJsonModelFromIntent("KEY_CLAZZ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            isRefresh = true;
        }
    }

    @Override
    protected void processBeforeFinish() {
        // This reports RESULT_OK and finishes only when a started screen returned RESULT_OK;
        // otherwise it does nothing here.
        if (isRefresh) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
