/*
 * Routes request errors to the user. A HelperError is checked in order for forced upgrade,
 * re-login, and guest permission denial, and otherwise falls back to a message given to the
 * caller's handler or shown as a toast. Any other IHelperError gets its message pulled from its
 * raw content by regex. Messages come from the error meta, a lookup by business code, or an
 * Android string resource chosen by exception type. Every toast path shares one debounce window,
 * and a static list of kick-out listeners is kept for other code to read.
 */
package com.alvivel.android.commonlib.network;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.R;
import com.alvivel.android.library.exception.HttpRequestException;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.helper.IHelperError;
import com.alvivel.android.library.update.UpgradeController;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.widget.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ErrorHandler {
  /**
   * This key is used both to read the server's text from the error meta and to pass the message to
   * the re-login route.
   */
  public static final String KEY_SERVER_MESSAGE = "message";
  /**
   * The group stops at the first unescaped double quote: {"message":"Bad","code":"x"}
   * captures Bad.
   */
  public static final String REG_ERROR_MSG = "^.*\"message\":\"((?:[^\"\\\\]|\\\\.)*)\".*$";
  /**
   * Stays null until the first non-null listener is registered, and getKickOutListeners returns it
   * as is.
   */
  static List<KickOutListener> kickOutListeners;

  public static void handleRequestError(Activity activity, IHelperError helperError) {
    // With no message handler, HelperError messages can only appear as a debounced toast.
    handleRequestError(activity, helperError, null);
  }

  public static void handleRequestError(Activity activity, IHelperError helperError,
                                        ErrorMessageHandler messageHandler) {

    // Only HelperError carries a business code; every other IHelperError skips to the regex path
    // below.
    if (helperError instanceof HelperError) {
      String businessErrorCode = ((HelperError) helperError).getErrorCode();

      // Forced upgrade is tested first, so it wins over re-login, guest denial and the message
      // fallback.
      if (helperError.isForceUpgrade() || "version.current_version_is_gone".equalsIgnoreCase
          (businessErrorCode)) {

        UpgradeController.forceUpgradeByBusinessRequired(activity, null);
        return;
      }

      if (ASErrorCode.isReLoginRequired(businessErrorCode)) {
        showReLoginDialog(activity, retrieveErrorMessage((HelperError) helperError));
        return;
      }

      if ("session.guest_permission_denied".equalsIgnoreCase
          (businessErrorCode)) {
        showErrorDialog(activity, retrieveErrorMessage((HelperError) helperError));
        return;
      }

      handleErrorMessage((HelperError) helperError, messageHandler);
      return;
    }

    // For values that are not HelperError, the text of a "message" JSON field in the raw content
    // is toasted; blank content or no match gives an empty string and no toast.
    String message = getMatchingErrorString(helperError);
    // isNotEmpty is evaluated first so that an empty message does not start a new debounce window.
    if (StringUtils.isNotEmpty(message) && Debounce.isOpen()) {
      ToastUtil.showErrorToastWithImage(message);
      return;
    }
  }

  private static void handleErrorMessage(HelperError helperError, ErrorMessageHandler messageHandler) {
    String businessCode = helperError.getErrorCode();
    String errorMsg = retrieveErrorMessage(helperError);

    // A non-null code means the server answered with a coded error; a null code means a transport
    // failure, which goes to the global callback.
    if (businessCode != null) {
      if (messageHandler != null) {
        messageHandler.handleBusinessErrorMessage(errorMsg);
      }
    } else {
      // 网络错误
      if (messageHandler != null) {
        messageHandler.handleGlobalErrorMessage(errorMsg);
      }
    }

    // A toast is shown only when no handler was given, and isOpen runs last so a blank message or
    // a present handler does not use up the window.
    if (StringUtils.isNotBlank(errorMsg) && messageHandler == null && Debounce.isOpen()) {
      ToastUtil.showErrorToastWithImage(errorMsg);
    }
  }

  private static String retrieveErrorMessage(HelperError helperError) {
    String businessCode = helperError.getErrorCode();
    // A null code takes its message from the exception type. global.server_message with a meta
    // message uses the server's own text. Any other code, or global.server_message with no meta
    // message, is looked up by code.
    String errorMsg = businessCode == null ?
        getGlobalErrorMsg(helperError) :
        isGlobalServerMessage(businessCode) && hasMetaMessage(helperError) ?
            helperError.getErrorMeta().get(ErrorHandler.KEY_SERVER_MESSAGE).toString() :
            getBusinessErrorMsg(businessCode);
    return errorMsg;
  }

  private static String getGlobalErrorMsg(IHelperError helperError) {
    Resources resources = Utils.getApp().getResources();

    Exception exception = helperError.getHttpException();
    // A server error is reported before the exception is inspected.
    if (helperError.isServerError()) {
      return resources.getString(R.string.http_503);
    }


    // Matching is by substring of the class name or toString, so timeout exceptions from any
    // package match.
    if (exception.getClass().getCanonicalName().contains("TimeoutException") || (exception
        .toString().contains("TimeoutException"))) {
      return resources.getString(R.string.connection_timeout);
    }


    // Unknown hosts, a connection error in the cause, and HTTP 302 all map to the same network
    // loading message.
    if (exception.getClass().getCanonicalName().contains("UnknownHostException") || (exception
        .toString()
        .contains("UnknownHostException") || (exception.getCause() != null && exception.getCause
        ().toString().contains("UnknownHostException")) || (exception.getCause() != null &&
        exception.getCause
            ().toString().contains("ConnectException")) || (helperError.getHTTPCode() == 302))) {

      return resources.getString(R.string.loading_error_from_net);
    }

    if (exception.getClass().getCanonicalName().contains("HttpRequestException")
        && (((HttpRequestException) exception).errorContent.contains("permission error"))) {
      return resources.getString(R.string.permission_operate_failed);
    }

    // A socket timeout that appears only in the cause reaches this branch and gets the loading
    // message, not connection_timeout.
    if (exception.getCause() != null && StringUtils
        .contains(exception.getCause().toString(), "SocketTimeoutException")) {

      return resources.getString(R.string.loading_error_from_net);
    }

    // A cancelled call yields null, so handleErrorMessage shows no toast, though a handler still
    // receives null.
    if (exception.getCause() != null &&
        "Canceled".equals(exception.getCause().getLocalizedMessage())) {
      return null;
    }

    return resources.getString(R.string.operate_failed);
  }

  private static String getBusinessErrorMsg(String businessErrorCode) {
    return ASErrorCode.getErrorMessage(businessErrorCode);
  }

  private static void showErrorDialog(Activity activity, String errorMsg) {

    if (activity == null) {
      return;
    }

    // Confirming the alert clears the task and opens the guest login route with back navigation
    // disabled.
    DialogUtil.showAlert(activity,
        activity.getString(R.string.network_dialog_tip_title),
        errorMsg,
        (dialog, which) -> ARouter.getInstance().build("/mine/guest_login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withBoolean("disable_back", true)
            .navigation(activity));
  }


  private static void showReLoginDialog(Activity activity, String errorMsg) {
    // Unlike showErrorDialog, this also skips navigation when the activity is finishing.
    if (activity == null || activity.isFinishing()) {
      return;
    }
    ARouter.getInstance().build("/lib/global/relogin")
        .withString(KEY_SERVER_MESSAGE, errorMsg)
        .navigation(activity);
  }


  private static boolean hasMetaMessage(HelperError helperError) {
    return helperError.getErrorMeta() != null
        && helperError.getErrorMeta().get(ErrorHandler.KEY_SERVER_MESSAGE) != null;
  }


  public static boolean isGlobalServerMessage(String businessCode) {
    return StringUtils.equalsIgnoreCase(businessCode, "global.server_message");
  }


  /**
   * Compiles the pattern on each call and never returns null.
   */
  public static String getMatchingErrorString(IHelperError helperError) {
    Pattern errPattern = Pattern.compile(ErrorHandler.REG_ERROR_MSG);
    String errorMsg = "";

    if (StringUtils.isNotBlank(helperError.getContent())) {
      Matcher matcher = errPattern.matcher(helperError.getContent());
      if (matcher.find()) {
        errorMsg = matcher.group(1);
      }
    }
    return errorMsg;
  }

  /**
   * Null listeners are ignored; adding the same listener twice stores it twice.
   */
  public static void registerKickOutListener(KickOutListener kickOutListener) {
    if (kickOutListener == null) {
      return;
    }
    if (kickOutListeners == null) {
      kickOutListeners = new ArrayList<>();
    }
    kickOutListeners.add(kickOutListener);
  }

  public static void removeKickOutListener(KickOutListener kickOutListener) {
    if (kickOutListeners != null && kickOutListeners.size() > 0) {
      kickOutListeners.remove(kickOutListener);
    }
  }

  public static List<KickOutListener> getKickOutListeners() {
    return kickOutListeners;
  }

  /**
   * Throttle shared by every toast in this class: once it opens, any toast in the next six seconds
   * is dropped.
   */
  private static final class Debounce {
    private static final long DEBOUNCE_DURATION = 6 * 1000;
    private static long latestTime = 0;

    private static boolean isOpen() {
      // Example: with latestTime 0 the first call opens; a call 5000 ms later returns false
      // without resetting the time; at 6001 ms it opens again.
      if (System.currentTimeMillis() - latestTime > DEBOUNCE_DURATION) {
        latestTime = System.currentTimeMillis();
        return true;
      }
      return false;
    }
  }

  public interface KickOutListener {
    void onKickOut();
  }

  /**
   * Receives the business or transport message in place of the default toast; the message may be
   * null for a cancelled call.
   */
  public interface ErrorMessageHandler {
    void handleBusinessErrorMessage(String errorMessage);

    void handleGlobalErrorMessage(String errorMessage);
  }

}
