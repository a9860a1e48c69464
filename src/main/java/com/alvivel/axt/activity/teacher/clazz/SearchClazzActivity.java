/*
 * Filters a class list, received in the launching intent, by a keyword typed into a search field
 * and lists the matches. The TextWatcher callbacks split the work: onTextChanged runs the query
 * and stores the matches in currentClazzs, then afterTextChanged renders them, switching between
 * the list and a "no result" message. Tapping a match opens the online or offline class detail
 * screen. When the offline detail screen returns an updated class, its end time is merged into the
 * source list and the current keyword is searched and rendered again.
 */
package com.alvivel.axt.activity.teacher.clazz;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.members.SearchContactAdapter;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.activity.teacher.online.OnLineClazzDetailActivity;
import com.alvivel.axt.databinding.SearchContentLayoutBinding;
import com.alvivel.axt.manager.ClazzManagerV2;
import com.alvivel.axt.model.SearchDataModel;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.view.SearchClazzAdapter;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchClazzActivity extends MainFrameActivity implements TextWatcher, AdapterView.OnItemClickListener {
    /**
     * Keywords this long or longer are cut to this many characters in the "no result" message.
     */
    public final static int KEY_WORD_DISPLAY_MAX = 10;
    public List<SearchDataModel> mListViewData = new ArrayList<>();
    private static final int REQUEST_SEARCH_CLAZZ_REFRESH = 1;
    /**
     * Source list for every search, taken from the intent extra KEY_CLAZZ_LIST; an empty or
     * missing extra becomes an empty list.
     */
    private List<ClazzV2> allClazzs;
    protected SearchContactAdapter contactListViewAdapter;
    private SearchContentLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchContentLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_search_clazz);
        initView();
    }

    public void initView() {
        binding.searchContentEt.setHint(getString(R.string.search_class));
        binding.searchContentEt.addTextChangedListener(this);
        contactListViewAdapter = new SearchClazzAdapter(this);
        binding.searchListView.setAdapter(contactListViewAdapter);
        binding.searchListView.setOnItemClickListener(this);
        titleLayout.setVisibility(View.GONE);
        binding.searchCancel.setOnClickListener(v -> onClick());
    }

    /**
     * Matches from the latest non-empty keyword, written by displayBySearchKeyword and read by
     * setData, so the query must run before rendering.
     */
    private List<ClazzV2> currentClazzs;

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String currentSearchKeyword = s.toString().trim();
        displayBySearchKeyword(currentSearchKeyword);
    }

    /**
     * An empty keyword hides both the list and the "no result" view and leaves currentClazzs
     * unchanged; setData then returns early, so the old matches stay hidden.
     */
    private void displayBySearchKeyword(String currentSearchKeyword) {
        if (StringUtils.isNotEmpty(currentSearchKeyword)) {
            currentClazzs = ClazzManagerV2.getInstance().queryByKeywordFromDisplayNameAndSortedByEndClazzTime(currentSearchKeyword, allClazzs);
        } else {
            ViewUtil.setGone(binding.searchListView);
            ViewUtil.setGone(binding.noSearchLn);
        }
    }

    /**
     * Android calls this after onTextChanged for the same edit, so currentClazzs already holds the
     * matches for this keyword.
     */
    public void afterTextChanged(Editable s) {
        String searchKeyWord = s.toString().trim();
        setData(searchKeyWord);
    }

    public void onClick() {
        finish();
    }

    /**
     * The adapter receives a new list built from the data, so later clear() calls on mListViewData
     * do not empty the adapter's list.
     */
    protected void notifyAdapter(List<SearchDataModel> mListViewData) {
        contactListViewAdapter.setGroupList(Lists.newArrayList(mListViewData));
        contactListViewAdapter.notifyDataSetChanged();
    }

    public void setData(String searchKeyWord) {

        if (StringUtils.isEmpty(searchKeyWord)) {
            return;
        }

        // The matches are ClazzV2 objects added to a SearchDataModel list, which is why
        // onItemClick casts adapter items back to ClazzV2.
        mListViewData.clear();
        if (CollectionUtil.isNotEmpty(currentClazzs)) {
            mListViewData.addAll(currentClazzs);
            ViewUtil.setVisible(binding.searchListView);
            ViewUtil.setGone(binding.noSearchLn);
            notifyAdapter(mListViewData);
        } else {
            ViewUtil.setGone(binding.searchListView);
            ViewUtil.setVisible(binding.noSearchLn);
            String displayKeyWord = searchKeyWord;
            // Example: "abcdefghijkl" (12 characters) is shown as "abcdefghij..."; a keyword of
            // exactly 10 characters also gets "..." appended, because the test is >=.
            if (searchKeyWord.length() >= KEY_WORD_DISPLAY_MAX) {
                displayKeyWord = searchKeyWord.substring(0, KEY_WORD_DISPLAY_MAX) + "...";
            }
            // The resource string is formatted with the gray colour int and the shortened keyword,
            // then parsed as HTML to produce the styled message.
            binding.noSearchTv.setText(Html.fromHtml(String.format(getBaseContext().getResources().getString(R.string.im_no_search), getResources().getColor(R.color.dark_gray_text), displayKeyWord)));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        Object object = contactListViewAdapter.getItem(position);
        if (object == null) {
            return;
        }
        if (object instanceof ClazzV2) {
            ClazzV2 clazzV2 = (ClazzV2) object;
            // Only the offline detail screen is opened with a request code, so only it can send an
            // updated class back to onActivityResult.
            if (clazzV2.isOnlineClazz()) {
                getActivityJumper()
                        .add("KEY_CLAZZ_ID", clazzV2.getId())
                        .to(OnLineClazzDetailActivity.class)
                        .jump();
            } else {
                getActivityJumper()
                        .to(ClazzDetailActivityV2.class)
                        .add("KEY_CLAZZ_ID", clazzV2.getId())
                        .requestCode(REQUEST_SEARCH_CLAZZ_REFRESH)
                        .jump();
            }
        }
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        allClazzs = (List<ClazzV2>) getIntent().getSerializableExtra("KEY_CLAZZ_LIST");
        if (CollectionUtil.isEmpty(allClazzs)) {
            allClazzs = new ArrayList<>();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when it comes from the offline detail screen and carries data
        // with a KEY_CLAZZ class.
        if (requestCode == REQUEST_SEARCH_CLAZZ_REFRESH && data != null) {
            ClazzV2 clazz = (ClazzV2) data.getSerializableExtra("KEY_CLAZZ");
            if (null != clazz) {
                ClazzV2.updateMatchingClazzEndTime(allClazzs, clazz);
                // No text change happens here, so both steps the TextWatcher would run are called
                // by hand, in the same order: query first, then render.
                displayBySearchKeyword(binding.searchContentEt.getText().toString().trim());
                setData(binding.searchContentEt.getText().toString().trim());
            }
        }

    }
}
