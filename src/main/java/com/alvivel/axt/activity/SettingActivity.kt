/*
 * Builds the settings screen: it shows the app version, binds a switch that controls whether
 * students' English names are shown, and wires each row to open its screen or run its action. Rows
 * open account binding, password change, the safety center, the personal and third-party info
 * lists, an update check and a browser view of the beian_url string. Clearing the cache and
 * logging out run from here, with the cache clear behind a confirmation dialog.
 */
package com.alvivel.axt.activity

import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.alvivel.android.alo7dialog.Alo7Dialog
import com.alvivel.axt.AxtApplication
import com.alvivel.axt.AxtDataBaseHelper
import com.alvivel.axt.CommonApplication
import com.alvivel.axt.R
import com.alvivel.axt.activity.base.BaseAppCompatActivity
import com.alvivel.axt.activity.teacher.account.TeacherAccountBindActivity
import com.alvivel.axt.update.UpgradeController
import com.alvivel.axt.utils.AxtLogoutUtil
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.axt.utils.ToastUtil

class SettingActivity : BaseAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setAlo7Title(getString(R.string.my_setting))
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_setting)
        findViewById<TextView>(R.id.tv_version).text =
                getString(R.string.current_version, CommonApplication.getVersionName())

        // The listener is attached before isChecked is set from the stored value, so that
        // assignment can fire it, and it then writes the same stored value back.
        findViewById<SwitchCompat>(R.id.switch_show_einglish).setOnCheckedChangeListener { _, isChecked ->
            AxtApplication.setDisplayStudentEnglishName(isChecked)
        }
        findViewById<SwitchCompat>(R.id.switch_show_einglish).isChecked = AxtApplication.isDisplayStudentEnglishName()

        findViewById<View>(R.id.chiv_account_bind).setOnClickListener {
            activityJumper
                    .to(TeacherAccountBindActivity::class.java)
                    .jump()
        }
        findViewById<View>(R.id.chiv_update_password).setOnClickListener {
            updatePasswordClick()
        }
        findViewById<View>(R.id.chiv_safe_center).setOnClickListener {
            activityJumper
                    .to(SafeCenterActivity::class.java)
                    .jump()
        }
        findViewById<View>(R.id.chiv_personal_info).setOnClickListener {
            activityJumper
                    .to(PersonalInfoListActivity::class.java)
                    .jump()
        }
        findViewById<View>(R.id.chiv_third_party_info).setOnClickListener {
            activityJumper
                    .to(ThirdPartyInfoListActivity::class.java)
                    .jump()
        }
        findViewById<View>(R.id.chiv_clear_cache).setOnClickListener { clearData() }
        findViewById<View>(R.id.tv_logout).setOnClickListener {
            AxtLogoutUtil.logout(this as MainFrameActivity)
        }
        findViewById<View>(R.id.chiv_update).setOnClickListener {
            UpgradeController.checkUpgradeByUserInteract(
                    this
            )
        }
        findViewById<View>(R.id.link_beian).setOnClickListener {
            // Opens the beian_url string with whichever app handles ACTION_VIEW for it.
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.beian_url))
                    )
            );
        }
    }

    /**
     * 清除缓存
     */
    private fun clearData() {

        // Confirm sits on the left and cancel on the right; only confirm has a handler here, which
        // dismisses the dialog, clears the database helper's data and shows a success toast.
        Alo7Dialog.create(this)
                .withContent(getString(R.string.wanna_clear_cache))
                .withRight(getString(R.string.cancel))
                .withLeft(getString(R.string.confirm)) { dialog, _ ->
                    dialog.dismiss()
                    AxtDataBaseHelper.cleanData()
                    ToastUtil.showSuccessToast(getString(R.string.clear_succ))
                }
                .show()
    }

    private fun updatePasswordClick() {
        // Opens NewPasswordModifyActivity flagged as a user password change, with the
        // modify_password text as its title.
        activityJumper
                .add("KEY_IS_MODIFY_USER_PASSWORD", true)
                .to(NewPasswordModifyActivity::class.java)
                .add("KEY_PASSWORD_MODIFY_TITLE",getString(R.string.modify_password))
                .jump()
    }
}
