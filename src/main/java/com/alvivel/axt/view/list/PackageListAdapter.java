/*
 * Fills a ListView with one row per homework package group, and each row holds a nested list of
 * package views. setData must run first, because getCount and getView read the group list and the
 * result list that it stores. getView reuses rows through a ViewHolder kept in the row's tag and
 * fills in the group's icon, name and unit. displayPackageList then rebuilds the nested
 * LinearLayout from scratch, matching the group and each package to its result by id.
 */
package com.alvivel.axt.view.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.lib.app.activity.ILiteDispatchActivity;
import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkPackageGroupResult;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.view.PackageItemView;
import com.alvivel.axt.view.VisaIconView;

import java.util.List;

public class PackageListAdapter extends BaseAdapter {
    private Context context;
    private List<HomeworkPackageGroup> packageGroupListCanDo;
    private List<HomeworkPackageGroupResult> packageGroupResultListCanDo;
    private ILiteDispatchActivity activity;
    private HomeWork homeWork;

    public PackageListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The group list decides how many rows there are, while the result list is only searched by
     * id.
     */
    public void setData(final List<HomeworkPackageGroupResult> packageGroupResultListCanDo,
                        final List<HomeworkPackageGroup> packageGroupListCanDo, final HomeWork homeWork, String fromPage, final ILiteDispatchActivity activity) {
        this.packageGroupResultListCanDo = packageGroupResultListCanDo;
        this.packageGroupListCanDo = packageGroupListCanDo;
        this.homeWork = homeWork;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return packageGroupListCanDo.size();
    }

    @Override
    public Object getItem(int position) {
        return packageGroupListCanDo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, final View convertView, final ViewGroup parent) {
        HomeworkPackageGroup homeworkPackageGroup = (HomeworkPackageGroup) getItem(position);
        // The matching result is looked up by the group's id each time this row is drawn.
        HomeworkPackageGroupResult homeworkPackageGroupResult = HomeworkPackageGroupResult
                .getPackageGroupResultByGroupIdAndList(homeworkPackageGroup.getId(), packageGroupResultListCanDo);

        ViewHolder holder;
        View view = convertView;
        // A row is inflated only when no recycled view is offered. Its children are found once and
        // kept in the ViewHolder set as its tag, so later calls skip findViewById.
        if(view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_package_can_do_on_phone, null);

            holder.packageGroupName = (TextView) view.findViewById(R.id.package_group_name);
            holder.typeIcon = (VisaIconView) view.findViewById(R.id.type_icon);
            holder.unitName = (TextView) view.findViewById(R.id.unit_name);
            holder.packageList = (LinearLayout) view.findViewById(R.id.package_list);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // These calls run for new and recycled rows alike, so every shown field of a reused row is
        // overwritten.
        homeworkPackageGroup.setTypeIconAndName(holder.typeIcon, holder.packageGroupName, null);
        holder.unitName.setText(homeworkPackageGroup.getCourseUnit().getDisplayName());
        displayPackageList(homeworkPackageGroupResult, activity, holder.packageList, homeworkPackageGroup, homeWork);
        return view;
    }


    private void displayPackageList(HomeworkPackageGroupResult homeworkPackageGroupResult, ILiteDispatchActivity activity,
                                    LinearLayout packageList, HomeworkPackageGroup homeworkPackageGroup,
                                    HomeWork homeWork) {

            // An empty group gets an emptied nested list and nothing more, so it needs neither
            // packages nor a result.
            if(homeworkPackageGroup.isEmptyPackageGroup()) {
                packageList.removeAllViews();
                return;
            }
            List<HomeworkPackage> homeworkPackageList = homeworkPackageGroup.getHomeworkPackages();
            // Only non-empty groups reach this line, and a result for the group must have been
            // found, since it is dereferenced here.
            List<HomeworkPackageResult> homeworkPackageResults = homeworkPackageGroupResult.getHomeworkPackageResults();
            // Clearing is needed because a recycled row's LinearLayout still holds the previous
            // group's package views.
            packageList.removeAllViews();
            for (int packageIndex = 0; packageIndex < homeworkPackageList.size(); packageIndex++) {
                HomeworkPackage homeworkPackage = homeworkPackageList.get(packageIndex);

                HomeworkPackageResult homeworkPackageResult = HomeworkPackageResult
                        .getPackageResultWithIdAndList(homeworkPackage.getId(), homeworkPackageResults);
                // packages of "more exercise" groups are shown only when they run as HTML5
                if(homeworkPackageGroup.isMoreExerciseOrEmptyPackageGroup()) {
                    // Example: a more-exercise group of three packages, one with HTML5 on, gets
                    // one item view, while any other group of three gets all three.
                    if(homeworkPackage.isHtml5On()) {
                        PackageItemView packageItemView = new PackageItemView(context);
                        packageList.addView(packageItemView);
                    }
                } else {
                    PackageItemView packageItemView = new PackageItemView(context);
                    packageList.addView(packageItemView);
                }
            }
    }

    /**
     * Holds one row's child views between getView calls.
     */
    class ViewHolder {
        TextView packageGroupName;
        VisaIconView typeIcon;
        TextView unitName;
        LinearLayout packageList;
    }
}
