/*
 * Builds account requests and sends each through the inherited sendRequest: token login, QQ, Weibo
 * or WeChat login, verify codes, logout and password reset. Every login body carries the client
 * type and device id, which are read into static fields once when the class loads, plus the
 * current language read per call. Logout marks the current session invalid before passing the
 * server result on through dispatch.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.system.Device;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.alvivel.axt.utils.AxtUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 针对账户模块的HTTP请求
 */
public class AuthHelper extends AxtBaseHelper {

    /** 第三方登录已绑定类型 */
    public static final int TYPE_QQ = 17;
    public static final int TYPE_WEIBO = 18;
    public static final int TYPE_WECHAT = 19;

    /**
     * Read once at class initialization and sent as client_mac in every login request.
     */
    public static String MAC = Device.getDeviceId();

    public static String CLIENT_TYPE = AxtApplication.getClientType();

    /**
     * The token goes under secure_token here. The third-party logins send theirs as access_token
     * through setDataMap.
     */
    public void loginByToken(String uid, String token) {

        Map<String, String> dataMap = new HashMap<String, String>();

        dataMap.put("uid", uid);
        dataMap.put("secure_token", token);

        dataMap.put("client_name", CLIENT_TYPE);
        dataMap.put("client_mac", MAC);
        dataMap.put("language", AxtUtil.getCurrentLanguageSetting());

        sendRequest(getApiService().loginByToken(dataMap, 1, true));
    }
    
    /**
     * Only the three TYPE_ constants send anything. For example, 18 calls loginByWeiBo. Any other
     * value hits default, so no request is made and no callback follows.
     */
    public void loginByTokenType(String uid, String token, int type) {
        switch (type) {
            case TYPE_QQ:
                sendRequest(getApiService().loginByQQ(
                        setDataMap(uid, token,
                                CLIENT_TYPE, MAC, AxtUtil.getCurrentLanguageSetting()), 1, true));
                break;
            case TYPE_WEIBO:
                sendRequest(getApiService().loginByWeiBo(
                        setDataMap(uid, token,
                                CLIENT_TYPE, MAC, AxtUtil.getCurrentLanguageSetting()), 1, true));
                break;
            case TYPE_WECHAT:
                sendRequest(getApiService().loginByWeChat(
                        setDataMap(uid, token,
                                CLIENT_TYPE, MAC, AxtUtil.getCurrentLanguageSetting()), 1, true));
                break;
            default:
                break;
        }
    }

    /**
     * Despite the name, it builds and returns a new map and stores nothing on the helper.
     */
    private Map<String, String> setDataMap(String uid, String token, String clientType, String mac,
            String language) {
        HashMap<String, String> dataMap = new HashMap<String, String>();

        dataMap.put("uid", uid);
        dataMap.put("access_token", token);

        dataMap.put("client_name", clientType);
        dataMap.put("client_mac", mac);
        dataMap.put("language", language);
        return dataMap;
    }

    public void getVerifyCode(String mobieNo) {
        sendRequest(getApiService().getVerifyCode(mobieNo));
    }

    /**
     * The client_id preference identifies this install in the logout call. On success the session
     * is marked invalid and stored back before dispatch, so listeners already see it invalid.
     */
    public void logout() {
        sendRequest(getApiService().logout(
                AxtSharePreferenceUtil.getValueByKey("client_id")), new HelperInnerCallback() {

            @Override
            public void call(Object data) {
                AxtSessionV2 session = AxtApplication.getCurrentSession();
                session.setIsValid(false);
                AxtApplication.setCurrentSession(session);
                dispatch(data);
            }
        });
    }

    public void forgetPassword(String mobileNo) {
        sendRequest(getApiService().forgetPassword(mobileNo));
    }
}
