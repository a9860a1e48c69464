/*
 * Shows chosen members as a row of round avatars, one per map entry, with the entry's key passed
 * to displayIcon. Tapping an avatar removes its entry from the map and passes its member id and
 * belong-to value to UpdateChosenStatus. The list then refreshes. The adapter keeps the map it is
 * given, so the caller and getData see the removals.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtLinkedHashMap;
import com.alvivel.axt.view.parent.child.RoundIconWithReddotAndCornerIcon;

import java.util.Map;

public class ChosenMemberAvatarAdapter extends RecyclerView.Adapter<ChosenMemberAvatarAdapter.ViewHolder> {

    /**
     * For each value map, only the first pair is read: its key as the member id and its value as
     * belongTo.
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
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_avatar, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.item = (RoundIconWithReddotAndCornerIcon) view.findViewById(R.id.child_avatar);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The key is looked up by position on every bind, and the click listener is rebound with
        // it, so a recycled row acts on the entry it now shows.
        final String currentKey = avatarUrlsMap.getEntry(position).getKey();
        setItemClick(holder, currentKey);
        holder.item.hideDisplayText();
        holder.item.displayIcon(currentKey);
    }

    private void setItemClick(final ViewHolder holder, final String currentKey) {
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<Integer, Integer> bindStudent = avatarUrlsMap.get(currentKey);
                // The value map must not be empty, since next() throws on an empty iterator.
                int memberId = bindStudent.keySet().iterator().next();
                int belongTo = bindStudent.get(memberId);
                // The clicked key is removed before the callback and the refresh, so both see the
                // map without it.
                avatarUrlsMap.remove(avatarUrlsMap.remove(currentKey));
                updateChosenStatus.updateStatus(memberId, belongTo);
                notifyDataSetChanged();
            }
        });
    }

    public AxtLinkedHashMap<String, Map<Integer, Integer>> getData() {
        return avatarUrlsMap;
    }

    @Override
    public int getItemCount() {
        // setData must run before the list asks for a count.
        return avatarUrlsMap.size();
    }

    public interface UpdateChosenStatus {
        void updateStatus(int id, int belongTo);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundIconWithReddotAndCornerIcon item;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
