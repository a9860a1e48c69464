/*
 * Stores and reads the arranged-at value for a homework, course and extend unit. Each row is keyed
 * by an id joined from those three parts with underscores.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.ExtendTypeUnit;
import com.alvivel.axt.model.HomeworkArrangedAt;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeworkArrangedAtManager extends BaseManager<HomeworkArrangedAt, String> {

    protected HomeworkArrangedAtManager(Class<HomeworkArrangedAt> clazz) throws SQLException {
        super(clazz);
    }

    public static HomeworkArrangedAtManager getInstance() {
        return (HomeworkArrangedAtManager) BaseManager.getInstance();
    }

    public String getArrangedAt(String homeworkId, String courseId, ExtendTypeUnit unit) {
        // StringUtils.join without a separator turns nulls into empty strings. So homeworkId "h1",
        // courseId "c2" and unit id "u3" give "h1_c2_u3", and a null course id gives "h1__u3". A
        // missing row yields the empty string, not null.
        HomeworkArrangedAt arrangedAt = queryForId(StringUtils.join(new String[] { homeworkId, "_", courseId, "_", unit.getId() }));
        return arrangedAt == null ? StringUtils.EMPTY : arrangedAt.getArrangedAt();
    }

    public void createOrUpdateArrangedAtList(String homeworkId, List<HomeworkArrangedAt> arrangedAtList) {
        if (CollectionUtil.isNotEmpty(arrangedAtList)) {
            List<HomeworkArrangedAt> homeworkArrangedAtList = new ArrayList<>();
            for (HomeworkArrangedAt arrangedAt : arrangedAtList) {
                // Only entries that have an extend unit id and no id yet are given the joined id
                // and saved. Entries that already carry an id are left out of the save.
                if (StringUtils.isNotEmpty(arrangedAt.getExtendUnitId()) && StringUtils.isEmpty(arrangedAt.getId())) {
                    arrangedAt.setId(StringUtils.join(new String[] { homeworkId, "_", arrangedAt.getCourseId(), "_", arrangedAt.getExtendUnitId() }));
                    homeworkArrangedAtList.add(arrangedAt);
                }
            }
            HomeworkArrangedAtManager.getInstance().createOrUpdateList(homeworkArrangedAtList);
        }
    }
}
