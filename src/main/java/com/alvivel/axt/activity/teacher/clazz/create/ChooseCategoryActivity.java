/*
 * Lists course categories for the class's school, with a search box that filters them by name, and
 * forwards the chosen category to ChooseCourseActivity. Categories are fetched through
 * TeacherHelper2, sorted by CategoryManager, and held by CategoryAdapter as a full list plus a
 * filtered list; filter() rebuilds the filtered list and swaps the list for an error view when
 * nothing matches. When ChooseCourseActivity returns RESULT_OK for request 11, this screen passes
 * the same result data back to its caller and finishes.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.databinding.ActivityChooseCategoryBinding;
import com.alvivel.axt.manager.CategoryManager;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.CourseV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChooseCategoryActivity extends MainFrameActivity {
    private ActivityChooseCategoryBinding binding;
    private ClazzV2 currentClazz;
    /**
     * Ids of courses the class already has, received under KEY_COURSE_IDS and forwarded unchanged
     * to ChooseCourseActivity.
     */
    private List<String> assistCourseIds;
    /**
     * The class's main course; the row whose category id equals its category id shows the check
     * mark.
     */
    private CourseV2 lastChosenCourse;
    private CategoryAdapter categoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_category);
        categoryAdapter = new CategoryAdapter();
        binding.categoryList.setAdapter(categoryAdapter);

        // getCategories reads currentClazz, which only handleBundleData sets, so the school id
        // depends on that having run first.
        getCategories();

        binding.etSearchCategory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit shows the list again before filtering; filter() hides it once more if
                // the query matches nothing.
                binding.errorCategory.setVisibility(View.GONE);
                binding.llCategoryList.setVisibility(View.VISIBLE);
                if (categoryAdapter != null) {
                    categoryAdapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the watcher, so the list gets reset through
                // onTextChanged as well as by the calls below.
                binding.etSearchCategory.setText("");
                if (categoryAdapter != null) {
                    categoryAdapter.filter("");
                    binding.errorCategory.setVisibility(View.GONE);
                    binding.llCategoryList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void handleBundleData() {
        currentClazz = (ClazzV2)getIntent().getSerializableExtra("KEY_CLAZZ");
        // getMainCourse is called on the class without a null check, so this screen needs a
        // KEY_CLAZZ extra.
        lastChosenCourse = currentClazz.getMainCourse();
        assistCourseIds = (List<String>) getIntent().getSerializableExtra("KEY_COURSE_IDS");
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.choose_category);
    }

    protected void getCategories() {
        String schoolId = null;
        if (currentClazz != null) {
            // Without a class, the request is made with a null school id.
            schoolId = currentClazz.getSchool().getId();
        }

        TeacherHelper2.getInstance().getCategories(schoolId)
                .compose(RxHelper.<List<Category>>rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<List<Category>>(this) {
                    @Override
                    public void onSuccess(List<Category> data) {
                        // Only success is handled here; on failure the adapter keeps whatever list
                        // it already had.
                        showCategories(data);
                    }
                });
    }

    void showCategories(List<Category> data) {
        // Sorting happens before setDataList, so both the full and the filtered lists keep this
        // order.
        data = CategoryManager.getInstance().sortCategoriesByIsExtra(data);
        categoryAdapter.setDataList(data);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code used when a category row is tapped; the result data, including
        // the chosen course, goes back to the caller unchanged.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    class CategoryAdapter extends CommonBaseAdapter<Category> {

        /**
         * originalData holds every category from the last load; filteredData is what the list
         * shows, and getCount, getItem and getView read only filteredData.
         */
        private List<Category> originalData = new ArrayList<>();
        private List<Category> filteredData = new ArrayList<>();

        public CategoryAdapter() {
            super(R.layout.list_item_category);
        }

        /**
         * Both lists are copied from the given list, so a null list gives an empty adapter and any
         * earlier filter is cleared.
         */
        @Override
        public void setDataList(List<Category> list) {
            originalData.clear();
            if (list != null) {
                originalData.addAll(list);
            }

            filteredData.clear();
            filteredData.addAll(originalData);

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return (filteredData == null) ? 0 : filteredData.size();
        }

        @Override
        public Category getItem(int position) {
            // Positions outside the filtered list return null instead of throwing.
            return (filteredData != null && position >= 0 && position < filteredData.size())
                    ? filteredData.get(position)
                    : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_category, parent, false);
            }
            Category item = getItem(position);
            // When the item is null the row is not drawn, and a reused view keeps its previous
            // content.
            if (item != null) {
                onDrawItemView(convertView, item);
            }
            return convertView;
        }

        @Override
        public void onDrawItemView(View view, Category item) {
            TextView categoryName = (TextView) $(view, R.id.category_name);
            ImageView chooseMark = (ImageView) $(view, R.id.choose_mark);

            categoryName.setText(item.getName());
            // StringUtils.equals treats two nulls as equal, so a main course without a category id
            // also marks a category without an id.
            if (lastChosenCourse != null && StringUtils.equals(lastChosenCourse.getCategoryId(), item.getId())) {
                ViewUtil.setVisible(chooseMark);
            } else {
                ViewUtil.setGone(chooseMark);
            }

            // The listener captures this row's item, so rebinding a reused view replaces it with
            // the new row's category.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtil.preventViewMultipleClick(v, 1000);
                    getActivityJumper()
                            .add("KEY_CATEGORY", item)
                            .add("KEY_CLAZZ", currentClazz)
                            .add("KEY_COURSE_IDS", (Serializable)assistCourseIds)

                            .to(ChooseCourseActivity.class)
                            .requestCode(11)
                            .jump();
                }
            });
        }

        /**
         * Matching is a case-insensitive substring test on the name. Example: "Ma" becomes "ma"
         * and matches "Math". The empty check runs before trimming, so "  " trims to "" and every
         * name matches.
         */
        public void filter(String query) {
            filteredData.clear();
            if (query.isEmpty()) {
                filteredData.addAll(originalData);
            } else {
                String key = query.toLowerCase().trim();
                for (Category category : originalData) {
                    if (category.getName().toLowerCase().contains(key)) {
                        filteredData.add(category);
                    }
                }
            }
            // Showing the error view and hiding the list when nothing matches keeps the screen
            // from showing an empty list.
            if (filteredData.isEmpty()) {
                binding.errorCategory.setVisibility(View.VISIBLE);
                binding.llCategoryList.setVisibility(View.INVISIBLE);
            } else {
                binding.errorCategory.setVisibility(View.GONE);
                binding.llCategoryList.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        }
    }
}
