/*
 * Reads, orders and decorates chat groups stored through BaseManager, loading each group's members
 * from IMMemberManager by the member ids the group stores. Ordered group lists put live classes
 * first and outdated classes last. For teachers the live part follows LinkedClazzTeacher rows
 * sorted by id; for parents it is newest-created first. Several methods sort each group's members
 * and put a placeholder member for the group itself at index 0, which
 * filterGroupChatIMMemberByLeanCloudGid later strips from groups without a gid. Several sorting
 * helpers change the lists passed to them in place.
 */
package com.alvivel.axt.ext.app.data.local;

import androidx.annotation.Nullable;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.model.LinkedClazzTeacher;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class IMGroupManager extends BaseManager<IMGroup, String> {
    public IMGroupManager(Class<IMGroup> clazz) throws SQLException {
        super(clazz);
    }

    public static IMGroupManager getInstance() {
        return BaseManager.getInstance();
    }

    /**
     * Gathers the members of every given group into one flat list and returns it as the single
     * related-entity list. Groups with a null or empty member list add nothing, so with no members
     * the outer list still holds one empty list.
     */
    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<IMGroup> imGroups) {
        List<List<? extends Persistable>> result = Lists.newArrayList();
        List<IMMember> relatedIMMembers = Lists.newArrayList();
        for (IMGroup imGroup : imGroups) {
            if (CollectionUtils.isNotEmpty(imGroup.getImMembers())) {
                relatedIMMembers.addAll(imGroup.getImMembers());
            }
        }
        result.add(relatedIMMembers);
        return result;
    }

    /**
     * Matches the lean_cloud_gid column, so the conversation id must be that stored gid, and
     * returns the first matching row.
     */
    public IMGroup getIMGroupByConversationId(String conversationId) {
        return this.queryFirstEq("lean_cloud_gid", conversationId);
    }

    /**
     * Loads every group and fills its members from the ids it stores, sorted by role and display
     * name without the current user. A group with no ids, or whose ids match no stored member,
     * keeps whatever members it already had. No placeholder member is added here.
     */
    public List<IMGroup> getAllIMGroupsWithMembers() {
        List<IMGroup> imGroupList = this.queryForAll();
        if (CollectionUtils.isNotEmpty(imGroupList)) {
            IMMemberManager imMemberManager = IMMemberManager.getInstance();
            for (IMGroup imGroup : imGroupList) {
                if (CollectionUtils.isNotEmpty(imGroup.getImMemberIds())) {
                    List<IMMember> imMembers = imMemberManager.queryForIds(imGroup.getImMemberIds());
                    if (CollectionUtils.isNotEmpty(imMembers)) {
                        imGroup.setImMembers(IMMember.sortMemberByRoleAndDisplayNameExcludeSelf(imMembers));
                    }
                }
            }
        }

        return imGroupList;
    }

    /**
     * Teacher view: groups ordered by getTeacherSortedIMGroup, then given members headed by the
     * group placeholder.
     */
    public List<IMGroup> getAllIMGroupsAddedGroupMemberForTeacher() {
        return setMembersForImGroups(getTeacherSortedIMGroup());
    }

    /**
     * Parent view: the same member handling as the teacher view, but groups are ordered by
     * getParentSortedIMGroup.
     */
    public List<IMGroup> getAllIMGroupsAddedGroupMemberForParent() {
        return setMembersForImGroups(getParentSortedIMGroup());
    }

    /**
     * For each group that stores member ids, loads those members and sorts them without the
     * current user when any were found. It then inserts the group's placeholder at index 0 and
     * sets the list on the group. Groups without ids are left unchanged, and an empty or null
     * input is returned as is.
     */
    @Nullable
    private List<IMGroup> setMembersForImGroups(List<IMGroup> imGroups) {
        if (CollectionUtils.isNotEmpty(imGroups)) {
            IMMemberManager imMemberManager = IMMemberManager.getInstance();

            for (IMGroup imGroup : imGroups) {
                if (CollectionUtils.isNotEmpty(imGroup.getImMemberIds())) {
                    List<IMMember> tmpMemberList = imMemberManager.queryForIds(imGroup.getImMemberIds());
                    if (CollectionUtils.isNotEmpty(tmpMemberList)) {
                        tmpMemberList = IMMember.sortMemberByRoleAndDisplayNameExcludeSelf(tmpMemberList);
                    }
                    // Index 0 is the slot that filterGroupChatIMMemberByLeanCloudGid removes
                    // later.
                    tmpMemberList.add(0, IMMember.getFakeMemberForGroup(imGroup));
                    imGroup.setImMembers(tmpMemberList);
                }
            }
        }
        return imGroups;
    }

    /**
     * Works on groups whose members are already set: orders the groups live-first via
     * classifyGroupsByOutdated, sorts each member list without the current user, and prepends the
     * placeholder when the sorted list is not null. An empty or null input gives a new empty list,
     * not null.
     */
    public List<IMGroup> addGroupAsMemberToSortedIMGroups(List<IMGroup> groupList) {
        List<IMGroup> imGroupList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(groupList)) {
            imGroupList = classifyGroupsByOutdated(groupList);

            for (IMGroup imGroup : imGroupList) {
                imGroup.setImMembers(IMMember.sortMemberByRoleAndDisplayNameExcludeSelf(imGroup.getImMembers()));
                if (imGroup.getImMembers() != null) {
                    imGroup.getImMembers().add(0, IMMember.getFakeMemberForGroup(imGroup));
                }
            }

        }
        return imGroupList;
    }

    /**
     * Splits groups by isClazzOutDated, keeping input order within each part, then lets
     * getSortedIMGroups order both parts.
     */
    private List<IMGroup> classifyGroupsByOutdated(List<IMGroup> groupList) {

        List<IMGroup> outdatedIMGroupList = Lists.newArrayList();
        List<IMGroup> aliveIMGroupList = Lists.newArrayList();

        for (IMGroup imGroup : groupList) {
            if (imGroup.isClazzOutDated()) {
                outdatedIMGroupList.add(imGroup);
            } else {
                aliveIMGroupList.add(imGroup);
            }
        }

        return getSortedIMGroups(aliveIMGroupList, outdatedIMGroupList);
    }

    /**
     * Uses two queries on the is_clazz_outdated flag to get outdated and live groups, then orders
     * them by the linked-teacher rule.
     */
    public List<IMGroup> getTeacherSortedIMGroup() {
        List<IMGroup> outdatedIMGroupList = this.queryForEq("is_clazz_outdated", true);
        List<IMGroup> aliveIMGroupList = this.queryForEq("is_clazz_outdated", false);
        return getSortedIMGroups(aliveIMGroupList, outdatedIMGroupList);
    }

    /**
     * Uses the same two queries as getTeacherSortedIMGroup, but orders live groups by creation
     * time instead of by linked teacher rows.
     */
    public List<IMGroup> getParentSortedIMGroup() {
        List<IMGroup> outdatedIMGroupList = this.queryForEq("is_clazz_outdated", true);
        List<IMGroup> aliveIMGroupList = this.queryForEq("is_clazz_outdated", false);
        return getSortedIMGroupsByCreateDate(aliveIMGroupList, outdatedIMGroupList);
    }

    /**
     * Loads all LinkedClazzTeacher rows, sorts them by id, and keeps live groups in that order.
     * Outdated groups are sorted newest-first in place and appended after every live group.
     */
    private List<IMGroup> getSortedIMGroups(List<IMGroup> aliveIMGroups, List<IMGroup> outdatedIMGroups) {
        List<LinkedClazzTeacher> linkedClazzTeacherList = LinkedClazzTeacherManager.getInstance().queryForAll();
        LinkedClazzTeacher.sortById(linkedClazzTeacherList);
        List<IMGroup> linkedIMGroups = sortByLinkedClazzTeachers(aliveIMGroups, linkedClazzTeacherList);
        sortByClazzCreateTime(outdatedIMGroups);
        linkedIMGroups.addAll(outdatedIMGroups);
        return linkedIMGroups;
    }

    /**
     * Sorts both lists newest-first in place and appends the outdated groups to the caller's live
     * list, which is then returned.
     */
    private List<IMGroup> getSortedIMGroupsByCreateDate(List<IMGroup> aliveIMGroups, List<IMGroup> outdatedIMGroups) {
        sortByClazzCreateTime(aliveIMGroups);
        sortByClazzCreateTime(outdatedIMGroups);
        aliveIMGroups.addAll(outdatedIMGroups);
        return aliveIMGroups;
    }

    /**
     * For each LinkedClazzTeacher in turn, appends every group with the same clazz id, so output
     * order follows the teacher list. A group whose clazz id matches no entry is left out, and one
     * matched by two entries appears twice. If either list is empty or null, the result is a new
     * empty list. Example: teachers for clazz B then A, with groups A and B, give [B, A].
     */
    public List<IMGroup> sortByLinkedClazzTeachers(List<IMGroup> groupList,
                                              List<LinkedClazzTeacher> linkedClazzTeacherList) {
        List<IMGroup> resultList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(linkedClazzTeacherList) && CollectionUtils.isNotEmpty(groupList)) {
            for (LinkedClazzTeacher linkedClazzTeacher : linkedClazzTeacherList) {
                for (IMGroup group : groupList) {
                    if (StringUtils.equals(linkedClazzTeacher.getClazzId(), group.getClazzId())) {
                        resultList.add(group);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Sorts in place with the createdAt comparison reversed, so later values come first: groups
     * created at 5 and 9 end up as [9, 5].
     */
    public void sortByClazzCreateTime(List<IMGroup> groupList) {
        Collections.sort(groupList, new Comparator<IMGroup>() {
            @Override
            public int compare(IMGroup group1, IMGroup group2) {
                return group2.getCreatedAt().compareTo(group1.getCreatedAt());
            }
        });
    }

    /**
     * Wraps the keyword in % wildcards for a SQL LIKE on name, so "ab" becomes "%ab%" and matches
     * any name containing it. Results are ordered as in classifyGroupsByOutdated. On SQLException
     * the trace is printed and null is returned, not an empty list.
     */
    public List<IMGroup> queryByKeywordFromName(final String keyword) {
        final String sql = "%" + keyword + "%";
        try {
            List<IMGroup> groupList = query(queryBuilder().where().like("name", sql).prepare());
            return classifyGroupsByOutdated(groupList);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds up to two in-memory groups: one titled from clazz_member_teacher with teacher-role
     * members, then one titled from title_parent_name with all others. When includeCurrentUser is
     * false the current user is skipped. Members are sorted with the current user kept, and a
     * group with no members is not created, so the result has zero to two entries, teachers first.
     */
    public List<IMGroup> getIMGroupsContainTeacherAndParentByIMMembers(List<IMMember> imMemberList, boolean includeCurrentUser) {
        List<IMGroup> resultList = Lists.newArrayList();
        List<IMMember> teacherList = Lists.newArrayList();
        List<IMMember> parentList = Lists.newArrayList();
        for (IMMember imMember : imMemberList) {
            if (!includeCurrentUser) {
                if (imMember.isCurrentUser()) {
                    continue;
                }
            }
            if (imMember.isTeacherRole()) {
                teacherList.add(imMember);
            } else {
                parentList.add(imMember);
            }
        }
        if (CollectionUtils.isNotEmpty(teacherList)) {
            IMGroup imGroup = new IMGroup();
            imGroup.setName(CommonApplication.getContext().getResources().getString(R.string.clazz_member_teacher));
            imGroup.setImMembers(teacherList);
            imGroup.setImMembers(IMMember.sortMemberByRoleAndDisplayNameIncludeSelf(imGroup.getImMembers()));
            resultList.add(imGroup);
        }
        if (CollectionUtils.isNotEmpty(parentList)) {
            IMGroup imGroup = new IMGroup();
            imGroup.setName(CommonApplication.getContext().getResources().getString(R.string.title_parent_name));
            imGroup.setImMembers(parentList);
            imGroup.setImMembers(IMMember.sortMemberByRoleAndDisplayNameIncludeSelf(imGroup.getImMembers()));
            resultList.add(imGroup);
        }
        return resultList;
    }

    /**
     * Fills the given group's members from its stored ids, sorted without the current user, and
     * returns the same object. If no ids or no members are found, its members are left unchanged.
     */
    public IMGroup getIMGroupAndSortIMMembers(IMGroup imGroup) {
        if (CollectionUtils.isNotEmpty(imGroup.getImMemberIds())) {
            List<IMMember> imMembers = IMMemberManager.getInstance().queryForIds(imGroup.getImMemberIds());
            if (CollectionUtils.isNotEmpty(imMembers)) {
                imGroup.setImMembers(IMMember.sortMemberByRoleAndDisplayNameExcludeSelf(imMembers));
            }
        }
        return imGroup;
    }

    /**
     * Both tables are emptied first, so afterwards only the given groups, and whatever the cascade
     * write stores with them, remain.
     */
    public void resetIMGroupAndIMMember(List<IMGroup> imGroups) {
        clearTable();
        IMMemberManager.getInstance().clearTable();
        createOrUpdateListCascade(imGroups);
    }

    /**
     * Orders each group's member list in place by message count, most first, using the lists set
     * by bindMessagesToMember. Example: members with 3 and 7 messages give rhs - lhs = 4 when the
     * 3-message member is lhs, so the 7-message member sorts first.
     */
    public void sortByRecordCount(List<IMGroup> imGroups) {
        if (CollectionUtils.isEmpty(imGroups)) {
            return;
        }
        for (IMGroup imGroup : imGroups) {
            Collections.sort(imGroup.getImMembers(), new Comparator<IMMember>() {
                @Override
                public int compare(IMMember lhs, IMMember rhs) {
                    return rhs.getMessageList().size() - lhs.getMessageList().size();
                }
            });
        }
    }

    /**
     * For every group with an empty gid, removes the first member, which is the placeholder the
     * methods above insert at index 0; groups with a gid keep it. Groups are changed in place and
     * the same list is returned.
     */
    public List<IMGroup> filterGroupChatIMMemberByLeanCloudGid(List<IMGroup> imGroups) {
        for(IMGroup imGroup : imGroups) {
            if(StringUtils.isEmpty(imGroup.getImGid())) {
                List<IMMember> imMembers = imGroup.getImMembers();
                imMembers.remove(0);
                imGroup.setImMembers(imMembers);
            }
        }
        return imGroups;
    }

    /**
     * Uses fuzzyQueryListField to match groups whose im_member_ids column contains the given id,
     * and returns the first hit or null when none match.
     */
    public IMGroup getFirstIMGroupByIMMemberId(String imMemberId) {
        List<IMGroup> imGroupList = fuzzyQueryListField("im_member_ids", imMemberId);
        return CollectionUtils.isNotEmpty(imGroupList) ? imGroupList.get(0) : null;
    }

    /**
     * Returns a new list holding only the groups whose isGroupOn is true, in input order; the
     * input list itself is not changed.
     */
    public List<IMGroup> filterClosedAndOffIMGroup(List<IMGroup> imGroups) {
        List<IMGroup> tempIMGroups = Lists.newArrayList();
        for(IMGroup imGroup : imGroups) {
            if(imGroup.isGroupOn()) {
                tempIMGroups.add(imGroup);
            }
        }
        return tempIMGroups;
    }

    /**
     * Returns the first group whose clazz_id column equals the given id.
     */
    public IMGroup getImgroupByClazzId(String clazzId) {
        return getInstance().queryFirstEq("clazz_id", clazzId);
    }
}
