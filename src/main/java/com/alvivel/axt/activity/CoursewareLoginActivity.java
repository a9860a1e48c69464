/*
 * Shows a confirmation screen that logs another app instance in by QR code, using a URL passed in
 * the launch intent under "key_result". Tapping the login view first fetches the QR code info from
 * that URL. It then sends the saved access and refresh tokens, the access token's expiry and the
 * instance id to the target URL named in that info, with the work started on an IO thread. The
 * result is shown as a toast on the main thread, and the screen finishes on success and on
 * failure. The isLoginFinish flag ignores taps while a request is running.
 */
package com.alvivel.axt.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.model.dto.QrCodeInfoDTO;
import com.alvivel.axt.service.retrofitservice.helper.ThirdLoginHelper;
import com.alvivel.axt.utils.AxtDialogUtil;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

import retrofit2.HttpException;

public class CoursewareLoginActivity extends BaseAppCompatActivity {

    private ThirdLoginHelper helper;
    /**
     * True while no login request is running. login() clears it before subscribing, and both
     * onComplete and onError set it back, so taps during a pending request return early.
     */
    private boolean isLoginFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picturebook_login);
        ButterKnife.bind(this);
        helper = new ThirdLoginHelper();
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        // Hides the base class's title bar layout. Leaving the screen goes through the close and
        // cancel views, which call close().
        ViewUtil.setGone(lib_title_layout);
    }

    @OnClick(R.id.login_view)
    void login() {
        if (!isLoginFinish) {
            return;
        }
        showProgressDialog();
        isLoginFinish = false;
        // getStringExtra returns null when the launcher did not put this extra.
        String qrCodeInfoUrl = getIntent().getStringExtra("key_result");
        final String accessToken = JWTUtil.getSavedAccessToken();
        final String refreshToken = JWTUtil.getSavedRefreshToken();
        // The expiry comes from the saved access token itself and is wrapped as a Joda DateTime
        // for loginByQrCode.
        final DateTime expire = new DateTime(JWTUtil.getAccessTokenExpirationTime(accessToken));
        // The tokens and expiry are read on the main thread before subscribing, so the request
        // uses the values saved at tap time.
        Disposable disposable = helper.getQrCodeInfo(qrCodeInfoUrl)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(new Function<QrCodeInfoDTO, CompletableSource>() {
                    @Override
                    public CompletableSource apply(QrCodeInfoDTO qrCodeInfoDTO) throws Exception {
                        // A null info object becomes an error with message "emptyModel", which
                        // reaches onError and the generic handler like any other non-HTTP failure.
                        if (qrCodeInfoDTO != null) {
                            return helper.loginByQrCode(qrCodeInfoDTO.getTargetUrl(), accessToken, refreshToken, expire, qrCodeInfoDTO.getAppInstanceId());
                        } else {
                            return Completable.error(new Throwable("emptyModel"));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {

                    @Override
                    public void onComplete() {
                        isLoginFinish = true;
                        hideProgressDialog();
                        AxtDialogUtil.showToast(CoursewareLoginActivity.this.getString(R.string.login_success));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoginFinish = true;
                        if (e instanceof HttpException) {
                            // A 403 status gets the QR-code-expired toast instead of the generic
                            // handling. Any other status, or any non-HTTP error, goes to
                            // httpExceptionHandler.
                            if (((HttpException) e).response().code() == 403) {
                                AxtDialogUtil.showToast(CoursewareLoginActivity.this.getString(R.string.qrcode_expired));
                            } else {
                                httpExceptionHandler.handleHttpError(e);
                            }
                        } else {
                            httpExceptionHandler.handleHttpError(e);
                        }
                        hideProgressDialog();
                        e.printStackTrace();
                        // The screen closes after a failure too, rather than staying open for
                        // another tap.
                        finish();
                    }
                });
        // The running subscription is stored in the base class's disposableBag. The request itself
        // was already started by subscribeWith above.
        disposableBag.add(disposable);
    }

    @OnClick({R.id.close_view, R.id.cancel_login})
    void close() {
        // Both the close and cancel views go through onBackPressed rather than finish(), so any
        // back handling in the base class also applies here.
        this.onBackPressed();
    }
}
