/*
 * Maps the AXTTeacher table and adds members used while reading JSON or looking up related data.
 * Foreign fields link Resource, Area and User rows by id. setClazzPayload stores a polymorphic
 * payload in test and copies its id into itemId, which has no DatabaseField and so is never
 * persisted. getClazzs fetches the teacher's classes from TeacherClazzManager, keyed on this id.
 */
package com.alvivel.axt.ext.app.model;

import com.alvivel.axt.ext.app.data.local.TeacherClazzManager;
import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.alvivel.axt.ext.lib.storage.Persistable;
import com.alvivel.axt.lib.gson.SerializeIdToObject;
import com.alvivel.axt.lib.gson.SerializePolymorphism;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.ClazzWork;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@RouteInfo(path = "tinfos", isSingleton = true)
@DatabaseTable(tableName = "AXTTeacher")
@Deprecated
public class Teacher extends BaseModel<Integer> {

    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField(foreign = true)
    public Resource icon;

    @DatabaseField
    public String address;

    @DatabaseField(foreign = true)
    public Area area;

    @DatabaseField
    public boolean state_finished;

    @SerializeIdToObject
    @DatabaseField(foreign = true)
    public User user;

    private String itemId;

    public String getItemId() {
        return itemId;
    }

    /**
     * The value under key result becomes a ClazzWork or ClazzRecord according to the mytype key. A
     * null argument throws here, because its getId is called at once.
     */
    @SerializePolymorphism(valueKey = "result",
            typeKey = "mytype",
            items = {
                    @SerializePolymorphism.SerializePolymorphismItem(typeClass = ClazzWork.class, typeName = "ClazzWorkScore"),
                    @SerializePolymorphism.SerializePolymorphismItem(typeClass = ClazzRecord.class, typeName = "ClazzroomRecord")})
    public void setClazzPayload(Persistable<String> test) {
        this.test = test;
        itemId = test.getId();
    }

    /**
     * Holds the same kinds of payload, read from key payload with its type in payload_type.
     */
    @SerializePolymorphism(valueKey = "payload",
            typeKey = "payload_type",
            items = {
                    @SerializePolymorphism.SerializePolymorphismItem(typeClass = ClazzWork.class, typeName = "ClazzWorkScore"),
                    @SerializePolymorphism.SerializePolymorphismItem(typeClass = ClazzRecord.class, typeName = "ClazzroomRecord")})
    public Object test;

    @Override
    public Integer getId() {
        return id;
    }

    public List<Clazz> getClazzs() {
        return TeacherClazzManager.getInstance().getClazzList(id);
    }

}
