/*
 * Grid adapter that shows teachers by name and avatar. In the teacher client it adds one extra
 * cell at the end with an add-member icon. extraIconSize adds that cell to the count, and getView
 * checks the same client flag so that it draws the icon for the last position instead of a
 * teacher.
 */
package com.alvivel.axt.view.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeacherGridAdapter  extends BaseAdapter {

    ViewHolder holder;
    Activity context;
    List<Teacher> data;

    public TeacherGridAdapter(Activity context,List<Teacher> data){
        super();
        this.context=context;
        this.data=data;
    }

    private int extraIconSize() {
        if (AxtApplication.isTeacherClient()) {
            return 1;
        }
        return 0;
    }
    @Override
    public int getCount() {
        // Example: three teachers give a count of 4 in the teacher client and 3 otherwise.
        return data.size() + extraIconSize();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and holder always refers to the most recent one.
        View view = context.getLayoutInflater().inflate(R.layout.activity_clazz_member_teacher_item, null);
        holder = new ViewHolder();
        holder.text = (TextView) view.findViewById(R.id.user_name);
        holder.userIcon = (CircleImageView) view.findViewById(R.id.user_icon);
        view.setTag(holder);
        // in the teacher client the last cell is the "add member" icon
        if (AxtApplication.isTeacherClient() && position == getCount() - 1) {
            holder.text.setText("");
            holder.userIcon.setImageResource(R.drawable.icon_add_member);
            return view;
        } else {
            // With an empty or null list, the row keeps the layout's default name and icon.
            if (data != null && data.size() > 0) {
                holder.text.setText(data.get(position).getDisplayName());
                String iconUrl = data.get(position).getIconUrl();
                // A teacher without an icon URL gets the placeholder drawable; otherwise ImageUtil
                // loads the image from the URL into the view.
                if (!Validator.isEmpty(iconUrl)) {
                    ImageUtil.loadToImageView(iconUrl, holder.userIcon);
                } else {
                    holder.userIcon.setImageResource(R.drawable.icon_teacher_placeholder);
                }
            }
        }
        return view;
        
    }

    class ViewHolder {
        TextView text;
        CircleImageView userIcon;
    }
}
