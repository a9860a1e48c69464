/*
 * Helpers for linking model objects by id. They pick entities from a list whose id, or a field
 * read by reflection, matches given host values. They also classify fields by name suffix as
 * pointing to a list of ids or to a single id. An empty entity list gives null rather than an
 * empty result.
 */
package com.alvivel.axt.lib.util;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.BaseModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DeserializeUtil {
    public static final String ID_RELATED_ATTRIBUTE_SUFFIX = "Id";
    public static final String ID_RELATED_ATTRIBUTE_SUFFIX_LOWWER_CASE = "id";
    public static final String COLLECTION_RELATED_ID_ATTRIBUTE_SUFFIX = "Ids";

    /**
     * Results follow the order of hostIds, and a host id listed twice adds its entity twice.
     * Example: hostIds [2, 1] with entities of ids 1 and 2 gives [entity 2, entity 1]. Matching
     * uses equals, so an Integer 1 does not match a Long 1 id. Null is returned when either list
     * is empty, while no matches gives an empty list.
     */
    public static <T extends BaseModel<?>> List<T> getLinkedForHost(
            List<T> linkedEntities, List<?> hostIds) {
        List<T> filteredEntities = new ArrayList<T>();
        if (CollectionUtil.isNotEmpty(linkedEntities) && CollectionUtil.isNotEmpty(hostIds)) {
            for (int i = 0; i < hostIds.size(); i++) {
                for (int j = 0; j < linkedEntities.size(); j++) {
                    if (hostIds.get(i).equals(linkedEntities.get(j).getId())) {
                        filteredEntities.add(linkedEntities.get(j));
                    }
                }
            }
        } else {
            return null;
        }
        return filteredEntities;
    }

    /**
     * Unlike the list version, ids are compared by their string forms, so 1 and "1" match. The
     * first match wins, and no match gives null.
     */
    public static <M extends BaseModel<?>> M getLinkedForHost(
            List<M> linkedEntities, Object hostId) {
        if (CollectionUtil.isNotEmpty(linkedEntities)) {
            for (M entity : linkedEntities) {
                if (StringUtils.equals(entity.getId().toString(), hostId.toString())) {
                    return entity;
                } else {
                    continue;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * The field is looked up by name with getDeclaredField on each entity's own class, so a field
     * declared only in a superclass throws NoSuchFieldException. Entities whose field value is
     * null or blank are skipped, and a blank hostId matches nothing.
     */
    public static <M extends BaseModel<?>> M getCustomElement(
            List<M> linkedEntities, Object hostId, Object embeddedAttributeName)
            throws NoSuchFieldException, IllegalAccessException {
        Field embeddedAttributeField;
        if (CollectionUtil.isNotEmpty(linkedEntities)) {
            for (M entity : linkedEntities) {
                embeddedAttributeField =
                        entity.getClass().getDeclaredField((embeddedAttributeName).toString());
                embeddedAttributeField.setAccessible(true);
                if (embeddedIdFieldNotEmpty(hostId)
                        && embeddedIdFieldNotEmpty(embeddedAttributeField.get(entity))) {
                    if (StringUtils.equals(
                            embeddedAttributeField.get(entity).toString(), hostId.toString())) {
                        return entity;
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    private static boolean embeddedIdFieldNotEmpty(Object fieldValue) {
        return fieldValue != null && StringUtils.isNotBlank(fieldValue.toString());
    }

    /**
     * Both named fields must match their host values by string form, and the first entity matching
     * both is returned. There is no blank check here, unlike the single-field version.
     */
    public static <M extends BaseModel<?>> M getCustomElement(
            List<M> linkedEntities,
            Object hostId1,
            Object embeddedAttributeName1,
            Object hostId2,
            Object embeddedAttributeName2)
            throws NoSuchFieldException, IllegalAccessException {
        if (CollectionUtil.isNotEmpty(linkedEntities)) {
            for (M entity : linkedEntities) {
                Field embeddedAttributeField1 =
                        entity.getClass().getDeclaredField((embeddedAttributeName1).toString());
                Field embeddedAttributeField2 =
                        entity.getClass().getDeclaredField((embeddedAttributeName2).toString());
                embeddedAttributeField1.setAccessible(true);
                embeddedAttributeField2.setAccessible(true);
                if (StringUtils.equals(
                                embeddedAttributeField1.get(entity).toString(), hostId1.toString())
                        && StringUtils.equals(
                                embeddedAttributeField2.get(entity).toString(),
                                hostId2.toString())) {
                    return entity;
                } else {
                    continue;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    public static boolean isMappingToList(Field field) {
        return StringUtils.endsWith(field.getName(), COLLECTION_RELATED_ID_ATTRIBUTE_SUFFIX);
    }

    /**
     * Names ending in "Id" or "id" both count, so "teacherId" and "uuid" match. "studentIds" ends
     * in "s" and is recognised only by isMappingToList.
     */
    public static boolean isMappingToElement(Field field) {
        return StringUtils.endsWith(field.getName(), ID_RELATED_ATTRIBUTE_SUFFIX)
                || StringUtils.endsWith(field.getName(), ID_RELATED_ATTRIBUTE_SUFFIX_LOWWER_CASE);
    }
}
