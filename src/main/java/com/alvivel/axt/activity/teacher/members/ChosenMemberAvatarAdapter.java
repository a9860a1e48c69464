/*
 * Shows chosen members as a horizontal strip of avatars drawn from the map the activity passes in,
 * keyed by avatar URL. Tapping an avatar removes it from that same map. It then calls back with
 * the member's stored group and child positions so the activity can untick the row.
 */
package com.alvivel.axt.activity.teacher.members;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtLinkedHashMap;

import java.util.Map;

public class ChosenMemberAvatarAdapter
        extends RecyclerView.Adapter<ChosenMemberAvatarAdapter.ViewHolder> {
    /**
     * This is the same map object as the activity's chosen list, so entries removed here are gone
     * there too. setData must run before the list is laid out.
     */
    AxtLinkedHashMap<String, Map<Integer, Integer>> avatarUrlsMap;
    Context context;
    private UpdateChosenStatus updateChosenStatus;

    public ChosenMemberAvatarAdapter(Context context, UpdateChosenStatus updateChosenStatus) {
        this.context = context;
        this.updateChosenStatus = updateChosenStatus;
    }

    public void setData(AxtLinkedHashMap<String, Map<Integer, Integer>> avatarUrlsMap) {
        this.avatarUrlsMap = avatarUrlsMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.item_child_avatar, parent,
                        false);
        ViewHolder holder = new ViewHolder(view);
        holder.item =
                (RoundIconWithRedDotAndCornerIcon) view.findViewById(R.id.child_avatar);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the map's entries in order; the key is both the identity and the
        // image URL shown.
        String currentKey = avatarUrlsMap.getEntry(position).getKey();
        setItemClick(holder, currentKey);
        holder.item.hideDisplayText();
        holder.item.displayIcon(currentKey);
    }

    private void setItemClick(ViewHolder holder, String currentKey) {
        holder.item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each value holds one group-to-child entry, so its first key is the group
                // position.
                Map<Integer, Integer> mapGroupChild = avatarUrlsMap.get(currentKey);
                int groupPosition = mapGroupChild.keySet().iterator().next();
                int childPosition = mapGroupChild.get(groupPosition);
                // The inner remove drops this avatar's entry before the callback, so the activity
                // recomputes its header from the shortened map.
                avatarUrlsMap.remove(avatarUrlsMap.remove(currentKey));
                updateChosenStatus.updateStatus(groupPosition, childPosition);
                notifyDataSetChanged();
            }

        });
    }

    @Override
    public int getItemCount() {
        return avatarUrlsMap.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundIconWithRedDotAndCornerIcon item;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public AxtLinkedHashMap<String, Map<Integer, Integer>> getData() {
        return avatarUrlsMap;
    }

    /**
     * Implemented by the activity to untick the member at these clazzList positions.
     */
    public interface UpdateChosenStatus {
        void updateStatus(int groupPosition, int childPosition);
    }
}
