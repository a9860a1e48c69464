package com.alvivel.android.alo7jwt.api;

import at.rags.morpheus.JsonApiObject;

import com.alvivel.android.alo7jwt.model.AcctAPIParameter;
import com.alvivel.android.alo7jwt.model.AcctUser;
import com.alvivel.android.alo7jwt.model.LogoutParameter;
import com.alvivel.android.alo7jwt.model.PasswordAPIParameter;
import com.alvivel.android.alo7jwt.model.ThirdPartyParameter;
import com.alvivel.android.alo7jwt.model.UserRealPhotoInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Endpoint paths have no leading slash, so Retrofit resolves them against the base URL that
 * AcctHelper builds, keeping its version segment; a leading slash would drop it.
 */
public interface AccountAPI {
    /**
     * 用户或者老师使用第三方账号登录
     *
     * @param rb 提交请求的body
     * @return JSONAPI
     */
    @POST("oauth/user/app")
    Observable<JsonApiObject> thirdPartLogin(@Body RequestBody rb);

    /**
     * 第三方账号绑定到当前用户(用第三方平台的授权码)
     *
     * @param rb {"code", "platform", "serviceName"}
     */
    @POST("oauth/user/bind/app")
    Completable bindAccountByCode(@Body RequestBody rb, @Header("Authorization") String authorization);

    /**
     * 第三方账号绑定到当前用户(用 oauth token)
     *
     * @param rb {"oauthToken", "serviceName"}
     */
    @POST("oauth/user/bindByOauthToken")
    Completable bindAccountByToken(@Body RequestBody rb, @Header("Authorization") String authorization);

    /**
     * 移动端走oauth的老师登录
     *
     * @param thirdPartyParameter 第三方登录的数据
     * @return JSONAPI
     */
    @POST("oauth/tpuser/app")
    Observable<JsonApiObject> thirdPartTPUserLogin(@Body ThirdPartyParameter thirdPartyParameter);

    /**
     * 退出登录
     *
     * @param logoutParameter
     * @return void
     */
    @POST("logout")
    Completable logout(@Body LogoutParameter logoutParameter);

    /**
     * 注销用户
     *
     * @param acctAPIParameter 注销用户所需手机号
     */
    @HTTP(method = "DELETE", path = "users/account/cancel", hasBody = true)
    Observable<AcctUser> unregister(@Body AcctAPIParameter acctAPIParameter);

    /**
     * 注销老师
     *
     * @param acctAPIParameter 注销老师所需手机号
     */
    @HTTP(method = "DELETE", path = "tpusers/account/cancel", hasBody = true)
    Completable unregisterTeacher(@Body AcctAPIParameter acctAPIParameter);

    /**
     * 设置用户的基础信息及真实头像
     *
     * @param userRealPhotoInfo
     * @return JsonApiObject
     */
    @PUT("users/updateUserPhoto")
    Observable<JsonApiObject> updateUserRealPhoto(@Body UserRealPhotoInfo userRealPhotoInfo, @Header("Authorization") String authorization);


    /**
     * 通过accessToken来获取uc的免登录地址的response
     *
     * @param accessTokenRequestParams
     * @return JsonApiObject
     */
    @POST("accessTokens/transient")
    Observable<JsonApiObject> getTransientAccessToken(@Header("Authorization") String authorization, @Body AcctAPIParameter accessTokenRequestParams);

    /**
     * @param params
     * @return 获得用户的交易凭证tkId
     */
    @POST("messages/exchangeTicket/useMobilePhone")
    Observable<JsonApiObject> exchangeTicket(@Body AcctAPIParameter params);

    /**
     * 获取用户信息
     *
     * @return AcctUser
     */
    @GET("users/profile")
    Observable<AcctUser> getUserProfile(@Header("Authorization") String authorization, @Query("include") String includeType);

    /**
     * 老师绑定手机号，使用token来
     *
     * @param authorization
     * @param evalateLoginParams
     */
    @POST("tpusers/bind/mobilePhone/byAccessToken")
    Completable tpUserBindMobileByAccessToken(@Header("Authorization") String authorization, @Body AcctAPIParameter evalateLoginParams);

    /**
     * 老师通过OauthToken绑定手机号 (首次登录，通过手机号或者UUID登录)
     *
     * @param authorization
     * @param evalateLoginParams
     * @return JsonApi
     */
    @POST("oauth/tpuser/bind/mobilePhone/byOauthToken")
    Observable<JsonApiObject> tpUserBindMobileByOauthToken(@Header("Authorization") String authorization, @Body AcctAPIParameter evalateLoginParams);

    /**
     * 获取第三方用户第三方账号绑定信息
     *
     * @param authorization
     */
    @GET("tpusers/bindStatus")
    Observable<JsonApiObject> getTPUserBindStatus(@Header("Authorization") String authorization);

    /**
     * 注册
     *
     * @param acctAPIParameter
     */
    @POST("users/account")
    Observable<JsonApiObject> registerUser(@Body AcctAPIParameter acctAPIParameter);

    /**
     * 用老用户账号登录
     *
     * @param acctAPIParameter 登录所需的信息
     * @return JsonApiObject
     */
    @POST("login/app")
    Observable<JsonApiObject> login(@Body AcctAPIParameter acctAPIParameter);

    /**
     * 修改用户密码
     *
     * @param acctAPIParameter 老密码和新密码
     * @param authorization    用户认证token
     * @return void
     */
    @PUT("users/password")
    Completable updateUserPassword(@Header("Authorization") String authorization, @Body PasswordAPIParameter acctAPIParameter);


    /**
     * 修改手机号
     *
     * @param authorization    用户认证token
     * @param acctAPIParameter 手机号
     * @return void
     */
    @PUT("users/mobilePhone")
    Completable updateUserMobilePhone(@Header("Authorization") String authorization, @Body AcctAPIParameter acctAPIParameter);


    /**
     * 重置密码
     *
     * @param acctAPIParameter 新密码和短信校验码
     * @return void
     */
    @POST("users/password/reset")
    Completable resetUserPassword(@Body PasswordAPIParameter acctAPIParameter);


    /**
     * 获取短信校验码
     *
     * @param acctAPIParameter 手机号
     * @return void
     */
    @POST("messages/sms/useMobilePhone")
    Completable requestSmsCode(@Body AcctAPIParameter acctAPIParameter);

    /**
     * 获取注销用户短信校验码
     *
     * @param acctAPIParameter 手机号
     * @return void
     */
    @POST("messages/sms/account/cancel")
    Completable requestUnregisterSmsCode(@Body AcctAPIParameter acctAPIParameter);

    /**
     * 校验短信校验码
     *
     * @param acctAPIParameter 手机号
     * @return void
     */
    @POST("messages/validateSmsCode/useMobilePhone")
    Completable validateSmsCode(@Body AcctAPIParameter acctAPIParameter);

    /**
     * 登录 (不包括密码登录)
     *
     * @param acctAPIParameter 登录所需的信息
     * @return JsonApiObject
     */
    @POST("login/app/useMobilePhone")
    Observable<JsonApiObject> loginUsingMobile(@Body AcctAPIParameter acctAPIParameter);

    /**
     * 游客登录
     *
     * @param parameter
     */
    @POST("users/signupGuest")
    Observable<JsonApiObject> signupGuest(@Body AcctAPIParameter parameter);

    /**
     * 登录 (包括密码登录)
     *
     * @param acctAPIParameter 登录所需的信息
     * @return JsonApiObject
     */
    @POST("login/app/usePassportId")
    Observable<JsonApiObject> loginUsingPassportId(@Body AcctAPIParameter acctAPIParameter);

    /**
     * 老师的注册
     *
     * @param acctAPIParameter
     */
    @POST("tpusers/register")
    Observable<JsonApiObject> registerTPUser(@Body AcctAPIParameter acctAPIParameter);

    /**
     * 重置老师密码
     *
     * @param parameter
     */
    @PUT("tpusers/resetPassword")
    Completable resetTPUserPassword(@Body AcctAPIParameter parameter);

    /**
     * 老师修改自己的密码
     *
     * @param parameter
     * @return void
     */
    @PUT("tpusers/updatePassword/keepCurrentToken")
    Completable updateTPUserPassword(@Body PasswordAPIParameter parameter);

    /**
     * 老师第三方绑定
     *
     * @param authorization
     * @param parameter
     */
    @POST("oauth/tpuser/bindByOauthToken")
    Completable tpUserBindThirdPartyByOauthToken(@Header("Authorization") String authorization, @Body ThirdPartyParameter parameter);

    /**
     * 老师修改绑定手机号
     *
     * @param token
     * @param parameter
     */
    @PUT("tpusers/teacher/mobilePhone")
    Completable updateTpUserMobilePhone(@Header("Authorization") String token, @Body AcctAPIParameter parameter);

    /**
     * 生成jwt账号
     *
     * @param parameter
     */
    @POST("users/generateAccessTokenByLegacyTokenId")
    Observable<JsonApiObject> generateAccessTokenByLegacyTokenId(@Body AcctAPIParameter parameter);

    /**
     * token转jwt
     */
    @POST("accessTokens")
    Observable<JsonApiObject> refreshAccessToken(@Body AcctAPIParameter parameter);

    /**
     * 用子端/教材码登录
     *
     * @param rb 包括母端mobile,第三方username,loginType
     * @return JsonApiObject
     */
    @POST("tpusers/login/app/byLoginToken")
    Observable<JsonApiObject> exchangeTpuserToken(@Body RequestBody rb);

    /**
     * 更新头像
     *
     * @param rb
     */
    @PUT("tpusers/updateProfile")
    Observable<JsonApiObject> updateTPUsersProfile(@Body RequestBody rb);
}
