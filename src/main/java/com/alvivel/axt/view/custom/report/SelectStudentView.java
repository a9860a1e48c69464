/*
 * Overlay view that lists a class's students in a grid, led by a synthetic whole-class entry, and
 * lets the user pick one. setData fills the shared students list and attaches the adapter. Each
 * grid cell binds its avatar click to setSelectStudent. That click reports the pick to the
 * Selectable, marks only that entry as chosen, refreshes the grid and hides the view. Taps on the
 * bottom or container areas also hide it. Showing and hiding only toggles visibility, so isShowing
 * just reads that state.
 */
package com.alvivel.axt.view.custom.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SelectStudentView extends LinearLayout {

    Context context;
    /**
     * Backing list read directly by the inner adapter and by setSelectStudent. setData only
     * appends to it and it is never cleared here.
     */
    List<StudentForChoose> students = new ArrayList<StudentForChoose>();
    /**
     * Stays null until setData gets past its guard. Grid cells, and so calls to setSelectStudent,
     * only exist after that.
     */
    StudentGridAdapter adapter;
    GridView gridView;
    Selectable selectable;

    public SelectStudentView(Context context) {
        this(context, null);
    }

    public SelectStudentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectStudentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.select_student_view, this);
        gridView = (GridView) findViewById(R.id.clazz_members_grid);
        View container_layout = findViewById(R.id.container_layout);
        // Both listeners do the same thing: a tap on either area hides the whole view without
        // reporting a selection.
        findViewById(R.id.bottom_layout).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        container_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The callback is stored before the guard. A null class or a blank id keeps it but leaves the
     * grid without an adapter.
     */
    public void setData(ClazzV2 clazz, Selectable selectable) {
        this.selectable = selectable;
        if (clazz == null || StringUtils.isBlank(clazz.getId()))
            return;
        List<StudentV2> studentV2s = clazz.getStudents();
        // With no students the loop is skipped and the grid shows only the whole-class entry added
        // below.
        if (CollectionUtil.isNotEmpty(studentV2s))
            for (StudentV2 studentV2 : studentV2s) {
                StudentForChoose studentForChoose = new StudentForChoose();
                studentForChoose.setChoose(false);
                studentForChoose.setStudent(studentV2);
                students.add(studentForChoose);
            }
        // The adapter reads the outer students list live, so creating it before the class entry is
        // inserted still shows that entry.
        adapter = new StudentGridAdapter(context);
        // Builds a placeholder StudentV2 for the whole class: passport id "-1", name from a string
        // resource, and the class icon under the "120x120" avatar key. It is inserted at index 0
        // and starts chosen, so picking index 0 passes this placeholder to onSelect.
        StudentForChoose classStudent = new StudentForChoose();
        StudentV2 classStudentV2 = new StudentV2();
        classStudentV2.setPassportId("-1");
        classStudentV2.setEnglishName(getResources().getString(R.string.clazz));
        Map<String, String> avatar = new HashMap<>(1);
        avatar.put("120x120", clazz.getIcon());
        classStudentV2.setAvatar(avatar);
        classStudent.setStudent(classStudentV2);
        classStudent.setChoose(true);
        students.add(0, classStudent);
        gridView.setAdapter(adapter);
    }

    /**
     * Notifies the callback before updating flags, then marks exactly one entry. For example,
     * position 2 in a list of 4 sets entries 0, 1 and 3 to false and entry 2 to true before the
     * grid redraws.
     */
    private void setSelectStudent(int position) {
        if (selectable != null) {
            selectable.onSelect(students.get(position).getStudent());
        }
        for (int i = 0; i < students.size(); i++) {
            if (position == i) {
                students.get(i).setChoose(true);
            } else {
                students.get(i).setChoose(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Count and items come straight from the outer students list; the item id is just the
     * position.
     */
    class StudentGridAdapter extends BaseAdapter {
        Context context;

        public StudentGridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return students.size();
        }

        @Override
        public Object getItem(int position) {
            return students.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // A new cell is inflated only when there is no recycled view. The holder stored as its
            // tag avoids repeating the lookups when the view is reused.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.activity_clazz_member_student_item, null);
                holder = new ViewHolder();
                holder.text = ((TextView) convertView.findViewById(R.id.user_name));
                holder.userIcon = (CircleImageView) convertView.findViewById(R.id.user_icon);
                holder.selectStatus = (ImageView) convertView.findViewById(R.id.select_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            showItemUI(holder, position);
            return convertView;
        }

        /**
         * Runs for both fresh and recycled cells, so every visual state, including the click
         * listener, is reset here for the current position.
         */
        private void showItemUI(ViewHolder holder, final int position) {
            StudentForChoose item = students.get(position);
            // Name and avatar are set only when a student is present; otherwise a recycled cell
            // keeps its previous text and image.
            if (item.getStudent() != null) {
                holder.text.setText(item.getStudent().getDisplayName());// 设置用户名
                ImageUtil.loadToImageView(item.getStudent().getDisplayAvatarUrl(), holder.userIcon);
            }
            if (item.isChoose) {
                holder.selectStatus.setVisibility(VISIBLE);
            } else {
                holder.selectStatus.setVisibility(GONE);
            }
            // The listener is replaced on every bind so a recycled cell always selects its current
            // position, not the one it was first built for.
            holder.userIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectStudent(position);
                    dismiss();
                }
            });
        }

        class ViewHolder {
            TextView text;
            CircleImageView userIcon;
            ImageView selectStatus;
        }
    }

    /**
     * Pairs a student with its chosen flag; setSelectStudent keeps at most one flag true.
     */
    class StudentForChoose {
        StudentV2 student;
        boolean isChoose;

        public StudentV2 getStudent() {
            return student;
        }

        public void setStudent(StudentV2 student) {
            this.student = student;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
