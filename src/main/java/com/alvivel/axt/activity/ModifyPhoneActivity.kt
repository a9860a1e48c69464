/*
 * Lets the signed-in user replace their phone number with a new one confirmed by an SMS code. An
 * SMS code is requested only after a security-verify screen reports success. initView wires the
 * input rules, the submit button's enabled state and the code field's right-side send text.
 * initData shows the masked current number. onActivityResult turns the verify result into a
 * countdown or an error toast. updatePhone sends the number and code with the saved access token
 * and saves the new number in the session before closing.
 */
package com.alvivel.axt.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.alvivel.android.alo7jwt.JWTHandler
import com.alvivel.android.utils.widget.ViewUtil
import com.alvivel.axt.AxtApplication
import com.alvivel.axt.activity.base.BaseAppCompatActivity
import com.alvivel.axt.activity.base.account.TipHelpActivity
import com.alvivel.axt.databinding.ActivityModifyPhoneBinding
import com.alvivel.axt.manager.UserManagerV2
import com.alvivel.axt.utils.AxtUtil
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.axt.utils.RxHelper
import com.alvivel.axt.utils.SecurityVerifyUtil
import com.alvivel.axt.utils.ToastUtil
import com.alvivel.axt.view.Alo7EditText
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver
import com.alvivel.axt.service.retrofitservice.helper.HelperError
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import com.alvivel.axt.R

class ModifyPhoneActivity : BaseAppCompatActivity() {

    /**
     * Matched in onActivityResult against the request code passed to
     * SecurityVerifyUtil.jumpToSecurityVerify; results under any other request code are ignored.
     */
    private val REQUEST_CAPTCHA_VERIFY_CODE = 2504

    /**
     * Assigned in onCreate before initView and initData run, since both read it; any earlier
     * access throws.
     */
    lateinit var binding: ActivityModifyPhoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_modify_phone)
        ViewUtil.setGone(titleLine)
        // initView runs before initData, so initData's enable or disable of the send text sets the
        // starting state after the listeners are in place.
        initView()
        initData()
    }

    private fun initView() {

        binding.modifyPhoneBtn.setOnClickListener {
            // The button is enabled only while both fields are non-empty, so both texts are
            // normally filled here.
            updatePhone(binding.modifyPhoneAccount.text, binding.modifyPhoneCode.text)
        }

        // The submit button is enabled only when both phone and code are filled in
        Observable.combineLatest(RxTextView.textChanges(binding.modifyPhoneAccount.editText),
            RxTextView.textChanges(binding.modifyPhoneCode.editText),
            BiFunction<CharSequence, CharSequence, Boolean> { account, code ->
                return@BiFunction account.isNotEmpty() && code.isNotEmpty()
            }).subscribe {
            // combineLatest emits once each stream has emitted; textChanges emits the current text
            // on subscribe, so the button starts disabled when both fields are empty.
            binding.modifyPhoneBtn.isEnabled = it
        }

        binding.modifyPhoneAccount.setInputRule(Alo7EditText.InputTypeEnum.PHONENUM)
        binding.modifyPhoneAccount.displayBaseInfo(
            R.drawable.ic_phone_num,
            getString(R.string.input_phone_num),
            getString(R.string.input_phone_number_error_message)
        )
        binding.modifyPhoneAccount.display(2)
        // For example, typing an 11th digit while no countdown runs enables the send text. During
        // a countdown, every edit keeps it disabled, so a second code cannot be requested early.
        binding.modifyPhoneAccount.setOnTextChangedListener { s ->
            if (s.length == 11 && !binding.modifyPhoneCode.isCountDownTimerRunning) {
                binding.modifyPhoneCode.rightTextEnable()
            } else {
                binding.modifyPhoneCode.rightTextDisable()
            }
            false
        }

        binding.modifyPhoneCode.setInputRule(Alo7EditText.InputTypeEnum.VERIFYCODE)
        binding.modifyPhoneCode.displayBaseInfo(
            R.drawable.ic_verify_code,
            getString(R.string.input_sms_verify_code),
            getString(R.string.verification_code_error_message)
        )
        // Codes are capped at six characters.
        binding.modifyPhoneCode.setMaxLength(6)

        binding.modifyPhoneCode.textInRight {
            // With a valid phone, the verify screen opens for that number and operation key, and
            // its answer arrives in onActivityResult. An invalid phone instead marks the field and
            // shows the phone error text.
            if (binding.modifyPhoneAccount.isValidInput) {
                SecurityVerifyUtil.jumpToSecurityVerify(
                    this,
                    binding.modifyPhoneAccount.text,
                    "UPDATE_TEACHER_MOBILE_PHONE",
                    REQUEST_CAPTCHA_VERIFY_CODE
                )
            } else {
                binding.modifyPhoneAccount.setErrorState()
                binding.errorText.setText(R.string.input_phone_number_error_message)
            }
        }

        binding.includeHelp.root.setOnClickListener {
            startActivity(Intent(this, TipHelpActivity::class.java))
        }
    }

    private fun initData() {
        binding.modifyPhoneTip.text = getString(
            R.string.modify_phone_tips_placeholder,
            AxtUtil.getPhoneNumWithMask(AxtApplication.getCurrentUser().mobilePhone)
        )
        // Unlike the change listener, this enables the send text for any non-empty prefilled
        // number, whatever its length.
        if (TextUtils.isEmpty(binding.modifyPhoneAccount.text)) {
            binding.modifyPhoneCode.rightTextDisable()
        } else {
            binding.modifyPhoneCode.rightTextEnable()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled return, another request code or a missing intent leaves the screen
        // unchanged.
        if (requestCode == REQUEST_CAPTCHA_VERIFY_CODE && resultCode == RESULT_OK && data != null) {
            val type = data.getStringExtra("CAPTCHA_RESULT_TYPE")
            val errorCode = data.getStringExtra("CAPTCHA_RESULT_ERROR_CODE")
            if (type == "VERIFY_CAPTCHA_SUCCESS") {
                // The countdown starts only after captcha success. While it runs, the phone
                // listener keeps the send text disabled.
                binding.modifyPhoneCode.startCountDown(this)
                ToastUtil.showToast(getString(R.string.bing_phone_send_message, binding.modifyPhoneAccount.text))
            } else if (type == "VERIFY_CAPTCHA_ERROR") {
                // Each known code shows its own message and returns early. Two SMS-limit codes
                // share one message. An unknown or null code falls through to the generic
                // try-again toast.
                when (errorCode) {
                    "error.account_service.forbidden.users.captcha_too_many_times" -> {
                        ToastUtil.showToast(getString(R.string.security_verification_too_many_times))
                        return
                    }

                    "error.account_service.forbidden.users.captcha_failed" -> {
                        ToastUtil.showToast(getString(R.string.security_verification_failed))
                        return
                    }

                    "error.notification.validation.send.msg.exceed.limit" -> {
                        ToastUtil.showToast(getString(R.string.sms_number_reached_limit))
                        return
                    }

                    "error.account_service.sms.send_failed" -> {
                        ToastUtil.showToast(getString(R.string.failed_to_send_message))
                        return
                    }

                    "error.account_service.too_many.messages.reach_max_delivery_times" -> {
                        ToastUtil.showToast(getString(R.string.sms_number_reached_limit))
                        return
                    }
                }
                ToastUtil.showToast(getString(R.string.err_occur_try_again))
            }
        }
    }

    fun updatePhone(phone: String, code: String) {
        // The header is the saved token prefixed with "Bearer ". The phone and code are sent
        // exactly as typed.
        JWTHandler.updateTpUserMobilePhone(
            "Bearer ${JWTHandler.getSavedAccessToken()}",
            phone,
            "axt-api",
            code
        ).doOnComplete {
            // doOnComplete runs before the observer's onSuccess, so the session already holds the
            // new number when the screen finishes. On failure it never runs, and the session keeps
            // the old number.
            val currentUser = AxtApplication.getCurrentUser()
            currentUser.mobilePhone = phone
            UserManagerV2.instance.updateUserInSession(currentUser)
        }.compose(RxHelper.rxCompletableSchedulerHelper(this, true))
            .subscribe(object : EmptyResponseObserver(this) {
                override fun onSuccess() {
                    // RESULT_OK tells the caller that the number was changed.
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onFail(helperError: HelperError<*>) {
                    // A code mismatch is shown inline on the code field. A number already in use
                    // gets a toast. Every other error goes to EmptyResponseObserver's default
                    // handling.
                    when (helperError.errorCode) {
                        "error.account_service.bad_request.messages.sms_code_not_match" -> {
                            binding.modifyPhoneCode.setErrorState()
                            binding.errorText.setText(R.string.verify_code_err)
                        }

                        "error.account_service.forbidden.tpusers.mobile_already_used" -> {
                            ToastUtil.showToast(getString(R.string.modify_phone_fail_occupy))
                        }

                        else -> {
                            super.onFail(helperError)
                        }
                    }
                }

            })
    }
}
