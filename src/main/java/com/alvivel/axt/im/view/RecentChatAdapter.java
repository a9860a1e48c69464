/*
 * Presents a list of recent conversations as a single group in the RemindContactAdapter expandable
 * list, reusing its row rendering and selection map. setDataLists stores the group name and
 * conversations and rebuilds the selection map, so it must be called before the list asks for
 * counts or children. Selection state is keyed by conversation id, and each group position maps to
 * the same list.
 */
package com.alvivel.axt.im.view;

import android.content.Context;

import com.alvivel.axt.im.model.AXTIMConversation;

import java.util.HashMap;
import java.util.List;

public class RecentChatAdapter extends RemindContactAdapter {

    private String groupName;

    private List<AXTIMConversation> axtImConversations;
    public RecentChatAdapter(Context context) {
        super(context);
    }

    /**
     * Every call discards earlier selections, because initCheckBoxState builds a new map.
     */
    public void setDataLists(String groupName,List<AXTIMConversation> axtImConversations) {
        this.groupName = groupName;
        this.axtImConversations = axtImConversations;
        initCheckBoxState();
    }

    @Override
    public void initCheckBoxState() {

        // Every id starts unchecked. Conversations sharing an id share one entry, so checking one
        // shows all of them checked.
        isSelected = new HashMap<String, Boolean>();
        for (AXTIMConversation imConversation : axtImConversations) {
            isSelected.put(imConversation.getId(), false);
        }

    }

    @Override
    public int getChildrenCount(int i) {
        return axtImConversations.size();
    }

    @Override
    public Object getGroup(int i) {
        // There is one group, so the group index is ignored and the whole list is returned.
        return axtImConversations;
    }

    @Override
    public Object getChild(int i, int i1) {
        return axtImConversations.get(i1);
    }

    @Override
    protected void setChildData(int groupPosition, int childPosition) {
        AXTIMConversation imConversation = (AXTIMConversation) getChild(
                groupPosition, childPosition);
        setIconAndName(imConversation.getIconUrl(), imConversation.getTitle());
    }

    @Override
    protected void setGroupData(int grouPosition) {
        groupView.setSearchGroupName(groupName);
    }

    @Override
    public void setCheckBoxState(int groupPosition, int childPosition) {
        AXTIMConversation imConversation = (AXTIMConversation) getChild(
                groupPosition, childPosition);

        // Unboxing into setChecked relies on the id being in the map, which holds for every
        // conversation passed to the latest setDataLists call.
        Boolean isChecked = getIsSelected().get(
                imConversation.getId());
        childView.getSelectCheckBox().setChecked(isChecked);
    }

    @Override
    public int getGroupCount() {
        return 1;
    }
}
