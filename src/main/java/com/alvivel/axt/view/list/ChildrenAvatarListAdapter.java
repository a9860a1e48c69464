/*
 * RecyclerView adapter that draws one avatar per Student, each a third of the screen wide, and
 * marks one of them as chosen. The chosen index is a static field shared by every instance. A tap
 * stores the tapped position there, rebinds all rows so that only that row shows as chosen, then
 * reports the tap to the listener.
 */
package com.alvivel.axt.view.list;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.parent.child.RoundIconWithReddotAndCornerIcon;

import java.util.List;

public class ChildrenAvatarListAdapter extends RecyclerView.Adapter<ChildrenAvatarListAdapter.ViewHolder> {

    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Starts at 1, so the second item shows as chosen until a tap; a list with fewer than two
     * items shows none as chosen.
     */
    public static int chosenPosition = 1;
    private List<Student> dataList;
    public static String pid;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * The list is stored as given and must be set before the RecyclerView asks for a count,
     * because getItemCount reads its size.
     */
    public void setData(List<Student> data) {
        dataList = data;
    }

    public void setListener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    public ChildrenAvatarListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_avatar, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.item = (RoundIconWithReddotAndCornerIcon) view.findViewById(R.id.child_avatar);
        holder.item.setLayoutParams(
                new LinearLayout.LayoutParams(AxtUtil.getScreenWidth(context) / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
        return holder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Student student = dataList.get(position);
        // A passport id containing a hyphen is drawn with setMockedDis instead of the student's
        // own display.
        if(student.getPassportId().contains("-")) {
            holder.item.setMockedDis();
        } else {
            holder.item.display(student);
        }
        if(chosenPosition == position) {
            holder.item.setChoosed();
        } else {
            holder.item.setUnchoosed();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.item.setChoosed();
                // position is the value captured at bind time. notifyDataSetChanged rebinds every
                // row, which clears the previous choice. setListener must have been called before
                // any tap.
                chosenPosition = position;

                notifyDataSetChanged();
                mOnItemClickLitener.onItemClick(holder.item, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundIconWithReddotAndCornerIcon item;

        public ViewHolder(View view) {
            super(view);

        }

    }

}
