/*
 * Splits search results into an expandable list of classes under an "available" header and an
 * "over" header. setGroupList lets the parent adapter fill mListData, then inserts ItemTypeModel
 * header rows of type "GROUP" into it in place. Class rows are drawn by a reused
 * TeacherClazzListItem, and header rows by the parent's group view, restyled with a white
 * background and a bottom line. The childView field is shared state: getChildView sets it and
 * setChildData then writes into it, so the two must run in that order.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.members.SearchContactAdapter;
import com.alvivel.axt.activity.teacher.members.SearchGroupItemView;
import com.alvivel.axt.model.SearchDataModel;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.view.list.TeacherClazzListItem;

import java.util.List;

public class SearchClazzAdapter extends SearchContactAdapter {
    /**
     * The row view most recently bound by getChildView; setChildData reads it, so it only points
     * at the row being filled during one getChildView call.
     */
    protected TeacherClazzListItem childView;

    public SearchClazzAdapter(Context context) {
        super(context);
    }

    /**
     * After the parent fills mListData, this adds one header in front and at most one "over"
     * header further down; each break ends the scan, so only the first switch from an active class
     * to an ended one is marked.
     */
    @Override
    public void setGroupList(List<SearchDataModel> listData) {
        super.setGroupList(listData);
        ItemTypeModel itemTypeModel = new ItemTypeModel();
        itemTypeModel.setName(context.getString(R.string.clazz_is_available));
        itemTypeModel.setType("GROUP");
        // The "available" header always sits at index 0, so the loop starts comparing at index 1.
        // If the first class has already ended, that header is relabelled as the "over" header,
        // because the row before the first class is a header, not a ClazzV2.
        mListData.add(0, itemTypeModel);
        for (int i = 0; i < mListData.size(); i++) {
            if (i > 0) {
                if (i == 1 && mListData.get(i) instanceof ClazzV2 && ((ClazzV2) mListData.get(i)).isClazzEnd()) {
                    itemTypeModel.setName(context.getString(R.string.clazz_is_over));
                    break;
                }
                // Example: [header, A active, B active, C ended]. At i=3 the previous row B is
                // active and C has ended, so the "over" header goes in at index 3, giving [header,
                // A, B, over, C].
                if (mListData.get(i - 1) instanceof ClazzV2) {
                    if (!((ClazzV2) mListData.get(i - 1)).isClazzEnd() && ((ClazzV2) mListData.get(i)).isClazzEnd()) {
                        ItemTypeModel dataModel = new ItemTypeModel();
                        dataModel.setName(context.getString(R.string.clazz_is_over));
                        dataModel.setType("GROUP");
                        // Inserting at i moves the ended class to i+1; the break stops the loop
                        // before it walks the shifted indices.
                        mListData.add(i, dataModel);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected View getChildView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (null == view) {
            childView = new TeacherClazzListItem(context);
            view = childView;
            // The row view is its own tag, so a recycled convertView is cast straight back to
            // TeacherClazzListItem with no separate holder object.
            view.setTag(view);
        } else {
            childView = (TeacherClazzListItem) view.getTag();
        }
        setChildData(position, getItem(position));
        return view;
    }

    /**
     * Casts item to ClazzV2, so only class rows can be filled here; the empty layout is hidden
     * before the class data is written.
     */
    @Override
    protected void setChildData(int position, Object item) {
        childView.isShowEmptyLayout(false);
        childView.updateItem((ClazzV2) item);
    }

    /**
     * The parent builds or recycles the header view and this only changes its look; the result
     * must be a SearchGroupItemView for the casts below to hold.
     */
    @Override
    protected View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        View view = convertView;
        view = super.getGroupView(groupPosition, view, parent);
        ((SearchGroupItemView) view).getSearchGroupNameView().setBackgroundColor(context.getResources().getColor(R.color.color_white));
        ((SearchGroupItemView) view).showBottomLine();
        return view;
    }
}
