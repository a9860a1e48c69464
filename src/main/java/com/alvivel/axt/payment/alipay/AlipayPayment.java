/*
 * Starts a payment through the Alipay SDK's PayTask on a new background thread and posts the raw
 * result string to a Handler. The handler parses the string with PayResult and shows the outcome:
 * a success toast plus a PAY_SUCCESS_EVENT dispatch, a pending-confirmation toast, nothing on user
 * cancel, or an error toast for any other status. The Activity given at construction is used to
 * build PayTask and to read string resources.
 */
package com.alvivel.axt.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.alvivel.android.lib.app.event.Dispatcher;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtDialogUtil;

import org.apache.commons.lang3.StringUtils;

public class AlipayPayment {
    /**
     * Event name dispatched through Dispatcher with the value true, only when the result status
     * equals PAYMENT_SUCCESS_CODE.
     */
    public static final String PAY_SUCCESS_EVENT = "PAY_SUCCESS_EVENT";
    private static final String PAYMENT_SUCCESS_CODE = "9000";
    private static final String PAYMENT_CHECKING_CODE = "8000";
    private static final String PAYMENT_USER_CANCEL = "6001";

    private Activity activity;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so
     * handleMessage runs there and not on the payment thread; building an instance on a thread
     * without a looper throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((String) msg.obj);

            String status = payResult.getResultStatus();

            // 判断resultStatus 为“9000”则代表支付成功
            if (StringUtils.equals(status, PAYMENT_SUCCESS_CODE)) {
                AxtDialogUtil.showSuccToastWithImage(activity.getString(R.string.payment_success));
                Dispatcher.dispatch(activity, PAY_SUCCESS_EVENT, true);
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “8000”代表支付结果还在等待支付结果确认
                if (StringUtils.equals(status, PAYMENT_USER_CANCEL)){
                        // 用户取消时不提示
                } else if (StringUtils.equals(status, PAYMENT_CHECKING_CODE)) {
                    DialogUtil.showToast(activity.getString(R.string.payment_checking));
                } else {
                    // 其他值就可以判断为支付失败
                    AxtDialogUtil.showErrorToastWithImage(activity.getString(R.string.payment_failed));
                }
            }

        };
    };

    public AlipayPayment(Activity activity) {
        this.activity = activity;
    }

    /**
     * Same as calling the constructor: each call returns a new instance, and no state is shared
     * between instances.
     */
    public static AlipayPayment getAlipayment(Activity activity) {
        AlipayPayment pay = new AlipayPayment(activity);
        return pay;
    }

    /**
     * alipay async call
     *
     * @param payInfo related payment info ,sign
     */
    public void pay(final String payInfo) {
        // PayTask.pay blocks until the payment UI returns a result, which is why it runs inside
        // this Runnable rather than on the caller's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // The result string travels in msg.obj, and handleMessage casts it back to String
                // before parsing.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // Each call starts its own thread.
        new Thread(payRunnable).start();
    }

}
