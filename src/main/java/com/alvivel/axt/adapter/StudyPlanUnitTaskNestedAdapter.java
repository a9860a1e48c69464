/*
 * Lists the units of a plan task so a teacher can choose exercises per unit. Choices live in a
 * caller-supplied map keyed planTaskId + "_" + unitId. Checking a unit fills its entry with all
 * its package group and exercise ids, the exercise count and the total expected seconds.
 * Unchecking removes the entry, and each bind reads the map back into the row. After a checkbox
 * change the row is rebound and OnDataReadyListener and OnUnitCheckBoxClickListener are told.
 * Tapping a row asks OnFetchDataListener for exercise data or a preview URL, depending on
 * planTaskType. setUnits must run before binding or the bulk methods, since they need the map and
 * planTaskId.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.OnFetchDataListener;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.model.StudyPlanHomeworkUnit;
import com.alvivel.axt.model.TaskSelection;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class StudyPlanUnitTaskNestedAdapter extends RecyclerView.Adapter<StudyPlanUnitTaskNestedAdapter.StudyPlanUnitTaskNestedViewHolder> {
    private List<StudyPlanHomeworkUnit.ExtraData> dataList = new ArrayList<>();
    private final Context context;
    private OnUnitCheckBoxClickListener unitCheckBoxClickListener;
    /**
     * Shared selection map, keyed for example "t9_42" for task "t9" and unit 42. The adapter
     * changes the caller's map object in place, so the caller sees every selection.
     */
    private Map<String, TaskSelection.UnitSelection> unitSelectionMap;
    private OnDataReadyListener onDataReadyListener;
    private OnHomeUnitItemClickListener homeUnitItemClickListener;
    private OnFetchDataListener fetchDataListener;
    /**
     * This is the prefix of every map key, so changing it without reloading hides all existing
     * selections.
     */
    public String planTaskId;
    /**
     * Compared with TaskType constants when a row is tapped to decide which fetch to run.
     */
    private int planTaskType;
    private StudyPlanHomeworkUnit unitDataList;

    public OnDataReadyListener getOnDataReadyListener() {
        return onDataReadyListener;
    }

    public void setOnDataReadyListener(OnDataReadyListener onDataReadyListener) {
        this.onDataReadyListener = onDataReadyListener;
    }

    public void setOnItemClickListener(OnHomeUnitItemClickListener listener) {
        this.homeUnitItemClickListener = listener;
    }

    public StudyPlanUnitTaskNestedAdapter(Context context,
                                          OnUnitCheckBoxClickListener checkBoxClickListener,
                                          OnFetchDataListener fetchDataListener) {
        this.context = context;
        this.unitCheckBoxClickListener = checkBoxClickListener;
        this.fetchDataListener = fetchDataListener;
    }

    /**
     * The list and map are stored as given, not copied. All rows are redrawn because the key
     * prefix and the selections may both have changed.
     */
    public void setUnits(List<StudyPlanHomeworkUnit.ExtraData> units, String planTaskId, int planTaskType, Map<String, TaskSelection.UnitSelection> unitSelectionMap) {
        this.planTaskId = planTaskId;
        this.planTaskType = planTaskType;
        this.dataList = units;
        this.unitSelectionMap = unitSelectionMap;
        notifyDataSetChanged();
    }

    public void updateData(StudyPlanHomeworkUnit newData) {
        this.unitDataList = newData;
        // Takes the units from the extra data of the first resource, so at least one resource must
        // exist. planTaskId, planTaskType and the map are kept, so selections made under the same
        // keys still show.
        this.dataList = newData.getData().getResources().get(0).getExtraData();
        notifyDataSetChanged(); // 數據改變後觸發 UI 更新
    }

    /**
     * Applies to every unit, then redraws all rows. No listener is called, so the caller must read
     * the map itself.
     */
    public void setAllUnitChecked(boolean isChecked) {
        for (StudyPlanHomeworkUnit.ExtraData unit : dataList) {
            unit.setChecked(isChecked);
            String key = planTaskId + "_" + unit.getUnitId();
            TaskSelection.UnitSelection selection = unitSelectionMap.get(key);
            if (isChecked) {
                // A missing entry is created only when checking, so unchecking never adds keys.
                if (selection == null) {
                    selection = new TaskSelection.UnitSelection();
                    selection.setUnitId(String.valueOf(unit.getUnitId()));
                    unitSelectionMap.put(key, selection);
                }
                selection.setSelectedPackageGroupIds(getAllPackageGroupIds(unit));
                selection.setSelectedExerciseIds(getAllExerciseIds(unit));
                // The count is the size of the id set, so an exercise id that appears in two
                // groups counts once. For example, ids "1","2","2" give 2.
                selection.setSelectedExerciseNum(selection.getSelectedExerciseIds().size());
                int totalTime = computeTotalExpectedTime(unit, selection.getSelectedExerciseIds());
                selection.setSelectedExerciseTime(totalTime);
            } else {
                // Unlike unchecking a single checkbox, this keeps the entry in the map with empty
                // sets and zeros. hasAnyUnitChecked and bind treat such an entry as unchecked.
                if (selection != null) {
                    selection.setSelectedPackageGroupIds(new HashSet<>());
                    selection.setSelectedExerciseIds(new HashSet<>());
                    selection.setSelectedExerciseNum(0);
                    selection.setSelectedExerciseTime(0);
                }
            }
        }
        notifyDataSetChanged();

    }

    /**
     * 判断内层列表中是否有任一选项被选中
     */
    public boolean hasAnyUnitChecked() {
        // A unit counts only when its entry has at least one exercise id, so emptied entries and
        // missing keys both count as unchecked.
        for (StudyPlanHomeworkUnit.ExtraData unit : dataList) {
            String key = planTaskId + "_" + unit.getUnitId();
            if (unitSelectionMap.containsKey(key)) {
                TaskSelection.UnitSelection selection = unitSelectionMap.get(key);
                if (selection != null && !selection.getSelectedExerciseIds().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    public StudyPlanUnitTaskNestedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and gives the holder the fetch listener it needs for
        // row taps.
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_plan_homework_unit_optional, parent, false);
        return new StudyPlanUnitTaskNestedViewHolder(view, fetchDataListener);
    }

    @Override
    public void onBindViewHolder(@NonNull StudyPlanUnitTaskNestedViewHolder holder, int position) {
        StudyPlanHomeworkUnit.ExtraData unit = dataList.get(position);
        String key = planTaskId + "_" + unit.getUnitId();
        // selection is null when the unit has no entry; the holder then shows it unchecked with
        // zero counts.
        TaskSelection.UnitSelection selection = unitSelectionMap.get(key);
        holder.bind(unit, selection, key);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than failing.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * An inner, non-static class, so it can reach the map, planTaskId, planTaskType, the listeners
     * and the adapter's notify and helper methods.
     */
    public class StudyPlanUnitTaskNestedViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbUnitItem;
        private final TextView tvItemUnitName;
        private final TextView tvSelectedCount;
        private final ImageView ivArrow;

        private OnFetchDataListener fetchDataListener;
        private int selectedTime;

        public StudyPlanUnitTaskNestedViewHolder(@NonNull View itemView, OnFetchDataListener fetchDataListener) {
            super(itemView);
            cbUnitItem = itemView.findViewById(R.id.cb_unit_item);
            tvItemUnitName = itemView.findViewById(R.id.tv_item_unit_name);
            tvSelectedCount = itemView.findViewById(R.id.tv_selected_count);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            this.fetchDataListener = fetchDataListener;

        }

        public void bind(StudyPlanHomeworkUnit.ExtraData unit, TaskSelection.UnitSelection selection, String key) {
            tvItemUnitName.setText(unit.getUnitName());

            // The checked state comes from the map entry, not from the unit's own flag, and the
            // flag is overwritten to match.
            boolean checked = (selection != null && !selection.getSelectedExerciseIds().isEmpty());
            unit.setChecked(checked);
            // The old listener is detached first. This holder may be recycled from another unit,
            // and setChecked would otherwise fire that unit's listener and change its map entry.
            cbUnitItem.setOnCheckedChangeListener(null);
            cbUnitItem.setChecked(checked);

            // The lambda can only capture effectively final locals, so the AtomicReference acts as
            // a box that can hold the entry. It starts as the entry present at bind time.
            AtomicReference<TaskSelection.UnitSelection> currentSelectionRef = new AtomicReference<>(selection);

            cbUnitItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
                unit.setChecked(isChecked);
                if (isChecked) {
                    // On the first check the entry is created and put in the map under this row's
                    // key.
                    if (currentSelectionRef.get() == null) {
                        TaskSelection.UnitSelection newSelection = new TaskSelection.UnitSelection();
                        newSelection.setUnitId(String.valueOf(unit.getUnitId()));
                        unitSelectionMap.put(key, newSelection);
                        currentSelectionRef.set(newSelection);
                    }
                    // Checking always selects the whole unit, as setAllUnitChecked does: every
                    // group id, every exercise id, their count and the summed expected seconds.
                    currentSelectionRef.get().setSelectedPackageGroupIds(getAllPackageGroupIds(unit));
                    currentSelectionRef.get().setSelectedExerciseIds(getAllExerciseIds(unit));
                    currentSelectionRef.get().setSelectedExerciseNum(currentSelectionRef.get().getSelectedExerciseIds().size());
                    int totalTime = computeTotalExpectedTime(unit, currentSelectionRef.get().getSelectedExerciseIds());
                    currentSelectionRef.get().setSelectedExerciseTime(totalTime);
                } else {
                    // The time is zeroed, then the key is removed and the box cleared, so the next
                    // bind of this unit sees no entry.
                    currentSelectionRef.get().setSelectedExerciseTime(0);
                    unitSelectionMap.remove(key);
                    currentSelectionRef.set(null);
                }
                // Rebinding the row re-reads the map, so the count text and the row-tap listener
                // pick up the new selection.
                notifyItemChanged(getAdapterPosition());
                if (onDataReadyListener != null) {
                    // Passes the unit id as a string, plus the current sets, or fresh empty sets
                    // after an uncheck.
                    onDataReadyListener.onDataReady(unit.getUnitId() + "",
                            currentSelectionRef.get() != null ? currentSelectionRef.get().getSelectedPackageGroupIds() : new HashSet<>(),
                            currentSelectionRef.get() != null ? currentSelectionRef.get().getSelectedExerciseIds() : new HashSet<>());
                }
                // Called after onDataReady on every change, so the caller can, for example,
                // refresh a select-all state from hasAnyUnitChecked.
                if (unitCheckBoxClickListener != null) {
                    unitCheckBoxClickListener.onUnitCheckBoxClicked();
                }
            });

            // The total shown is the exercise count of the first package group only, so a unit
            // needs at least one group.
            int packageGroupNum = unit.getPackageGroups().get(0).getExercises().size();
            int selectedExerciseNum;
            int selectedExerciseTime;
            // These values are taken from the entry at bind time, and the row-tap listener below
            // captures them.
            if (selection != null) {
                selectedExerciseNum = selection.getSelectedExerciseNum();
                selectedExerciseTime = selection.getSelectedExerciseTime();
            } else {
                selectedExerciseNum = 0;
                selectedExerciseTime = 0;
            }
            // Shows selected count, total and minutes. For example, 3 selected of 5 with 150
            // seconds shows 3 and 5 with 3 minutes.
            tvSelectedCount.setText(String.format(context.getString(R.string.study_plan_selected_count),
                    selectedExerciseNum, packageGroupNum, secondsToMinutes(selectedExerciseTime)));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every group in order. exerciseIds and expectedTimes grow together, so
                    // the same index refers to the same exercise.
                    ArrayList<String> packageGroupIds = new ArrayList<>();
                    ArrayList<String> exerciseIds = new ArrayList<>();
                    ArrayList<Integer> expectedTimes = new ArrayList<>();
                    String taskId = planTaskId;
                    String unitId = String.valueOf(unit.getUnitId());
                    unit.getUnitDisplayName();
                    List<String> unitIds = new ArrayList<>();
                    unitIds.add(unitId);
                    for (StudyPlanHomeworkUnit.PackageGroup packageGroup : unit.getPackageGroups()) {
                        packageGroupIds.add(String.valueOf(packageGroup.getId()));
                        for (StudyPlanHomeworkUnit.Exercise exercise : packageGroup.getExercises()) {
                            exerciseIds.add(String.valueOf(exercise.getId()));
                            expectedTimes.add(exercise.getExpectedTime());
                        }
                    }
                    // Falls back to an empty set, so the fetch always gets a list and never null.
                    Set<String> currentSelectedExerciseIds = new HashSet<>();
                    if (selection != null && selection.getSelectedExerciseIds() != null) {
                        currentSelectedExerciseIds = selection.getSelectedExerciseIds();
                    }
                    ArrayList<String> selectedExerciseList = new ArrayList<>(currentSelectedExerciseIds);

                    // Nothing happens when there is no listener or the unit has no exercises. Task
                    // types other than the two handled below also do nothing.
                    if (fetchDataListener != null && !exerciseIds.isEmpty()) {
                        // 1: homework task, 15: lesson pack task
                        if (planTaskType == TaskType.TYPE_HOMEWORK) {
                            // Sends the first exercise id as the starting one, the unit id and
                            // name, and all group and exercise ids. It also sends the selected
                            // ids, the bind-time selected count and seconds, the total and the
                            // per-exercise times.
                            fetchDataListener.fetchNestedHomeworkExerciseData(
                                    taskId,
                                    exerciseIds.get(0),
                                    String.valueOf(unit.getUnitId()),
                                    unit.getUnitName(),
                                    packageGroupIds,
                                    selectedExerciseNum,
                                    packageGroupNum,
                                    exerciseIds,
                                    selectedExerciseList,
                                    expectedTimes,
                                    selectedExerciseTime);
                        } else if (planTaskType == TaskType.TYPE_ORAL_HOMEWORK) {

                            // Only the unit id is needed here, wrapped in a one-element list.
                            fetchDataListener.fetchStudyPlanPreviewUrlByClazzId(unitIds);
                        }

                    }
                }
            });
        }

        /**
         * Divides by 60 and rounds up with no decimals: 0 gives 0, 59 gives 1, 60 gives 1 and 61
         * gives 2.
         */
        private int secondsToMinutes(int seconds) {
            BigDecimal secondsBigDecimal = new BigDecimal(seconds);
            BigDecimal secondsPerMinute = BigDecimal.valueOf(60);
            BigDecimal minutes = secondsBigDecimal.divide(secondsPerMinute, 0, RoundingMode.CEILING); // 向上取整
            return minutes.intValue();
        }
    }

    /**
     * Collects ids as strings into a set, matching the form stored in the selection, so repeated
     * group ids collapse into one.
     */
    private Set<String> getAllPackageGroupIds(StudyPlanHomeworkUnit.ExtraData unit) {
        Set<String> ids = new HashSet<>();
        for (StudyPlanHomeworkUnit.PackageGroup pg : unit.getPackageGroups()) {
            ids.add(String.valueOf(pg.getId()));
        }
        return ids;
    }

    /**
     * Gathers exercise ids across all groups; an id shared by two groups is stored once.
     */
    private Set<String> getAllExerciseIds(StudyPlanHomeworkUnit.ExtraData unit) {
        Set<String> ids = new HashSet<>();
        for (StudyPlanHomeworkUnit.PackageGroup pg : unit.getPackageGroups()) {
            for (StudyPlanHomeworkUnit.Exercise exercise : pg.getExercises()) {
                ids.add(String.valueOf(exercise.getId()));
            }
        }
        return ids;
    }

    /**
     * Sums the expected time of every exercise in every group, whatever is selected.
     */
    private int computeTotalExpectedTime(StudyPlanHomeworkUnit.ExtraData unit) {
        int total = 0;
        for (StudyPlanHomeworkUnit.PackageGroup pg : unit.getPackageGroups()) {
            for (StudyPlanHomeworkUnit.Exercise exercise : pg.getExercises()) {
                total += exercise.getExpectedTime();
            }
        }
        return total;
    }

    /**
     * Adds the time only for exercises whose string id is in the given set. For example, times 30,
     * 45 and 60 with the first and third selected give 90.
     */
    private int computeTotalExpectedTime(StudyPlanHomeworkUnit.ExtraData unit, Set<String> selectedExerciseIdsInUnit) {
        int total = 0;
        for (StudyPlanHomeworkUnit.PackageGroup pg : unit.getPackageGroups()) {
            for (StudyPlanHomeworkUnit.Exercise exercise : pg.getExercises()) {
                if (selectedExerciseIdsInUnit.contains(String.valueOf(exercise.getId()))) {
                    total += exercise.getExpectedTime();
                }
            }
        }
        return total;
    }


    public interface OnDataReadyListener {
        /**
         * The first argument receives the unit id as a string; the sets are empty when the unit
         * was unchecked.
         */
        void onDataReady(String courseIds, Set<String> packageGroupIds, Set<String> exerciseIds);

    }

    public interface OnHomeUnitItemClickListener {
        void onHomeUnitItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Carries no data, so the receiver must query the adapter, for example through
     * hasAnyUnitChecked.
     */
    public interface OnUnitCheckBoxClickListener {
        void onUnitCheckBoxClicked();
    }
}
