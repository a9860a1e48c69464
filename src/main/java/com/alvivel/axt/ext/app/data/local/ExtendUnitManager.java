/*
 * Stores ExtendUnit rows through BaseManager, loads several by id, and attaches homework
 * extend-unit results to the units they belong to.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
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

    public List<ExtendUnit> setResultForExtendUnits(List<ExtendUnit> extendUnits,  List<HomeworkExtendUnitResult> homeworkExtendUnitResults) {
        // If either list is null or empty, the units come back unchanged.
        if(CollectionUtils.isNotEmpty(extendUnits) && CollectionUtils.isNotEmpty(homeworkExtendUnitResults)){
            for(ExtendUnit e:extendUnits){
                for(HomeworkExtendUnitResult r:homeworkExtendUnitResults){
                    // Every unit is compared with every result. Each result goes to each unit
                    // whose id equals its unitId, and a null id matches a null unitId. Results
                    // matching no unit are dropped.
                    if(StringUtils.equals(e.getId(),r.getUnitId())){
                        List<HomeworkExtendUnitResult> res = e.getHomeworkExtendUnitResults();
                        // The first match creates the list; later matches, including those from a
                        // repeated call, append to it. For example, two results for unit u1 give
                        // u1 a list of two.
                        if(res == null){
                            List<HomeworkExtendUnitResult> re = Lists.newArrayList();
                            re.add(r);
                            e.setHomeworkExtendUnitResults( re);
                        }else{
                            res.add(r);
                        }
                    }
                }
            }
        }
        // The same list is returned, with its units changed in place.
        return extendUnits;
    }

    public List<ExtendUnit> getExtendUnitListByIds(List<String> homeworkExtendUnitIds) {
        return queryForIds(homeworkExtendUnitIds);
    }
}
