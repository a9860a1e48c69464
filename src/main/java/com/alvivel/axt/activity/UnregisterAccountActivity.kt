/*
 * Walks the user through deleting their account: a checkbox gates the delete button, a
 * confirmation dialog opens a second dialog with phone and SMS-code inputs, and that dialog's
 * confirm button sends the unregister request. getDialogView stores the second dialog's views in
 * fields, so getEditListener, getVerifyCode and unregisterAccount all read the same inputs and
 * error text, and it must run before any of them. Server errors from both requests are mapped by
 * error code to toasts or to the inline error text. Unmatched codes fall through to the base
 * observer.
 */
package com.alvivel.axt.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alvivel.android.alo7dialog.Alo7Dialog
import com.alvivel.android.alo7jwt.JWTHandler
import com.alvivel.axt.R
import com.alvivel.axt.activity.base.BaseAppCompatActivity
import com.alvivel.axt.activity.base.account.TipHelpActivity
import com.alvivel.axt.databinding.ActivityUnregisterAccountBinding
import com.alvivel.axt.host.IActivityHost
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver
import com.alvivel.axt.service.retrofitservice.helper.HelperError
import com.alvivel.axt.service.retrofitservice.helper.IGlobalNetworkErrorProcessor
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.alvivel.axt.utils.RxHelper
import com.alvivel.axt.utils.ToastUtil
import com.alvivel.axt.utils.UserCacheManager
import com.alvivel.axt.view.Alo7EditText

class UnregisterAccountActivity : BaseAppCompatActivity() {
    private lateinit var binding: ActivityUnregisterAccountBinding
    /**
     * Assigned only in getDialogView; reading it before the verification dialog is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var verifyInput: Alo7EditText
    private lateinit var phoneInput: Alo7EditText
    lateinit var tvVerifyCodeError: TextView
    private lateinit var clHelp: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnregisterAccountBinding.inflate(layoutInflater)
        setAlo7Title(R.string.delete_account)
        setContentView(binding.root)
        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_unregister_account)
        // The delete button's colour and enabled state follow the checkbox, so the confirmation
        // dialog can only be reached while the box is checked.
        binding.cbRead.setOnCheckedChangeListener { _, isChecked ->
            binding.tvUnregister.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (isChecked) R.color.unregister_color else R.color.black_alpha_25
                )
            )
            binding.tvUnregister.isEnabled = isChecked
        }
        binding.tvUnregister.setOnClickListener {
            showUnregisterConfirmDialog()
        }
    }

    private fun showUnregisterConfirmDialog() {
        // The left button carries only a label; the right button dismisses this dialog before
        // opening the verification dialog, so the two never stack.
        Alo7Dialog.create(this)
            .withTitle(getString(R.string.is_confirm_unregister))
            .withContent(getString(R.string.unregister_confirm_content))
            .withLeft(getString(R.string.cancel))
            .withRight(getString(R.string.confirm_unregister)) { di, _ ->
                di?.dismiss()
                showVerifyPhoneNoDialog()
            }
            .show()
    }

    private fun showVerifyPhoneNoDialog() {
        // getDialogView runs inside this builder chain, so the input fields are assigned before
        // the listeners below use them.
        val alo7Dialog = Alo7Dialog.create(this)
            .withTitle(getString(R.string.verify_unregister_account))
            .withContentView(getDialogView())
            .withIcon(R.drawable.pic_popup_freetrail)
            .withLeft(getString(R.string.cancel))
            .withRight(getString(R.string.confirm_unregister)) { di, _ ->
                if (verifyInput.isValidInput()) {
                    // The click does nothing unless both inputs are valid, and the dialog stays
                    // open; a valid code with an invalid phone number sends nothing.
                    if(phoneInput.isValidInput()){
                        unregisterAccount(di!!)
                    }
                }
            }
            .rightTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.verify_confirm_disabled_color
                )
            )
        // The confirm text starts in the disabled colour; only its colour changes, so the validity
        // check in the click handler is what actually blocks submission.
        alo7Dialog.show()
        val editListener = getEditListener(alo7Dialog)
        // Both inputs share one listener, so the confirm colour is recomputed whenever either
        // field changes.
        verifyInput.setOnTextChangedListener(editListener)
        phoneInput.setOnTextChangedListener(editListener)
    }
    /**
     * Colours the confirm text blue only when both inputs are valid. For example, a valid code
     * with an invalid phone number gives the disabled colour.
     */
    private fun getEditListener(alo7Dialog: Alo7Dialog) =
        Alo7EditText.EditListener { _ ->
            val color =
                if (verifyInput.isValidInput()) {
                    if(phoneInput.isValidInput()){
                        R.color.dialog_blue
                    }else{
                        R.color.verify_confirm_disabled_color
                    }
                } else {
                    R.color.verify_confirm_disabled_color
                }
            alo7Dialog.rightTextColor(ContextCompat.getColor(this, color))
            false
        }

    private fun getDialogView(): View {
        // Inflated with no parent; the view is attached later, when the dialog adds it as its
        // content.
        val contentView = layoutInflater.inflate(R.layout.dialog_unregister_account, null, false)
        verifyInput = contentView.findViewById(R.id.et_verify_code)
        phoneInput = contentView.findViewById(R.id.et_phone_number)
        tvVerifyCodeError = contentView.findViewById(R.id.tv_error)
        clHelp= contentView.findViewById(R.id.cl_help)
        // The send-code action on the code field is enabled only while the phone input reports a
        // valid number.
        phoneInput.setOnTextChangedListener {
            if (phoneInput.isValidInput()){
                verifyInput.rightTextEnable()
            }else{
                verifyInput.rightTextDisable()
            }
            false
        }
        phoneInput.display(2)
        verifyInput.textInRight {
            getVerifyCode(verifyInput)
        }
        // Limits the SMS code field to 6 characters.
        verifyInput.setMaxLength(6)
        // The send-code action starts disabled and is enabled only through the phone listener
        // above.
        verifyInput.rightTextDisable()
        // The help area opens TipHelpActivity on top of this screen and leaves the dialog in
        // place.
        clHelp.setOnClickListener {
            startActivity(Intent(this,TipHelpActivity::class.java))
        }
        return contentView
    }

    /**
     * Clears any earlier error display, then requests an SMS code for the trimmed phone number
     * using the saved access token. The countdown runs on the passed field, which is verifyInput
     * at the only call site.
     */
    private fun getVerifyCode(editText: Alo7EditText) {
        verifyInput.setCorrectState()
        tvVerifyCodeError.visibility=View.INVISIBLE
        val phoneNo = phoneInput.text.toString().trim()
        JWTHandler.requestUnregisterSmsCode(
            JWTHandler.getSavedAccessToken(),
            phoneNo,
            "axt-api",
            "TPUSER",
            this.getString(R.string.sms_code_sign)
        )
            .compose(RxHelper.rxCompletableSchedulerHelper(this as IActivityHost, true))
            .subscribe(object : EmptyResponseObserver(this as IGlobalNetworkErrorProcessor) {
                // The countdown starts only after the server accepts the request, and the toast
                // includes the phone number the code was sent to.
                override fun onSuccess() {
                    editText.startCountDown(this@UnregisterAccountActivity)
                    ToastUtil.showToast(getString(R.string.bing_phone_send_message, phoneNo))
                }

                override fun onFail(helperError: HelperError<*>?) {
                    // A null helperError has a null errorCode, matches no branch and goes to the
                    // base onFail.
                    when (helperError?.errorCode) {
                        "error.account_service.sms.send_failed" -> {
                            ToastUtil.showToast(getString(R.string.failed_to_send_message))
                        }
                        "error.account_service.forbidden.tokens.is_invalid",
                        "error.account_service.forbidden.tokens.invalid_type",
                        "error.web.validation",
                        "error.account_service.not_found.users" -> {
                            ToastUtil.showToast(getString(R.string.err_occur_try_again))
                        }
                        "error.account_service.forbidden.token_and_mobile_phone_mismatch" -> {
                            // A phone mismatch is shown inline under the inputs rather than as a
                            // toast, so it stays visible while the user edits the number.
                            tvVerifyCodeError.visibility=View.VISIBLE
                            tvVerifyCodeError.text= getString(R.string.err_phone_mismatch)
                        }
                        "error.common.system",
                        "error.account_service.tokens.is_blocked" -> ToastUtil.showToast(
                            getString(
                                R.string.err_occur_try_again
                            )
                        )
                        "error.account_service.too_many.messages.reach_max_delivery_times" -> {
                            ToastUtil.showToast(getString(R.string.sms_number_reached_limit))
                        }
                        else -> super.onFail(helperError)
                    }
                }
            })
    }

    /**
     * Receives the verification dialog so it can be dismissed on success only; on any failure the
     * dialog stays open and the user can retry.
     */
    private fun unregisterAccount(dialog: DialogInterface) {
        verifyInput.setCorrectState()
        tvVerifyCodeError.visibility=View.INVISIBLE
        // Both values are trimmed, so leading or trailing spaces typed by the user are not sent.
        val phoneNo = phoneInput.text.toString().trim()
        val verifyInputStr = verifyInput.text.toString().trim()
        JWTHandler.unregisterTeacher(
            JWTHandler.getSavedAccessToken(),
            phoneNo,
            "axt-api",
            verifyInputStr
        )
            .compose(RxHelper.rxCompletableSchedulerHelper(this as IActivityHost, true))
            .subscribe(object: EmptyResponseObserver(this as IGlobalNetworkErrorProcessor){
                override fun onSuccess() {
                    dialog.dismiss()
                    // Runs after the dialog is dismissed, ending the signed-in session once the
                    // server confirms deletion.
                    UserCacheManager.cancelAuth(this@UnregisterAccountActivity as MainFrameActivity)
                }

                override fun onFail(helperError: HelperError<*>?) {
                    // A wrong or mismatched code marks the code field as an error and shows inline
                    // text. Token, validation, user, system and blocked errors hide the inline
                    // text and show one generic toast.
                    when(helperError?.errorCode){
                        "error.account_service.invalid.sessions.phone_and_sms_mismatch",
                        "login.invalid_verify_code"-> {
                            tvVerifyCodeError.visibility=View.VISIBLE
                            tvVerifyCodeError.text= getString(R.string.verify_code_err)
                            verifyInput.setErrorState()
                        }
                        "error.account_service.forbidden.tokens.is_invalid",
                        "error.account_service.forbidden.tokens.invalid_type",
                        "error.web.validation",
                        "error.account_service.not_found.users",
                        "error.common.system",
                        "error.account_service.tokens.is_blocked" -> {
                            // The inline error is hidden so text from an earlier failure does not
                            // contradict the toast.
                            tvVerifyCodeError.visibility=View.INVISIBLE
                            ToastUtil.showToast(getString(R.string.err_occur_try_again))
                        }
                        "error.account_service.forbidden.token_and_mobile_phone_mismatch" -> {
                            tvVerifyCodeError.visibility=View.VISIBLE
                            tvVerifyCodeError.text= getString(R.string.err_phone_mismatch)
                        }
                        "error.account_service.too_many.messages.reach_max_delivery_times" -> {
                            // Reaching the SMS delivery limit also hides the inline error and
                            // reports the limit through a toast.
                            tvVerifyCodeError.visibility=View.INVISIBLE
                            ToastUtil.showToast(getString(R.string.sms_number_reached_limit))
                        }
                        else -> super.onFail(helperError)
                    }
                }

            })
    }
}
