/*
 * Binds the password-change screen's three input views (current, new and confirmation password)
 * and its text view to the activity's fields by id, and nulls them on unbind. No listeners are
 * attached.
 */
package com.alvivel.axt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewForInputText;

public class NewPasswordModifyActivity_ViewBinding implements Unbinder {
    private NewPasswordModifyActivity target;

    public NewPasswordModifyActivity_ViewBinding(NewPasswordModifyActivity target) {
        // Looks up views under the window's decor view, so the activity's layout must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public NewPasswordModifyActivity_ViewBinding(NewPasswordModifyActivity target, View source) {
        this.target = target;

        // The three input views must be ViewForInputText; a view of another class under these ids
        // makes the type check throw.
        target.viewCurrentPassword = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'viewCurrentPassword'", ViewForInputText.class);
        target.viewNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'viewNewPassword'", ViewForInputText.class);
        target.viewConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'viewConfirmPassword'", ViewForInputText.class);
        target.textOfChangePasswd = Utils.findRequiredViewAsType(source, R.id.text_of_change_passwd, "field 'textOfChangePasswd'", TextView.class);
    }

    @Override
    public void unbind() {
        NewPasswordModifyActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewCurrentPassword = null;
        target.viewNewPassword = null;
        target.viewConfirmPassword = null;
        target.textOfChangePasswd = null;
    }
}
