/*
 * Feeds a ListView one row per student, showing the avatar and name, then one ViewForEvaluations
 * per entry in that student's score map. The score maps live in dataMap, keyed by passport id.
 * setData must run before the list asks for counts or views. Choices made in the evaluation views
 * are written back into those same maps, so getDataMap returns the edited scores.
 */
package com.alvivel.axt.view.clazzrecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.model.EvaluationDimension;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.AxtLinkedHashMap;
import com.alvivel.axt.view.ViewForAvatarWithLeftRightText;
import com.alvivel.axt.view.viewpager.ViewForEvaluations;

import java.util.List;
import java.util.Map;

public class StudentsEvaluationAdapter extends BaseAdapter {

    private Context context;
    /**
     * Outer key is the student's passport id; the inner map goes from dimension position to
     * selected value.
     */
    AxtLinkedHashMap<String, Map<Integer, Integer>> dataMap;

    List<EvaluationDimension> evaluationDimensions;
    List<Student> students;

    public void setData(List<Student> students,
            List<EvaluationDimension> evaluationDimensions, Context context, AxtLinkedHashMap<String, Map<Integer, Integer>> dataMap) {
        this.context = context;
        this.dataMap = dataMap;
        this.students = students;
        this.evaluationDimensions = evaluationDimensions;
    }

    @Override
    public int getCount() {
        return dataMap.size();
    }

    @Override
    public Map<Integer, Integer> getItem(int position) {
        // Returns the value of the entry that getEntry gives for this position.
        return dataMap.getEntry(position).getValue();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The student is taken by index from students, and the score map is looked up by that
        // student's passport id.
        final Student student = students.get(position);
        final Map<Integer,Integer> valueMap = dataMap.get(student.getPassportId());
        final ViewHolder holder;
        View rootView;
        // Usual ListView recycling: on first use, inflate the row and cache its child views in a
        // ViewHolder tag; recycled rows reuse that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            rootView = LayoutInflater.from(context).inflate(R.layout.evaluate_list_item,
                    parent, false);
            holder.viewForAvatarWithLeftRightText = (ViewForAvatarWithLeftRightText) rootView.findViewById(R.id.child_icon_name);
            holder.evaluationContainer = (LinearLayout) rootView.findViewById(R.id.evaluations_container);
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (ViewHolder) rootView.getTag();
        }

        holder.viewForAvatarWithLeftRightText.setValueToView(student.getMinPhoto(student.getAvatar()), student.getDisplayName(), true);
        holder.viewForAvatarWithLeftRightText.setRightArrowGone();

        // A recycled row still holds the previous student's evaluation views, so they are cleared
        // before rebuilding.
        holder.evaluationContainer.removeAllViews();
        // Keys 1 to size are read, so the inner map is expected to be keyed 1..n; for example,
        // {1=3, 2=5} builds two views preset to 3 and 5.
        for(int i=1;i<=valueMap.size();i++){
            // A final copy of the loop index is needed for the callback to capture.
            final int finalPosition = i;
            ViewForEvaluations viewForEvaluations = new ViewForEvaluations(context);
            viewForEvaluations.disEvaluationByData(getEvaluationByPosition(i), valueMap.get(i), new ViewForEvaluations.DataHandler() {
                @Override
                public void dataChange(int pos) {
                    // Writes the new choice into the shared map under this dimension's key.
                    valueMap.put(finalPosition,pos);
                }
            });
            holder.evaluationContainer.addView(viewForEvaluations);
        }

        return rootView;
    }

    class ViewHolder {
        ViewForAvatarWithLeftRightText viewForAvatarWithLeftRightText;

        LinearLayout evaluationContainer;
    }


    /**
     * Linear search over dimensions, returning the name of the first one whose position matches,
     * or an empty name if none does.
     */
    private String getEvaluationByPosition(int pos){
        for(EvaluationDimension evaluation :this.evaluationDimensions){
            if(pos == evaluation.getPosition()){
                return evaluation.getName();
            }
        }
        return "";
    }


    public AxtLinkedHashMap<String, Map<Integer, Integer>> getDataMap() {
        return dataMap;
    }

}
