/*
 * Decides where the app goes on launch: after the terms check, a valid session with a saved JWT
 * gets its access token checked and refreshed if needed, then the user and organization are
 * loaded. A branded splash then runs before the user is stored and routed to the home page,
 * password setup or profile completion. Without a valid session, a first launch of each app
 * version opens the teacher guide once; later launches go to login after a short pause. Three
 * disposables hold the token refresh, user fetch and tick subscriptions so onDestroy can cancel
 * them.
 */
package com.alvivel.axt.activity.base.entry;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import at.rags.morpheus.JsonApiObject;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7share.transform.WhiteBitmap;
import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.AiReportActivity;
import com.alvivel.axt.activity.BaseFrameActivity;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.base.account.BindMobileFromAccountBindActivity;
import com.alvivel.axt.activity.base.account.SetPasswordAfterBindMobileActivity;
import com.alvivel.axt.activity.teacher.account.TeacherCompleteUserInfoActivity;
import com.alvivel.axt.activity.teacher.guide.TeacherGuideActivity;
import com.alvivel.axt.manager.OrganizationManager;
import com.alvivel.axt.model.Organization;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperUtil;
import com.alvivel.axt.service.retrofitservice.helper.HttpExceptionHandler;
import com.alvivel.axt.service.retrofitservice.helper.IGlobalNetworkErrorProcessor;
import com.alvivel.axt.service.retrofitservice.helper.IHelperError;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtPageUtil;
import com.alvivel.axt.utils.PrivacyPolicyDialogUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.UserCacheManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class SplashActivity extends BaseFrameActivity implements IGlobalNetworkErrorProcessor {
    /**
     * Delay in milliseconds passed to postDelayed before the no-session jump to login.
     */
    private static final int pauseTime = 1000;
    /**
     * Seconds before access-token expiry at or below which the refresh blocks the splash behind a
     * loading dialog; compared with a seconds-based remaining time in checkToken.
     */
    public static final long TOKEN_FORCE_REFRESH_THRESHOLD = 3600L;
    /**
     * Seconds before expiry below which a refresh starts at all; with one day left or more the
     * token is used as is.
     */
    public static final long TOKEN_SILENCE_REFRESH_THRESHOLD = 86400L;
    /**
     * Query-parameter and bundle key names; APP_KEY and SECRET_BODY are copied from a launch URI
     * in getDataBundle.
     */
    public static final String APP_KEY = "app_key";
    public static final String SECRET_BODY = "secret_body";
    public static final String LANGUAGE = "language";
    public static final String CLIENT_MAC = "client_mac";
    public static final String CLIENT_NAME = "client_name";
    private ImageView logoImage;
    private View skipView;
    private ImageView adView;
    /**
     * Subscription of the token refresh.
     */
    private Disposable disposable;
    /**
     * Subscription of the one-second splash ticks, disposed on the first tick when a phone number
     * is missing, when the user skips or taps the startup image, and in onDestroy.
     */
    private Disposable rangeDisposable;
    /**
     * Subscription of the combined user and organization fetch.
     */
    private Disposable userInfoDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher tap while the app already has a task would put a second splash on top of it,
        // so that case finishes at once and the existing task comes forward instead.
        if (!isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = getIntent().getAction();
                if (Intent.ACTION_MAIN.equalsIgnoreCase(action)) {
                    this.finish();
                    return;
                }
            }
        }

        setContentView(R.layout.activity_splash);
        logoImage = findViewById(R.id.logo_image);
        skipView = findViewById(R.id.skip_view);
        adView = findViewById(R.id.ad_view);
        // Nothing else runs until the terms are agreed; the dialog callback first finishes
        // application setup that was held back, then continues the same way as an earlier
        // agreement.
        if (UserCacheManager.isTermsAgreed()) {
            initData();
        } else {
            PrivacyPolicyDialogUtil.showPrivacyPolicyDialog(this, () -> {
                if (AxtApplication.getInstance() instanceof AxtApplication) {
                    ((AxtApplication)AxtApplication.getInstance()).initAfterTermsAgreed();
                }
                initData();
            });
        }
    }

    private void initData() {
        // A valid session without a saved JWT cannot be refreshed, so it is sent to login rather
        // than to checkToken.
        if (AxtApplication.getCurrentSession().isValid()) {
            if (AXT.hasJWTToken()) {
                checkToken();
            } else {
                jumpLoginActivity();
            }
        } else if (guideCheck()) {
            // The flag is set before starting the guide, so the guide shows only once per app
            // version.
            updateGuide();
            Intent guideIntent = new Intent(SplashActivity.this, TeacherGuideActivity.class);
            guideIntent.setAction("SplashActivity.ACTION_JUMP_TO_TEACHER_GUIDE_ACTIVITY");
            guideIntent.putExtras(this.getDataBundle());
            startActivity(guideIntent);
            finish();
        } else {
            // Posting through the application handler delays the login jump by pauseTime, 1000 ms.
            AxtApplication.getHandler().postDelayed(splashJumper, pauseTime);
        }
    }

    private boolean guideCheck() {
        // True until updateGuide has stored true under the current version's key.
        return !AxtConfiguration.get(this.getTeacherShowMaskKey(), false);
    }

    private void updateGuide() {
        AxtConfiguration.put(this.getTeacherShowMaskKey(), true);
    }

    private Bundle getDataBundle() {
        // A launch URI marks the current session invalid and passes its APP_KEY and SECRET_BODY
        // query parameters to the guide; without a URI the bundle is empty.
        final Uri uri = getIntent().getData();
        Bundle intentData = new Bundle();
        if (uri != null) {
            AxtSessionV2 session = AxtApplication.getCurrentSession();
            session.setIsValid(false);
            AxtApplication.setCurrentSession(session);
            intentData.putString(APP_KEY, uri.getQueryParameter(APP_KEY));
            intentData.putString(SECRET_BODY, uri.getQueryParameter(SECRET_BODY));
        }
        return intentData;
    }

    private String getTeacherShowMaskKey() {
        // The key carries the app version name, so each new version has its own unset flag and
        // shows the guide again.
        return "AXT_TEACHER" + CommonApplication.getVersionName();
    }

    private final Runnable splashJumper = new Runnable() {
        @Override
        public void run() {
            ActivityUtil.jump(SplashActivity.this, LoginActivity.class, -1, null, true);
            SplashActivity.this.finish();
            SplashActivity.this.overridePendingTransition(R.anim.activity_no_ani, R.anim.activity_no_ani);
        }
    };

    private void updateUserInfo() {
        // Organizations are read from the local store and from the server at the same time; a
        // server answer of one or more replaces the stored one with its first entry, and an empty
        // answer clears the table.
        Single<List<Organization>> localOrganization = OrganizationManager.getInstance().asyncGetOrganization();
        Single<List<Organization>> serverOrganization = AOFCHelper.getInstance().getUserOrganization().doOnSuccess(organizations -> {
            if (organizations != null && organizations.size() > 0) {
                OrganizationManager.getInstance().createOrUpdate(organizations.get(0));
            } else {
                OrganizationManager.getInstance().clearTable();
            }
        }).onErrorReturn(throwable -> Lists.newArrayList());
        // Pairs the user with an organization only when exactly one is found; the merge keeps the
        // first non-empty list from either source, or an empty list if both are empty.
        userInfoDisposable = Single.zip(
                TeacherHelper2.getInstance().getUserInfo().singleOrError(),
                Single.merge(localOrganization, serverOrganization).filter(list -> list.size() > 0).first(Lists.newArrayList()),
                (user, organizations) -> {
                    Organization organization;
                    if (organizations == null || organizations.size() != 1) {
                        organization = null;
                    } else {
                        organization = organizations.get(0);
                    }
                    return new Pair<>(user, organization);
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                            // Emits 0 to 5 at one-second intervals starting now. Without an
                            // organization, tick 0 shows the default logo and tick 2 logs in. With
                            // one, tick 0 loads the school logo, tick 2 shows the startup image
                            // and skip button, and tick 5 logs in unless a click already did.
                            rangeDisposable = Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        // An account with no mobile phone drops only its local
                                        // session and is forced to bind a phone; the ticks are
                                        // disposed so no later tick logs in.
                                        if (TextUtils.isEmpty(pair.first.getMobilePhone())) {
                                            AxtPageUtil.invalidateLocalSessionOnly();
                                            ActivityJumper.of(this).to(BindMobileFromAccountBindActivity.class).add("login_force_bind_phone", true).jump();
                                            finish();
                                            if (rangeDisposable != null) {
                                                rangeDisposable.dispose();
                                            }
                                            return;
                                        }
                                        if (pair.second == null) {
                                            if (aLong == 0) {
                                                logoImage.setImageResource(R.drawable.alo7_logo);
                                            } else if (aLong == 2) {
                                                login(pair.first);
                                            }
                                        } else if (aLong == 0) {
                                            Glide.with(this)
                                                    .load(pair.second.getHdLogo())
                                                    .into(logoImage);
                                        } else if (aLong == 2) {
                                            logoImage.setVisibility(View.INVISIBLE);
                                            adView.setVisibility(View.VISIBLE);
                                            Glide.with(this)
                                                    .load(pair.second.getSchoolStartupPageLogoUrl())
                                                    .apply(new RequestOptions()
                                                            .dontTransform()
                                                            .dontAnimate()
                                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                            .transform(new WhiteBitmap())
                                                    )
                                                    .into(adView);
                                            skipView.setVisibility(View.VISIBLE);
                                            skipView.setOnClickListener(v -> {
                                                login(pair.first);
                                                if (rangeDisposable != null) {
                                                    rangeDisposable.dispose();
                                                }
                                            });
                                            // Tapping the startup image logs in at once and, if
                                            // the organization provides a link, also opens it in
                                            // the report screen.
                                            adView.setOnClickListener(v -> {
                                                if (rangeDisposable != null) {
                                                    rangeDisposable.dispose();
                                                }
                                                login(pair.first);
                                                String sourceUrl = pair.second.getSchoolStartupPageLink();
                                                if (TextUtils.isEmpty(sourceUrl)) {
                                                    return;
                                                }
                                                Intent intent = new Intent(this, AiReportActivity.class);
                                                intent.setAction("SplashActivity.ACTION_JUMP_TO_AI_REPORT_ACTIVITY");
                                                intent.putExtra("sourceUrl", sourceUrl);
                                                startActivity(intent);
                                            });
                                        } else if (aLong >= 5) {
                                            login(pair.first);
                                        }
                                    });
                        },
                        throwable -> {
                            // Any failure loading the user is reported by the HTTP error handler
                            // and the app falls back to the login screen.
                            new HttpExceptionHandler(this).handleHttpError(throwable);
                            jumpLoginActivity();
                        });
    }

    private void login(UserV2 user) {
        // The user is stored as the current session user before the push token update and routing,
        // which run on that session.
        UserV2.setCurrentUserSession(user);
        TeacherHelper2.getInstance().updatePushTokenSilently();
        jumpToHomePage(user);
    }

    public void jumpLoginActivity() {
        ActivityUtil.jump(this, LoginActivity.class, -1, null, true);
        this.finish();
        this.overridePendingTransition(R.anim.activity_no_ani, R.anim.activity_no_ani);
    }

    private void jumpToHomePage(UserV2 user) {
        Bundle data = new Bundle();
        data.putSerializable("KEY_USER", user);

        // A user with a password and a finished state goes to the main screen. A user without a
        // password sets one first, whatever the state. A user with a password and an unfinished
        // state completes the profile.
        if (user.isHasPassword() && user.isStateFinished()) {
            ActivityUtil.jump(this, MainActivity.class);
        } else if (!user.isHasPassword()) {
            ActivityJumper.of(this).to(SetPasswordAfterBindMobileActivity.class).add("KEY_USER", user).jump();
        } else {
            ActivityUtil.jump(this, TeacherCompleteUserInfoActivity.class, data);
        }

        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed so the user cannot leave the splash while routing is in progress.
            return true; //not allow back
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Global network errors reported to this screen are not acted on; the user fetch handles its
     * failures in its own error callback.
     */
    @Override
    public void globalErrorHandler(IHelperError helperError) {
    }

    private void checkToken() {
        final UserV2 user = AxtApplication.getCurrentUser();
        if (user == null || !AxtApplication.getCurrentSession().isValid() || StringUtils.isEmpty(user.getTpuserId())) {
            // 有可能用户上次还未登录，直接 退出
            jumpLoginActivity();
            return;
        }

        // Configurations load in the background with an empty observer, so their result or failure
        // never holds up routing.
        getConfigurations();

        final String access_token = JWTHandler.getSavedAccessToken();
        final String refresh_token = JWTHandler.getSavedRefreshToken();

        if (StringUtils.isNotEmpty(access_token)) {
            // Times are in seconds. For example, an access token with 7200 s left refreshes
            // silently, 1800 s left forces a refresh behind a dialog, and 100000 s left skips the
            // refresh.
            long now = AxtDateTimeUtils.getNow().getMillis() / 1000;
            long expirationTime = JWTHandler.getSavedAccessTokenExpirationTime();
            long interval = expirationTime - now;

            if (interval < TOKEN_SILENCE_REFRESH_THRESHOLD) {
                long refreshInterval = JWTHandler.getSavedRefreshTokenExpirationTime() - AxtDateTimeUtils.getNow().getMillis() / 1000;
                // With the refresh token expired there is no way to renew, so the whole local
                // session is dropped and login opens.
                if (refreshInterval <= 0) {
                    AxtPageUtil.invalidateLocalSession();
                    jumpLoginActivity();
                    return;
                }

                boolean shouldForceRefresh = interval <= TOKEN_FORCE_REFRESH_THRESHOLD;
                if (shouldForceRefresh) {
                    showLoadingDialog(false);
                }

                // retry(2) resubscribes after up to two failures, allowing three attempts in total
                // before onError.
                JWTHandler.refreshAccessToken(refresh_token, access_token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retry(2)
                        .subscribe(new Observer<JsonApiObject>() {
                            @Override
                            public void onSubscribe(final Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(final JsonApiObject value) {
                                hideLoadingDialog();
                                if (shouldForceRefresh) {
                                    // For a forced refresh, the user fetch waits until a new token
                                    // has arrived.
                                    updateUserInfo();
                                }
                            }

                            @Override
                            public void onError(final Throwable throwable) {
                                // Only a failed forced refresh leaves the splash; a failed silent
                                // refresh is ignored because the user fetch has already started
                                // with the current token.
                                if (shouldForceRefresh) {
                                    hideLoadingDialog();
                                    AxtPageUtil.finishAllActivitiesAndGoToLogin(SplashActivity.this);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                if (!shouldForceRefresh) {
                    // A silent refresh runs alongside the user fetch, which uses the current,
                    // still-valid token.
                    updateUserInfo();
                }
            } else {
                updateUserInfo();
            }
        } else {
            // Without a saved access token the session cannot be used, so it is invalidated before
            // login.
            AxtPageUtil.invalidateLocalSession();
            jumpLoginActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private void getConfigurations() {
        TeacherHelper2.getInstance().getConfigurations()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(HelperUtil.getEmptyObserver());
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions stops ticks, user info and token callbacks from touching a
        // destroyed activity.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
        }
        if (rangeDisposable != null) {
            rangeDisposable.dispose();
        }
    }
}
