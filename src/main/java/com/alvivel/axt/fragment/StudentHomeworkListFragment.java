/*
 * Builds one tab fragment whose homework, result map, not-started students and tab position travel
 * in the arguments Bundle, so they come back when the fragment is recreated. onViewCreated reads
 * them back and hands them to the list view in the layout, which draws the rows.
 */
package com.alvivel.axt.fragment;

import android.os.Bundle;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.databinding.StudentHomeworkListFragmentBinding;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.teacher.model.StudentV2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One tab of a homework's student list: finished (position 0), in progress (1) or not started (2).
 * Result rows keep the order of the map they come in; students without a result follow.
 */
public class StudentHomeworkListFragment extends BaseFragment {
    /**
     * Argument keys; newInstance and onViewCreated must use the same ones.
     */
    private static final String KEY_TAG = "KEY_TAG";
    private static final String KEY_HOMEWORK = "KEY_HOMEWORK";
    private static final String KEY_RESULTS = "KEY_RESULTS";
    private static final String KEY_NOT_START_STUDENTS = "KEY_NOT_START_STUDENTS";
    private static final String KEY_POSITION = "KEY_POSITION";

    private StudentHomeworkListFragmentBinding binding;

    /**
     * tag tells apart fragments of the same homework built at different times.
     */
    public static StudentHomeworkListFragment newInstance(String tag, HomeWork homework,
                                                          LinkedHashMap<String, HomeWorkResult> homeWorkResults,
                                                          List<StudentV2> notStartStudents, int position) {
        StudentHomeworkListFragment fragment = new StudentHomeworkListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TAG, tag);
        arguments.putSerializable(KEY_HOMEWORK, homework);
        // LinkedHashMap is Serializable and keeps insertion order, which is the order the result
        // rows show in.
        arguments.putSerializable(KEY_RESULTS, homeWorkResults);
        // Copied into an ArrayList because putSerializable needs a Serializable and the List
        // interface is not one; a null list is stored as null.
        arguments.putSerializable(KEY_NOT_START_STUDENTS, notStartStudents == null ? null : new ArrayList<>(notStartStudents));
        arguments.putInt(KEY_POSITION, position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.student_homework_list_fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View rootView) {
        binding = StudentHomeworkListFragmentBinding.bind(rootView);
        Bundle arguments = getArguments();
        // Without arguments, for example when the fragment is made other than through newInstance,
        // the list is not loaded.
        if (arguments == null) {
            return;
        }
        // The casts match the types newInstance stored; getInt gives 0, the finished tab, when no
        // position is present.
        binding.list.loadStudentHomeworkFinishStatusList(
                (HomeWork) arguments.getSerializable(KEY_HOMEWORK),
                (LinkedHashMap<String, HomeWorkResult>) arguments.getSerializable(KEY_RESULTS),
                (List<StudentV2>) arguments.getSerializable(KEY_NOT_START_STUDENTS),
                arguments.getInt(KEY_POSITION),
                getActivity());
    }
}
