/*
 * Shows a list of study plan tasks the user can pick from. Homework and oral homework tasks are
 * drawn as rows holding a child list of units, and every other task is a single checkbox row. Both
 * row holders write into the adapter's shared selection state: selectedTaskIds holds the ids of
 * checked tasks, and unitSelectionMap holds per-unit exercise picks under keys of the form taskId
 * + "_" + unitId. Nested rows take their units from nestedDataMap on bind, and their child adapter
 * reports unit checkbox changes and picked exercises back through callbacks that update both
 * structures. checkAll, uncheckAll and isTaskChecked read and write the same maps from outside,
 * and every row stays invisible until setAllDataLoaded(true) is called.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.studyplan.DividerItemDecoration;
import com.alvivel.axt.activity.teacher.studyplan.OnFetchDataListener;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.model.StudyPlanHomeworkUnit;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.model.TaskSelection;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class StudyPlanUnitTaskOptionalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<StudyPlanTasks.PlanTask> taskList;
    /**
     * Unit lists keyed by task id. Each nested row looks up its units here on bind, and checkAll,
     * uncheckAll and isTaskChecked walk the same lists.
     */
    private Map<String, List<StudyPlanHomeworkUnit.ExtraData>> nestedDataMap;
    /**
     * Handed to every nested row and, from there, to that row's child adapter.
     */
    private OnFetchDataListener fetchDataListener;

    // 存储选中的任务ID
    private final Set<String> selectedTaskIds = new HashSet<>();

    // 任务与选中的 Unit 存储
    private Map<String, TaskSelection> taskSelectionMap = new HashMap<>();
    /**
     * Per-unit picks keyed taskId + "_" + unitId, so task "7" with unit 3 gives "7_3". The same
     * map object is handed to each child adapter in bind.
     */
    private Map<String, TaskSelection.UnitSelection> unitSelectionMap = new HashMap<>();
    // 添加一个Map来存储Unit的完整数据，以便后续计算
    private Map<String, StudyPlanHomeworkUnit.ExtraData> unitDataMap = new HashMap<>();

    /**
     * Until this is set true, every bound row is made INVISIBLE, which keeps its space in the
     * layout but draws nothing.
     */
    private boolean isAllDataLoaded = false;


    /**
     * View types returned by getItemViewType; onCreateViewHolder uses them to pick the layout and
     * the holder class.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_NESTED = 1;

    /**
     * Receives clicks from normal rows and from nested rows of non-homework types; nothing is
     * forwarded while it is null.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Rebinds every row after changing the set, so nested row checkboxes, which read
     * selectedTaskIds on bind, follow the change; removeSelectedTaskId does the same.
     */
    public void addSelectedTaskId(String taskId) {
        selectedTaskIds.add(taskId);
        notifyDataSetChanged();  // 每次更新后通知适配器
    }

    public void removeSelectedTaskId(String taskId) {
        selectedTaskIds.remove(taskId);
        notifyDataSetChanged();  // 每次更新后通知适配器
    }

    /**
     * Returns the live map rather than a copy, so callers see later edits made by the rows.
     */
    public Map<String, TaskSelection.UnitSelection> getUnitSelectionMap() {
        return unitSelectionMap;
    }
    // 点击事件监听器接口
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public void setAllDataLoaded(boolean allLoaded) {
        this.isAllDataLoaded = allLoaded;
        notifyDataSetChanged();
    }

    public Map<String, TaskSelection> getTaskSelectionMap() {
        return taskSelectionMap;
    }

    /**
     * Stores the selection under the key exactly as given and rebinds all rows; entries written by
     * the rows themselves use taskId + "_" + unitId keys.
     */
    public void updateUnitSelection(String taskId, TaskSelection.UnitSelection selection) {
        unitSelectionMap.put(taskId, selection);
        notifyDataSetChanged();  // 每次更新后通知适配器
    }
    public List<StudyPlanTasks.PlanTask> getDataList() {
        return taskList;
    }

    /**
     * Copies the units of the first task whose id matches into a new list. It returns an empty
     * list when no task matches or that task's nested data is null.
     */
    public List<StudyPlanHomeworkUnit.ExtraData> getUnitDataList(String taskId) {
    List<StudyPlanHomeworkUnit.ExtraData> unitList = new ArrayList<>();

        for (StudyPlanTasks.PlanTask task : taskList) {
            if (task.getId().equals(taskId)) {
                if (task.getNestedData() != null) { // 确保 nestedData 不为 null
                    unitList.addAll(task.getNestedData());
                }
                break; // 找到后退出循环
            }
        }
        return unitList;
    }



    /**
     * Pre-fills taskSelectionMap with an empty TaskSelection per task id, so getTaskSelectionMap
     * has an entry for each task from the start; duplicate ids keep a single entry.
     */
    public StudyPlanUnitTaskOptionalAdapter(Context context, List<StudyPlanTasks.PlanTask> taskList, Map<String, List<StudyPlanHomeworkUnit.ExtraData>> nestedDataMap, OnFetchDataListener listener) {
        this.context = context;
        this.taskList = taskList;
        this.nestedDataMap = nestedDataMap;
        this.fetchDataListener = listener;

        for (StudyPlanTasks.PlanTask task : taskList) {
            taskSelectionMap.put(task.getId(), new TaskSelection());
        }
    }
    @Override
    public int getItemViewType(int position) {
        // 类型 1 和 15 的任务包含嵌套的 unit 列表
        if (taskList.get(position).getType() == TaskType.TYPE_HOMEWORK || taskList.get(position).getType() == TaskType.TYPE_ORAL_HOMEWORK) {
            return TYPE_NESTED;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Nested rows get the fetch listener so their child adapter can request unit data.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NESTED) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_study_plan_optional_nested, parent, false);
            return new StudyPlanUnitTaskOptionalNestedViewHolder(view, fetchDataListener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_study_plan_optional_normal, parent, false);
            return new StudyPlanUnitTaskOptionalNormalViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // 在数据加载完成前，隐藏所有项目
        if (!isAllDataLoaded) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            // 加载完成后显示项目
            holder.itemView.setVisibility(View.VISIBLE);
        }


        StudyPlanTasks.PlanTask plan = taskList.get(position);
        // 状态 2 表示已发布
        boolean hasPublished = plan.getStatus() == 2;
        // Normal rows always show the arrow and an enabled blue checkbox whatever their status;
        // only the published label depends on it.
        if (holder instanceof StudyPlanUnitTaskOptionalNormalViewHolder) {
            StudyPlanUnitTaskOptionalNormalViewHolder normalHolder = (StudyPlanUnitTaskOptionalNormalViewHolder) holder;
            normalHolder.bind(plan);
            normalHolder.ivArrow.setVisibility(View.VISIBLE);
            normalHolder.cbTaskItem.setEnabled(true);
            normalHolder.cbTaskItem.setBackgroundResource(R.drawable.bg_items_checkbox_blue);
            setHolderPublished(hasPublished, normalHolder);
        } else if (holder instanceof StudyPlanUnitTaskOptionalNestedViewHolder) {
            StudyPlanUnitTaskOptionalNestedViewHolder nestedHolder = (StudyPlanUnitTaskOptionalNestedViewHolder) holder;
            // May be null when no units are stored for this task. In that case bind only logs an
            // error and leaves the child list holding whatever it had before.
            List<StudyPlanHomeworkUnit.ExtraData> nestedData = nestedDataMap.get(plan.getId());
            nestedHolder.bind(plan, position, unitDataMap, nestedData);
            // Published homework and oral homework rows stay selectable. Any other published task
            // gets a disabled checkbox with the ic_unfinish background and no arrow.
            if (hasPublished) {
                if (plan.getType() == TaskType.TYPE_HOMEWORK || plan.getType() == TaskType.TYPE_ORAL_HOMEWORK) {
                    nestedHolder.cbTaskItem.setEnabled(true);
                    nestedHolder.cbTaskItem.setBackgroundResource(R.drawable.bg_items_checkbox_blue);
                } else {
                    nestedHolder.cbTaskItem.setEnabled(false);
                    nestedHolder.cbTaskItem.setBackgroundResource(R.drawable.ic_unfinish);
                    nestedHolder.ivArrow.setVisibility(View.GONE);
                }
            } else {
                nestedHolder.cbTaskItem.setEnabled(true);
                nestedHolder.cbTaskItem.setBackgroundResource(R.drawable.bg_items_checkbox_blue);
            }
            setHolderPublished(hasPublished, nestedHolder);
        }
    }

    @Override
    public int getItemCount() {
        return taskList == null ? 0 : taskList.size();
    }


    /**
     * Marks every task checked. For every unit listed in nestedDataMap, it fills that unit's
     * selection with all package group ids and all exercise ids, plus their count and summed
     * expected time, overwriting an existing selection in place. No notify call is made here, so
     * rows change on screen only when the adapter is next refreshed.
     */
    public void checkAll() {
        for (StudyPlanTasks.PlanTask task : taskList) {
            task.setChecked(true);
            String taskId = task.getId();
            selectedTaskIds.add(taskId);

            // 获取当前任务的所有unit数据
            List<StudyPlanHomeworkUnit.ExtraData> units = nestedDataMap.get(taskId);
            if (units != null) {
                for (StudyPlanHomeworkUnit.ExtraData unit : units) {
                    String unitDataKey = taskId + "_" + unit.getUnitId();
                    TaskSelection.UnitSelection selection = unitSelectionMap.get(unitDataKey);

                    // 如果该unit的selection不存在，创建一个新的
                    if (selection == null) {
                        selection = new TaskSelection.UnitSelection();
                        selection.setUnitId(String.valueOf(unit.getUnitId()));
                        unitSelectionMap.put(unitDataKey, selection);
                    }

                    // 设置该unit下所有item的选中状态
                    selection.setSelectedPackageGroupIds(getAllPackageGroupIds(unit));
                    selection.setSelectedExerciseIds(getAllExerciseIds(unit));
                    selection.setSelectedExerciseNum(selection.getSelectedExerciseIds().size());
                    selection.setSelectedExerciseTime(computeTotalExpectedTime(unit, selection.getSelectedExerciseIds()));
                }
            }
        }
    }


    /**
     * Unchecks every task, empties selectedTaskIds and drops the selection of each unit listed in
     * nestedDataMap. Like checkAll, it does not refresh the rows.
     */
    public void uncheckAll() {
        for (StudyPlanTasks.PlanTask task : taskList) {
            task.setChecked(false);
            selectedTaskIds.clear();

            String taskId = task.getId();
            List<StudyPlanHomeworkUnit.ExtraData> units = nestedDataMap.get(taskId);
            if (units != null) {
                for (StudyPlanHomeworkUnit.ExtraData unit : units) {
                    String unitDataKey = taskId + "_" + unit.getUnitId();
                    unitSelectionMap.remove(unitDataKey);
                }
            }
        }
    }

    /**
     * Collects package group ids as strings; the set collapses duplicates.
     */
    private Set<String> getAllPackageGroupIds(StudyPlanHomeworkUnit.ExtraData unit) {
        Set<String> packageGroupIds = new HashSet<>();
        for (StudyPlanHomeworkUnit.PackageGroup pg : unit.getPackageGroups()) {
            packageGroupIds.add(String.valueOf(pg.getId()));
        }
        return packageGroupIds;
    }

    /**
     * Gathers exercise ids as strings from every package group; an id appearing in two groups is
     * kept once.
     */
    private Set<String> getAllExerciseIds(StudyPlanHomeworkUnit.ExtraData unit) {
        Set<String> exerciseIds = new HashSet<>();
        for (StudyPlanHomeworkUnit.PackageGroup pg : unit.getPackageGroups()) {
            for (StudyPlanHomeworkUnit.Exercise ex : pg.getExercises()) {
                exerciseIds.add(String.valueOf(ex.getId()));
            }
        }
        return exerciseIds;
    }

    /**
     * Sums getExpectedTime for each exercise whose id, as a string, is in the set. For example,
     * exercises 1, 2 and 3 with times 5, 3 and 7 and a set of {"1","3"} give 12. An exercise
     * listed in two groups is counted twice.
     */
    private int computeTotalExpectedTime(StudyPlanHomeworkUnit.ExtraData unit, Set<String> selectedExerciseIds) {
        int totalTime = 0;
        for (StudyPlanHomeworkUnit.PackageGroup pg : unit.getPackageGroups()) {
            for (StudyPlanHomeworkUnit.Exercise ex : pg.getExercises()) {
                if (selectedExerciseIds.contains(String.valueOf(ex.getId()))) {
                    totalTime += ex.getExpectedTime();
                }
            }
        }
        return totalTime;
    }

    /**
     * For a task with a unit list, this is true only if each unit has a selection with at least
     * one exercise, and an empty unit list gives true. Otherwise it falls back to the checked flag
     * of the first task with that id, and to false when no task matches.
     */
    public boolean isTaskChecked(String taskId) {
        // 检查任务的所有unit是否都被选中
        List<StudyPlanHomeworkUnit.ExtraData> units = nestedDataMap.get(taskId);
        if (units != null) {
            for (StudyPlanHomeworkUnit.ExtraData unit : units) {
                String unitDataKey = taskId + "_" + unit.getUnitId();
                TaskSelection.UnitSelection selection = unitSelectionMap.get(unitDataKey);
                if (selection == null || selection.getSelectedExerciseIds().isEmpty()) {
                    return false;  // 如果有任何一个unit没有选择exercise，返回false
                }
            }
            return true;  // 所有unit都有选中的exercise
        }

        // 如果任务没有嵌套数据，则检查普通任务的状态
        for (StudyPlanTasks.PlanTask task : taskList) {
            if (task.getId().equals(taskId)) {
                return task.isChecked();
            }
        }
        return false;
    }

    /**
     * Row for task types other than homework and oral homework, with the whole row clickable.
     */
    public class StudyPlanUnitTaskOptionalNormalViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivIcon;
        private final TextView tvItemName;
        private final CheckBox cbTaskItem;
        private final ImageView ivArrow;
        private final TextView tvHasPublished;


        public StudyPlanUnitTaskOptionalNormalViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvItemName = view.findViewById(R.id.tv_item_name);
            cbTaskItem = view.findViewById(R.id.cb_task_item);
            ivArrow = view.findViewById(R.id.iv_arrow);
            tvHasPublished = view.findViewById(R.id.tv_has_published);


            // 设置整个ViewHolder的点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // A detached or removed holder reports NO_POSITION, and the click is then
                        // dropped.
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            itemClickListener.onItemClick(v, StudyPlanUnitTaskOptionalNormalViewHolder.this, pos);
                        }
                    }
                }
            });

        }

        public void bind(StudyPlanTasks.PlanTask task) {
            tvItemName.setText(task.getName());
            Glide.with(ivIcon)
                    .load(task.getIconUrl())
                    .placeholder(R.drawable.ic_task_none)
                    .error(R.drawable.ic_task_none)
                    .into(ivIcon);

            // 防止滚动时状态错乱
            cbTaskItem.setOnCheckedChangeListener(null);
            cbTaskItem.setChecked(task.isChecked());  // 保持复选框状态

            // 绑定CheckBox事件
            cbTaskItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
                task.setChecked(isChecked); // 更新数据
                if (isChecked) {
                    selectedTaskIds.add(task.getId());
                } else {
                    selectedTaskIds.remove(task.getId());
                }
            });
        }
    }

    /**
     * Row for homework and oral homework tasks. Its child adapter is created once per holder and
     * reused for whichever task the holder is bound to, with currentTask tracking that task.
     */
    public class StudyPlanUnitTaskOptionalNestedViewHolder extends RecyclerView.ViewHolder {
        private StudyPlanUnitTaskNestedAdapter.OnUnitCheckBoxClickListener onUnitCheckBoxClickListener;
        private final ImageView ivIcon;
        private final TextView tvItemName;
        private final CheckBox cbTaskItem;
        private final RecyclerView rvNested;
        public StudyPlanUnitTaskNestedAdapter studyPlanUnitTaskNestedAdapter;
        private StudyPlanTasks.PlanTask currentTask;
        private final ImageView ivArrow;
        private final TextView tvHasPublished;
        private OnFetchDataListener fetchDataListener;

        /**
         * Runs when the user flips the task checkbox and cascades the new state to every unit in
         * the child list. It then toggles the id in selectedTaskIds by membership rather than by
         * isChecked; bind sets the box from this same set before attaching the listener, so both
         * start in step.
         */
        private final CompoundButton.OnCheckedChangeListener taskCheckBoxListener = (buttonView, isChecked) -> {
            currentTask.setChecked(isChecked);
            studyPlanUnitTaskNestedAdapter.setAllUnitChecked(isChecked);

            String taskId = currentTask.getId();
            if (selectedTaskIds.contains(taskId)) {
                selectedTaskIds.remove(taskId);
            } else {
                selectedTaskIds.add(taskId);
            }
        };

        public StudyPlanUnitTaskOptionalNestedViewHolder(View view, OnFetchDataListener listener) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvItemName = view.findViewById(R.id.tv_item_name);
            cbTaskItem = view.findViewById(R.id.cb_task_item);
            rvNested = view.findViewById(R.id.rv_nested);
            ivArrow = view.findViewById(R.id.iv_arrow);
            tvHasPublished = view.findViewById(R.id.tv_has_published);
            fetchDataListener = listener;


            // Called by the child adapter after a unit checkbox changes, and the task counts as
            // checked when at least one unit is. The task checkbox is set with its listener
            // detached, since taskCheckBoxListener would otherwise push the state back down to
            // every unit through setAllUnitChecked.
            onUnitCheckBoxClickListener = () -> {
                // 临时移除监听器避免循环触发
                cbTaskItem.setOnCheckedChangeListener(null);

                // 检查是否有任何子项被选中
                boolean hasAnyUnitChecked = studyPlanUnitTaskNestedAdapter.hasAnyUnitChecked();

                // 更新父任务的选中状态
                currentTask.setChecked(hasAnyUnitChecked);
                cbTaskItem.setChecked(hasAnyUnitChecked);

                // 恢复监听器
                cbTaskItem.setOnCheckedChangeListener(taskCheckBoxListener);


                // 更新全局的selectedTaskIds集合
                String taskId = currentTask.getId();
                if (hasAnyUnitChecked) {
                    selectedTaskIds.add(taskId);
                } else {
                    selectedTaskIds.remove(taskId);
                }

                // 通知指定项刷新
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    notifyItemChanged(position);
                }
                notifyDataSetChanged();
            };

            studyPlanUnitTaskNestedAdapter = new StudyPlanUnitTaskNestedAdapter(context, onUnitCheckBoxClickListener,
                    fetchDataListener);
            rvNested.setLayoutManager(new LinearLayoutManager(context));
            if (rvNested.getItemDecorationCount() == 0) {  // 只有在没有装饰的情况下才添加
                rvNested.addItemDecoration(new DividerItemDecoration(context));
            }
            rvNested.setAdapter(studyPlanUnitTaskNestedAdapter);

            // Each pass replaces the row's click listener, so the last task in taskList decides
            // which one stays: a forwarding listener if that task is not homework or oral
            // homework, a do-nothing one otherwise. The forwarding listener still checks the bound
            // task's type, so homework rows never forward clicks.
            for (StudyPlanTasks.PlanTask task : taskList) {
                if (task.getType() != TaskType.TYPE_HOMEWORK && task.getType() != TaskType.TYPE_ORAL_HOMEWORK) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null && currentTask != null
                                    && currentTask.getType() != TaskType.TYPE_HOMEWORK && currentTask.getType() != TaskType.TYPE_ORAL_HOMEWORK) {
                                int pos = getAdapterPosition();
                                if (pos != RecyclerView.NO_POSITION) {
                                    itemClickListener.onItemClick(v, StudyPlanUnitTaskOptionalNestedViewHolder.this, pos);
                                }
                            }
                        }
                    });
                } else {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }

        /**
         * Binds a task and its units, then sets the child adapter's data callback with this task
         * and position captured.
         */
        public void bind(StudyPlanTasks.PlanTask task, int position, Map<String, StudyPlanHomeworkUnit.ExtraData> unitDataMap, List<StudyPlanHomeworkUnit.ExtraData> nestedData) {
            this.currentTask = task;
            tvItemName.setText(task.getName());
            Glide.with(ivIcon)
                    .load(task.getIconUrl())
                    .placeholder(R.drawable.ic_task_none)
                    .error(R.drawable.ic_task_none)
                    .into(ivIcon);

            // Detached so setChecked below does not fire taskCheckBoxListener and cascade into the
            // units of the task this holder showed before.
            cbTaskItem.setOnCheckedChangeListener(null);

            String taskId = task.getId();

            // 检查nestedAdapter中是否有任何子项被选中
            boolean hasAnyUnitChecked = studyPlanUnitTaskNestedAdapter.hasAnyUnitChecked();

            // The child adapter's checked state counts only when it already holds this task's
            // units. A recycled holder may still hold another task's units, and those checks must
            // not change this task's entry.
            if (Objects.equals(studyPlanUnitTaskNestedAdapter.planTaskId, taskId)) {
                if (hasAnyUnitChecked) {
                    selectedTaskIds.add(taskId);
                } else {
                    selectedTaskIds.remove(taskId);
                }
            }

           // The box and the task flag follow selectedTaskIds, and the listener goes back on only
           // after the box has been set.
           boolean isTaskChecked = selectedTaskIds.contains(taskId);
            task.setChecked(isTaskChecked);
            cbTaskItem.setChecked(isTaskChecked);
            cbTaskItem.setOnCheckedChangeListener(taskCheckBoxListener);

            if (nestedData != null) {
                task.setNestedData(nestedData);
                // The shared unitSelectionMap is handed over together with the units, task id and
                // task type.
                studyPlanUnitTaskNestedAdapter.setUnits(nestedData, task.getId(), task.getType(), unitSelectionMap);
                studyPlanUnitTaskNestedAdapter.notifyDataSetChanged();
            } else {
                Log.e("StudyPlanAdapter", "Nested data is null for task: " + task.getId());
            }


            // For unit 3 of task "7", the callback edits key "7_3", and a selection is created
            // only once at least one exercise is picked. It then refreshes the position captured
            // at bind time, not the holder's current adapter position.
            studyPlanUnitTaskNestedAdapter.setOnDataReadyListener((unitId, packageGroupIds, exerciseIds) -> {
                String unitDataKey = task.getId() + "_" + unitId;
                TaskSelection.UnitSelection selection = unitSelectionMap.get(unitDataKey);

                // 仅当 selection 为 null 且有有效数据时才创建新的
                if (selection == null && !exerciseIds.isEmpty()) {
                    selection = new TaskSelection.UnitSelection();
                    selection.setUnitId(unitId);
                    unitSelectionMap.put(unitDataKey, selection);
                }

                if (selection != null) {  // 增加判空保护
                    // 更新数据
                    selection.setSelectedPackageGroupIds(packageGroupIds);
                    selection.setSelectedExerciseIds(exerciseIds);
                    selection.setSelectedExerciseNum(exerciseIds.size());
                    if (nestedData != null) {
                        for (StudyPlanHomeworkUnit.ExtraData unit : nestedData) {
                            // Unit ids are compared as strings, so the callback's id matches
                            // whatever type getUnitId returns.
                            if (String.valueOf(unit.getUnitId()).equals(String.valueOf(unitId))) {
                                selection.setSelectedExerciseTime(computeTotalExpectedTime(unit, selection.getSelectedExerciseIds()));
                            }
                        }
                    }

                    // 如果当前列表为空，清理该单元的数据
                    if (selection.getSelectedExerciseIds().isEmpty()) {
                        // Dropping empty entries keeps the rule that a stored selection has at
                        // least one exercise, and isTaskChecked relies on that rule.
                        unitSelectionMap.remove(unitDataKey);
                    }
                }

                // 仅刷新当前项
                notifyItemChanged(position);
            });
        }

        /**
         * Same collection as the adapter-level helper of this name: each package group id as a
         * string, with duplicates collapsed.
         */
        private Set<String> getAllPackageGroupIds(StudyPlanHomeworkUnit.ExtraData unit) {
            Set<String> packageGroupIds = new HashSet<>();
            for (StudyPlanHomeworkUnit.PackageGroup pg : unit.getPackageGroups()) {
                packageGroupIds.add(String.valueOf(pg.getId()));
            }
            return packageGroupIds;
        }

        private Set<String> getAllExerciseIds(StudyPlanHomeworkUnit.ExtraData unit) {
            Set<String> exerciseIds = new HashSet<>();
            for (StudyPlanHomeworkUnit.PackageGroup pg : unit.getPackageGroups()) {
                for (StudyPlanHomeworkUnit.Exercise ex : pg.getExercises()) {
                    exerciseIds.add(String.valueOf(ex.getId()));
                }
            }
            return exerciseIds;
        }
    }
    /**
     * Shows the published label for published tasks and hides it with GONE otherwise, so
     * unpublished rows leave no gap. The overload below does the same for nested rows.
     */
    private void setHolderPublished(boolean hasPublished, StudyPlanUnitTaskOptionalNormalViewHolder normalHolder) {
        if (hasPublished) {
            normalHolder.tvHasPublished.setVisibility(View.VISIBLE);
        } else {
            normalHolder.tvHasPublished.setVisibility(View.GONE);
        }
    }

    private void setHolderPublished(boolean hasPublished, StudyPlanUnitTaskOptionalNestedViewHolder nestedHolder) {
        if (hasPublished) {
            nestedHolder.tvHasPublished.setVisibility(View.VISIBLE);
        } else {
            nestedHolder.tvHasPublished.setVisibility(View.GONE);
        }
    }
}
