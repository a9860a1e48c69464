/*
 * Builds the chat input menu as a list of icon and text resource-id pairs, read in parallel from
 * two array resources, and skips entries the current client must not see. Each map uses the keys
 * ICON and TEXT, and both hold resource ids rather than loaded resources.
 */
package com.alvivel.axt.im.util;

import android.content.res.TypedArray;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtUtil;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMenuUtil {

    public static final String ICON = "ICON";
    public static final String TEXT = "TEXT";

    /**
     * These hold string resource ids, which are compared against the ids in the text array to find
     * specific menu entries.
     */
    public static final int VIDEO = R.string.video;
    public static final int RECORD = R.string.record;
    public static final int TAG = R.string.tag;
    public static final int TAKE_PHOTO = R.string.take_photo;
    public static final int THUMB = R.string.thumb;

    public static List<Map<String, Integer>> getChatMenuIconAndText() {
        TypedArray chatMenuIcons = CommonApplication.getContext().getResources().obtainTypedArray(R.array.chat_menu_icon);
        TypedArray chatMenuNames = CommonApplication.getContext().getResources().obtainTypedArray(R.array.chat_menu_text);
        TypedArray mMenuTitles = CommonApplication.getContext().getResources().obtainTypedArray(R.array.chat_menu_text);
        List<Map<String, Integer>> menuList = Lists.newArrayList();
        // Index i of the icon array pairs with index i of the text array, so both arrays must list
        // their entries in the same order. getResourceId returns -1 for a missing entry.
        for (int index = 0; index < chatMenuIcons.length(); index++) {
            if ((!AxtUtil.isDisplayVideo() && mMenuTitles.getResourceId(index, -1) == VIDEO)
                    || (AxtApplication.isParentClient() && mMenuTitles.getResourceId(index, -1) == TAG)) {
                //过滤视频的入口
                //过滤口口给宝宝点赞的入口
                continue;
            }
            Map<String, Integer> map = new HashMap<>();
            map.put(ICON, chatMenuIcons.getResourceId(index, -1));
            map.put(TEXT, chatMenuNames.getResourceId(index, -1));
            menuList.add(map);
        }
        chatMenuIcons.recycle();
        chatMenuNames.recycle();
        mMenuTitles.recycle();
        return menuList;
    }
}
