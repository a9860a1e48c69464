/*
 * Builds each grid cell in code as a vertical layout of a 56dp image over a centred label.
 * Recycled cells are reused by finding those two children by position. The menu list is used as
 * given, never copied.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.im.util.ChatMenuUtil;

import java.util.List;
import java.util.Map;

/**
 * The chat's "more" menu (album, camera, video...): one icon above its name per entry, from the
 * ICON and TEXT resource ids of ChatMenuUtil.getChatMenuIconAndText.
 */
public class ChatMenuGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, Integer>> menuList;

    public ChatMenuGridViewAdapter(Context context, List<Map<String, Integer>> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        // A null menu list shows an empty grid.
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public Map<String, Integer> getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout item;
        ImageView icon;
        TextView text;
        if (convertView == null) {
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = UnitUtil.dip2px(8);
            item.setPadding(padding, padding, padding, padding);
            icon = new ImageView(context);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            item.addView(icon, new LinearLayout.LayoutParams(UnitUtil.dip2px(56), UnitUtil.dip2px(56)));
            item.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // A recycled cell comes from this adapter, so child 0 is the icon and child 1 the
            // label.
            item = (LinearLayout) convertView;
            icon = (ImageView) item.getChildAt(0);
            text = (TextView) item.getChildAt(1);
        }
        Map<String, Integer> menu = getItem(position);
        Integer iconRes = menu.get(ChatMenuUtil.ICON);
        Integer textRes = menu.get(ChatMenuUtil.TEXT);
        // A missing or -1 id leaves that view unset.
        if (iconRes != null && iconRes != -1) {
            icon.setImageResource(iconRes);
        }
        if (textRes != null && textRes != -1) {
            text.setText(textRes);
        }
        return item;
    }
}
