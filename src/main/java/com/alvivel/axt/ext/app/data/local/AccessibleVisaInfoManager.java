/*
 * Stores accessible visa info rows whose id is the course id, "_" and the unit id joined together,
 * and reads them back by rebuilding that same id. createOrUpdateAccessibleList assigns such ids to
 * incoming items before saving them.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.AccessibleVisaInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AccessibleVisaInfoManager extends BaseManager<AccessibleVisaInfo, String> {

    protected AccessibleVisaInfoManager(Class<AccessibleVisaInfo> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AccessibleVisaInfoManager getInstance() {
        return (AccessibleVisaInfoManager) BaseManager.getInstance();
    }

    public String getVisaIconType(String courseId, String unitId) {
        AccessibleVisaInfo accessibleVisaInfo = getByCourseIdAndUnitId(courseId, unitId);
        if (accessibleVisaInfo != null) {
            return accessibleVisaInfo.getVisaIconType();
        }
        // An empty string, not null, is returned when no row exists for the course and unit pair.
        return "";
    }

    public AccessibleVisaInfo getByCourseIdAndUnitId(String courseId, String unitId) {
        // Joining an array concatenates its parts with no separator, so course "c1" and unit "u2"
        // give the id "c1_u2".
        return queryForId(StringUtils.join(new String[]{courseId, "_", unitId}));
    }

    public void createOrUpdateAccessibleList(List<AccessibleVisaInfo> infoList) {
        if (CollectionUtils.isNotEmpty(infoList)) {
            List<AccessibleVisaInfo> visaInfoList = new ArrayList<AccessibleVisaInfo>();
            for (AccessibleVisaInfo info : infoList) {
                // Only items that have an extend unit id and no id yet are saved; any other item
                // is left out of the save list. Because the id is built from the extend unit id,
                // lookups must pass that value as unitId.
                if(StringUtils.isNotEmpty(info.getExtendUnitId()) && StringUtils.isEmpty(info.getId())){
                    info.setId(StringUtils.join(new String[]{info.getCourseId(), "_", info.getExtendUnitId()}));
                    visaInfoList.add(info);
                }
            }
            getInstance().createOrUpdateList(visaInfoList);
        }
    }
}
