/*
 * Lets the user pick a school by typing part of its name, then returns that school to the calling
 * screen. onCreate loads the full list of sub-schools once. Each text change refilters that list
 * with SchoolV2.fuzzySearchSchoolName into searchResultData, the list handed to the adapter, and
 * afterTextChanged then tells the adapter to redraw. Tapping a result either shows a toast, for
 * schools that forbid the operation, or returns the school's name and id with its parent school's
 * level.
 */
package com.alvivel.axt.activity.teacher.clazz.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import com.alvivel.android.utils.widget.DialogUtil
import com.alvivel.axt.R
import com.alvivel.axt.activity.MainFrameActivity
import com.alvivel.axt.manager.SchoolManagerV2
import com.alvivel.axt.teacher.model.SchoolV2
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.axt.view.SearchSchoolResultAdapter

class SearchSchoolActivity : MainFrameActivity(), TextWatcher, SearchSchoolResultAdapter.OnItemClickListener {

    /**
     * Holds the matches for the current query only, because it is cleared and refilled on every
     * text change.
     */
    private val searchResultData = mutableListOf<SchoolV2>()
    lateinit var searchResult: ListView
    lateinit var searchContentEditText: EditText
    lateinit var cancel: TextView
    lateinit var searchSchoolResultAdapter: SearchSchoolResultAdapter

    /**
     * Every sub-school, queried once at creation and reused as the source for each search; it
     * stays null until the last line of onCreate runs.
     */
    private var allSchools :List<SchoolV2>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_content_layout)
        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_search_clazz)
        searchSchoolResultAdapter = SearchSchoolResultAdapter()
        searchSchoolResultAdapter.onListItemClickListener = this
        searchSchoolResultAdapter.setDataList(searchResultData)
        initViews()
        allSchools = SchoolManagerV2.instance.queryAllSubSchools()
    }

    private fun initViews() {
        searchResult = findViewById(R.id.search_list_view)
        searchContentEditText = findViewById(R.id.search_content_et)
        cancel = findViewById(R.id.search_cancel)
        titleLayout.visibility = View.GONE
        searchResult.adapter = searchSchoolResultAdapter
        searchContentEditText.addTextChangedListener(this)
        searchContentEditText.hint = getString(R.string.search_school)
        cancel.setOnClickListener { finish() }
    }

    override fun afterTextChanged(searchEditable: Editable?) {
        // Runs after onTextChanged has refilled searchResultData, so the adapter redraws from the
        // new matches; nothing happens for a null editable.
        searchEditable?.toString()?.trim()?.apply {
            searchSchoolResultAdapter.notifyDataSetChanged()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(searchContent: CharSequence?, start: Int, before: Int, count: Int) {
        val searchString = searchContent?.toString()?.trim()
        searchResultData.clear()
        // A blank or all-whitespace query leaves the list empty rather than listing every school.
        if (!searchString.isNullOrBlank()) {
            searchResultData.addAll(SchoolV2.fuzzySearchSchoolName(allSchools, searchString))
        }
    }

    override fun onItemClick(school: SchoolV2) {
        if (school.isForbidOperation) {
            DialogUtil.showToast(getString(R.string.forbid_create_clazz))
        } else {
            // The returned level comes from the parent school, not the chosen one; if no school is
            // found for parentId, KEY_SCHOOL_LEVEL is added as null.
            val parentSchool = SchoolManagerV2.instance.queryForId(school.parentId)
            returnDataHelper.add("KEY_SCHOOL_NAME", school.name)
                .add("KEY_SCHOOL_ID", school.id)
                .add("KEY_SCHOOL_LEVEL", parentSchool?.schoolLevel)
                .returnData()
        }
    }
}
