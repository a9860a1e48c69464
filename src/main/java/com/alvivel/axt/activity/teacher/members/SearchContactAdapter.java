/*
 * A flat search-results adapter that mixes header rows and entry rows in one SearchDataModel list.
 * An item is a header only if it is an ItemTypeModel whose type equals GROUP; every other item is
 * drawn as a child, and getView branches on that test. Headers use SearchGroupItemView and
 * children use ContactChildItemView. Each row is reused through convertView, whose tag holds the
 * view itself. groupView and childView point at the row bound last, and the protected setGroupData
 * and setChildData methods read them.
 */
package com.alvivel.axt.activity.teacher.members;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.model.SearchDataModel;

import java.util.ArrayList;
import java.util.List;

public class SearchContactAdapter extends BaseAdapter {
    /**
     * Type value that marks an ItemTypeModel as a section header.
     */
    public static final String GROUP = "GROUP";

    public static final int VIEW_GROUP = 0;
    public static final int VIEW_CHILD = 1;
    /**
     * Matches the two values getItemViewType returns (0 and 1), so headers and children are
     * recycled in separate pools.
     */
    public static final int VIEW_COUNT = 2;

    protected List<SearchDataModel> mListData = new ArrayList<SearchDataModel>();

    protected Context context;

    /**
     * Only stored and returned; nothing in this adapter reads it.
     */
    private boolean isCheckMore = false;

    protected ContactChildItemView childView;
    protected SearchGroupItemView groupView;


    public SearchContactAdapter(Context context) {
        this.context = context;
    }




    public void setGroupList(List<SearchDataModel> listData) {
        // Keeps the caller's list object itself, so later changes to it show up only after the
        // adapter is notified.
        mListData = listData;
    }


    public boolean isCheckMore() {
        return isCheckMore;
    }

    public void setCheckMore(boolean isCheckMore) {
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

    public static class ItemTypeModel implements SearchDataModel{
        private String name;
        private String type;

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

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        if (object instanceof ItemTypeModel && GROUP.equals(((ItemTypeModel) object).getType())) {
            return VIEW_GROUP;
        }
        return VIEW_CHILD;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNT;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int groupPosition, View convertView, ViewGroup parent) {
        if (getItemViewType(groupPosition) == VIEW_CHILD) {
            return getChildView(groupPosition, convertView, parent);
        } else {
            return getGroupView(groupPosition, convertView, parent);
        }
    }

    /**
     * Casts the item straight to ItemTypeModel. It runs after getChildView has pointed childView
     * at this row.
     */
    protected void setChildData(int groupPosition, Object object) {
        ItemTypeModel itemTypeModel = (ItemTypeModel) object;
        childView.setContactName(itemTypeModel.getName());
    }

    protected void setGroupData(int groupPosition) {
        ItemTypeModel itemTypeModel = (ItemTypeModel) mListData.get(groupPosition);
        groupView.setSearchGroupName(itemTypeModel.getName());
    }

    protected View getGroupView(int groupPosition, View convertView, ViewGroup parent) {

        if (convertView == null) {
            groupView = new SearchGroupItemView(context);
            convertView = groupView;
            convertView.setTag(convertView);
        } else {
            groupView = (SearchGroupItemView) (convertView.getTag());
        }
        // Header rows never show their bottom divider.
        groupView.hideBottomLine();
        setGroupData(groupPosition);
        return convertView;
    }

    protected View getChildView(int groupPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            childView = new ContactChildItemView(context);
            convertView = childView;
            convertView.setTag(convertView);
        } else {
            childView = (ContactChildItemView) (convertView.getTag());
        }
        // A child shows its divider only when the next item is another child, so the last row of
        // each section and of the whole list has none. For [header, a, b, header, c]: a shows a
        // line, b is followed by a header, and c is last (4 < 4 fails), so both of those hide it.
        if(groupPosition < getCount() - 1 && groupPosition >= 0 && getItemViewType(groupPosition + 1) != VIEW_GROUP) {
            childView.showBottomLine();
        }else{
            childView.hideBottomLine();
        }
        Object object = getItem(groupPosition);
        // An ItemTypeModel in a child slot becomes a plain text row with no avatar or class name,
        // centered light-gray text and the dip45 height. Any other model gets the avatar layout,
        // vertically centered dark text and dip56.
        if (object instanceof ItemTypeModel) {
            childView.hideAvatar();
            childView.hideContactClassName();
            childView.setContactNameLayoutGravity(RelativeLayout.CENTER_IN_PARENT);
            childView.getContactName().setTextColor(context.getResources().getColor(R.color.light_gray_text));
            childView.setItemViewHeight(R.dimen.dip45);
        } else {
            childView.showAvatar();
            childView.showContactClassName();
            childView.showContactClassName();
            childView.setContactNameLayoutGravity(RelativeLayout.CENTER_VERTICAL);
            childView.getContactName().setTextColor(context.getResources().getColor(R.color.dark_gray_text));
            childView.setItemViewHeight(R.dimen.dip56);
        }
        // Runs after the styling, so the name text is set on a row whose layout already matches
        // its kind.
        setChildData(groupPosition, object);
        return convertView;
    }

}
