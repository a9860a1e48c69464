/*
 * Stores HomeworkArrangedAt rows under ids built from the course id, an underscore and the extend
 * unit id. One method reads a unit's arrangement time under that id, and the other assigns such
 * ids to new entries and saves them.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.ExtendUnit;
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

    public String getArrangedAtByCourseIdAndUnitId(String courseId, ExtendUnit extendUnit) {
        // The id is the plain join of the three parts; for example, course c1 and unit u9 give
        // c1_u9.
        HomeworkArrangedAt homeworkArrangedAt = queryForId(StringUtils.join(new String[]{courseId, "_", extendUnit.getId()}));
        // With no stored row, an empty string is returned instead of null.
        return homeworkArrangedAt == null ? "" : homeworkArrangedAt.getArrangedAt();
    }

    public void createOrUpdateArrangedAtList(List<HomeworkArrangedAt> homeworkArrangedAtList) {
        if (CollectionUtils.isNotEmpty(homeworkArrangedAtList)) {
            List<HomeworkArrangedAt> arrangedAtList = new ArrayList<HomeworkArrangedAt>();
            for (HomeworkArrangedAt homeworkArrangedAt : homeworkArrangedAtList) {
                // Only entries with an extend unit id and no id yet are kept. Entries that already
                // have an id are not saved by this method at all.
                if (StringUtils.isNotEmpty(homeworkArrangedAt.getExtendUnitId()) && StringUtils.isEmpty(homeworkArrangedAt.getId())) {
                    // The id is written onto the caller's object before it is saved, so the caller
                    // sees it too.
                    homeworkArrangedAt.setId(StringUtils.join(new String[]{homeworkArrangedAt.getCourseId(), "_", homeworkArrangedAt.getExtendUnitId()}));
                    arrangedAtList.add(homeworkArrangedAt);
                }
            }
            // The filtered list is passed on even when nothing passed the filter; a null or empty
            // input skips the save.
            HomeworkArrangedAtManager.getInstance().createOrUpdateList(arrangedAtList);
        }
    }

}
