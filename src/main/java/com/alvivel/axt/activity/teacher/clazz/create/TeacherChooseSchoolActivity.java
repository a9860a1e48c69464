/*
 * Lets a teacher pick a school: it asks SchoolHelper for the schools of one area, sorts them and
 * shows them in a sectioned list with a letter strip beside it. Touching the strip turns the
 * finger's height into a letter section and scrolls the list there. MyFilter narrows the list to
 * schools whose jianpin starts with a typed prefix. Tapping a row, or entering a custom name in
 * SetNewSchoolNameActivity, puts the name and id into the ChooseSchool view model, and
 * returnDataBack hands them back. The strip works only after poplulateSideview has filled
 * sideIndexList and onWindowFocusChanged has cached the strip's height.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.BaseEditTextActivity;
import com.alvivel.axt.model.School;
import com.alvivel.axt.service.retrofitservice.helper.SchoolHelper;
import com.alvivel.axt.view.list.SectionListAdapter;
import com.alvivel.axt.view.list.SectionListView;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The view model is a single ChooseSchool instance that getViewModel returns; initViewFromModel
 * leaves it unused.
 */
public class TeacherChooseSchoolActivity extends ViewModelActivity<TeacherChooseSchoolActivity.ChooseSchool> {

    public static final String KEY_AREA_ID = "KEY_AREA_ID";
    public static final String KEY_IS_PUBLIC_SCHOOL = "KEY_IS_PUBLIC_SCHOOL";
    public static final String KEY_SCHOOL_LEVEL = "KEY_SCHOOL_LEVEL";
    public static final String KEY_SCHOOL_NAME = "KEY_SCHOOL_NAME";
    public static final String KEY_SCHOOL_ID = "KEY_SCHOOL_ID";
    private static final String GET_SCHOOLS = "GET_SCHOOLS";
    public static String CITY_RESULT = "city_result";
    /**
     * Static, so it holds the last sorted array beyond this activity instance.
     */
    static School[] mSchoolArray;
    LinearLayout sideIndex;
    private StandardArrayAdapter arrayAdapter;
    private ArrayList<School> mSchools;
    private TextView mLetterTipTextView;
    private ChooseSchool chooseSchool = new ChooseSchool();
    private int sideIndexHeight;
    /**
     * Each entry is a pair: the section letter as a String, then the Integer list position of that
     * section.
     */
    private ArrayList<Object[]> sideIndexList = new ArrayList<Object[]>();
    private SectionListAdapter sectionAdapter;
    /**
     * Accumulates every batch passed to getSchools; it is not cleared between calls.
     */
    private List<School> mSchoolList = new ArrayList<School>();
    private SectionListView listView;
    private static final int REQUEST_CUSTOM_SCHOOL_NAME = 1;

    private School lastChosenSchool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_school);
        TextView createNew = (TextView) findViewById(R.id.click_to_add);
        listView = findViewById(R.id.section_list_view);
        sideIndex = findViewById(R.id.list_index);
        sideIndex.setOnTouchListener(new Indextouch());
        initViewModel();
        createNew.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivityJumper().to(SetNewSchoolNameActivity.class)
                                   .add(BaseEditTextActivity.KEY_TITLE, getString(R.string.school_name))
                                   .requestCode(REQUEST_CUSTOM_SCHOOL_NAME)
                                   .jump();
            }
        });
    }

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(R.string.school);
    }

    @Override
    protected void handleBundleData() {
        // Used by the adapter to mark the previously chosen school; getView reads its id, so it
        // must not be null once rows are drawn.
        this.lastChosenSchool = getModelFromIntent(School.class);
    }

    private void initViewModel() {
        Bundle bundle = getIntent().getExtras();
        // The extras must contain the area id, since the cast and unboxing to int need a value. A
        // public school also needs a school level, checked just below.
        int areaId = (Integer) bundle.get(KEY_AREA_ID);
        Boolean isPublicSchool = (Boolean) bundle.get(KEY_IS_PUBLIC_SCHOOL);
        CreateClazzActivity.SchoolLevel schoolLevel = (CreateClazzActivity.SchoolLevel) bundle.get(KEY_SCHOOL_LEVEL);
        Preconditions.checkNotNull(areaId);
        if (isPublicSchool) {
            Preconditions.checkNotNull(schoolLevel);
        }
        showProgressDialog("");
        // The reply comes to getSchools, which listens for the same GET_SCHOOLS key. The progress
        // dialog shown above stays up until then.
        getHelper(GET_SCHOOLS, SchoolHelper.class).getSchoolsByMap(areaId, isPublicSchool, schoolLevel);
        // An empty list is set first, so the model has a non-null schools list before the reply
        // arrives.
        this.chooseSchool.schools = Lists.newArrayList();
        onDataSetChanged();
    }

    @Override
    void initViewFromModel(ChooseSchool viewModel) {

    }

    @Override
    ChooseSchool getViewModel() {
        return chooseSchool;
    }

    private void returnDataBack() {
        getReturnDataHelper().add(KEY_SCHOOL_NAME, chooseSchool.getChooseSchoolName()).add(KEY_SCHOOL_ID, chooseSchool.getSchoolId()).returnData();
    }

    @OnEvent(GET_SCHOOLS)
    public void getSchools(List<School> schools) {
        chooseSchool.schools = schools;
        hideProgressDialog();
        mSchoolList.addAll(schools);
        // Ordering comes from School's own comparison. poplulateSideview starts a new letter each
        // time the first letter changes from the row before, so this order decides the sections.
        Collections.sort(mSchoolList);
        // With no schools, both the list and the letter strip are hidden rather than showing an
        // empty list.
        if (mSchoolList.size() <= 0) {
            ViewUtil.setGone(listView);
            ViewUtil.setGone(sideIndex);
        } else {
            ViewUtil.setVisible(listView);
            ViewUtil.setVisible(sideIndex);
            mSchoolArray = mSchoolList.toArray(new School[mSchoolList.size()]);
            mSchools = new ArrayList<School>(Arrays.asList(mSchoolArray));
            arrayAdapter = new StandardArrayAdapter(mSchools);
            // The plain adapter is wrapped in SectionListAdapter. The positions saved by
            // poplulateSideview count one extra row per earlier section for this reason.
            sectionAdapter = new SectionListAdapter(getLayoutInflater(), arrayAdapter);
            listView.setAdapter(sectionAdapter);
            poplulateSideview();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // A view's height is 0 until layout has run, so it is read here instead of in onCreate.
        sideIndexHeight = sideIndex.getHeight();
        super.onWindowFocusChanged(hasFocus);
    }

    private void displayListItem(float y) {
        int sectionForPosition;
        double stripHeight = Double.valueOf(sideIndexHeight);
        double entryCount = Double.valueOf(sideIndexSize);
        // Each strip entry gets an equal slice of the height, because the entries use layout
        // weight 1. For example, a height of 520 with 26 letters gives 20 per letter, and y = 65
        // gives 3.25, which becomes section 3. If the height is still 0, the result is infinity,
        // cast to Integer.MAX_VALUE, and the size check rejects it. With no entries, the result is
        // 0 and is rejected too.
        sectionForPosition = (int) (y / (stripHeight / entryCount));

        if (sectionForPosition < sideIndexList.size()) {
            Object[] indexMapping = sideIndexList.get(sectionForPosition);
            mLetterTipTextView = findViewById(R.id.letter_tips);
            mLetterTipTextView.setVisibility(View.VISIBLE);
            mLetterTipTextView.setText((String) sideIndexList.get(sectionForPosition)[0]);
            // Scrolls so the section's first row sits at the top of the list.
            listView.setSelectionFromTop((Integer) indexMapping[1], 0);
        }
    }


    private class Indextouch implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                // Down and move events highlight the strip. Any other action, such as up or
                // cancel, clears its background below.
                sideIndex.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_rectangle_shape));
                float y = event.getY();
                float x = event.getX();
                // Only touches inside the strip's positive coordinates are mapped, which keeps the
                // section index from going negative.
                if (x > 0 && y > 0) {
                    displayListItem(y);
                }
            } else {
                sideIndex.setBackgroundColor(0);
            }

            if (event.getAction() == MotionEvent.ACTION_UP && mLetterTipTextView != null) {
                mLetterTipTextView.setVisibility(View.GONE);
            }
            // Consuming every event, including the first ACTION_DOWN, is what makes the strip keep
            // receiving the move events of the drag.
            return true;
        }

    }


    private int sideIndexSize;

    @SuppressLint("DefaultLocale")
    private void poplulateSideview() {
        // Old entries are cleared first, so a second call does not stack letters or positions.
        sideIndex.removeAllViews();
        sideIndexList.clear();
        String currentSection = "";
        int sectionCount = 0;
        for (int i = 0; i < mSchools.size(); i++) {
            Object[] indexMap = new Object[2];
            // Every school needs a non-empty jianpin, because substring(0, 1) throws on an empty
            // string. Letters are upper-cased so that "a" and "A" join one section.
            String toUpperCase = mSchools.get(i).getJianpin().substring(0, 1).toUpperCase();
            boolean menu = !toUpperCase.equals(currentSection);
            if (menu) {
                currentSection = toUpperCase;
                indexMap[0] = currentSection;

                // 保存索引字母的位置
                indexMap[1] = i + sectionCount;
                // sectionCount is raised after the position is saved. For example, a third section
                // that starts at school 10 maps to list position 10 + 2 = 12.
                sectionCount++;
                sideIndexList.add(indexMap);
                // SideIndex TextView
                TextView textView = new TextView(this);
                textView.setText(currentSection);
                textView.setTextColor(getResources().getColor(R.color.gps_place_city));
                textView.setSingleLine(true);
                textView.setHorizontallyScrolling(false);
                textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                // padding
                textView.setPadding(10, 0, 10, 0);

                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.school_text_view, null);
                TextView letterTips = layout.findViewById(R.id.letter_tips);

                // layout param
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                                 LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                                 1.0f);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                layout.setLayoutParams(params);
                letterTips.setText(currentSection);
                sideIndex.addView(layout);
            }
        }
        // Cached for displayListItem's slice size. It matches the number of letters added to the
        // strip.
        sideIndexSize = sideIndexList.size();
    }

    public class MyFilter extends Filter {
        @SuppressLint("DefaultLocale")
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            final FilterResults results = new FilterResults();
            // A null prefix is treated like an empty one, so it restores the full list.
            String prefixString = prefix == null ? "" : prefix.toString();

            if (prefixString.toString().length() > 0) {
                // Filtering runs on a background thread, so the visibility change is posted to the
                // UI thread. The strip is hidden because its saved positions refer to the full
                // list, not the filtered one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final LinearLayout indexes = findViewById(R.id.list_index);
                        indexes.setVisibility(View.INVISIBLE);
                    }
                });
                final ArrayList<School> list = new ArrayList<School>();
                ArrayList<School> values;
                synchronized (this) {
                    values = mSchools;
                }

                for (int i = 0; i < values.size(); i++) {
                    final School value = values.get(i);
                    String school = value.getJianpin().toLowerCase();
                    String prefixS = prefixString.toString();
                    // The match is case-insensitive and uses the start of the jianpin only. For
                    // example, "bj" matches a jianpin of "BJDX".
                    if (school.startsWith(prefixS.toLowerCase())) {
                        list.add(value);
                    }
                }
                results.count = list.size();
                results.values = list;
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final LinearLayout indexes = findViewById(R.id.list_index);
                        indexes.setVisibility(View.VISIBLE);
                    }
                });
                synchronized (this) {
                    results.count = mSchools.size();
                    results.values = mSchools;
                }
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            ArrayList<School> values = (ArrayList<School>) results.values;
            // New adapters are built around the result, not changed in place, so mSchools itself
            // keeps the full list.
            arrayAdapter = new StandardArrayAdapter(values);
            sectionAdapter = new SectionListAdapter(getLayoutInflater(), arrayAdapter);
            listView.setAdapter(sectionAdapter);
        }
    }

    private class StandardArrayAdapter extends BaseAdapter implements Filterable {

        private final ArrayList<School> items;

        public StandardArrayAdapter(ArrayList<School> items) {
            this.items = items;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
                convertView = inflater.inflate(R.layout.row, null);
            }
            TextView tv = convertView.findViewById(R.id.row_title);
            ImageView markIcon = convertView.findViewById(R.id.choose_mark);
            RelativeLayout rowlayout = convertView.findViewById(R.id.row_layout);
            // StringUtils.equals allows a null id on either side. When no earlier school has an
            // id, no row is marked.
            if (StringUtils.equals(lastChosenSchool.getId(), getItem(position).getId())) {
                ViewUtil.setVisible(markIcon);
            } else {
                ViewUtil.setGone(markIcon);
            }

            // A new listener is attached on each bind, so a recycled row always acts on its
            // current position.
            rowlayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseSchool.schoolName = getItem(position).getName();
                    chooseSchool.schoolId = getItem(position).getId();
                    returnDataBack();
                }
            });

            if (tv != null) {
                tv.setText(items.get(position).getName());
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public School getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the adapter cannot tell rows apart by id.
            return 0;
        }

        @Override
        public Filter getFilter() {
            // A new filter is made on each call; it shares no state except the outer activity's
            // fields.
            return new MyFilter();
        }
    }

    class ChooseSchool extends ViewModel {
        String schoolName;
        int choosePosition;
        String schoolId;
        List<School> schools;

        public String getChooseSchoolName() {
            if (Strings.isNullOrEmpty(schoolName)) {
                // With no name set, this falls back to the school at choosePosition, which is 0
                // unless assigned. So with schools empty, this get throws.
                schoolName = schools.get(choosePosition).getName();
            }
            return schoolName;
        }

        public String getSchoolId() {
            return schoolId;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CUSTOM_SCHOOL_NAME:
                    // Only the name comes back from the custom-name screen. schoolId keeps any
                    // value set earlier by a row tap, or stays null.
                    chooseSchool.schoolName = data.getStringExtra("KEY_CONTENT");
                    returnDataBack();
                    break;
                default:
                    break;
            }
        }
    }
}
