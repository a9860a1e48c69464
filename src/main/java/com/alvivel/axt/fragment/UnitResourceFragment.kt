/*
 * Shows the unit resources of one courseware in an expandable list with pull-to-refresh.
 * createFragment puts the courseware id into the arguments, and fetchCourseResource reads it back
 * from there on every load. onViewCreated builds the list by wrapping the adapter in an expandable
 * item manager, then starts the first load; each pull-to-refresh loads again. A load either fills
 * the adapter and hides the default page, or shows the default page with an empty or error
 * message, and it always ends the refresh indicator.
 */
package com.alvivel.axt.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alvivel.android.utils.collection.CollectionUtil
import com.alvivel.axt.R
import com.alvivel.axt.adapter.UnitResourceAdapter
import com.alvivel.axt.model.CourseResource
import com.alvivel.axt.model.CourseResourceResponse
import com.alvivel.axt.recyclerview.LinearSpaceItemDecoration
import com.alvivel.axt.service.retrofitservice.helper.HelperError
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse
import com.alvivel.axt.service.teacher.TeacherHelper2
import com.alvivel.axt.utils.RxHelper
import com.alvivel.axt.view.DefaultPage
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import `in`.srain.cube.views.ptr.PtrFrameLayout

class UnitResourceFragment : BaseFragment() {

    private lateinit var recyclerView: RecyclerView
    lateinit var defaultPage: DefaultPage
    private lateinit var recyclerViewManager: RecyclerViewExpandableItemManager
    lateinit var adapter: UnitResourceAdapter

    override fun onViewCreated(rootView: View) {
        initPtrLayout(R.id.ptr_layout)
        recyclerView = rootView.findViewById(R.id.recycler_view)
        defaultPage = rootView.findViewById(R.id.default_page)
        // Every group starts collapsed until the user expands it.
        recyclerViewManager = RecyclerViewExpandableItemManager(null)
        recyclerViewManager.setDefaultGroupsExpandedState(false)
        // The listener reads the lateinit adapter only when a group expands, and adapter is
        // assigned further down before the list is attached; each expansion redraws the whole
        // adapter.
        recyclerViewManager.setOnGroupExpandListener { _, _, _ ->
            adapter.notifyDataSetChanged()
        }

        val manager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = manager
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = UnitResourceAdapter(recyclerViewManager)
        adapter.setOnUnitResourceClickListener(object : UnitResourceAdapter.OnUnitResourceClickListener {
            override fun onItemClick(data: CourseResource) {
                CourseResource.toPreviewPage(fragmentJumper, data)
            }
        })
        recyclerView.setHasFixedSize(true)
        // The RecyclerView gets the manager's wrapped adapter, while adapter itself stays the
        // target for refreshData and notifications.
        recyclerView.adapter = recyclerViewManager.createWrappedAdapter(adapter)
        val space = resources.getDimensionPixelOffset(R.dimen.dp_1)
        recyclerView.addItemDecoration(LinearSpaceItemDecoration(space, true))
        recyclerViewManager.attachRecyclerView(recyclerView)
        // This is the first load; later loads come from onPtrRefreshBegin.
        fetchCourseResource()

    }

    override fun onPtrRefreshBegin(ptrFrameLayout: PtrFrameLayout?) {
        fetchCourseResource()
    }

    private fun fetchCourseResource() {
        // The id is null when the arguments or the key are missing, and it is passed on as is.
        val coursewareId = arguments?.getString(COURSEWARE_ID)
        TeacherHelper2.getInstance().fetchCoursewareResource(coursewareId)
            .compose(RxHelper.rxSchedulerHelper(this, true))
            .subscribe(object : ResponseObserver<BaseJsonResponse<CourseResourceResponse>>(this) {
                override fun onSuccess(result: BaseJsonResponse<CourseResourceResponse>) {
                    mPtrFrameLayout.refreshComplete()
                    // A null data and an empty unitResources both take the "no content" branch.
                    // Only a non-empty list hides the default page.
                    if (result.data != null && CollectionUtil.isNotEmpty(result.data.unitResources)) {
                        defaultPage.visibility = View.GONE
                        // The list is copied into a fresh mutable list before it goes to the
                        // adapter.
                        adapter.refreshData((result.data.unitResources ?: arrayListOf()).toMutableList())
                    } else {
                        defaultPage.visibility = View.VISIBLE
                        defaultPage.setText(getString(R.string.no_content))
                    }
                }

                override fun onFail(helperError: HelperError<*>?) {
                    // The base handling runs first, then the refresh is ended and the error text
                    // is shown.
                    super.onFail(helperError)
                    mPtrFrameLayout.refreshComplete()
                    defaultPage.visibility = View.VISIBLE
                    defaultPage.setText(getString(R.string.load_data_error))
                }
            })
    }

    override fun getMode(): PtrFrameLayout.Mode {
        return PtrFrameLayout.Mode.REFRESH
    }

    companion object {
        private const val COURSEWARE_ID = "courseware_id"

        /**
         * A null coursewareId is stored as null and read back as null by fetchCourseResource.
         */
        fun createFragment(coursewareId: String?): UnitResourceFragment {
            val bundle = Bundle()
            bundle.putString(COURSEWARE_ID, coursewareId)
            return UnitResourceFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_source
    }
}
