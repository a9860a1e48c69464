/*
 * Converts a JSON response string into an object of a requested type, then links related objects
 * kept under other top-level keys of the same response. deserialize picks one of three paths. For
 * types annotated with HostRootKey, processRootKey pulls the main object or list out of its root
 * key, and extractLinkedObject fills each ExtractFrom field from a sibling key, calling
 * processRootKey again on each linked object so its own links resolve too. Both helpers share the
 * parsed root object and a per-key cache of linked values, which deserialize clears whether it
 * returns or throws.
 */
package com.alvivel.axt.ext.app.data;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.AXT;
import com.alvivel.axt.ext.lib.exception.RemoteStorageException;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.lib.gson.ListType;
import com.alvivel.axt.lib.util.DeserializeUtil;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.model.CommonStudent;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.dto.BaseJsonDTO;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

/**
 * Holds state for one deserialize call: jsonObject and deserializedResults are reset when the call
 * ends.
 */
public class JsonResponseDeserializer implements HttpResponseDeserializer<String> {
    private static final Logger LOGGER = LoggerFactory.getLogger(JsonResponseDeserializer.class);

    /**
     * Built on the first processRootKey call that needs it and reused by every nested call within
     * the same deserialize.
     */
    private JsonObject jsonObject = null;

    /**
     * Linked values already parsed in this call, keyed by ExtractFrom.fromKey, so an array
     * referenced by many hosts is parsed once.
     */
    private Map<String, Object> deserializedResults = Maps.newHashMap();

    @Override
    public Object deserialize(String json, Type resultClass) throws RemoteStorageException {
        Object result = null;
        try {
            LOGGER.debug("the deserialize json length is :" + StringUtils.length(json));
            LOGGER.debug("the deserialize resultClass is :" + resultClass);

            // BaseJsonDTO types skip root-key handling: Gson parses the whole body and
            // afterDeserialize supplies the result, so a body that Gson parses to null gives null.
            if (BaseJsonDTO.class.isAssignableFrom(TypeToken.get(resultClass).getRawType())) {
                BaseJsonDTO baseJsonDTO = (BaseJsonDTO) AXT.getGson().fromJson(json, resultClass);
                result = baseJsonDTO == null ? null : baseJsonDTO.afterDeserialize();
            } else if (StringUtils.isBlank(json) || StringUtils.equals("{}", json)) {
                if (List.class.isAssignableFrom(TypeToken.get(resultClass).getRawType())) {
                    result = Lists.newArrayList();
                } else {
                    result = TypeToken.get(resultClass).getRawType().newInstance();
                }
            } else {
                // processRootKey returns null when the target class has no HostRootKey, and also
                // when nothing is found under its keys; either way the whole body is then parsed
                // by Gson as the requested type.
                result = processRootKey(json, resultClass, null);

                if (result == null) {
                    result = AXT.getGson().fromJson(json, resultClass);
                }

            }

            LOGGER.error("the deserialize result is :" + result);
        } catch (JsonSyntaxException jsonSyntaxException) {
            throw new RemoteStorageException(jsonSyntaxException.getMessage(), jsonSyntaxException);
        } catch (Exception conversionException) {
            throw new RemoteStorageException(conversionException.getMessage(), conversionException);
        } finally {
            // Clearing here, on success or failure, keeps one response's parsed tree and cached
            // linked values out of the next call.
            jsonObject = null;
            this.deserializedResults = Maps.newHashMap();
        }
        LOGGER.error("the deserialize no error happened before result" + result);
        return result;
    }

    /**
     * A null hostObject means a top-level call that must pull the value out of the JSON; a
     * non-null one means a recursive call that only resolves links on an already built object and
     * returns that object.
     */
    private Object processRootKey(String json, Type resultClass, Object hostObject) {
        Object resultValue = null;

        Class listResult = List.class;
        Class currentZeroLayerClass = TypeToken.get(resultClass).getRawType();

        Class reflectedClazz;
        // For a List, the annotation is read from its element type, so the type must be
        // parameterized; a raw List fails this cast and ends as RemoteStorageException.
        if (listResult.isAssignableFrom(currentZeroLayerClass)) {
            ParameterizedType objType = (ParameterizedType) resultClass;
            reflectedClazz = TypeToken.get(objType.getActualTypeArguments()[0]).getRawType();
        } else {
            reflectedClazz = currentZeroLayerClass;
        }

        HostRootKey hostRootKey = (HostRootKey) reflectedClazz.getAnnotation(HostRootKey.class);
        if (hostRootKey != null) {
            String rootKey = hostRootKey.rootKey();
            String collectionRootKey = hostRootKey.collectionRootKey();
            // getAsJsonObject needs the body to be a JSON object, so a top-level JSON array fails
            // here.
            if (this.jsonObject == null) {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(json);
                this.jsonObject = jsonElement.getAsJsonObject();
            }

            if (listResult.isAssignableFrom(currentZeroLayerClass)) {
                if (hostObject == null) {
                    JsonElement jsonArray = this.jsonObject.get(collectionRootKey);
                    resultValue = AXT.getGson().fromJson(jsonArray, new ListType(reflectedClazz));
                } else {
                    resultValue = hostObject;
                }

                // Each list item gets its own links resolved with isList true, which skips meta
                // fields.
                for (Object item : (List<Object>) resultValue) {
                    Field[] fields = item.getClass().getDeclaredFields();
                    extractLinkedObject(this.jsonObject, json, fields, item, collectionRootKey, true);
                }

            } else {
                if (hostObject == null) {
                    JsonElement jsonElement = this.jsonObject.get(rootKey);
                    // With no value under rootKey, the first element of the collectionRootKey
                    // array is used: for example {"items":[a,b]} with collectionRootKey "items"
                    // gives a, while a missing or empty array gives null.
                    if (jsonElement == null) {
                        jsonElement = this.jsonObject.get(collectionRootKey);
                        resultValue = AXT.getGson().fromJson(jsonElement, new ListType(currentZeroLayerClass));
                        if (resultValue != null) {
                            resultValue = ((List) resultValue).isEmpty() ? null : ((List) resultValue).get(0);
                        }

                    } else {
                        resultValue = AXT.getGson().fromJson(jsonElement, resultClass);
                    }

                } else {
                    resultValue = hostObject;
                }

                // For CommonStudent values the ExtractFrom fields are read from the declared
                // class's superclass; otherwise only fields declared directly on the class are
                // scanned, not inherited ones.
                if (resultValue instanceof CommonStudent) {
                    Field[] fields = reflectedClazz.getSuperclass().getDeclaredFields();
                    extractLinkedObject(this.jsonObject, json, fields, resultValue, rootKey, false);
                } else {
                    Field[] fields = reflectedClazz.getDeclaredFields();
                    extractLinkedObject(this.jsonObject, json, fields, resultValue, rootKey, false);
                }
            }

        } else {
            // Without HostRootKey nothing is linked, and the host (null at top level) is returned
            // unchanged.
            resultValue = hostObject;
        }

        return resultValue;
    }

    /**
     * Only fields carrying ExtractFrom are handled: fromKey names a top-level key of the same
     * response, and toProperty names the host field that receives the resolved value.
     */
    private void extractLinkedObject(JsonObject jsonObject, String json, Field[] fields, Object result, String rootKey,
        boolean isList) {
        for (Field fieldToReflect : fields) {
            ExtractFrom from = fieldToReflect.getAnnotation(ExtractFrom.class);

            if (from != null) {
                String fromKey = from.fromKey();
                Class classType = from.classType();
                boolean isMeta = from.isMeta();
                boolean linkedIsArray = from.linkedIsArray();
                String firstField = from.firstCustomMatchField();
                String secondField = from.secondCustomMatchField();

                JsonElement jsonElement = jsonObject.get(fromKey);

                Object linkedResult = null;
                // Meta is read from the top-level "meta" key into a DataMap and set on the
                // annotated field itself; list items never get it, and a failure is only logged.
                if (isMeta && !isList) {
                    try {
                        fieldToReflect.setAccessible(true);
                        JsonElement jsonElementMeta = jsonObject.get("meta");
                        DataMap meta = AXT.getGson().fromJson(jsonElementMeta, DataMap.class);
                        fieldToReflect.set(result, meta);
                    } catch (Exception exception) {
                        LOGGER.error("Failed to extract meta for {}", rootKey);
                        LOGGER.error("caused by {}", exception.toString());
                    }
                } else {
                    // Array links are parsed as a list of classType and cached under fromKey for
                    // the rest of this call.
                    if (linkedIsArray) {
                        linkedResult = this.deserializedResults.get(fromKey);
                        if (linkedResult == null) {
                            linkedResult = AXT.getGson().fromJson(jsonElement, new ListType(classType));
                            this.deserializedResults.put(fromKey, linkedResult);
                        }

                        // When the annotated field holds a list, getLinkedForHost gets the linked
                        // list and that field's current value; a non-null result goes back through
                        // processRootKey, typed by the target field's generic type, before being
                        // stored.
                        if (DeserializeUtil.isMappingToList(fieldToReflect)) {
                            try {
                                fieldToReflect.setAccessible(true);
                                List<Object> filteredLinkedObject = DeserializeUtil
                                    .getLinkedForHost((List) linkedResult,
                                        (List<Object>) fieldToReflect.get(result));
                                if (filteredLinkedObject != null) {
                                    String linkedHostProperty = from.toProperty();
                                    Field linkedField = null;
                                    if (result instanceof CommonStudent) {
                                        linkedField =
                                            result.getClass().getSuperclass().getDeclaredField(linkedHostProperty);
                                    } else {
                                        linkedField = result.getClass().getDeclaredField(linkedHostProperty);
                                    }
                                    linkedField.setAccessible(true);
                                    Object linkedObject =
                                        processRootKey(json, linkedField.getGenericType(), filteredLinkedObject);
                                    linkedField.set(result, linkedObject);
                                }
                            } catch (Exception exception) {// NOPMD

                            }
                        } else if (DeserializeUtil.isMappingToElement(fieldToReflect)) {
                            try {
                                fieldToReflect.setAccessible(true);
                                Object filteredLinkedObject;
                                // Matching rule: with only firstCustomMatchField set, matching
                                // uses that one field; with both set, the host's own value of
                                // secondCustomMatchField is passed as well; with neither set,
                                // getLinkedForHost is used.
                                if (StringUtils.isNotBlank(firstField)) {
                                    if (StringUtils.isBlank(secondField)) {
                                        filteredLinkedObject = DeserializeUtil.getCustomElement(
                                            (List) linkedResult, fieldToReflect.get(result), firstField);
                                    } else {
                                        Field field2 = result.getClass().getDeclaredField(secondField);
                                        field2.setAccessible(true);
                                        filteredLinkedObject = DeserializeUtil.getCustomElement(
                                            (List) linkedResult, fieldToReflect.get(result), firstField,
                                            field2.get(result), secondField);
                                    }
                                } else {
                                    filteredLinkedObject =
                                        DeserializeUtil.getLinkedForHost((List) linkedResult, fieldToReflect
                                            .get(result));
                                }

                                if (filteredLinkedObject != null) {
                                    String linkedHostProperty = from.toProperty();
                                    Field linkedField = result.getClass().getDeclaredField(linkedHostProperty);
                                    linkedField.setAccessible(true);
                                    Object linkedObject =
                                        processRootKey(json, linkedField.getType(), filteredLinkedObject);
                                    linkedField.set(result, linkedObject);
                                }
                            } catch (Exception exception) {// NOPMD

                            }
                        }
                    } else {
                        // A single linked object is parsed once as classType, cached the same way,
                        // resolved through processRootKey with the target field's declared type,
                        // and stored.
                        linkedResult = this.deserializedResults.get(fromKey);
                        if (linkedResult == null) {
                            linkedResult = AXT.getGson().fromJson(jsonElement, classType);
                            this.deserializedResults.put(fromKey, linkedResult);
                        }
                        try {
                            fieldToReflect.setAccessible(true);
                            if (linkedResult != null) {
                                String linkedHostProperty = from.toProperty();
                                Field linkedField = result.getClass().getDeclaredField(linkedHostProperty);
                                linkedField.setAccessible(true);
                                Object linkedObject = processRootKey(json, linkedField.getType(), linkedResult);
                                linkedField.set(result, linkedObject);
                            }
                        } catch (Exception exception) {// NOPMD

                        }
                    }
                }
            }
        }
    }
}
