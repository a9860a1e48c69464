/*
 * Binds the school-selection screen: the activity receives the school list RecyclerView and the
 * search bar. A debounced click on the validate-school-code view calls
 * inputValidateCodeToJoinSchool. unbind clears those fields and the listener and rejects a second
 * call.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.members.SearchBoxView;

public class TeacherChooseValidSchoolActivity_ViewBinding implements Unbinder {
    private TeacherChooseValidSchoolActivity target;

    private View validateSchoolCodeView;

    public TeacherChooseValidSchoolActivity_ViewBinding(TeacherChooseValidSchoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both fields are set before the listener is attached, so a handler can rely on them being
     * present.
     */
    public TeacherChooseValidSchoolActivity_ViewBinding(final TeacherChooseValidSchoolActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type here throws, naming schoolsRecyclerView or searchBar,
        // instead of leaving the field null.
        target.schoolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_list, "field 'schoolsRecyclerView'", RecyclerView.class);
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBoxView.class);
        view = Utils.findRequiredView(source, R.id.validate_school_code, "method 'inputValidateCodeToJoinSchool'");
        validateSchoolCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputValidateCodeToJoinSchool(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is read into a local before target is nulled, so its two fields can still
        // be cleared.
        TeacherChooseValidSchoolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.schoolsRecyclerView = null;
        target.searchBar = null;

        validateSchoolCodeView.setOnClickListener(null);
        validateSchoolCodeView = null;
    }
}
