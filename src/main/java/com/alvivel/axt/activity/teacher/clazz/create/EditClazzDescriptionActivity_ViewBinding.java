/*
 * Binds the class-description editor screen: it fills the activity's counted text input and its
 * count label from the decor view, and routes clicks on the title-bar right layout to
 * clickRightTitle. unbind reverses this exactly once by clearing both fields and the listener.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.EditTextWithCountInput;

public class EditClazzDescriptionActivity_ViewBinding implements Unbinder {
    private EditClazzDescriptionActivity target;

    private View rightTitleLayoutView;

    /**
     * Uses the window's decor view as the lookup root; a missing R.id.edit or R.id.text_num throws
     * during construction.
     */
    public EditClazzDescriptionActivity_ViewBinding(EditClazzDescriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditClazzDescriptionActivity_ViewBinding(final EditClazzDescriptionActivity target, View source) {
        this.target = target;

        View view;
        target.editTextWithCountInput = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editTextWithCountInput'", EditTextWithCountInput.class);
        target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'clickRightTitle'");
        rightTitleLayoutView = view;
        // Clicks are debounced, so repeated fast taps on the right title call clickRightTitle
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRightTitle(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets target be nulled first while its fields are still cleared below.
        EditClazzDescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextWithCountInput = null;
        target.text_num = null;

        rightTitleLayoutView.setOnClickListener(null);
        rightTitleLayoutView = null;
    }
}
