/*
 * Runs a one-off background exchange of the current user's stored secure token for an access token
 * through JWTHandler, then stops itself. startExchangeTokenService decides whether to start it at
 * all. It needs a signed-in user with an id and a secure token, and no access token saved yet.
 * onCreate checks the user again and runs the exchange on an IO thread. It calls stopSelf on the
 * main thread when the exchange completes or fails.
 */
package com.alvivel.axt.activity.base.account;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import at.rags.morpheus.JsonApiObject;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.manager.UserManager;
import com.alvivel.axt.model.User;
import com.google.common.base.Strings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ExchangeTokenService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    // The service is only started, never bound, and binding throws.
    throw new UnsupportedOperationException("Not yet implemented");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    User user = AxtApplication.getCurrentUser() == null ? null : UserManager.getCurrentUser();
    if (user == null) {
      // With no user there is nothing to exchange, so the service ends at once.
      stopSelf();
      return;
    }
    JWTHandler
        .exchangeTpuserToken(User.decodeSecureToken(user.secure_token), user.getId(), "axt-api")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<JsonApiObject>() {
          @Override
          public void onNext(JsonApiObject value) {
          }

          @Override
          public void onError(Throwable e) {
            stopSelf();
          }

          @Override
          public void onComplete() {
            stopSelf();
          }
        });
  }

  public static void startExchangeTokenService(Context context) {
    User user = AxtApplication.getCurrentUser() == null ? null : UserManager.getCurrentUser();
    if (user == null) {
      return;
    }
    if (Strings.isNullOrEmpty(user.getId())) {
      return;
    }
    if(Strings.isNullOrEmpty(user.secure_token)){
      return;
    }
    // An access token already saved means no exchange is needed, so repeated calls do not start
    // the work again.
    if (!Strings.isNullOrEmpty(JWTUtil.getSavedAccessToken())) {
      return;
    }
    Context applicationContext = context.getApplicationContext();
    // The Intent is built from the application context.
    context.startService(new Intent(applicationContext, ExchangeTokenService.class));
  }
}
