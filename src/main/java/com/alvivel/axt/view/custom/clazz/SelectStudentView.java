/*
 * A chooser built on ChooseView that lists students as ChooseItemView rows and tracks the selected
 * one. setStudentsIntoView rebuilds the rows and selects the first student, and setSelectedStudent
 * also updates the shown name. isSelectWholeClazz treats a selected student with no passport id as
 * the whole class.
 */
package com.alvivel.axt.view.custom.clazz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.view.ChooseItemView;
import com.alvivel.axt.view.ChooseView;
import com.google.common.base.Strings;

import java.util.List;

public class SelectStudentView extends ChooseView{

    private Student selectedStudent;

    public SelectStudentView(Context context) {
        super(context);
    }

    public SelectStudentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Student getSelectedStudent() {
        return selectedStudent;
    }

    public void setSelectedStudent(Student selectedStudent) {
        this.selectedStudent = selectedStudent;
        // selectedStudent must be non-null, because its display name is read here.
        setChooseName(selectedStudent.getDisplayName());
    }

    public void setStudentsIntoView(Context context, List<Student> students) {
        ViewGroup containerLayout = getContainerLayout();
        containerLayout.removeAllViews();

        for(Student student : students) {
            ChooseItemView itemView = new ChooseItemView(context);
            itemView.setName(student.getDisplayName());
            // With an avatar, getAvatar60 is preferred and getAvatar120 is used when it is empty;
            // with no avatar the URL stays null.
            String squareUrl = null;
            if(student.getAvatar() != null) {
                squareUrl = student.getAvatar60();
                if(Validator.isEmpty(squareUrl)) {
                    squareUrl = student.getAvatar120();
                }
            }
            itemView.loadImageToSquareImageView(squareUrl);
            containerLayout.addView(itemView);
        }

        // The list must not be empty, since the first row and the first student are read
        // unconditionally.
        ChooseItemView firstItemView = (ChooseItemView) containerLayout.getChildAt(0);
        firstItemView.setSelected(true);
        firstItemView.setSelectedColor();
        setSelectedStudent(students.get(0));
    }

    public boolean isSelectWholeClazz() {
        // Needs a selected student; returns true when its passport id is null or empty.
        return Strings.isNullOrEmpty(selectedStudent.getPassportId());
    }


}
