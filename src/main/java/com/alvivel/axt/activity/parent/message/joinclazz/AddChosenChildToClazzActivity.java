/*
 * Sends both class lookups of its parent screen to ChooseChildAddClazzWithInfoActivity: the class
 * list found by code, and a scanned class carried in a bundle. Each jump passes the class, the
 * student and the student's passport id, with joining allowed.
 */
package com.alvivel.axt.activity.parent.message.joinclazz;

import android.os.Bundle;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.parent.my.ChildInfoAddChildToClazzActivity;
import com.alvivel.axt.model.Clazz;

import java.util.List;

public class AddChosenChildToClazzActivity extends ChildInfoAddChildToClazzActivity {
    @Override
    public void getClazzSucc(List<Clazz> clazzList) {
        // The progress dialog is hidden before the empty check, so it closes on both outcomes.
        hideProgressDialog();
        if (clazzList.isEmpty()) {
            DialogUtil.showAlert("", getString(R.string.join_clazz_clazz_not_found));
            return;
        }
        // Only the first class in the lookup result is forwarded, and an empty list is reported as
        // no class found.
        getActivityJumper().to(ChooseChildAddClazzWithInfoActivity.class)
                .add("KEY_CAN_JOIN", true)
                .add("KEY_PASSPORT_ID", student.getPassportId())
                .add("KEY_CLAZZ", clazzList.get(0))
                .add("KEY_STUDENT", student)
                .jump();
    }

    @Override
    protected void jumpToJoinClazz(Bundle bundle) {
        // A scan result that is missing or is not a Clazz is ignored, and no screen opens.
        if (bundle.getSerializable("KEY_RESULT") instanceof Clazz) {
            Clazz clazz = (Clazz) bundle.getSerializable("KEY_RESULT");
            getActivityJumper().to(ChooseChildAddClazzWithInfoActivity.class)
                    .add("KEY_CAN_JOIN", true)
                    .add("KEY_PASSPORT_ID", student.getPassportId())
                    .add("KEY_CLAZZ", clazz)
                    .add("KEY_STUDENT", student)
                    .jump();
        }
    }
}
