/*
 * Shows the signed-in user's masked phone number and offers entries to delete the account or
 * change the phone number. The phone change is started with request code MODIFY_PHONE, and
 * onActivityResult re-reads the current user and refreshes the masked number only when that
 * request returns RESULT_OK; other results leave the shown number as it is.
 */
package com.alvivel.axt.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.alvivel.axt.AxtApplication
import com.alvivel.axt.R
import com.alvivel.axt.activity.base.BaseAppCompatActivity
import com.alvivel.axt.databinding.ActivitySafeCenterBinding
import com.alvivel.axt.utils.AxtUtil
import com.alvivel.axt.utils.DisplayForAPI35Util

/**
 *安全中心
 **/
class SafeCenterActivity : BaseAppCompatActivity() {
    /**
     * Set in onCreate before any click or result handler can use it.
     */
    private lateinit var binding: ActivitySafeCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySafeCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        setAlo7Title(getString(R.string.safe_center))
        binding.deleteAccount.setOnClickListener {
            // Started without a request code, so its outcome never refreshes this screen.
            activityJumper.to(UnregisterAccountActivity::class.java).jump()
        }
        binding.modifyPhone.setOnClickListener {
            activityJumper
                    .requestCode(MODIFY_PHONE)
                    .to(ModifyPhoneActivity::class.java)
                    .jump()
        }
        binding.phoneNumber.text = AxtUtil.getPhoneNumWithMask(AxtApplication.getCurrentUser().mobilePhone)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MODIFY_PHONE && resultCode == Activity.RESULT_OK) {
            binding.phoneNumber.text = AxtUtil.getPhoneNumWithMask(AxtApplication.getCurrentUser().mobilePhone)
        }
    }
}
