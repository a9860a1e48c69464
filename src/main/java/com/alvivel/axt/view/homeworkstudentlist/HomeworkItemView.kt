/*
 * Shows one row of a homework list as a ConstraintLayout that inflates its own children once, at
 * construction, and keeps references to them. Callers then fill it with displayHomeworkItem for a
 * practice entry or displayCoursewareItem for a courseware entry. Each call sets the title and the
 * correct-rate views' visibility, and loads status and icon drawables through ImageUtil.
 */
package com.alvivel.axt.view.homeworkstudentlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvivel.axt.R
import com.alvivel.axt.model.ExtendUnit
import com.alvivel.axt.model.HomeWorkResult
import com.alvivel.axt.utils.ImageUtil

class HomeworkItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var homeworkItemName: TextView
    lateinit var homeworkDetailStatus: ImageView
    lateinit var homeworkHighestCorrectRateTitle: TextView
    lateinit var homeworkHighestCorrectRate: TextView
    lateinit var firstTimeCorrectRate: TextView
    lateinit var homeworkIcon: ImageView

    init {
        initViews()
    }

    private fun initViews() {
        // With attachToRoot true the layout's children are added to this view, so the returned
        // root is this view and findViewById searches it.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_homework_detail, this, true)
        homeworkDetailStatus = rootView.findViewById(R.id.item_homework_detail_status)
        homeworkIcon = rootView.findViewById(R.id.homework_item_icon)
        homeworkItemName = rootView.findViewById(R.id.homework_item_name)
        homeworkHighestCorrectRateTitle = rootView.findViewById(R.id.highest_correct_rate_title)
        homeworkHighestCorrectRate = rootView.findViewById(R.id.highest_correct_rate)
        firstTimeCorrectRate = rootView.findViewById(R.id.first_time_correct_rate)
    }

    private fun setHomeworkStatus(isFinished: Boolean) {
        val image = if (isFinished) R.drawable.ic_finish else R.drawable.ic_unfinish
        ImageUtil.loadToImageView(image, homeworkDetailStatus)
    }

    private fun setHomeworkIcon(isNormalExercise: Boolean) {
        val image = if (isNormalExercise) R.drawable.ic_preview else R.drawable.ic_courseware
        ImageUtil.loadToImageView(image, homeworkIcon)
    }

    private fun showCorrectRateViews(needShow: Boolean) {
        // INVISIBLE rather than GONE keeps the rate views' space, so the row's layout does not
        // shift.
        val viewVisibility = if (needShow) View.VISIBLE else View.INVISIBLE
        homeworkHighestCorrectRateTitle.visibility = viewVisibility
        homeworkHighestCorrectRate.visibility = viewVisibility
        firstTimeCorrectRate.visibility = viewVisibility
    }

    fun displayHomeworkItem(homeworkResult: HomeWorkResult?) {
        homeworkItemName.text = context.getString(R.string.course_after_practice)
        // Also restores the first-time rate after an earlier call set it GONE or INVISIBLE.
        showCorrectRateViews(true)
        // An avgScore of 85 shows "85%"; a null result shows empty text.
        homeworkHighestCorrectRate.text = homeworkResult?.let { "${it.avgScore}%" } ?: ""
        // An in-progress result collapses the first-time rate with GONE; a null result falls into
        // the else branch and formats an empty string.
        if (homeworkResult?.isInProgress == true) {
            firstTimeCorrectRate.visibility = View.GONE
        } else {
            firstTimeCorrectRate.text = context.getString(
                R.string.first_rate_with_rate, homeworkResult?.firstFinishScore ?: ""
            )
        }
        setHomeworkStatus(homeworkResult?.isAllPackageGroupFinished ?: false)
        setHomeworkIcon(true)
    }

    fun displayCoursewareItem(homeworkResult: HomeWorkResult?, extendUnit: ExtendUnit) {
        homeworkItemName.text = context.getString(R.string.course_kejian)
        showCorrectRateViews(false)

        // Takes the first unit result whose unitId matches; no match or a null result shows the
        // unfinished icon.
        val unitResult = homeworkResult?.homeworkExtendUnitResults?.find { it.unitId == extendUnit.id }
        setHomeworkStatus(unitResult?.isFinished ?: false)
        setHomeworkIcon(false)
    }
}
