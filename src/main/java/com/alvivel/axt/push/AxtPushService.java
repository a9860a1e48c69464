/*
 * Subclasses the SDK's PushService unchanged, giving the app its own service class.
 */
package com.alvivel.axt.push;

import com.igexin.sdk.PushService;

public class AxtPushService extends PushService {
}
