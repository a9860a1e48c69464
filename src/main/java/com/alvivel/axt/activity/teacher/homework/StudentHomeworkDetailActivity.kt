/*
 * Shows one student's results for a single homework: avatar and name, finish rate, a homework item
 * that opens the student's answers, and one item per courseware unit. onCreate binds the views,
 * fills the student header from currentStudent, then requests the homework. The response arrives
 * through the GET_HOMEWORK_SUCC event and displayHomework renders it. The homework, class and
 * student ids come from the launching intent in handleBundleData. Clicks on items fetch a URL or a
 * permission flag before opening a web screen.
 */
package com.alvivel.axt.activity.teacher.homework

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvivel.android.utils.common.UnitUtil
import com.alvivel.android.utils.widget.DialogUtil
import com.alvivel.axt.R
import com.alvivel.axt.activity.MainFrameActivity
import com.alvivel.axt.activity.teacher.studyplan.TamicPreviewActivity
import com.alvivel.axt.ext.OnEvent
import com.alvivel.axt.manager.StudentManagerV2
import com.alvivel.axt.model.ExtendUnit
import com.alvivel.axt.model.HomeWork
import com.alvivel.axt.model.HomeWorkResult
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver
import com.alvivel.axt.service.teacher.TeacherHelper2
import com.alvivel.axt.service.teacher.TeacherHelper2RefactorV1
import com.alvivel.axt.teacher.model.StudentV2
import com.alvivel.axt.utils.AxtConfigUtil
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.axt.utils.ImageUtil
import com.alvivel.axt.utils.RxHelper
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon
import com.alvivel.axt.view.homeworkstudentlist.FinishRateAndScoreView
import com.alvivel.axt.view.homeworkstudentlist.HomeworkItemView
import com.alvivel.axt.web.activity.UniversalWebViewActivity

class StudentHomeworkDetailActivity : MainFrameActivity() {
    private lateinit var studentAvatar:RoundAvatarWithCornerIcon<StudentV2>
    private lateinit var studentName:TextView
    private lateinit var finishRateView:FinishRateAndScoreView
    private lateinit var homeworkItemView:HomeworkItemView
    private lateinit var homeworkContainer:LinearLayout
    /**
     * Read from the intent extras; each is "" when its key is absent and null when there are no
     * extras at all.
     */
    private var homeworkId:String?=null
    private var clazzId:String?=null
    /**
     * Looked up by the intent's student id; its passportId, not its id, selects the homework
     * result and the answer URL.
     */
    private var currentStudent:StudentV2?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_homework_detail)
        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_student_homework_detail)
        setAlo7Title(R.string.homework_detail)
        initViews()
        setStudentInfo()
        syncHomework()
    }

    private fun initViews(){
        studentAvatar=findViewById(R.id.student_round_icon)
        studentName=findViewById(R.id.student_name)
        finishRateView=findViewById(R.id.finish_view)
        // Stays invisible until a homework response arrives, so no placeholder rate shows while
        // loading.
        finishRateView.visibility=View.INVISIBLE
        homeworkItemView=findViewById(R.id.homework_item)
        homeworkContainer=findViewById(R.id.homework_content)
    }

    private fun setStudentInfo(){
        // person_none serves as both placeholder and error image; a null currentStudent gives a
        // null URL and a null name.
        ImageUtil.loadToImageView(currentStudent?.displayAvatarUrl,studentAvatar.avatar,R.drawable.person_none,R.drawable.person_none)
        studentName.text=currentStudent?.displayName
    }

    override fun handleBundleData() {
        super.handleBundleData()
        val bundle=intent.extras
        homeworkId=bundle?.getString("KEY_HOMEWORK_ID","")
        clazzId=bundle?.getString("KEY_CLAZZ_ID","")
        val studentId=bundle?.getString("KEY_STUDENT_ID","")
        currentStudent= StudentManagerV2.instance.queryForId(studentId)
    }


    private fun syncHomework(){
        // The V3 helper fetches by homework id alone, while the older helper also needs the class
        // id and a list naming the related records to embed, such as students, units, package
        // groups and results.
        if (AxtConfigUtil.hasV3()) {
            getHelper(GET_HOMEWORK_SUCC,TeacherHelper2RefactorV1::class.java).getClazzHomeworkById(homeworkId)
        }else {
            getHelper(GET_HOMEWORK_SUCC, HomeworkHelper::class.java).getClazzHomeworkById(clazzId, homeworkId, null,
                    "students,courses,homework_units,homework_package_groups,homework_packages,homework_results,homework_package_group_results,homework_package_results,fav_resources")
        }
        // The dialog appears after the request is issued and can be dismissed by timeout;
        // setGetHomeworkSucc hides it on success.
        showProgressDialogCancelByTimeout("")
    }

    /**
     * Receives the homework fetched by syncHomework, because both use the GET_HOMEWORK_SUCC key.
     */
    @OnEvent(GET_HOMEWORK_SUCC)
    fun setGetHomeworkSucc(homework: HomeWork){
        hideLoadingDialog()
        displayHomework(homework)
    }

    private fun displayHomework(homeWork:HomeWork){
        // Picks this student's result by passportId; when there is none, the finish rate falls
        // back to 0 and the items are drawn with a null result.
        val currentHomeworkResult=homeWork.getHomeworkResultForStudent(currentStudent?.passportId)
        finishRateView.setFinishRateAndScore(currentHomeworkResult?.finishRate?:0)
        finishRateView.visibility=View.VISIBLE
        val homeworkItem=homeWork.homeworkPackageGroups
        // The homework item is set up and shown only when the homework has at least one package
        // group; otherwise its visibility is left unchanged.
        if (homeworkItem!=null && homeworkItem.isNotEmpty()){
            //作业item
            homeworkItemView.displayHomeworkItem(currentHomeworkResult)
            homeworkItemView.setOnClickListener { view->
                preventViewMultipleClick(view)
                launchStudentAnswerWeb(homeworkId,currentStudent?.passportId)
            }
            homeworkItemView.visibility=View.VISIBLE
        }
        val courseWareItem=homeWork.homeworkExtendUnits
        if (courseWareItem!=null){
            //课件item
            for (extendUnit in courseWareItem){
                val itemView=createCoursewareItemView(currentHomeworkResult,extendUnit)
                val params=ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                params.bottomMargin=UnitUtil.dip2px(20f)
                itemView.layoutParams=params
                //把课件item view放到容器中
                homeworkContainer.addView(itemView)
            }
        }
        
    }

    private fun createCoursewareItemView(result:HomeWorkResult?,extendUnit: ExtendUnit):HomeworkItemView{
        val itemView=HomeworkItemView(this)
        itemView.displayCoursewareItem(result,extendUnit)
        // Only Tamic courseware units get a click action; other units are display-only.
        if (extendUnit.isTamicKejian){
            itemView.setOnClickListener { view->
                preventViewMultipleClick(view)
                // The preview opens only if the server grants permission for this class and unit;
                // a false result shows a toast asking the user to contact an admin.
                TeacherHelper2.getInstance().getCoursewarePermission(clazzId, listOf(extendUnit.id))
                        .compose(RxHelper.rxSchedulerHelper<Boolean>(this, true))
                        .subscribe(object : ResponseObserver<Boolean>(this) {
                            override fun onSuccess(result: Boolean) {
                                if (result) launchTamicWeb(extendUnit.id) else DialogUtil.showToast(getString(R.string.contact_admin_grant_permission))
                            }
                        })
            }
        }
        return itemView
    }


    private fun launchStudentAnswerWeb(homeworkId:String?,studentId:String?){
        // The answer URL is fetched per homework id and student passport id, then opened in
        // UniversalWebViewActivity in immersive mode.
        TeacherHelper2.getInstance().getAnswerUrl(homeworkId,studentId)
                .compose(RxHelper.rxSchedulerHelper<String>(null as com.alvivel.axt.host.IActivityHost?, true))
                .subscribe(object : ResponseObserver<String>(null){
                    override fun onSuccess(result: String) {
                        activityJumper.to(UniversalWebViewActivity::class.java)
                                .add("sourceUrl", result)
                                .add("webview_host_immersive_mode", true).jump()
                    }
                })
    }
    /**
     * 跳转到 Tamic 预览页
     */
    fun launchTamicWeb(coursewareId:String){
        // The preview URL is built from the courseware id alone and passed to the preview screen
        // as sourceUrl.
        val tamicAnswerWebUrl = TamicPreviewActivity.generateHomeworkTamicUrl(coursewareId)
        activityJumper.to(TamicPreviewActivity::class.java)
                .add("sourceUrl",tamicAnswerWebUrl)
                .jump()
    }

    companion object{
        /**
         * Event key that links the helper request in syncHomework to the setGetHomeworkSucc
         * handler.
         */
        const val GET_HOMEWORK_SUCC ="GET_HOMEWORK_SUCC"
    }
}
