/*
 * Feeds a two-level expandable list in which each group row is an organization and each child row
 * is one of its sub-schools, all read from the list passed in at construction. The expandable item
 * manager turns flat adapter positions into group and child indices for clicks, and it reports
 * each group's expansion state for the arrow. Clicking a school copies the organization's school
 * level onto it and hands it to the registered listener. Row ids come from parsing each item's id
 * string as a long.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazz.create.viewholder.OrganizationItemViewHolder;
import com.alvivel.axt.activity.teacher.clazz.create.viewholder.SchoolItemViewHolder;
import com.alvivel.axt.teacher.model.SchoolV2;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

import java.util.List;

public class ValidSchoolAdapter extends AbstractExpandableItemAdapter<OrganizationItemViewHolder, SchoolItemViewHolder> {

    /**
     * Valid organizations, each holding its sub-schools.
     */
    private List<SchoolV2> organizationList;
    private RecyclerViewExpandableItemManager expandableItemManager;
    private OnSchoolItemClickListener onSchoolItemClickListener;

    public ValidSchoolAdapter(RecyclerViewExpandableItemManager expandableItemManager, List<SchoolV2> organizationList) {
        // Stable ids mean getGroupId and getChildId supply row identity, and every id that fails
        // to parse becomes the same -1.
        this.setHasStableIds(true);
        this.organizationList = organizationList;
        this.expandableItemManager = expandableItemManager;
    }

    @Override
    public int getGroupCount() {
        return organizationList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A null or empty sub-school list gives zero children, so the organization shows as a
        // group with nothing under it.
        return CollectionUtil.isNotEmpty(organizationList.get(groupPosition).getSubSchools()) ?
                organizationList.get(groupPosition).getSubSchools().size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        try {
            // The id string is parsed as a decimal long, so "1024" gives 1024; a null or
            // non-numeric id throws, and that exception is caught and returns -1.
            return Long.parseLong(organizationList.get(groupPosition).getId());
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        try {
            // Child ids follow the same parsing rule, and an out-of-range child index also ends in
            // -1.
            return Long.parseLong(organizationList.get(groupPosition).getSubSchools().get(childPosition).getId());
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    @Override
    public OrganizationItemViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_organization, parent, false);
        return new OrganizationItemViewHolder(v);
    }

    @Override
    public SchoolItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_school, parent, false);

        final SchoolItemViewHolder schoolItemViewHolder = new SchoolItemViewHolder(v);
        schoolItemViewHolder.itemView.setOnClickListener(view -> {
            ViewUtil.preventViewMultipleClick(view, 1000);
            // The flat position counts group and child rows together: with group 0 expanded over
            // two schools, flat position 2 is group 0, child 1.
            final int flatPosition = schoolItemViewHolder.getAdapterPosition();

            // -1 means no position
            if (flatPosition == -1) {
                // RecyclerView reports -1 while the holder is detached or a layout is pending, so
                // there is nothing to resolve.
                return;
            }

            // The manager packs the group and child indices into one long, which the next two
            // calls unpack.
            final long expandablePosition = expandableItemManager.getExpandablePosition(flatPosition);
            //这里获取到所在的组（位置）和子项（位置）
            final int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition);
            final int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition);
            SchoolV2 organization = organizationList.get(groupPosition);
            if (organization != null) {
                List<SchoolV2> classes = organization.getSubSchools();
                if (CollectionUtil.isNotEmpty(classes)) {
                    SchoolV2 school = classes.get(childPosition);
                    // This mutates the shared school object in the list, so the level stays set
                    // after the callback.
                    school.setSchoolLevel(organization.getSchoolLevel());
                    // The listener must be registered through setOnSchoolItemClickListener before
                    // any school is clicked.
                    onSchoolItemClickListener.onSchoolItemClick(school);
                }
            }
        });

        return schoolItemViewHolder;
    }

    @Override
    public void onBindGroupViewHolder(OrganizationItemViewHolder holder, int groupPosition, int viewType) {
        SchoolV2 organization = organizationList.get(groupPosition);
        // A null organization entry is skipped and the holder is left unbound.
        if (organization == null) {
            return;
        }

        holder.bindData(organizationList.get(groupPosition));

        // The manager rebinds group rows when they expand or collapse, so reading the state here
        // keeps the arrow in step.
        final boolean isExpanded = expandableItemManager.isGroupExpanded(groupPosition);
        holder.setExpandAndSpaceVisibility(isExpanded);
    }

    @Override
    public void onBindChildViewHolder(SchoolItemViewHolder holder, int groupPosition, int childPosition, int viewType) {
        //获取到所在位置班级组数据
        SchoolV2 organization = organizationList.get(groupPosition);
        if (organization != null) {
            List<SchoolV2> classes = organization.getSubSchools();
            if (CollectionUtil.isNotEmpty(classes)) {
                // The child is bound only when the organization still has a non-empty school list.
                holder.bindData(classes.get(childPosition));
            }
        }
    }

    public void setOnSchoolItemClickListener(OnSchoolItemClickListener onSchoolItemClickListener) {
        this.onSchoolItemClickListener = onSchoolItemClickListener;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(OrganizationItemViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Every group may expand or collapse on any touch, whatever its coordinates.
        return true;
    }

    /**
     * The callback receives the clicked school with its level already copied from its
     * organization.
     */
    interface OnSchoolItemClickListener {
        void onSchoolItemClick(SchoolV2 clazz);
    }
}
