/*
 * Click handler for one entry in a student picker: on click it records its Student as the picker's
 * selected student, then has ChooseView mark studentView as the selected item within the picker's
 * container layout.
 */
package com.alvivel.axt.clicklistener;

import android.view.View;

import com.alvivel.axt.model.Student;
import com.alvivel.axt.view.ChooseItemView;
import com.alvivel.axt.view.ChooseView;
import com.alvivel.axt.view.custom.clazz.SelectStudentView;

public class BaseSelectedStudentlistener implements View.OnClickListener {

    private SelectStudentView selectStudentView;

    private ChooseItemView studentView;

    public Student student;

    public BaseSelectedStudentlistener(SelectStudentView selectStudentView, ChooseItemView studentView, Student student) {
        this.selectStudentView = selectStudentView;
        this.studentView = studentView;
        this.student = student;
    }

    @Override
    public void onClick(View v) {
        selectStudentView.setSelectedStudent(student);
        ChooseView.setPopItemSelected(studentView, selectStudentView.getContainerLayout());

    }
}
