/*
 * Fetches school lists from the app API, saves each list locally through SchoolManager's
 * createOrUpdateList, then dispatches it, so the local store is already updated when listeners
 * receive the schools. One query filters by area and a school-type code; the other passes type,
 * country code and a string list straight to the API.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.activity.teacher.clazz.create.CreateClazzActivity;
import com.alvivel.axt.ext.app.data.local.ManagerFactory;
import com.alvivel.axt.ext.app.data.local.SchoolManager;
import com.alvivel.axt.model.School;
import com.alvivel.axt.service.HelperInnerCallback;
import com.google.common.collect.ImmutableMap;

import java.util.List;

public class SchoolHelper extends AxtBaseHelper {

    public void getSchoolsByMap(int areaId, boolean contain_primary, CreateClazzActivity.SchoolLevel schoolLevel) {

        // School.getTypeCode combines the primary-school flag and level into one code, sent with
        // the area id as a two-entry query map.
        ImmutableMap map = ImmutableMap.of("area_id", areaId, School.FIELD_SCHOOL_TYPE, School.getTypeCode(contain_primary, schoolLevel));

        sendRequest(getApiService().getSchoolsByMap(map), new HelperInnerCallback<List<School>>() {
            @Override
            public void call(List<School> schools) {
                // 将学校记录保存到本地
                ManagerFactory.getInstance(SchoolManager.class).createOrUpdateList(schools);
                dispatch(schools);
            }
        });
    }

     public void getSchools(Integer schoolType, Integer countryCode, List<String> res) {

        sendRequest(getApiService().getSchools(schoolType, countryCode, res), new HelperInnerCallback<List<School>>() {
            @Override
            public void call(List<School> schools) {
                // 保存到本地：已存在则更新，不存在则添加
                ManagerFactory.getInstance(SchoolManager.class).createOrUpdateList(schools);
                dispatch(schools);
            }
        });
    }
}
