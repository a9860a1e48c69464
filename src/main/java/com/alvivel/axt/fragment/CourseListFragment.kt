/*
 * Shows a pull-to-refresh list of course groups for the textbook type given in the fragment
 * arguments, where each group expands to show its courseware items. onViewCreated wires up the
 * expandable item manager, the course adapter and the click handling, then runs the first fetch.
 * Each pull-to-refresh runs the same fetch again. A result replaces the adapter data, and the
 * default page is shown for an empty or failed load. Tapping a usable courseware opens
 * CourseResourceActivity with its id and name; any other tap shows a toast.
 */
package com.alvivel.axt.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvivel.axt.R
import com.alvivel.axt.activity.CourseResourceActivity
import com.alvivel.axt.adapter.Alo7CourseAdapter
import com.alvivel.axt.model.CourseGroup
import com.alvivel.axt.model.ResourceCourseware
import com.alvivel.axt.recyclerview.LinearSpaceItemDecoration
import com.alvivel.axt.service.retrofitservice.helper.HelperError
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver
import com.alvivel.axt.service.teacher.TeacherHelper2
import com.alvivel.axt.utils.RxHelper
import com.alvivel.axt.utils.ToastUtil
import com.alvivel.axt.view.DefaultPage
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import `in`.srain.cube.views.ptr.PtrFrameLayout

//阿拉课程 也就是教材
class CourseListFragment : BaseFragment() {
    companion object {
        /**
         * Argument key that fetchCoursewares reads back; createFragment stores the caller's string
         * under it even when that string is null.
         */
        const val KEY_TEXTBOOK_TYPE = "textbook_type"
        const val TEXTBOOK_TYPE_PUBLIC = "public"

        const val TEXTBOOK_TYPE_CUSTOM = "custom"
        const val TEXTBOOK_TYPE_STANDARD = "standard"
        const val TEXTBOOK_TYPE_EXTENDED = "extended"

        /**
         * The type string is passed to fetchCourseware unchanged, so nothing here limits it to the
         * constants above.
         */
        fun createFragment(textbookType: String?): CourseListFragment {
            val fragment = CourseListFragment()
            val args = Bundle()
            args.putString(KEY_TEXTBOOK_TYPE, textbookType)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var recyclerView: RecyclerView
    lateinit var defaultPage: DefaultPage
    lateinit var adapter: Alo7CourseAdapter
    override fun onViewCreated(rootView: View) {
        recyclerView = rootView.findViewById(R.id.recycler_view)
        defaultPage = rootView.findViewById(R.id.default_page)
//        调用initPtrLayout方法使布局支持下拉刷新
        initPtrLayout(R.id.ptr_layout)
        // A null saved state means no expansion state is restored; with the default set below,
        // every group starts collapsed each time the view is created.
        val expandableItemManager: RecyclerViewExpandableItemManager =
            RecyclerViewExpandableItemManager(null)
        expandableItemManager.setDefaultGroupsExpandedState(false)
        // Any group expansion makes the whole wrapped adapter rebind, whichever group was opened.
        expandableItemManager.setOnGroupExpandListener { groupPosition, fromUser, payload ->
            recyclerView.adapter?.notifyDataSetChanged()
        }
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        recyclerView.setHasFixedSize(true)
        // The adapter takes the manager, and it must exist before createWrappedAdapter can wrap it
        // further down.
        adapter = Alo7CourseAdapter(expandableItemManager)
        recyclerView.addItemDecoration(
            LinearSpaceItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.dp_1),
                true
            )
        )
        adapter.setOnItemClickListener(object : Alo7CourseAdapter.OnCourseSourceClickListener {
            override fun onItemClick(data: ResourceCourseware?) {
                // Only a non-null courseware marked usable navigates; a null item and an unusable
                // one both fall to the permission toast.
                if (data != null && data.usable) {
                    fragmentJumper
                            .add("courseware_id", data.id.toString())
                            .add("course_name", data.name)
                            .to(CourseResourceActivity::class.java).jump()
                } else {
                    ToastUtil.showToast(getString(R.string.connect_admin_get_permision))
                }
            }
        })
        // recyclerView.adapter holds the manager's wrapper, not the course adapter, so later
        // updates go through the adapter field, as fetchCoursewares does.
        recyclerView.adapter = expandableItemManager.createWrappedAdapter(adapter)
        expandableItemManager.attachRecyclerView(recyclerView)
//        请求数据
        fetchCoursewares()
    }

//    获取课件，也就是教材
    private fun fetchCoursewares() {
        //阿拉课程 也就是教材
        val textbookType = arguments?.getString(KEY_TEXTBOOK_TYPE)
        // A null type, from missing arguments or a null createFragment value, is sent to the
        // request as is.
        TeacherHelper2.getInstance().fetchCourseware(textbookType)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(object : ResponseObserver<List<CourseGroup>>(this) {
                    override fun onSuccess(result: List<CourseGroup>) {
                        // Both onSuccess and onFail end the refresh indicator, so a pull never
                        // stays in the refreshing state.
                        mPtrFrameLayout.refreshComplete()
                        // An empty list still reaches refreshData below, so earlier groups are
                        // replaced by nothing rather than left on screen.
                        if (result.isEmpty()) {
                            defaultPage.visibility = View.VISIBLE
                            defaultPage.setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_no_content, null))
                            defaultPage.setText(getString(R.string.no_content))
                        }else{
                            defaultPage.visibility =View.GONE
                        }
                        adapter.refreshData(result)
                    }

                    // On failure the adapter keeps whatever it showed before, and only the default
                    // page text is set, so any drawable set by an earlier empty result stays.
                    override fun onFail(helperError: HelperError<*>?) {
                        super.onFail(helperError)
                        mPtrFrameLayout.refreshComplete()
                        defaultPage.visibility = View.VISIBLE
                        defaultPage.setText(getString(R.string.load_data_error))
                    }

                })
    }

    /**
     * REFRESH mode makes a pull-down trigger onPtrRefreshBegin, which refetches the whole list.
     */
    override fun getMode(): PtrFrameLayout.Mode? {
        return PtrFrameLayout.Mode.REFRESH
    }

    override fun onPtrRefreshBegin(ptrFrameLayout: PtrFrameLayout?) {
//        重新请求数据
        fetchCoursewares()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_alo7_course
    }
}
