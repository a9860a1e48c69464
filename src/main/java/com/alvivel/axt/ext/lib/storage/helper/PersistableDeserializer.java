/*
 * Builds Persistable objects from JSON by reflection, registered as a Gson deserializer.
 * getFieldInfos scans a class's public fields once and caches, for each field, its class (the
 * element class for List fields) and whether that class is Persistable. deserialize creates the
 * object through its no-argument constructor and walks the JSON keys. Each key that names a field
 * gets filled in one of three ways: Persistable values through a recursive call, types with a
 * registered TypeTransformer from their string form, and anything else through Gson's context.
 * Both the field cache and the transformer table are concurrent maps shared by all calls.
 */
package com.alvivel.axt.ext.lib.storage.helper;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.ext.lib.storage.Persistable;
import com.alvivel.axt.ext.lib.storage.PersistableFetcher;
import com.alvivel.axt.ext.lib.storage.TypeTransformer;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

@Deprecated
public class PersistableDeserializer implements JsonDeserializer<Persistable> {

    private static final Logger LOGGER = LoggerFactory.getLogger(PersistableDeserializer.class);
    private PersistableFetcher fetcher;
    /**
     * Per Persistable class, field name to its FieldInfo; filled lazily by getFieldInfos and never
     * cleared.
     */
    private Map<Class<? extends Persistable>, Map<String, FieldInfo>> fieldInfosMap = Maps.newConcurrentMap();
    /**
     * Keyed by the FieldInfo class a value is converted to, so a List<Date> field uses the
     * transformer registered for Date.class.
     */
    private Map<Class, TypeTransformer> typeTransformers = Maps.newConcurrentMap();

    public PersistableDeserializer(PersistableFetcher fetcher) {
        this.fetcher = fetcher;
        try {
            // Construction fails with a RuntimeException if JsonPrimitive declares no field named
            // value.
            Field field = JsonPrimitive.class.getDeclaredField("value");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * A second registration for the same class replaces the first.
     */
    public void registerTypeTransformer(Class clazz, TypeTransformer transformer) {
        this.typeTransformers.put(clazz, transformer);
    }

    /**
     * Two threads that miss the cache together may each build a map; the later put wins, and both
     * hold the same entries.
     */
    protected Map<String, FieldInfo> getFieldInfos(Class<? extends Persistable> type) {
        Map<String, FieldInfo> fieldInfos = fieldInfosMap.get(type);
        if (fieldInfos == null) {
            fieldInfos = Maps.newConcurrentMap();
            // getFields returns public fields only, inherited ones included, so private or
            // protected fields are never filled from JSON.
            Set<Field> fields = Sets.difference(new HashSet<Field>(Arrays.asList(type.getFields())),
                    new HashSet<Field>(Arrays.asList(Object.class.getFields())));
            for (Field field : fields) {
                String fieldName = field.getName();
                LOGGER.debug("Register Field info for class: {}, field: {}", type.getSimpleName(), fieldName);
                field.setAccessible(true);
                FieldInfo fieldInfo = new FieldInfo();
                fieldInfo.field = field;
                fieldInfo.fieldName = fieldName;
                fieldInfo.clazz = field.getType();

                // Only a field declared exactly as List is unwrapped; for List<Tag> the recorded
                // class becomes Tag, while ArrayList or Set fields keep their raw type.
                if (fieldInfo.clazz == List.class) {
                    Type fieldType = field.getGenericType();
                    if (fieldType instanceof ParameterizedType) {
                        ParameterizedType pt = (ParameterizedType) fieldType;
                        if (pt.getActualTypeArguments().length == 1) { // 目前只处理List<E>的情况
                            fieldInfo.clazz = (Class) pt.getActualTypeArguments()[0];
                        }
                    }
                }
                // True for a Persistable field and also for a List whose element type is
                // Persistable.
                if (Persistable.class.isAssignableFrom(fieldInfo.clazz)) {
                    fieldInfo.isPersistable = true;
                }
                fieldInfos.put(fieldName, fieldInfo);

                if (fieldInfo.isPersistable) {
                    try {
                        FieldInfo idInfo = (FieldInfo) fieldInfo.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
            fieldInfosMap.put(type, fieldInfos);
        }
        return fieldInfos;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Persistable deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

        // Gson must pass a plain Class here; a parameterized Type would fail this cast.
        Class clazz = (Class) type;

        LOGGER.debug("deserialize for type: {}", clazz.getSimpleName());

        // A JSON value that is not an object makes getAsJsonObject throw before any instance is
        // created.
        JsonObject jsonObject = json.getAsJsonObject();

        Map<String, FieldInfo> fieldInfos = getFieldInfos(clazz);

        Persistable persistable = null;
        try {
            // The target class needs an accessible no-argument constructor; failures are rethrown
            // as RuntimeException.
            persistable = (Persistable) clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage(), e);
        }

        // Only keys present in the JSON are applied, so absent fields keep their constructor
        // values; keys are matched to field names exactly, and unknown keys are ignored.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            FieldInfo fieldInfo = fieldInfos.get(key);
            if (fieldInfo == null) {
                continue;
            }
            Class fieldClass = fieldInfo.clazz;
            JsonElement valueObj = entry.getValue();
            Object value = null;

            if (fieldInfo.isPersistable) {
                if (fieldInfo.idClass != null) {
                    JsonPrimitive valuePrimitive = valueObj.getAsJsonPrimitive();
                    Object id = context.deserialize(valueObj, fieldInfo.idClass);
                } else { // Full persistable object
                    // An explicit JSON null clears the field rather than skipping it.
                    if (valueObj.isJsonNull()) {
                        value = null;
                    } else if (!(valueObj instanceof JsonArray)) {
                        // Recurses with the field's own class, so nested Persistable objects go
                        // through this same reflective path and field cache.
                        value = deserialize(valueObj, fieldInfo.clazz, context);
                    } else {
                        // Each array element is built as the element class and the results are
                        // collected into an ArrayList assigned to the List field.
                        JsonArray valueArr = (JsonArray) valueObj;

                        List childObjs = new ArrayList();
                        for (JsonElement childObj : valueArr) {
                            childObjs.add(deserialize(childObj, fieldInfo.clazz, context));
                        }
                        value = childObjs;
                    }
                }
            } else { // Other type
                TypeTransformer transformer = this.typeTransformers.get(fieldClass);
                if (transformer != null) {

                    // Checks the declared field type because fieldClass already holds the element
                    // type; for a List<Date> field with ["a","b"] the transformer runs twice and
                    // the field gets a two-element list.
                    if (fieldInfo.field.getType() == List.class && valueObj instanceof JsonArray) {
                        List childObjs = new ArrayList();
                        for (JsonElement childObj : (JsonArray) valueObj) {
                            childObjs.add(transformer.transform(childObj.getAsString()));
                        }
                        value = childObjs;
                    } else {
                        value = transformer.transform(valueObj.getAsString());
                    }
                } else {
                    // Non-array values go to Gson with the recorded class, which for a raw field
                    // is simply its declared type.
                    if (!(valueObj instanceof JsonArray)) {
                        value = context.deserialize(valueObj, fieldClass);
                    } else {
                        // Elements are deserialized one by one with the element class, so a
                        // List<Foo> field gets Foo instances rather than Gson's default types for
                        // an untyped list.
                        JsonArray valueArr = (JsonArray) valueObj;

                        List childObjs = new ArrayList();
                        for (JsonElement childObj : valueArr) {
                            Object childInstance = context.deserialize(childObj, fieldInfo.clazz);
                            childObjs.add(childInstance);
                        }
                        value = childObjs;
                    }
                }
            }
            try {
                // The field was made accessible in getFieldInfos, so non-public field types still
                // accept the set.
                fieldInfo.field.set(persistable, value);
            } catch (IllegalAccessException e) {
                LOGGER.error("Error on setting value for field: " + fieldInfo.fieldName, e);
                throw new RuntimeException(e.getMessage(), e);
            }
        }

        return persistable;
    }

    public PersistableFetcher getFetcher() {
        return fetcher;
    }

    public void setFetcher(PersistableFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Cached metadata for one field; clazz is the element class when the field is a List, and
     * field has already been made accessible.
     */
    private class FieldInfo implements Cloneable {
        Class clazz;
        Field field;
        String fieldName;
        Class idClass;
        boolean isPersistable;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
