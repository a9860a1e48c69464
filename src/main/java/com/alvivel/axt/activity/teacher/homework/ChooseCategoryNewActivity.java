/*
 * Lets a teacher pick a category for a class's school, narrow the list by typing, and move on to
 * choosing a course in that category. onCreate requests the categories for the class's school. The
 * response goes through showCategories, which sorts the list and hands it to the inner adapter.
 * The search box and the cancel button both call the adapter's filter, which also switches between
 * the list and the error view. A tapped category opens ChooseCourseNewActivity, and
 * onActivityResult passes that screen's result back to this activity's caller.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.manager.CategoryManager;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseCategoryNewActivity extends BaseClazzActivity {
	public static final int        REQUEST_CODE = 1;
    /**
     * Holds the same string that ChooseCourseNewActivity uses as the key for the course it
     * returns.
     */
    public static final String KEY_COURSE           = "KEY_COURSE";
	/**
	 * Holds the last list that showCategories loaded and sorted; after sorting, the field points
	 * at the list the sort returns.
	 */
	private List<Category>         categories   = new ArrayList<Category>();
	private CategoryAdapter        adapter;
	private TextView               errorCategory;
	private LinearLayout           linearLayoutCategoryList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_category);
		DisplayForAPI35Util.setActivityTopMarginForCamera(this);
		DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_category);

		linearLayoutCategoryList = (LinearLayout) findViewById(R.id.ll_category_list);
        ListView categoryList = (ListView) findViewById(R.id.category_list);
        final EditText etSearchCategory = (EditText) findViewById(R.id.et_search_category);
        TextView searchCancel = (TextView) findViewById(R.id.search_cancel);
        errorCategory = (TextView) findViewById(R.id.error_category);

        setAlo7Title(R.string.choose_sort);
		adapter = new CategoryAdapter();
        categoryList.setAdapter(adapter);

        // The request is scoped to the school of the current class; only a successful response
        // reaches showCategories.
        TeacherHelper2.getInstance().getCategories(getClazz().getSchoolId())
				.compose(RxHelper.<List<Category>>rxSchedulerHelper(ChooseCategoryNewActivity.this, true))
				.subscribe(new ResponseObserver<List<Category>>(ChooseCategoryNewActivity.this) {
                    @Override
                    public void onSuccess(List<Category> categories) {
                        showCategories(categories);
                    }
                });

        etSearchCategory.addTextChangedListener(new TextWatcher() {
			@Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // These are reset first, and filter then sets the final visibility from how many
                // items match.
                errorCategory.setVisibility(View.GONE);
                linearLayoutCategoryList.setVisibility(View.VISIBLE);
				if (adapter != null) {
                    adapter.filter(s.toString());
                }
			}

			@Override
            public void afterTextChanged(Editable s) {
			}
		});

        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires the watcher above; the explicit filter("") call
                // restores the full list and hides the error view in either case.
                etSearchCategory.setText("");
                if (adapter != null) {
                    adapter.filter("");
                    errorCategory.setVisibility(View.GONE);
                    linearLayoutCategoryList.setVisibility(View.VISIBLE);
                }
            }
        });
        }

    private void showCategories(List<Category> categoriesFinded) {
        hideLoadingDialog();
        // A null or empty response is ignored, so the list already shown and the adapter stay as
        // they were.
        if (categoriesFinded != null && !categoriesFinded.isEmpty()) {
            categories.clear();
            categories.addAll(categoriesFinded);
            categories = CategoryManager.getInstance().sortCategoriesByIsExtra(categories);
            if (adapter != null) {
                // The adapter copies this list, so later changes to the field do not reach the
                // rows until setDataList is called again.
                adapter.setDataList(categories);
            }
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Whatever the course screen returns, including a cancel, is passed on to this activity's
		// caller; only RESULT_OK closes this screen, otherwise the teacher can pick again.
		setResult(resultCode, data);
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	class CategoryAdapter extends CommonBaseAdapter<Category> {

        /**
         * originalData is the full loaded set and filteredData is the visible subset; getCount,
         * getItem and getView read only filteredData.
         */
        private List<Category> originalData = new ArrayList<>();
        private List<Category> filteredData = new ArrayList<>();

		public CategoryAdapter() {
			super(R.layout.activity_category_list_item_old);
		}

        @Override
        public void setDataList(List<Category> list) {
            // Both lists are rebuilt from a copy of the argument, which also clears any active
            // filter; a null list empties the adapter.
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
            return filteredData == null ? 0 : filteredData.size();
        }

        @Override
        public Category getItem(int position) {
            // An out-of-range position yields null, and getView then returns the row without
            // drawing it.
            if (filteredData != null && position >= 0 && position < filteredData.size()) {
                return filteredData.get(position);
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_category_list_item_old,
                        parent, false);
            }
            Category item = getItem(position);
            if (item != null) {
                onDrawItemView(convertView, item);
            }
            return convertView;
        }

		@Override
        public void onDrawItemView(View convertView, final Category category) {
            View itemList = $(convertView, R.id.child_item_list);
			TextView textView = $(convertView, R.id.name_passport_id);
			textView.setText(category.getName());

            itemList.setOnClickListener(new View.OnClickListener() {

				@Override
                public void onClick(View v) {
					Bundle bundle = new Bundle();
                    // ChooseCourseNewActivity reads the "KEY_CATEGORY" and KEY_CATEGORY_ID extras;
                    // it takes the school id from its own class, not from "school_id".
                    bundle.putSerializable("KEY_CATEGORY", category);
                    bundle.putString("KEY_CATEGORY_ID", category.getId());
                    bundle.putString("school_id", getClazz().getSchoolId());
                    jumpWithBundle(ChooseCourseNewActivity.class, bundle);
				}
			});
		}

        public void filter(String query) {
            filteredData.clear();
            // The empty check runs before trimming, so "  " passes, trims to "", and contains("")
            // then matches every name; for example "Ma" becomes "ma" and matches both "Math" and
            // "Grammar".
            if (query.isEmpty()) {
                filteredData.addAll(originalData);
            } else {
                String lowerCaseQuery = query.toLowerCase().trim();
                for (Category object : originalData) {
                    String objectName = object.getName();
                    if (objectName.toLowerCase().contains(lowerCaseQuery)) {
                        filteredData.add(object);
                    }
                }
            }
            // No matches, which also happens if the user types before the data loads, shows the
            // error text. INVISIBLE keeps the list's layout space.
            if (filteredData.isEmpty()) {
                errorCategory.setVisibility(View.VISIBLE);
                linearLayoutCategoryList.setVisibility(View.INVISIBLE);
            } else {
                errorCategory.setVisibility(View.GONE);
                linearLayoutCategoryList.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        }
	}

}
