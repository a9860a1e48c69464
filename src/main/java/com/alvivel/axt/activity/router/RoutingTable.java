/*
 * Holds route path constants plus helpers that validate app links, dispatch them through ARouter,
 * parse query strings and open URLs. Validation matches the scheme and host against RouterUtils'
 * resource values and requires a non-empty path. Dispatch also needs a valid session. Without one,
 * it stores the link under interrupted_router_uri and simulates an app launch, the same fallback
 * RouterActivity uses. transferActivity tries a browsable activity first and falls back to
 * dispatch.
 */
package com.alvivel.axt.activity.router;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.utils.cache.Configuration;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.utils.AxtPageUtil;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RoutingTable {

    public static final String ROUTE_MY_ACTIVITY = "/activity/home";
    public static final String ROUTE_CREATE_CLAZZ = "/clazz/create";
    public static final String ROUTE_DEGRADE_SERVICE = "/appservice/degrade";
    public static final String ROUTE_APP_HOME = "/global/home";
    public static final String ROUTE_CLAZZ_DETAIL = "/clazz/home";
    public static final String ROUTE_ZOOM_MEETING = "/zoom/join";
    public static final String ROUTE_WEBSITE = "/global/website";
    public static final String ROUTE_TRAINING_ALBUM = "/training/video/album";
    public static final String TAB = "tab";

    public static final String ENTITY_ID = "entityId";

    public static final int IGNORE_LOGIN = 100;

    private static final String BUSINESS_ACTIVITY = "/activity";
    private static final String BUSINESS_SERVICE = "/appservice";
    private static final String BUSINESS_GLOBAL = "/global";
    private static final String BUSINESS_CLAZZ = "/clazz";
    private static final String BUSINESS_HOMEWORK = "/homework";
    private static final String BUSINESS_ZOOM = "/zoom";


    private static final String PATH_JOIN = "/join";
    private static final String PATH_DEGRADE = "/degrade";
    private static final String PATH_HOME = "/home";
    private static final String PATH_TRAINING = "/training";
    private static final String PATH_WEBSITE = "/website";


    public static final String PATH_RE_LOGIN_ALERT = BUSINESS_GLOBAL + "/relogin";

    /**
     * Accepts any path that starts with a slash and splits into at least two parts. "/home" splits
     * into "" and "home", so a single segment passes. A bare "/" splits into no elements, because
     * trailing empty strings are dropped, and it fails.
     */
    public static boolean isValidRouterPath(String path) {
        return null != path && path.startsWith("/") && path.split("/").length >= 2;
    }

    /**
     * A null or empty string is rejected before parsing; anything else goes to the Uri overload.
     */
    public static boolean isValidRouterUri(String uri) {
        if (uri != null && uri.length() > 0) {
            return isValidRouterUri(Uri.parse(uri));
        }
        return false;
    }

    /**
     * Scheme and host compare case-insensitively, so a link with no scheme or no host fails
     * against the non-null resource strings.
     */
    public static boolean isValidRouterUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        return StringUtils.equalsIgnoreCase(RouterUtils.getAppSchema(), uri.getScheme())
                && StringUtils.equalsIgnoreCase(RouterUtils.getAppHost(), uri.getHost())
                && !TextUtils.isEmpty(uri.getPath());
    }

    public static boolean isHomeUri(Uri uri) {
        // This is a substring match, so a path such as /global/home/extra also counts as the home
        // route.
        return isValidRouterUri(uri) && StringUtils.containsIgnoreCase(uri.getPath(), ROUTE_APP_HOME);
    }

    /**
     * Rechecks the session even when the caller already has. With a valid session, a path that
     * fails isValidRouterPath is dropped silently. The uri must be non-null because getPath and
     * toString are called on it.
     */
    public static void routerDispatch(Context context, Uri uri) {
        if (AxtApplication.getCurrentSession().isValid()) {
            if (isValidRouterPath(uri.getPath())) {
                ARouter.getInstance().build(uri).navigation(context);
            }
        } else {
            Configuration.put("interrupted_router_uri", uri.toString());
            AxtPageUtil.simulateLaunchApp();
        }

    }

    /**
     * Same rules as the two-argument overload, but the given Intent flags are applied to the
     * navigation.
     */
    public static void routerDispatch(Context context, Uri uri, int flag) {
        if (AxtApplication.getCurrentSession().isValid()) {
            if (isValidRouterPath(uri.getPath())) {
                ARouter.getInstance().build(uri).withFlags(flag).navigation(context);
            }
        } else {
            Configuration.put("interrupted_router_uri", uri.toString());
            AxtPageUtil.simulateLaunchApp();
        }

    }

    /**
     * Splits a raw query on & and on the first = of each pair, decoding both sides. For example,
     * "a=1&b&c=x%20y" gives a→"1", b→"" and c→"x y". A later duplicate name overwrites an earlier
     * one, and the returned map is read-only even when empty.
     */
    public static Map<String, String> getQueryParams(String query) {
        Map<String, String> params = Maps.newHashMap();

        if (query == null || query.length() <= 0) {
            return Collections.unmodifiableMap(params);
        }

        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;
            // This = search is not bounded by end. An = that belongs to a later pair is pulled
            // back to end by the next check, which leaves this pair with an empty value.
            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            String value = separator == end ? "" : query.substring(separator + 1, end);
            params.put(Uri.decode(name), Uri.decode(value));

            // Move start past this parameter.
            start = end + 1;
        }
        while (start < query.length());

        return Collections.unmodifiableMap(params);
    }

    /**
     * 跳转规则：优先调用系统浏览器。如果没有得到浏览器，走router导航。
     */
    public static void transferActivity(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        Intent brs = new Intent(Intent.ACTION_VIEW);
        brs.addCategory(Intent.CATEGORY_BROWSABLE);
        brs.setData(Uri.parse(url));

        // Only activities that declare the browsable category can resolve here. If none does, the
        // URL is treated as an app link and dispatched, subject to the session check.
        ComponentName cn = brs.resolveActivity(context.getPackageManager());
        if (cn != null) {
            brs.setComponent(cn);
            context.startActivity(brs);
        } else {
            routerDispatch(context, Uri.parse(url));
        }
    }
}
