/*
 * Searches IM groups and members by name as the user types and shows the matches in one list.
 * onCreate loads every group and attaches this activity as the text watcher and item-click
 * listener. Each edit first runs onTextChanged, which queries both managers into imGroupList and
 * imMemberList. afterTextChanged then calls setData, which rebuilds mListViewData as a header, at
 * most three items and a "look more" row per section, and hands a copy to the adapter. When
 * nothing matches, a no-result tip is shown instead. onItemClick reads the same lists to open a
 * conversation or MoreContactActivity.
 */
package com.alvivel.axt.im.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.util.IMCreateConversationAndJump;
import com.alvivel.axt.im.view.SearchContactAdapter;
import com.alvivel.axt.im.view.SearchDataModel;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchContactActivity extends MainFrameActivity implements TextWatcher, AdapterView.OnItemClickListener {

    /**
     * A keyword of this many characters or more is cut to this length and followed by "..." in the
     * no-result tip.
     */
    public static final int KEY_WORD_DISPLAY_MAX = 10;
    /**
     * A section with at least this many results is shortened to ITEM_DATA_VIEW_SIZE items plus a
     * "look more" row. For example, 5 groups give a header, 3 groups and a more row; 3 groups give
     * a header and all 3.
     */
    public static final int ITEM_VIEW_SIZE = 4;
    public static final int ITEM_DATA_VIEW_SIZE = 3;

    @InjectView(R.id.no_search_ln)
    protected LinearLayout noSearchTipLayout;
    @InjectView(R.id.no_search_tv)
    protected TextView noSearchTip;
    @InjectView(R.id.search_bar)
    protected RelativeLayout searchBar;
    @InjectView(R.id.search_cancel)
    protected TextView cancel;
    @InjectView(R.id.search_list_view)
    protected ListView searchListView;
    @InjectView(R.id.search_contact_et)
    protected EditText searchContact;

    protected SearchContactAdapter contactListViewAdapter;
    /**
     * Holds the rows in display order and is rebuilt in place by setData. onItemClick indexes it
     * with the adapter position, so it must line up with the list last passed to notifyAdapter.
     */
    public List<SearchDataModel> mListViewData = new ArrayList<SearchDataModel>();
    /**
     * Holds the results of the latest nonempty keyword. They are sent whole to
     * MoreContactActivity, not only the three rows shown.
     */
    protected List<IMGroup> imGroupList;
    protected List<IMMember> imMemberList;
    /**
     * Loaded once in initData. setData uses it to give each matched member its group.
     */
    private List<IMGroup> imAllGroups;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.search_contact_layout);
        initData();
        initView();
    }

    @Override
    protected void setTopTitleBar() {
        ViewUtil.setGone(lib_title_layout);
    }

    public void initView() {
        searchContact.addTextChangedListener(this);

        contactListViewAdapter = new SearchContactAdapter(this);
        searchListView.setAdapter(contactListViewAdapter);
        searchListView.setOnItemClickListener(this);
    }

    public void initData() {
        imAllGroups = IMGroupManager.getInstance().queryForAll();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // When the text is empty, the list and the tip are hidden and the previous query results
        // are kept. setData then returns early for the empty text, so no rows are rebuilt.
        if (StringUtils.isNotEmpty(charSequence.toString())) {
            imGroupList = IMGroupManager.getInstance().queryByKeywordFromName(charSequence.toString());
            imMemberList = IMMemberManager.getInstance().queryByKeywordFromName(charSequence.toString());
        } else {
            ViewUtil.setGone(searchListView);
            ViewUtil.setGone(noSearchTipLayout);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Android calls this after onTextChanged for the same edit, so setData sees lists queried
        // from the current text.
        setData(editable.toString());
    }

    @OnClick(R.id.search_cancel)
    public void onClick() {
        finish();
    }

    protected void notifyAdapter(List<SearchDataModel> list) {
        // The adapter gets a Guava copy. Clearing mListViewData in a later setData does not change
        // what the adapter shows until the next notifyAdapter call.
        contactListViewAdapter.setGroupList(Lists.newArrayList(list));
        contactListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows the adapter reports as VIEW_CHILD respond. Any other view type is ignored.
        if (contactListViewAdapter.getItemViewType(position) != SearchContactAdapter.VIEW_CHILD) {
            return;
        }
        Object itemModel =  contactListViewAdapter.getItem(position);
        ActivityJumper jumper = getActivityJumper();
        // The type string picks which full result list is sent. "group_more" sends imGroupList
        // with type "im_group"; any other type sends imMemberList, as set by setData, with type
        // "im_member".
        if (itemModel instanceof SearchContactAdapter.ItemTypeModel) {
            if ("group_more".equals(((SearchContactAdapter.ItemTypeModel)mListViewData.get(position)).getType())) {
                jumper.to(MoreContactActivity.class).add("type", "im_group").add("contact_data", (Serializable) imGroupList).jump();
            } else {
                jumper.to(MoreContactActivity.class).add("type", "im_member").add("contact_data", (Serializable) imMemberList).jump();
            }
        } else if (itemModel instanceof IMGroup) {
            IMGroup group = (IMGroup) mListViewData.get(position);
            // The "FROM" extra carries this activity's local class name to the conversation
            // screen.
            jumper.add("FROM", getLocalClassName());
            IMCreateConversationAndJump.groupConversationAndJump(group, jumper);
        } else {
            IMMember member = (IMMember)mListViewData.get(position);
            jumper.add("FROM", getLocalClassName());
            // A single conversation is opened within the member's own group, which
            // getIMMemberContainsIMGroup in setData supplies.
            IMCreateConversationAndJump.createSingleConversationAndJump(member, member.getImGroup(), jumper);
        }
    }

    /**
     * An empty string returns at once and leaves the current rows, the adapter and the visibility
     * unchanged. Otherwise the rows are rebuilt from scratch, groups first and then members.
     */
    public void setData(String searchStr) {
        if (StringUtils.isEmpty(searchStr)) {
            return;
        }
        mListViewData.clear();
        if (CollectionUtils.isNotEmpty(imGroupList)) {
            SearchContactAdapter.ItemTypeModel typeModel = new SearchContactAdapter.ItemTypeModel();
            typeModel.setType("GROUP");
            typeModel.setName(getString(R.string.group));
            mListViewData.add(typeModel);

            // Example: 4 groups give header, groups 0 to 2 and the "group_more" row, and the
            // adapter's check-more flag is set. 2 groups give header plus both groups, with the
            // flag cleared.
            if (imGroupList.size() >= ITEM_VIEW_SIZE) {
                SearchContactAdapter.ItemTypeModel groupMore = new SearchContactAdapter.ItemTypeModel();
                groupMore.setType("group_more");
                groupMore.setName(getString(R.string.look_more));
                mListViewData.addAll(Lists.newArrayList(imGroupList.subList(0, ITEM_DATA_VIEW_SIZE)));
                mListViewData.add(groupMore);
                contactListViewAdapter.setCheckMore(true);
            } else {
                mListViewData.addAll(imGroupList);
                contactListViewAdapter.setCheckMore(false);
            }

        }
        // The member list is first replaced by the result of getIMMemberContainsIMGroup with all
        // groups. The row count, the shown rows and the list later sent by onItemClick all come
        // from that result, not from the raw query. The member header uses the type "GROUP" with
        // the contact name, and this section does not touch the check-more flag.
        if (CollectionUtils.isNotEmpty(imMemberList) && imMemberList.size() != 0) {
            imMemberList = IMMemberManager.getInstance().getIMMemberContainsIMGroup(imAllGroups, imMemberList);
            SearchContactAdapter.ItemTypeModel typeModel = new SearchContactAdapter.ItemTypeModel();
            typeModel.setType("GROUP");
            typeModel.setName(getString(R.string.contact));
            mListViewData.add(typeModel);
            if (imMemberList.size() >= ITEM_VIEW_SIZE) {
                SearchContactAdapter.ItemTypeModel memberMore = new SearchContactAdapter.ItemTypeModel();
                memberMore.setType("member_more");
                memberMore.setName(getString(R.string.look_more));
                mListViewData.addAll(Lists.newArrayList(imMemberList.subList(0, ITEM_DATA_VIEW_SIZE)));
                mListViewData.add(memberMore);
            } else {
                mListViewData.addAll(imMemberList);
            }
        }

        // An empty result in both sections shows only the tip. Otherwise the list is shown and
        // refreshed.
        if (CollectionUtils.isNotEmpty(mListViewData)) {
            ViewUtil.setVisible(searchListView);
            ViewUtil.setGone(noSearchTipLayout);
            notifyAdapter(mListViewData);
        } else {
            ViewUtil.setGone(searchListView);
            ViewUtil.setVisible(noSearchTipLayout);
            // Example: a 12-character keyword shows its first 10 characters plus "..."; a
            // 10-character keyword also gains "..."; a 9-character keyword is shown as is.
            String searchStrSub = searchStr.length() >= KEY_WORD_DISPLAY_MAX ? searchStr.substring(0, KEY_WORD_DISPLAY_MAX) + "..." : searchStr;
            // The format string receives the gray color int first and the shortened keyword
            // second. Html.fromHtml then renders the resulting markup into the text view.
            noSearchTip.setText(Html.fromHtml(String.format(getBaseContext().getResources().getString(R.string.im_no_search),
                    getResources().getColor(R.color.dark_gray_text), searchStrSub)));
        }
    }
}
