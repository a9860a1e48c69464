/*
 * Lists the resources of a single courseware with pull-to-refresh, taking the courseware id from
 * the fragment arguments. onViewCreated sets up the list, the item click handler and the first
 * fetch, and onPtrRefreshBegin repeats that fetch. A response with resources replaces the adapter
 * contents. A missing or empty resource list, or a failed request, shows the default page instead.
 * A tap hands the tapped resource to CourseResource.toPreviewPage together with the fragment's
 * jumper.
 */
package com.alvivel.axt.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvivel.android.utils.collection.CollectionUtil
import com.alvivel.axt.R
import com.alvivel.axt.adapter.BaseAlo7RecyclerAdapter
import com.alvivel.axt.adapter.CourseResourceAdapter
import com.alvivel.axt.model.CourseResource
import com.alvivel.axt.model.CourseResourceResponse
import com.alvivel.axt.recyclerview.LinearSpaceItemDecoration
import com.alvivel.axt.service.retrofitservice.helper.HelperError
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse
import com.alvivel.axt.service.teacher.TeacherHelper2
import com.alvivel.axt.utils.RxHelper
import com.alvivel.axt.view.DefaultPage
import `in`.srain.cube.views.ptr.PtrFrameLayout

class CourseResourceFragment : BaseFragment() {
    companion object {
        /**
         * The id goes under the literal key "courseware_id", which fetchCourseResource reads with
         * the same literal, so the two must change together.
         */
        fun createFragment(coursewareId: String?): CourseResourceFragment {
            val args = Bundle()
            args.putString("courseware_id", coursewareId)
            val fragment = CourseResourceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var recyclerView: RecyclerView
    lateinit var defaultPage: DefaultPage
    override fun onViewCreated(rootView: View) {
        initPtrLayout(R.id.ptr_layout)
        recyclerView = rootView.findViewById(R.id.recycler_view)
        defaultPage = rootView.findViewById(R.id.default_page)
        recyclerView.layoutManager =LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(LinearSpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.dp_1), true))
        // Only the RecyclerView keeps a reference to this adapter, so fetchCourseResource gets it
        // back with a cast.
        val adapter = CourseResourceAdapter()
        adapter.itemClickListener = object : BaseAlo7RecyclerAdapter.OnItemClickListener<CourseResource>{
            override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, data: CourseResource?) {
                // The clicked item is passed through even when it is null; this handler makes no
                // check.
                CourseResource.toPreviewPage(fragmentJumper, data)
            }

        }
        recyclerView.adapter = adapter
        fetchCourseResource()
    }

    override fun onPtrRefreshBegin(ptrFrameLayout: PtrFrameLayout?) {
        fetchCourseResource()
    }
//获取阿拉课课件
    private fun fetchCourseResource() {
        // Missing arguments or a null id from createFragment give null here, which is sent to the
        // request unchanged.
        val coursewareId = arguments?.getString("courseware_id")
        TeacherHelper2.getInstance().fetchCoursewareResource(coursewareId).compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(object : ResponseObserver<BaseJsonResponse<CourseResourceResponse>>(this) {
                    override fun onSuccess(result: BaseJsonResponse<CourseResourceResponse>) {
                        mPtrFrameLayout.refreshComplete()
                        // A null data object and an empty resource list both go to the else
                        // branch, which leaves the items of an earlier load in the adapter behind
                        // the default page.
                        if (result.data != null && CollectionUtil.isNotEmpty(result.data.courseResources)) {
                            defaultPage.visibility = View.GONE
                            (recyclerView.adapter as? CourseResourceAdapter)?.apply {
                                // Clearing before addAll makes each load replace the list instead
                                // of adding to it, for example when a pull-to-refresh returns the
                                // same resources again.
                                this.getData().clear()
                                notifyDataSetChanged()
                                // The fallback exists only because the property is nullable; the
                                // check above has already passed it as non-empty.
                                this.addAll(result.data.courseResources ?: ArrayList())
                                notifyDataSetChanged()
                            }
                        } else {
//                            数据为空 显示缺省页
                            defaultPage.visibility = View.VISIBLE
                            defaultPage.setText(getString(R.string.no_content))
                        }
                    }

                    // On failure, earlier items stay in the adapter, and the default page only
                    // gets the error text.
                    override fun onFail(helperError: HelperError<*>?) {
                        super.onFail(helperError)
                        mPtrFrameLayout.refreshComplete()
                        defaultPage.visibility = View.VISIBLE
                        defaultPage.setText(getString(R.string.load_data_error))
                    }
                })
    }

    override fun getMode(): PtrFrameLayout.Mode? {
        //实现下拉刷新
        return PtrFrameLayout.Mode.REFRESH
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_source
    }
}
