/*
 * Links a deserialized DTO by reflection: every field read as an id or an id list is replaced by
 * the matching object or objects, which are passed to setters found by name on a target object.
 * The pools of objects are always read from the DTO this method is called on, through getters
 * whose names are built from the field name. The walk then descends into every linked object,
 * while an identity set stops it from visiting any object twice. Failures on a single field are
 * passed to an overridable hook, and the walk goes on. afterDeserialize is a second hook that
 * subclasses override to do their own linking.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.lib.util.DeserializeUtil;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.model.PropertyNameInRootDto;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class BaseJsonDTO {
    /**
     * These build accessor names; the "s" suffix turns a singular property into its collection
     * form, so "homeworkUnit" gives "getHomeworkUnits".
     */
    private static final String GET_METHOD_PREFIX = "get";
    private static final String SET_METHOD_PREFIX = "set";
    private static final String COLLECTION_RELATED_METHOD_SUFFIX = "s";

    /**
     * Starts the walk with an identity-based visited set, so objects are tracked by reference
     * rather than by equals, and a cycle ends the walk instead of recursing forever.
     */
    protected void extractEntityCascade(Object rootDto, Object rootEntity) {
        extractEntityCascade(rootDto, rootEntity, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
    }

    private void extractEntityCascade(Object rootDto, Object rootEntity, Set<Object> visited) {
        // add returns false for an object already walked, which ends both cycles and repeated
        // visits.
        if (!visited.add(rootDto)) {
            return;
        }
        Class dtoClazz = rootDto.getClass();

        // Only fields declared on the runtime class itself are read; inherited fields are skipped.
        for (Field member : dtoClazz.getDeclaredFields()) {
            member.setAccessible(true);
            try {
                Object fieldValue = member.get(rootDto);
                if(fieldValue == null) {
                    continue;
                }

                PropertyNameInRootDto propertyNameInRootDto = member.getAnnotation(PropertyNameInRootDto.class);

                // A nested model is walked with itself as both the source of ids and the target of
                // setters.
                if(isAXTModel(fieldValue)) {
                    extractEntityCascade(fieldValue, fieldValue, visited);
                } else if(DeserializeUtil.isMappingToList(member)) {
                    // Example: the field "homeworkUnitIds" gives the property "homeworkUnit". The
                    // list is read from getHomeworkUnits() on this DTO, and the linked list is
                    // passed to setHomeworkUnits(List) on rootEntity, unless the annotation
                    // supplies the names.
                    String propertyName = StringUtils.substringBefore(member.getName(), "Ids");
                    try {
                        // The pool always comes from this top-level object, not from rootDto, so
                        // nested objects resolve their ids against the root's lists.
                        List topParentCollection = (List) getEmbeddedObject(propertyNameInRootDto, propertyName);
                        List linkedForHost = DeserializeUtil.getLinkedForHost(topParentCollection, (List) fieldValue);
                        if(linkedForHost != null) {
                            Method setter = rootEntity.getClass().getMethod(createSetCollectionMethodName(propertyName, propertyNameInRootDto), List.class);
                            setter.invoke(rootEntity, linkedForHost);
                            //for cascaded extract
                            for(Object collectionItem : linkedForHost) {
                                extractEntityCascade(collectionItem, collectionItem, visited);
                            }
                        }
                    } catch (Exception e) {
                        // Any reflection or lookup failure goes to showFailedLog, and the loop
                        // moves on to the next field.
                        showFailedLog(propertyName, rootEntity, e);
                    }
                } else if(DeserializeUtil.isMappingToElement(member)) {
                    // Example: "courseId" gives "course", which is looked up in getCourses() and
                    // passed to setCourse.
                    String propertyName = StringUtils.substringBefore(member.getName(), "Id");
                    try {
                        List topParentCollection = (List) getEmbeddedObject(propertyNameInRootDto, propertyName);
                        Object linkedObject = DeserializeUtil.getLinkedForHost(topParentCollection, fieldValue);
                        if (linkedObject != null) {
                            // getMethod matches the parameter type exactly against the linked
                            // object's runtime class. A setter declared with a supertype parameter
                            // is therefore not found, and the failure goes to showFailedLog.
                            Method setter = rootEntity.getClass().getMethod(createSetMethodName(propertyName, propertyNameInRootDto), linkedObject.getClass());
                            setter.invoke(rootEntity, linkedObject);
                            extractEntityCascade(linkedObject, linkedObject, visited);
                        }
                    } catch (Exception e) {
                        showFailedLog(propertyName, rootEntity, e);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }

    private String createGetCollectionMethodName(String propertyName) {
        return createGetMethodName(propertyName) + COLLECTION_RELATED_METHOD_SUFFIX;
    }

    /**
     * With a model-attribute annotation, the setter name is built from annotation.name() with no
     * "s" added; otherwise it is the singular setter name plus "s".
     */
    private String createSetCollectionMethodName(String propertyName, PropertyNameInRootDto annotation) {

        if(annotation!=null && annotation.isModelAttribute()) {
            return makeSetterName(annotation.name());
        }
            return createSetMethodName(propertyName, annotation) + COLLECTION_RELATED_METHOD_SUFFIX;
    }

    /**
     * Upper-cases only the first character, so "course" gives "getCourse"; an empty name makes
     * substring throw.
     */
    private String createGetMethodName(String propertyName) {
        return StringUtils.join(new String[]{
                GET_METHOD_PREFIX,
                propertyName.substring(0, 1).toUpperCase(),
                propertyName.substring(1)
        });
    }

    private String createSetMethodName(String propertyName, PropertyNameInRootDto annotation) {
        if(annotation!=null && annotation.isModelAttribute()) {
            return makeSetterName(annotation.name());
        }
        return makeSetterName(propertyName);
    }

    private String makeSetterName(String propertyName) {
        return StringUtils.join(new String[]{
                SET_METHOD_PREFIX,
                propertyName.substring(0, 1).toUpperCase(),
                propertyName.substring(1)
        });
    }

    private boolean isAXTModel(Object fieldValue) {
        return fieldValue instanceof BaseJsonDTO || fieldValue instanceof BaseModel;
    }

    /**
     * With an annotation, the getter is "get" plus annotation.name() with no suffix; without one,
     * it is the plural getter. Both are looked up on this object's class, and failures propagate
     * to the caller's catch.
     */
    private Object getEmbeddedObject(PropertyNameInRootDto annotation, String propertyName) throws Exception {
        if(annotation != null) {
            Method getter = getClass().getMethod(createGetMethodName(annotation.name()));
            return getter.invoke(this);
        } else {
            Method getter = getClass().getMethod(createGetCollectionMethodName(propertyName));
            return getter.invoke(this);
        }
    }

    /**
     * Empty hook; subclasses can override it to report fields that failed to link.
     */
    public void showFailedLog(String propertyName, Object rootEntity, Exception e){

    }

    /**
     * Post-deserialization hook that returns the object itself; subclasses override it to do their
     * own linking.
     */
    public Object afterDeserialize() {
        return this;
    }
}
