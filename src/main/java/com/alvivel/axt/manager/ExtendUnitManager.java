/*
 * Loads ExtendUnit rows by a list of ids and attaches HomeworkExtendUnitResult objects to the
 * units they refer to, matching them by unit id.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.HomeworkExtendUnitResult;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExtendUnitManager extends BaseManager<ExtendUnit, String> {

    protected ExtendUnitManager(Class<ExtendUnit> clazz) throws SQLException {
        super(clazz);
    }

    public static ExtendUnitManager getInstance() {
        return (ExtendUnitManager) BaseManager.getInstance();
    }

    /**
     * Every result is compared with every unit, and StringUtils.equals matches two null ids as
     * equal. Units A and B with results for A, A and B leave A with two results and B with one.
     * Results are appended in place to existing lists, so calling twice with the same results adds
     * them again.
     */
    public List<ExtendUnit> setResultForExtendUnits(List<ExtendUnit> extendUnits, List<HomeworkExtendUnitResult> results) {
        if (CollectionUtil.isNotEmpty(extendUnits) && CollectionUtil.isNotEmpty(results)) {
            for (ExtendUnit extendUnit : extendUnits) {
                for (HomeworkExtendUnitResult result : results) {
                    if (StringUtils.equals(extendUnit.getId(), result.getUnitId())) {
                        List<HomeworkExtendUnitResult> extendUnitResults = extendUnit.getHomeworkExtendUnitResults();
                        if (extendUnitResults == null) {
                            extendUnitResults = Lists.newArrayList();
                            extendUnitResults.add(result);
                            extendUnit.setHomeworkExtendUnitResults(extendUnitResults);
                        } else {
                            extendUnitResults.add(result);
                        }
                    }
                }
            }
        }
        return extendUnits;
    }

    public List<ExtendUnit> getExtendUnitListByIds(List<String> ids) {
        return queryForIds(ids);
    }
}
