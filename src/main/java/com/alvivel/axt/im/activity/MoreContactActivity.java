/*
 * Lists a fixed set of contacts or groups passed in the intent, reusing the search contact screen
 * with its search bar hidden. handleBundleData picks the title from the TYPE extra and takes the
 * list from CONTACT_DATA. initView hands that list to a SearchContactAdapter with multi-check off
 * and routes item clicks to this activity.
 */
package com.alvivel.axt.im.activity;

import android.os.Bundle;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.im.view.SearchContactAdapter;

import java.util.List;

public class MoreContactActivity extends SearchContactActivity {

    private String title;

    public static final String TYPE = "type";
    public static final String IM_GROUP = "im_group";
    public static final String IM_Member = "im_member";
    public static final String CONTACT_DATA = "contact_data";

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(title);
    }

    @Override
    protected void handleBundleData() {
        Bundle extras =  getIntent().getExtras();
        Object type = extras.get(TYPE);
        // Any other TYPE, including a missing one, gets the contact title.
        if(IM_GROUP.equals(type)) {
            title = getString(R.string.group);
        } else {
            title = getString(R.string.contact);
        }
        mListViewData = (List) extras.get(CONTACT_DATA);
    }

    @Override
    public void initView() {
        ViewUtil.setGone(searchBar);
        contactListViewAdapter = new SearchContactAdapter(this);
        contactListViewAdapter.setGroupList(mListViewData);
        contactListViewAdapter.setCheckMore(false);
        searchListView.setOnItemClickListener(this);
        searchListView.setAdapter(contactListViewAdapter);
    }
}
