/*
 * Backs a flat search result list in which ItemTypeModel entries typed GROUP are section headers
 * and other entries are contact-style rows. getView picks the kind from getItemViewType, then
 * getGroupView or getChildView reuses or creates the row, stores it in groupView or childView, and
 * setGroupData or setChildData reads that field to fill it. The list is supplied whole through
 * setGroupList; isCheckMore is only stored and returned.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;

import java.util.ArrayList;
import java.util.List;

public class SearchContactAdapter extends BaseAdapter{

    /**
     * Type values for ItemTypeModel; only GROUP is tested here, and it turns an entry into a
     * header.
     */
    public static final String GROUP = "GROUP";
    public static final String GROUP_MORE = "group_more";
    public static final String MEMBER_MORE = "member_more";

    /**
     * getViewTypeCount returns VIEW_COUNT, so a recycled view is only passed back for the type it
     * was made for.
     */
    public static final int VIEW_GROUP = 0;
    public static final int VIEW_CHILD = 1;
    public static final int VIEW_COUNT = 2;

    protected Context context;
    protected List<SearchDataModel> mListData = new ArrayList<>();
    protected ContactChildItemView childView;
    protected SearchGroupItemView groupView;

    public SearchContactAdapter(Context context) {
        this.context = context;

    }

    public void setGroupList(List<SearchDataModel> groupList) {
        // Keeps the caller's list reference rather than a copy.
        this.mListData = groupList;
    }

    private boolean isCheckMore = false;

    public boolean isCheckMore(){
        return isCheckMore;
    }

    public void setCheckMore(boolean isCheckMore){
        this.isCheckMore = isCheckMore;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an ItemTypeModel whose type equals GROUP is a header; every other entry is a child
        // row.
        if (getItem(position) instanceof ItemTypeModel && GROUP.equals(((ItemTypeModel)getItem(position)).getType())) {
            return VIEW_GROUP;
        } else {
            return VIEW_CHILD;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == VIEW_CHILD) {
            return getChildView(position, convertView, parent);
        } else {
            return getGroupView(position, convertView, parent);
        }
    }

    protected void setChildData(int childPosition, Object contact) {
        // The outdated mark is cleared first so a recycled row does not keep it from an earlier
        // group.
        childView.hideClazzOutdated();
        if (contact instanceof IMGroup) {
            IMGroup imGroup = (IMGroup)contact;
            childView.setValueToView(imGroup.getIcon().getMinPhoto(), imGroup.getName());
            if (imGroup.isClazzOutDated()) {
                childView.showClazzOutdated();
            } else {
                childView.hideClazzOutdated();
            }
        } else if (contact instanceof IMMember){
            IMMember member = (IMMember) contact;
            childView.setValueToView(member.getIcon().getMinPhoto(), member.getDisplayName());
            // Members also show their group's name as the class line.
            childView.setContactClassName(member.getImGroup().getName());
        }else {
            // Any other entry is cast to ItemTypeModel and only its name is set.
            ItemTypeModel tempGroup = (ItemTypeModel) contact;
            childView.setContactName(tempGroup.getName());
        }
    }

    protected void setGroupData(int groupPosition) {
        ItemTypeModel tempGroup = (ItemTypeModel) mListData.get(groupPosition);
        groupView.setSearchGroupName(tempGroup.getName());
    }

    protected View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        if (null == convertView) {
            groupView = new SearchGroupItemView(context);
            convertView = groupView;
            convertView.setTag(groupView);
        } else {
            groupView = (SearchGroupItemView) convertView.getTag();
        }
        groupView.hideBottomLine();

        setGroupData(groupPosition);

        return convertView;
    }

    protected View getChildView(final int childPosition, View convertView, ViewGroup parent) {

        if (null == convertView) {
            childView = new ContactChildItemView(context);
            convertView = childView;

            convertView.setTag(childView);
        } else {
            childView = (ContactChildItemView) convertView.getTag();
        }

        // The divider is hidden on the last row and on a row just before a header. Example: with
        // [header, A, B, header, C], A shows it while B and C hide it.
        if ((childPosition >= getCount() - 1) || (childPosition < 0)|| (getItemViewType(childPosition + 1) == VIEW_GROUP)) {
            childView.hideBottomLine();
        } else {
            childView.showBottomLine();
        }

        Object contact = getItem(childPosition);

        //显示更多
        if (contact instanceof ItemTypeModel) {
            // Show-more rows get a centered grey name, no avatar or class line, and the smaller
            // 45dip height.
            childView.hideAvatar();
            childView.hideContactClassName();
            childView.setContactNameLayoutGravity(RelativeLayout.CENTER_IN_PARENT);
            childView.getContactName().setTextColor(context.getResources().getColor(R.color.light_gray_text));
            childView.setItemViewHeight(R.dimen.dip45);
        } else {
            // Contact rows restore what a recycled show-more row may have changed; groups then
            // hide the class line again.
            childView.showAvatar();
            childView.showContactClassName();

            if(getItem(childPosition) instanceof IMGroup){
                childView.hideContactClassName();
            }else{
                childView.showContactClassName();
            }

            childView.setContactNameLayoutGravity(RelativeLayout.CENTER_VERTICAL);
            childView.getContactName().setTextColor(context.getResources().getColor(R.color.dark_gray_text));
            childView.setItemViewHeight(R.dimen.dip56);
        }
        setChildData(childPosition, contact);

        return convertView;
    }

    /**
     * Holder for header and show-more entries: type decides whether it is a header, name is the
     * text shown.
     */
    public static class ItemTypeModel implements SearchDataModel {

        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
