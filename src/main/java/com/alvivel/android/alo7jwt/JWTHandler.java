/*
 * Wraps the account service's REST calls in static methods that return RxJava Observable or
 * Completable values, and keeps the configuration they share in static fields. A Builder creates
 * the single instance and stores gson, morpheus, the debug flag, base URL and API version. Its
 * build() fills in missing defaults and creates the AcctHelper that each request method calls
 * through getAccountAPI(), so build() must run before any request. Calls that yield tokens attach
 * the preprocessor consumer, which hands each emitted response to JWTUtil to save the tokens. The
 * getSaved... methods read those tokens back through JWTUtil.
 */
package com.alvivel.android.alo7jwt;

import android.content.Context;
import android.util.Log;

import at.rags.morpheus.JsonApiObject;
import at.rags.morpheus.Morpheus;

import com.alvivel.android.alo7jwt.api.AcctHelper;
import com.alvivel.android.alo7jwt.model.AcctAPIParameter;
import com.alvivel.android.alo7jwt.model.AcctUser;
import com.alvivel.android.alo7jwt.model.JWTPayload;
import com.alvivel.android.alo7jwt.model.LogoutParameter;
import com.alvivel.android.alo7jwt.model.PasswordAPIParameter;
import com.alvivel.android.alo7jwt.model.ThirdPartyParameter;
import com.alvivel.android.alo7jwt.model.UserRealPhotoInfo;
import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONStringer;

import retrofit2.http.Body;

public class JWTHandler {

    private static Gson gson;
    private static Morpheus morpheus;
    /**
     * Read by every request method to decide whether to log its name, and by build() to decide
     * whether to warn about defaults.
     */
    private static boolean debugMode;
    private static String baseUrl;
    private static String apiVersion;

    private static AcctHelper acctHelper;

    /**
     * Holds the application context, because the Builder passes context.getApplicationContext()
     * rather than the caller's context.
     */
    private final Context context;

    /**
     * Set once, by the first Builder constructed; it is never cleared, so later Builders reuse it.
     */
    private static JWTHandler instance;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getApiVersion() {
        return apiVersion;
    }

    /**
     * Throws until some Builder has been constructed; build() need not have run yet.
     */
    public static Context getContext() {
        if (instance == null) {
            throw new IllegalStateException("JWTHandler not initialized");
        } else {
            return instance.context.getApplicationContext();
        }
    }

    protected static final String LOG_TAG = "JWTHandler";

    /**
     * Turns true as soon as a Builder is constructed, before build(); acctHelper is still null
     * until build() runs, so request methods can fail even when this returns true.
     */
    public static boolean isInitialized() {
        return instance != null;
    }

    private JWTHandler(Context context) {
        this.context = context;
    }

    public static Gson getGson() {
        return gson;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        JWTHandler.debugMode = debugMode;
    }

    public static class Builder {

        /**
         * Double-checked locking means only the first context passed here is kept. A later Builder
         * with a different context reuses the existing instance, but its setters still overwrite
         * the shared static configuration.
         */
        public Builder(Context context) {

            if (JWTHandler.instance == null) {
                synchronized (JWTHandler.class) {
                    if (JWTHandler.instance == null) {
                        JWTHandler.instance = new JWTHandler(context.getApplicationContext());
                    }
                }
            }

        }

        public Builder debug(boolean debug) {
            JWTHandler.debugMode = debug;
            return this;
        }

        public Builder gson(Gson gson) {
            JWTHandler.gson = gson;
            return this;
        }

        public Builder morpheus(Morpheus morpheus) {
            JWTHandler.morpheus = morpheus;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            JWTHandler.baseUrl = baseUrl;
            return this;
        }

        public Builder apiVersion(String apiVersion) {
            JWTHandler.apiVersion = apiVersion;
            return this;
        }


        /**
         * The fields are static, so a value set by any earlier Builder survives and the null
         * checks skip it. Each call replaces acctHelper with a new AcctHelper and returns the same
         * shared instance.
         */
        public JWTHandler build() {
            /* Gson */
            if (gson == null) {
                // A null gson means none was supplied through gson(), so a default Gson is created
                // here.
                gson = new Gson();
            }

            /* Base URL */
            if (baseUrl == null) {
                if (debugMode) {
                    Log.w(LOG_TAG, "BaseUrl not set, using default");
                }
                // Falls back to a built-in host when baseUrl() was never called; set it explicitly
                // for any other environment.
                baseUrl = "http://backend-service-account-api.beta.example";
            }

            /* API Version */
            if (apiVersion == null) {
                if (debugMode) {
                    Log.w(LOG_TAG, "ApiVersion not set, using default");
                }
                // Default path prefix for the API version, used when apiVersion() was never
                // called.
                apiVersion = "/v1";
            }

            acctHelper = new AcctHelper();

            return JWTHandler.instance;

        }

    }


    public static String getSavedAccessToken() {
        return JWTUtil.getSavedAccessToken();
    }

    public static String getSavedRefreshToken() {
        return JWTUtil.getSavedRefreshToken();
    }

    public static void clearSavedTokens() {
        JWTUtil.clearSavedTokens();
    }

    public static long getSavedAccessTokenExpirationTime() {
        // The expiry is computed by JWTUtil from the saved access token string itself. The
        // refresh-token expiry below takes no token argument and comes from JWTUtil's own saved
        // value.
        return JWTUtil.getAccessTokenExpirationTime(getSavedAccessToken());
    }


    public static long getSavedRefreshTokenExpirationTime() {
        return JWTUtil.getSavedRefreshTokenExpirationTime();
    }

    public static JWTPayload getAccessTokenPayload() {
        return JWTUtil.getAccessTokenPayload(getSavedAccessToken());
    }

    public static String getAccessTokenSubject() {
        return JWTUtil.getAccessTokenSubject(getSavedAccessToken());
    }


    /**
     * Shared by every call that yields new tokens and attached with doOnNext, so it runs only when
     * a subscriber receives a response. If saveTokens throws, RxJava turns the exception into an
     * onError for that subscriber. Calls without it leave the saved tokens untouched.
     */
    private static Consumer<JsonApiObject> preprocessor = new Consumer<JsonApiObject>() {
        @Override
        public void accept(JsonApiObject jsonApiObject) throws Exception {
            JWTUtil.saveTokens(jsonApiObject);
        }
    };


    //using username and encrypted password
    public static Observable<JsonApiObject> loginByPassword(String username, String userType, String serviceName, String deviceId, String password) {
        // The raw password is hashed with JWTUtil.sha256Hash before it goes into the request.
        if (debugMode) {
            Log.d(LOG_TAG, "loginByPassword");
        }

        return acctHelper.getAccountAPI().login(
                new AcctAPIParameter()
                        .username(username)
                        .userType(userType)
                        .serviceName(serviceName)
                        .deviceId(deviceId)
                        .shaPassword(JWTUtil.sha256Hash(password))).doOnNext(preprocessor);

    }

    //using username and encrypted password
    public static Observable<JsonApiObject> loginByEncryptedPassword(String username, String userType, String serviceName, String deviceId, String password) {
        if (debugMode) {
            Log.d(LOG_TAG, "loginByEncryptedPassword");
        }

        // The given value is already the SHA-256 hash, so it is sent as it is.
        return acctHelper.getAccountAPI().login(
                new AcctAPIParameter()
                        .username(username)
                        .userType(userType)
                        .serviceName(serviceName)
                        .deviceId(deviceId)
                        .shaPassword(password)).doOnNext(preprocessor);

    }

    //using username and sms code
    public static Observable<JsonApiObject> loginBySmsCode(String username, String userType, String serviceName, String deviceId, String smsCode) {
        if (debugMode) {
            Log.d(LOG_TAG, "loginBySmsCode");
        }
        return acctHelper.getAccountAPI().login(
                new AcctAPIParameter()
                        .username(username)
                        .userType(userType)
                        .serviceName(serviceName)
                        .deviceId(deviceId)
                        .smsCode(smsCode)).doOnNext(preprocessor);

    }

    //using username(mobile phone) and encrypted password
    public static Observable<JsonApiObject> loginByMobilePassword(String mobilePhone, String userType, String serviceName, String password) {
        // Uses the loginUsingMobile endpoint, which is sent no deviceId, unlike the username
        // logins above.
        if (debugMode) {
            Log.d(LOG_TAG, "loginByMobilePassword");
        }
        return acctHelper.getAccountAPI().loginUsingMobile(
                new AcctAPIParameter()
                        .mobilePhone(mobilePhone)
                        .userType(userType)
                        .serviceName(serviceName)
                        .shaPassword(JWTUtil.sha256Hash(password))).doOnNext(preprocessor);

    }

    //using username(mobile phone) and sms code
    public static Observable<JsonApiObject> loginByMobileSmsCode(String mobilePhone, String userType, String serviceName, String smsCode) {
        // Same mobile endpoint as the password variant, with smsCode in place of shaPassword.
        if (debugMode) {
            Log.d(LOG_TAG, "loginByMobileSmsCode");
        }
        return acctHelper.getAccountAPI().loginUsingMobile(
                new AcctAPIParameter()
                        .mobilePhone(mobilePhone)
                        .userType(userType)
                        .serviceName(serviceName)
                        .smsCode(smsCode)).doOnNext(preprocessor);
    }


    //using username(passportid) and encrypted password
    public static Observable<JsonApiObject> loginByPassportId(String passportId, String serviceName, String password) {
        // The user type is fixed to USER_TYPE_USER, so this path cannot log in a TPUSER.
        if (debugMode) {
            Log.d(LOG_TAG, "loginByPassportId");
        }
        return acctHelper.getAccountAPI().loginUsingPassportId(
                new AcctAPIParameter()
                        .passportId(passportId)
                        .userType(AcctAPIConstants.USER_TYPE_USER)
                        .serviceName(serviceName)
                        .shaPassword(JWTUtil.sha256Hash(password))).doOnNext(preprocessor);

    }

    //signup guest(visitor account)
    public static Observable<JsonApiObject> signupGuest(String serviceName, String deviceId) {
        if (debugMode) {
            Log.d(LOG_TAG, "signupGuest");
        }
        // Only serviceName and deviceId are sent; the tokens of the new guest account are saved by
        // the preprocessor.
        return acctHelper.getAccountAPI().signupGuest(
                new AcctAPIParameter()
                        .serviceName(serviceName)
                        .deviceId(deviceId)).doOnNext(preprocessor);
    }

    //apply for new access_token using refresh_token
    public static Observable<JsonApiObject> refreshAccessToken(String refreshToken, String accessToken) {
        if (debugMode) {
            Log.d(LOG_TAG, "refreshAccessToken");
        }
        // Sends both the refresh token and the current access token; the tokens in the response go
        // through the preprocessor.
        return acctHelper.getAccountAPI().refreshAccessToken(
                new AcctAPIParameter()
                        .refreshToken(refreshToken)
                        .accessToken(accessToken)).doOnNext(preprocessor);
    }


    @Deprecated
    public static Observable<JsonApiObject> generateAccessTokenByLegacyTokenId(String tokenId, String serviceName) {
        if (debugMode) {
            Log.d(LOG_TAG, "generateAccessTokenByLegacyTokenId");
        }
        // Same request as exchangeUserToken; kept as a delegating alias.
        return exchangeUserToken(tokenId, serviceName);
    }

    //request a transient access_token using the given access_token
    public static Observable<JsonApiObject> getTransientAccessToken(String serviceName, String accessToken) {
        if (debugMode) {
            Log.d(LOG_TAG, "getTransientAccessToken");
        }
        // The token goes in an authorization value formed by concatenation, so token abc becomes
        // "Bearer abc". No preprocessor is attached, so the transient token is returned to the
        // caller and not saved.
        return acctHelper.getAccountAPI().getTransientAccessToken(
                AcctAPIConstants.KEY_JWT_TOKEN_BEARER + accessToken,
                new AcctAPIParameter()
                        .serviceName(serviceName));
    }

    //use current access_token
    public static Observable<JsonApiObject> getTransientAccessToken(String serviceName) {
        // Reads the saved access token at call time, so a refresh that completed earlier is picked
        // up.
        return getTransientAccessToken(serviceName, getSavedAccessToken());
    }

    //send sms code to user
    public static Completable requestSmsCode(String mobilePhone, String businessCode, String serviceName, String userType, String sign) {
        if (debugMode) {
            Log.d(LOG_TAG, "requestSmsCode");
        }
        // Completes without a value; sign and businessCode are passed through unchanged.
        return acctHelper.getAccountAPI().requestSmsCode(
                new AcctAPIParameter()
                        .mobilePhone(mobilePhone)
                        .businessCode(businessCode)
                        .serviceName(serviceName)
                        .userType(userType)
                        .sign(sign));
    }

    //validate sms code
    public static Completable validateSmsCode(String mobilePhone, String businessCode, String serviceName, String userType, String smsCode) {
        if (debugMode) {
            Log.d(LOG_TAG, "validateSmsCode");
        }
        return acctHelper.getAccountAPI().validateSmsCode(
                new AcctAPIParameter()
                        .mobilePhone(mobilePhone)
                        .businessCode(businessCode)
                        .serviceName(serviceName)
                        .userType(userType)
                        .smsCode(smsCode));
    }

    //logout
    public static Completable logout(LogoutParameter parameter) {
        if (debugMode) {
            Log.d(LOG_TAG, "logout");
        }
        // Only calls the API; the saved tokens are kept until clearSavedTokens() is called.
        return acctHelper.getAccountAPI().logout(parameter);
    }

    //using code obtained from the third-party platform
    public static Observable<JsonApiObject> thirdPartLogin(String code, String platform, String serviceName) {
        if (debugMode) {
            Log.d(LOG_TAG, "thirdPartLogin");
        }

        // Builds a JSON body of code, platform and serviceName through createRequestBody.
        RequestBody body = createRequestBody(code ,platform, serviceName);


        return acctHelper.getAccountAPI().thirdPartLogin(body).doOnNext(preprocessor);
    }

    //bind account by third-party code
    public static Completable bindAccountByCode(String code, String platform, String serviceName, String userType) {
        if (debugMode) {
            Log.d(LOG_TAG, "bindAccountByCode");
        }

        RequestBody body = createRequestBody(code, platform, serviceName);

        // userType travels beside the body rather than inside it, and no tokens are saved.
        return acctHelper.getAccountAPI().bindAccountByCode(body, userType);
    }

    //bind account by oauth token
    public static Completable bindAccountByToken(String oauthToken, String userType) {
        if (debugMode) {
            Log.d(LOG_TAG, "bindAccountByToken");
        }
        // serviceName is fixed to the student service constant rather than taken from the caller.
        JSONStringer jsonBody = new JSONStringer();

        try {
            jsonBody.object()
                    .key("oauthToken").value(oauthToken)
                    .key("serviceName").value(AcctAPIConstants.BACKEND_SERVICE_NAME_STUDENT)
                    .endObject();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse(AcctAPIConstants.JSON_MIME_TYPE), jsonBody.toString());

        return acctHelper.getAccountAPI().bindAccountByToken(body, userType);
    }

    //get user's information
    public static Observable<AcctUser> getUserProfile(String serviceName, String userType) {
        if (debugMode) {
            Log.d(LOG_TAG, "getUserProfile");
        }
        // Returns the profile already mapped to AcctUser by the API layer, with no token handling
        // here.
        return acctHelper.getAccountAPI().getUserProfile(serviceName, userType);
    }



    public static Observable<JsonApiObject> updateUserRealPhoto(@Body UserRealPhotoInfo info, String userType) {
        // Passes info and userType straight through, without debug logging or token saving.
        return acctHelper.getAccountAPI().updateUserRealPhoto(info, userType);
    }

    //exchange a login token for a tpuser token
    public static Observable<JsonApiObject> exchangeTpuserToken(String loginToken, String tpuserId, String serviceName) {
        if (debugMode) {
            Log.d(LOG_TAG, "exchangeTpuserToken");
        }
        JSONStringer jsonBody = new JSONStringer();
        try {
            // Builds a JSON body with loginToken, tpuserId and serviceName; the tokens in the
            // response go through the preprocessor.
            jsonBody.object()
                    .key("loginToken").value(loginToken)
                    .key("tpuserId").value(tpuserId)
                    .key("serviceName").value(serviceName)
                    .endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse(AcctAPIConstants.JSON_MIME_TYPE), jsonBody.toString());

        return acctHelper.getAccountAPI().exchangeTpuserToken(body).doOnNext(preprocessor);

    }

    public static Observable<JsonApiObject> updateTPUsersProfile(JsonObject params) {
        if (debugMode) {
            Log.d(LOG_TAG, "updateTPUsersProfile");
        }

        // A null params produces an empty body string, not "{}"; otherwise Gson's JSON text of the
        // object is sent as is.
        RequestBody body = RequestBody.create(MediaType.parse(AcctAPIConstants.JSON_MIME_TYPE), params != null ? params.toString() : "");

        return acctHelper.getAccountAPI().updateTPUsersProfile(body);
    }

    public static Observable<JsonApiObject> exchangeUserToken(String tokenId, String serviceName) {
        if (debugMode) {
            Log.d(LOG_TAG, "exchangeUserToken");
        }
        // Sends tokenId and serviceName to the legacy-token endpoint, and the tokens in the
        // response go through the preprocessor.
        return acctHelper.getAccountAPI().generateAccessTokenByLegacyTokenId(new AcctAPIParameter().tokenId(tokenId).serviceName(serviceName)).doOnNext(preprocessor);
    }

    //update user's password
    public static Completable updateUserPassword(String accessToken, String oldPassword, String newPassword, String serviceName) {
        if (debugMode) {
            Log.d(LOG_TAG, "updateUserPassword");
        }
        // Both passwords are hashed before sending. The access token is passed without the "Bearer
        // " prefix, unlike getTransientAccessToken.
        return acctHelper.getAccountAPI().updateUserPassword(accessToken, (PasswordAPIParameter) new PasswordAPIParameter().shaOldPassword(JWTUtil.sha256Hash(oldPassword)).shaNewPassword(JWTUtil.sha256Hash(newPassword)).serviceName(serviceName));
    }
    //exchange sms ticket
    public static Observable<JsonApiObject> exchangeTicket(String serviceName, String smsCode, String userType, String mobilePhone) {
        if (debugMode) {
            Log.d(LOG_TAG, "exchangeTicket");
        }

        // businessCode is fixed to PASSWORD_RESET. The ticket in the response is not stored; the
        // caller passes it on as smsTicket, for example to resetUserPassword.
        return acctHelper.getAccountAPI().exchangeTicket(
                new AcctAPIParameter()
                        .businessCode(AcctAPIConstants.SMS_BIZ_CODE_PASSWORD_RESET)
                        .serviceName(serviceName)
                        .smsCode(smsCode)
                        .userType(userType)
                        .mobilePhone(mobilePhone));
    }
    //exchange sms ticket
    public static Observable<JsonApiObject> exchangeTicketByBizCode(String businessCode, String serviceName, String smsCode, String userType, String mobilePhone) {
        if (debugMode) {
            Log.d(LOG_TAG, "exchangeTicketByBizCode");
        }

        // Same endpoint as exchangeTicket, but the business code comes from the caller.
        return acctHelper.getAccountAPI().exchangeTicket(
                new AcctAPIParameter()
                        .businessCode(businessCode)
                        .serviceName(serviceName)
                        .smsCode(smsCode)
                        .userType(userType)
                        .mobilePhone(mobilePhone));
    }

    //reset user password
    public static Completable resetUserPassword(String mobilePhone, String newPassword, String serviceName, String smsTicket) {
        if (debugMode) {
            Log.d(LOG_TAG, "resetUserPassword");
        }
        // Only the new password is hashed; the SMS ticket from exchangeTicket stands in for the
        // old password.
        return acctHelper.getAccountAPI().resetUserPassword((PasswordAPIParameter) new PasswordAPIParameter().shaNewPassword(JWTUtil.sha256Hash(newPassword)).setSmsTicket(smsTicket).mobilePhone(mobilePhone).serviceName(serviceName));
    }

    //update user mobile phone
    public static Completable updateUserMobilePhone(String accessToken, String mobilePhone, String serviceName, String smsCode) {
        if (debugMode) {
            Log.d(LOG_TAG, "updateUserMobilePhone");
        }
        // Access token passed raw, with the new phone number and the SMS code that confirms it.
        return acctHelper.getAccountAPI().updateUserMobilePhone(accessToken, new AcctAPIParameter().mobilePhone(mobilePhone).serviceName(serviceName).smsCode(smsCode));
    }

    //update tp user mobile phone
    public static Completable updateTpUserMobilePhone(String accessToken, String mobilePhone, String serviceName, String smsCode) {
        if (debugMode) {
            Log.d(LOG_TAG, "updateTpUserMobilePhone");
        }
        // Same shape as updateUserMobilePhone but sent to the TPUSER endpoint.
        return acctHelper.getAccountAPI().updateTpUserMobilePhone(accessToken, new AcctAPIParameter().mobilePhone(mobilePhone).serviceName(serviceName).smsCode(smsCode));
    }

    //register user with authorization code
    public static Observable<JsonApiObject> registerUser(String authorizationCode, String deviceId, String mobilePhone, String serviceName, String password) {
        if (debugMode) {
            Log.d(LOG_TAG, "registerUser");
        }
        // The authorization code and hashed password create the account, and the tokens returned
        // are saved by the preprocessor.
        return acctHelper.getAccountAPI().registerUser(new AcctAPIParameter().authorizationCode(authorizationCode).mobilePhone(mobilePhone)
                .deviceId(deviceId).serviceName(serviceName)
                .shaPassword(JWTUtil.sha256Hash(password))).doOnNext(preprocessor);
    }

    public static Completable requestUnregisterSmsCode(String accessToken, String mobilePhone, String serviceName, String userType, String sign) {
        if (debugMode) {
            Log.d(LOG_TAG, "requestUnregisterSmsCode");
        }
        // Here the access token travels in the request body rather than as a Bearer header.
        return acctHelper.getAccountAPI().requestUnregisterSmsCode(new AcctAPIParameter().accessToken(accessToken).mobilePhone(mobilePhone).serviceName(serviceName).userType(userType).sign(sign));
    }

    public static Observable<AcctUser> unregister(String accessToken, String mobilePhone, String serviceName, String smsCode) {
        if (debugMode) {
            Log.d(LOG_TAG, "unregister");
        }
        // Returns the AcctUser from the response, while unregisterTeacher below only completes.
        return acctHelper.getAccountAPI().unregister(new AcctAPIParameter().accessToken(accessToken).mobilePhone(mobilePhone).serviceName(serviceName).smsCode(smsCode));
    }

    public static Completable unregisterTeacher(String accessToken, String mobilePhone, String serviceName, String smsCode){
        if (debugMode) {
            Log.d(LOG_TAG, "unregisterTeacher");
        }
        return acctHelper.getAccountAPI().unregisterTeacher(new AcctAPIParameter().accessToken(accessToken).mobilePhone(mobilePhone).serviceName(serviceName).smsCode(smsCode));
    }

    //register tp user with ticket
    public static Observable<JsonApiObject> registerTPUser(String mobilePhone, String serviceName, String password, String smsTicket, String userRole) {
        if (debugMode) {
            Log.d(LOG_TAG, "registerTPUser");
        }
        // Needs the SMS ticket from an exchangeTicket call and a role such as TPUSER_ROLE_PARENT.
        // The password is hashed, and the new account's tokens are saved.
        return acctHelper.getAccountAPI().registerTPUser(new AcctAPIParameter().mobilePhone(mobilePhone).serviceName(serviceName).shaPassword(JWTUtil.sha256Hash(password)).smsTicket(smsTicket).userRole(userRole)).doOnNext(preprocessor);
    }

    //reset tp user password using sms ticket
    public static Completable resetTPUserPassword(String mobilePhone, String password, String serviceName, String smsTicket, String userRole) {
        if (debugMode) {
            Log.d(LOG_TAG, "resetTPUserPassword");
        }
        // Puts the hash in shaPassword, whereas resetUserPassword uses shaNewPassword.
        return acctHelper.getAccountAPI().resetTPUserPassword(new PasswordAPIParameter().shaPassword(JWTUtil.sha256Hash(password)).smsTicket(smsTicket).mobilePhone(mobilePhone).serviceName(serviceName).userRole(userRole));
    }

    //update tp user password
    public static Completable updateTPUserPassword(String accessToken, String oldPassword, String newPassword, String serviceName) {
        if (debugMode) {
            Log.d(LOG_TAG, "updateTPUserPassword");
        }
        // Both passwords are hashed, and the access token goes in the parameter object, not a
        // header.
        return acctHelper.getAccountAPI().updateTPUserPassword((PasswordAPIParameter) new PasswordAPIParameter().shaOldPassword(JWTUtil.sha256Hash(oldPassword)).shaNewPassword(JWTUtil.sha256Hash(newPassword)).serviceName(serviceName).accessToken(accessToken));
    }

    public static Observable<JsonApiObject> getTPUserBindStatus(String accessToken) {
        if (debugMode) {
            Log.d(LOG_TAG, "getTPUserBindStatus");
        }
        // The result is returned unsaved, with the token sent as a Bearer value.
        return acctHelper.getAccountAPI().getTPUserBindStatus(AcctAPIConstants.KEY_JWT_TOKEN_BEARER + accessToken);
    }

    public static Observable<JsonApiObject> thirdPartTPUserLogin(String accessToken, String uid, String platform, String serviceName) {
        if (debugMode) {
            Log.d(LOG_TAG, "thirdPartTPUserLogin");
        }
        ThirdPartyParameter parameter = new ThirdPartyParameter();
        parameter.uid(uid).platform(platform).accessToken(accessToken).serviceName(serviceName);
        // Variant for a platform uid plus the platform's access token; both overloads hit the same
        // endpoint and neither saves tokens.
        return acctHelper.getAccountAPI().thirdPartTPUserLogin(parameter);
    }


    public static Observable<JsonApiObject> thirdPartTPUserLogin(String code, String platform, String serviceName) {
        if (debugMode) {
            Log.d(LOG_TAG, "thirdPartTPUserLogin");
        }
        ThirdPartyParameter parameter = new ThirdPartyParameter();
        parameter.code(code).platform(platform).serviceName(serviceName);
        // Variant for a platform authorization code, told apart from the other overload by its
        // three parameters.
        return acctHelper.getAccountAPI().thirdPartTPUserLogin(parameter);
    }

    public static Completable tpUserBindMobileByAccessToken(String accessToken, String mobilePhone, String smsCode, String serviceName) {
        if (debugMode) {
            Log.d(LOG_TAG, "tpUserBindMobileByAccessToken");
        }
        // Sends a Bearer header and completes without a value, so nothing is saved.
        return acctHelper.getAccountAPI().tpUserBindMobileByAccessToken(AcctAPIConstants.KEY_JWT_TOKEN_BEARER + accessToken, new AcctAPIParameter().mobilePhone(mobilePhone).serviceName(serviceName).smsCode(smsCode));
    }

    public static Observable<JsonApiObject> tpUserBindMobileByOauthToken(String accessToken, String mobilePhone, String smsCode, String serviceName, String tpUserRole) {
        if (debugMode) {
            Log.d(LOG_TAG, "tpUserBindMobileByAccessToken");
        }
        // Unlike the access-token variant, this returns tokens, which the preprocessor saves, and
        // it also sends the role.
        return acctHelper.getAccountAPI().tpUserBindMobileByOauthToken(AcctAPIConstants.KEY_JWT_TOKEN_BEARER + accessToken, new AcctAPIParameter().mobilePhone(mobilePhone).userRole(tpUserRole).serviceName(serviceName).smsCode(smsCode)).doOnNext(preprocessor);
    }

    public static Completable tpUserBindThirdPartyByOauthToken(String accessToken, String oauthToken, String serviceName) {
        if (debugMode) {
            Log.d(LOG_TAG, "tpUserBindThirdPartyByOauthToken");
        }
        ThirdPartyParameter parameter = new ThirdPartyParameter();
        parameter.oauthToken(oauthToken).serviceName(serviceName);
        // Binds the third-party oauth token to the account identified by the Bearer header.
        return acctHelper.getAccountAPI().tpUserBindThirdPartyByOauthToken(AcctAPIConstants.KEY_JWT_TOKEN_BEARER + accessToken, parameter);
    }

    /**
     * Shared by thirdPartLogin and bindAccountByCode. For example, code c1, platform
     * PLATFORM_WECHAT_USER and serviceName student-api produce
     * {"code":"c1","platform":"wechat_uapp","serviceName":"student-api"}, sent as
     * application/json. A JSONException is only printed, and the body is still built from the
     * stringer's text.
     */
    private static RequestBody createRequestBody(String code, String platform, String serviceName) {
        JSONStringer jsonBody = new JSONStringer();
        try {
            jsonBody.object()
                    .key("code").value(code)
                    .key("platform").value(platform)
                    .key("serviceName").value(serviceName)
                    .endObject();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse(AcctAPIConstants.JSON_MIME_TYPE), jsonBody.toString());
    }

}
