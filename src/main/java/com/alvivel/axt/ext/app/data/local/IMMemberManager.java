/*
 * Reads stored chat members and attaches related data to them: the group that lists each member's
 * id, and the messages each member sent. Lookups use BaseManager queries on columns such as
 * lean_cloud_uid, role_id and display_name. bindMessagesToMember is static and works only on the
 * lists it is given.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.im.model.AxtSystemMessage;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class IMMemberManager extends BaseManager<IMMember, String> {
    public IMMemberManager(Class<IMMember> clazz) throws SQLException {
        super(clazz);
    }

    public static IMMemberManager getInstance() {
        return BaseManager.getInstance();
    }

    /**
     * Matches the lean_cloud_uid column, not the row id, and returns the first row.
     */
    public IMMember getIMMemberById(String imMemberId) {
        return this.queryFirstEq("lean_cloud_uid", imMemberId);
    }
    /**
     * Loads members by id and keeps only teacher-role ones, in the order queryForIds returns them.
     */
    public List<IMMember> getTeacherIMMember(List<String> imMemberIds) {
        List<IMMember> imMemberList = queryForIds(imMemberIds);
        List<IMMember> teacherIMMemberList = Lists.newArrayList();
        for(IMMember imMember : imMemberList) {
            if (imMember.isTeacherRole()) {
                teacherIMMemberList.add(imMember);
            }
        }
        return teacherIMMemberList;
    }

    /**
     * Several rows can share one lean_cloud_uid; returns the first of them whose own id is in
     * imMemberIds, or null. An empty id list or empty uid returns null without querying. Example:
     * uid u1 on rows m1 and m2 with ids [m2] gives m2.
     */
    public IMMember getIMMemberByIMMemberId(String leanCloudUid, List<String> imMemberIds) {
        if (CollectionUtils.isEmpty(imMemberIds) || StringUtils.isEmpty(leanCloudUid)) {
            return null;
        }
        List<IMMember> imMemberList = this.queryForEq("lean_cloud_uid", leanCloudUid);
        for (IMMember imMember : imMemberList) {
            if (imMemberIds.contains(imMember.getId())) {
                return imMember;
            }
        }
        return null;
    }

    public IMMember getIMMemberByRoleId(String roleId) {
        return queryFirstEq("role_id", roleId);
    }

    /**
     * Fuzzy-matches display_name, then sorts by role and name with the current user removed.
     */
    public List<IMMember> queryByKeywordFromName(final String keyword) {
        List<IMMember> imMemberList = fuzzyQuery("display_name", keyword);
        imMemberList = IMMember.sortMemberByRoleAndDisplayNameExcludeSelf(imMemberList);
        return imMemberList;
    }

    // 为IMMember设置有连接关系的IMGroup
    public List<IMMember> getIMMemberContainsIMGroup(List<IMGroup> imGroups, List<IMMember> imMemberList) {
        // Checks every member against every group. When several groups list the same member, the
        // last such group in imGroups is the one that stays set.
        if (CollectionUtils.isNotEmpty(imGroups) && CollectionUtils.isNotEmpty(imMemberList)) {
            for (IMMember imMember : imMemberList) {
                for (IMGroup imGroup : imGroups) {
                    if (CollectionUtils.isNotEmpty(imGroup.getImMemberIds())) {
                        if (imGroup.getImMemberIds().contains(imMember.getId())) {
                            imMember.setImGroup(imGroup);
                        }
                    }
                }
            }
        }
        return imMemberList;
    }

    /**
     * For each member, collects in input order the non-system messages whose sender equals the
     * member's chat uid, and stores them on that member. Every member object gets its list, but
     * the result keeps only the first member flagged as current user; all other members are kept.
     */
    public static List<IMMember> bindMessagesToMember(List<AVIMMessage> messageList, List<IMMember> memberList) {
        List<IMMember> resultList = new ArrayList<>();
        boolean currentUserNotAdded = true;
        for (IMMember imMember : memberList) {
            List<AVIMMessage> imMessageList = new ArrayList<>();
            for (AVIMMessage message : messageList) {
                if (message instanceof AxtSystemMessage) {
                    continue;
                }
                if (message.getFrom().equals(imMember.getChatUid())) {
                    imMessageList.add(message);
                }
            }

            imMember.setMessageList(imMessageList);
            if (!imMember.isCurrentUser()) {
                resultList.add(imMember);
            } else {
                if (currentUserNotAdded) {
                    resultList.add(imMember);
                    currentUserNotAdded = false;
                }
            }
        }
        return resultList;
    }
}
