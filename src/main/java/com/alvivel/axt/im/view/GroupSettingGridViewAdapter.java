/*
 * Adapts a member list to grid cells built in code rather than inflated: each cell is a vertical
 * LinearLayout with a square icon over a single-line name cut off with an ellipsis at the end.
 * getView creates or reuses the cell's ViewHolder and stores it in the shared holder field, then
 * calls setItemData, which binds through that field. Subclasses overriding setItemData should
 * therefore use holder only during that call. A null member list gives an empty grid.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.utils.ImageUtil;

import java.util.List;

/**
 * Grid of a group's members on the group settings screen: avatar above name. Subclasses with
 * other items override getCount and setItemData.
 */
public class GroupSettingGridViewAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<IMMember> imMembers;
    /** The holder of the item being bound, for setItemData. */
    protected ViewHolder holder;

    public GroupSettingGridViewAdapter(List<IMMember> imMembers, Context context) {
        this.imMembers = imMembers;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imMembers == null ? 0 : imMembers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list; otherwise a position out of range throws from List.get.
        return imMembers == null ? null : imMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell carries its holder as the view tag, set just below, so scrolling reuses
        // views instead of building new ones.
        if (convertView == null) {
            holder = new ViewHolder(context);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setItemData(position);
        return convertView;
    }

    /**
     * Unlike getCount this does not check for a null list; it runs only for positions below
     * getCount, and with a null list that count is 0, so it is never reached.
     */
    protected void setItemData(int i) {
        IMMember imMember = imMembers.get(i);
        // A member without an icon passes a null URL to ImageUtil.
        holder.setIcon(imMember.getIcon() != null ? imMember.getIcon().getMinPhoto() : null);
        holder.setName(imMember.getDisplayName());
    }

    public static class ViewHolder {
        final LinearLayout itemView;
        final ImageView iconView;
        final TextView nameView;

        ViewHolder(Context context) {
            itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            iconView = new ImageView(context);
            nameView = new TextView(context);
            nameView.setGravity(Gravity.CENTER);
            nameView.setSingleLine(true);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            // The icon is a fixed square, UnitUtil.dip2px(48) on each side; the name below is only
            // as wide as its text.
            itemView.addView(iconView, new LinearLayout.LayoutParams(UnitUtil.dip2px(48), UnitUtil.dip2px(48)));
            itemView.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void setIcon(String url) {
            ImageUtil.loadToImageView(url, iconView);
        }

        public void setName(String name) {
            nameView.setText(name);
        }
    }
}
