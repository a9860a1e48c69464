/*
 * Adds two account-binding status code constants, 415 and 416, to those inherited from HTTPStatus.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.service.HTTPStatus;

/**
 * <p>
 * 绑定账号相关
 */
public class AccountRelatedHttpStatus extends HTTPStatus {
	public static final int PHONE_ALREADY_BOUND = 415; // 手机号已经绑定
	public static final int BOTH_ACCOUNT_HAS_TPUSER = 416; // 两个账号都有绑定其他人

}
