/*
 * Shows the signed-in teacher's profile (avatar, area, address, name) and lets each part be
 * edited. Each row click opens a picker or editor through startActivityForResult or the image
 * picker dialog, and onActivityResult routes the returned data by request code to one server
 * update. Every successful update yields a UserV2 that goes to setUserInfo, which stores it in
 * currentUser, persists it, refreshes the rows, replaces the application's current user and posts
 * UserInfoUpdateEvent. currentUser is the state all handlers share; the name, address and avatar
 * handlers do nothing while it is null. An avatar change takes two requests: the file is uploaded
 * first, then the returned id is set as the user's icon.
 */
package com.alvivel.axt.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import at.rags.morpheus.JsonApiObject
import com.alvivel.android.alo7jwt.JWTHandler
import com.alvivel.android.utils.widget.DialogUtil
import com.alvivel.axt.AxtApplication
import com.alvivel.axt.R
import com.alvivel.axt.activity.base.BaseAppCompatActivity
import com.alvivel.axt.activity.teacher.clazz.create.SchoolAreaActivity
import com.alvivel.axt.activity.teacher.members.user.UserChangeAddressActivity
import com.alvivel.axt.activity.tools.EditTextActivity
import com.alvivel.axt.customtask.view.CustomItemView
import com.alvivel.axt.event.UserInfoUpdateEvent
import com.alvivel.axt.glide.GlideApp
import com.alvivel.axt.lib.image.CreateImageUtil
import com.alvivel.axt.lib.image.ImageResult
import com.alvivel.axt.manager.AreaManager
import com.alvivel.axt.manager.UserManagerV2
import com.alvivel.axt.model.UserV2
import com.alvivel.axt.service.retrofitservice.helper.HelperError
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver
import com.alvivel.axt.service.retrofitservice.helper.UploadHelperV2
import com.alvivel.axt.service.teacher.TeacherHelper2
import com.alvivel.axt.teacher.model.UploadFileResponse
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.axt.utils.RxHelper
import com.alvivel.axt.utils.ToastUtil
import com.google.gson.JsonObject
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import java.io.File
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

open class PersonalInfoActivity : BaseAppCompatActivity() {

    /**
     * The four view fields are lateinit and assigned in onCreate; any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var avatar: CircleImageView
    lateinit var areaItem: CustomItemView
    lateinit var addressItem: CustomItemView
    lateinit var nameItem: CustomItemView

    /**
     * Starts as the application's current user and is replaced by every setUserInfo call.
     */
    private var currentUser: UserV2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_info)
        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        setAlo7Title(getString(R.string.personal_info))

        currentUser = AxtApplication.getCurrentUser()
        avatar = findViewById<CircleImageView>(R.id.civ_avatar) as CircleImageView
        areaItem = findViewById<CustomItemView>(R.id.chiv_area) as CustomItemView
        addressItem = findViewById<CustomItemView>(R.id.chiv_address) as CustomItemView
        nameItem = findViewById<CustomItemView>(R.id.chiv_name) as CustomItemView
        // Views must be bound before this line and the next, since both touch the lateinit fields.
        setListener()
        setUserInfo(currentUser)
    }

    /**
     * 设置监听器
     */
    private fun setListener() {
        areaItem.setOnClickListener { areaClick() }
        addressItem.setOnClickListener { addressClick() }
        nameItem.setOnClickListener { teacherNameClick() }
        findViewById<View>(R.id.rl_avatar).setOnClickListener { updateAvatarClick() }
    }


    /**
     * 修改头像
     */
    private fun updateAvatarClick() {
        // Without a user there is no avatar state to decide on, so the click is ignored.
        val user = currentUser ?: return
        val iconUrl = user.iconUrl
        // A non-empty icon URL that does not end in "default.jpg" counts as a custom picture and
        // gets the dialog offering deletion; a null, empty or ".../default.jpg" URL goes straight
        // to the picker.
        if (!TextUtils.isEmpty(iconUrl)) {
            if (!iconUrl!!.endsWith("default.jpg")) {
                showDeleteUserPictureDialog()
                return
            }
        }
        userInfoIconLayoutClick()
    }

    /**
     * 显示删除用户头像
     */
    private fun showDeleteUserPictureDialog() {
        // Item 0 opens the picker, item 1 deletes the avatar; any other index only dismisses the
        // dialog, which happens in every case.
        DialogUtil.showListDialog(getActivity() as Context, resources.getString(R.string.avatar_settings),
                resources.getStringArray(R.array.avatar_settings_delete_picker)) { dialogInterface, i ->
            when(i)
            {
                0 ->userInfoIconLayoutClick()
                1 -> deleteUserAvatar()
                else ->
                {
                }
            }
            dialogInterface.dismiss()
        }
    }
    /**
     * 删除用户头像
     */
    private fun deleteUserAvatar() {
        // The profile update carries iconId "-1" with the saved access token and owner type
        // "Teacher".
        val `object` = JsonObject()
        `object`.addProperty("accessToken", JWTHandler.getSavedAccessToken())
        `object`.addProperty("iconId", "-1")
        `object`.addProperty("iconOwnerType", "Teacher")
        JWTHandler.updateTPUsersProfile(`object`)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(object : ResponseObserver<JsonApiObject>(null) {
                    override fun onSuccess(jsonApiObject: JsonApiObject) {
                        // The response body is not used; the profile is fetched again so the UI
                        // reflects the server's state after the deletion.
                        fetchUserData()
                    }
                })
    }

    /**
     * 重新拉取用户信息
     */
    private fun fetchUserData() {
        TeacherHelper2.getInstance()
                .userInfo
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(object : ResponseObserver<UserV2>(null) {
                    override fun onSuccess(data: UserV2) {
                        setUserInfo(data)
                    }
                })
    }

    /**
     * 点击头像
     */
    private fun userInfoIconLayoutClick() {
        // The activity's hashCode string is passed as the tag; onPictureSelected only accepts
        // results whose target equals it.
        CreateImageUtil.showImagePicterDialog(getActivity() as Activity, true, false, hashCode().toString())
    }

    /**
     * 修改用户名
     */
    private fun teacherNameClick() {
        if (currentUser == null) {
            return
        }
        // The cast requires this activity to be a MainFrameActivity, otherwise it throws
        // ClassCastException; the current name is passed as the starting text.
        EditTextActivity.start((this as MainFrameActivity), getString(R.string.name), 16, currentUser?.name, REQUEST_NEW_NAME)
    }

    /**
     * 修改地址
     */
    private fun addressClick() {
        if (currentUser == null) {
            return
        }
        val intent = Intent(getActivity(), UserChangeAddressActivity::class.java)
        // The editor receives the current address, which may be null, under "KEY_USER_ADDRESS".
        intent.putExtra("KEY_USER_ADDRESS", currentUser?.address)
        startActivityForResult(intent, REQUEST_NEW_ADDRESS)
    }

    /**
     * 修改区域
     */
    private fun areaClick() {
        // The picker is told to stop at the DISTINCT level; unlike the other handlers this one
        // does not check currentUser.
        val level = SchoolAreaActivity.RegionLevel.DISTINCT
        val intent = Intent(getActivity(), SchoolAreaActivity::class.java)
        intent.putExtra("KEY_REGION_LEVEL_END", level)
        startActivityForResult(intent, REQUEST_NEW_AREA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; a cancelled editor or picker leaves everything
        // unchanged.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // Request code 1001 carries an ImageResult under "key_image_result"; data is
                // assumed non-null, so a null intent throws here.
                1001 -> {
                    val imageResult = data!!.getSerializableExtra("key_image_result") as ImageResult
                    onPictureSelected(imageResult)
                }
                REQUEST_NEW_ADDRESS -> updateUserAddress(data!!.getStringExtra("NEW_ADDRESS"))
                REQUEST_NEW_NAME -> saveUserName(data!!.getStringExtra(EditTextActivity.KEY_CONTENT))
                REQUEST_NEW_AREA -> {
                    val region = data!!.getSerializableExtra("KEY_REGION") as SchoolAreaActivity.Region
                    // Only the id of the selected region's distinct is sent, widened to Long.
                    updateUserArea(region.distinct.id.toLong())
                }
                else -> {
                }
            }
        }
    }

    /**
     * 保存用户名同时更新UI
     */
    private fun saveUserName(newName: String?) {

        TeacherHelper2.getInstance()
                .updateUserName(newName)
                .doOnNext { user -> UserManagerV2.instance.updateUserInSession(user!!) }
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(object : ResponseObserver<UserV2>(this@PersonalInfoActivity) {
                    override fun onSuccess(data: UserV2) {
                        setUserInfo(data)
                    }
                })
    }

    /**
     * 修改区域
     */
    private fun updateUserArea(area: Long) {
        TeacherHelper2.getInstance()
                .updateUserAreaId(area)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(object : ResponseObserver<UserV2>(this@PersonalInfoActivity) {
                    override fun onSuccess(data: UserV2) {
                        setUserInfo(data)
                    }
                })
    }

    /**
     * 更新地址
     */
    private fun updateUserAddress(address: String?) {
        TeacherHelper2.getInstance()
                .updateUserAddress(address)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(object : ResponseObserver<UserV2>(this@PersonalInfoActivity) {
                    override fun onSuccess(data: UserV2) {
                        setUserInfo(data)
                    }
                })
    }

    /**
     * 添加或更新用户信息
     */
    internal fun setUserInfo(userV2: UserV2?) {
        // currentUser changes at once, before persistence below finishes, so click handlers
        // already see the new user.
        currentUser = userV2
        // Wrapping the user in an Observable lets createOrUpdate run through the same scheduling
        // as the network calls before the UI is refreshed.
        Observable.just(userV2)
                .doOnNext { user -> UserManagerV2.instance.createOrUpdate(user) }
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(object : ResponseObserver<UserV2>(this@PersonalInfoActivity) {
                    override fun onSuccess(data: UserV2) {
                        // The area row is only changed when areaId is not blank; the id is parsed
                        // as an Int, for example "310101" becomes 310101 and is looked up through
                        // AreaManager, and a non-numeric id throws NumberFormatException.
                        if (StringUtils.isNotBlank(userV2?.areaId)) {
                            val areaName = AreaManager.getInstance().getArea(Integer.parseInt(userV2?.areaId!!))
                            areaItem.setRightText(areaName)
                        }
                        // The gender picks the default teacher avatar shown when the icon URL is
                        // missing.
                        GlideApp.with(avatar)
                                .load(userV2?.iconUrl)
                                .defaultTeacherAvatarWithSex(userV2?.gender)
                                .into(avatar)
                        nameItem.setRightText(userV2?.name)
                        addressItem.setRightText(userV2?.address)
                        // Replacing the application's user and posting the event lets other
                        // screens pick up the change.
                        AxtApplication.updateCurrentUser(data)
                        EventBus.getDefault().post(UserInfoUpdateEvent())
                    }
                })
    }

    /**
     * 选择照片后处理结果
     */
    private fun onPictureSelected(event: ImageResult) {
        // Results tagged for another requester are ignored.
        if (event.target == hashCode().toString()) {
            // Status 1 uploads the first selected path, and does nothing when the list is empty;
            // status 2 shows an error toast; other codes are ignored.
            if (event.statusCode == 1) {
                if (event.data.size > 0) {
                    uploadAvatar(File(event.data[0]), listOf(ICON_SIZE_MEDIUM))
                }
            } else if (event.statusCode == 2) {
                ToastUtil.showErrorToast(getString(R.string.unkonw_error))
            }
        }
    }

    /**
     * 上传用户头像
     */
    private fun uploadAvatar(file: File, iconSizes: List<String>) {
        // The file is uploaded first; only its returned id is then sent to updateUserIcon, so the
        // icon changes only after both requests succeed.
        UploadHelperV2.getInstance().uploadIconResource(file.path)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(object : ResponseObserver<UploadFileResponse>(this@PersonalInfoActivity) {
                    override fun onSuccess(response: UploadFileResponse) {
                        TeacherHelper2.getInstance().updateUserIcon(response.id.toLong())
                                .compose(RxHelper.rxSchedulerHelper(this@PersonalInfoActivity, true))
                                .subscribe(object : ResponseObserver<UserV2>(null) {
                                    override fun onSuccess(data: UserV2) {
                                        setUserInfo(data)
                                    }

                                    // A failed icon update hides the loading dialog and shows a
                                    // toast through toastUploadError; helperError is assumed
                                    // non-null.
                                    override fun onFail(helperError: HelperError<*>?) {
                                        super.onFail(helperError)
                                        toastUploadError(helperError!!)
                                    }
                                })
                    }
                })
    }

    /**
     * The loading dialog is hidden first, and the cast requires the activity to be a
     * MainFrameActivity. A token-expired error shows the upload-failed message; every other error
     * goes to the network error toast.
     */
    internal fun toastUploadError(helperError: HelperError<*>) {
        (getActivity() as MainFrameActivity).hideLoadingDialog()
        if (helperError.isTokenExpired) {
            ToastUtil.showErrorToast(getString(R.string.upload_avatar_failed))
        } else {
            (getActivity() as MainFrameActivity).toastNetworkError(helperError)
        }
    }

    companion object {

        /**
         * These request codes are matched in onActivityResult; the image picker result uses 1001
         * instead.
         */
        const val REQUEST_NEW_ADDRESS = 32
        const val REQUEST_NEW_NAME = 33
        const val REQUEST_NEW_AREA = 34

        const val UPLOAD_ICON_SUCC = "UPLOAD_ICON_SUCC"
        const val UPLOAD_ICON_FAILED = "UPLOAD_ICON_FAILED"
        /**
         * Passed as the single icon size to uploadAvatar.
         */
        const val ICON_SIZE_MEDIUM = "120x120"
    }
}
