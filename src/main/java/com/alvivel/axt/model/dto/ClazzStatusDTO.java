/*
 * Holds the JSON payload routed at the path clazz_statuses. It carries class status entries
 * together with the homework, class records, class works, schools and classes they may refer to.
 * After Gson fills the lists, afterDeserialize walks the statuses and attaches to each one the
 * item it points at. The target list is picked by the status's type id and the item is matched by
 * its item id.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.alvivel.axt.ext.lib.route.Routeable;
import com.alvivel.axt.lib.util.DeserializeUtil;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.School;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@RouteInfo(path = "clazz_statuses")
public class ClazzStatusDTO extends BaseJsonDTO implements Routeable<String> {
    /**
     * Three JSON keys come from the constants declared below; the lists without an annotation are
     * matched by field name under Gson's configured naming.
     */
    @SerializedName(FIELD_CLAZZ_STATUSES)
    private List<ClazzStatus> clazzStatuses;
    private List<HomeWork> homeworks;
    @SerializedName(FIELD_CLAZZ_RECORD)
    private List<ClazzRecord> clazzRecords;
    @SerializedName(FIELD_CLAZZ_WORK)
    private List<ClazzWork> clazzWorks;
    private List<School> schools;
    private List<Clazz> clazzs;

    private static final String FIELD_CLAZZ_STATUSES = "clazz_statuses";
    private static final String FIELD_CLAZZ_RECORD = "clazz_records";
    private static final String FIELD_CLAZZ_WORK = "clazz_works";

    public List<ClazzStatus> getClazzStatuses() {
        return clazzStatuses;
    }

    public void setClazzStatuses(List<ClazzStatus> clazzStatuses) {
        this.clazzStatuses = clazzStatuses;
    }

    public List<HomeWork> getHomeworks() {
        return homeworks;
    }

    public void setHomeworks(List<HomeWork> homeworks) {
        this.homeworks = homeworks;
    }

    public List<ClazzRecord> getClazzRecords() {
        return clazzRecords;
    }

    public void setClazzRecords(List<ClazzRecord> clazzRecords) {
        this.clazzRecords = clazzRecords;
    }

    public List<ClazzWork> getClazzWorks() {
        return clazzWorks;
    }

    public void setClazzWorks(List<ClazzWork> clazzWorks) {
        this.clazzWorks = clazzWorks;
    }

    public List<School> getSchools() {
        return schools;
    }

    public void setSchools(List<School> schools) {
        this.schools = schools;
    }

    public List<Clazz> getClazzs() {
        return clazzs;
    }

    public void setClazzs(List<Clazz> clazzs) {
        this.clazzs = clazzs;
    }

    /**
     * The bundle as a whole has no single id, so this returns null.
     */
    @Override
    public String getId() {
        return null;
    }

    /**
     * Does nothing when the status list is null or empty. The switch has no default, so a status
     * whose type id matches none of the three cases keeps no linked object. It returns this DTO
     * itself, not the base class result.
     */
    @Override
    public Object afterDeserialize() {
        if (CollectionUtils.isNotEmpty(clazzStatuses)) {
            for (ClazzStatus clazzStatus : clazzStatuses) {
                // link each status to the item it refers to, by type
                switch (clazzStatus.getTypeId()) {
                    case ClazzStatus.TYPE_CLAZZ_WORK:
                        clazzStatus.setObject(DeserializeUtil.getLinkedForHost(clazzWorks, clazzStatus.getItemId()));
                        break;
                    case ClazzStatus.TYPE_CLAZZ_RECORD:
                        clazzStatus.setObject(DeserializeUtil.getLinkedForHost(clazzRecords, clazzStatus.getItemId()));
                        break;
                    case ClazzStatus.TYPE_HOME_WORK:
                        clazzStatus.setObject(DeserializeUtil.getLinkedForHost(homeworks, clazzStatus.getItemId()));
                        break;
                }
            }
        }
        return this;
    }
}
