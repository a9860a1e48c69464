/*
 * Converts a JSON response body into the requested type and, for models marked with HostRootKey,
 * assembles an object graph from a flat payload. The host entity or list is read from its root
 * key; then each ExtractFrom field pulls a sibling collection or object by key, matches it to the
 * host and stores it into another property. deserialize drives the call and resets state, while
 * processRootKey and extractLinkedObject recurse into each other. Both share the parsed root and a
 * per-call cache of linked data, so one instance must serve one deserialize call at a time.
 */
package com.alvivel.axt.lib.gson;

import com.alvivel.axt.AXT;
import com.alvivel.axt.lib.exception.RemoteStorageException;
import com.alvivel.axt.lib.util.DeserializeUtil;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.model.CommonStudent;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.dto.BaseJsonDTO;
import com.alvivel.axt.model.dto.BaseResponse;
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

/**
 * JsonResponse Deserializer
 */
public class JsonResponseDeserializer implements HttpResponseDeserializer<String> {

    /**
     * Parsed root of the current response, built lazily; inside a BaseResponse it is replaced by
     * the "data" object so that nested lookups read keys from there.
     */
    private JsonObject jsonObject = null;

    // 一次请求中同一种类型的数据只反序列化一次
    private Map<String, Object> deserializedResults = Maps.newHashMap();

    /**
     * Any exception, including a Gson syntax error or a failed reflective instantiation, is
     * wrapped into RemoteStorageException with its cause, so callers see one checked failure type.
     */
    @Override
    public Object deserialize(String responseJson, Type type) throws RemoteStorageException {

        Object result = null;

        try {

            // A BaseJsonDTO target is parsed whole and the value of its afterDeserialize is
            // returned rather than the DTO; a null parse yields null.
            if (BaseJsonDTO.class.isAssignableFrom(TypeToken.get(type).getRawType())) {

                BaseJsonDTO baseJsonDTO = AXT.getGson().<BaseJsonDTO> fromJson(responseJson, type);

                result = baseJsonDTO == null ? null : baseJsonDTO.afterDeserialize();

            } else {

                // A blank body or the exact text "{}" never reaches Gson: a List type gets a new
                // empty ArrayList, and any other type gets a new instance of its raw class, which
                // needs an accessible no-argument constructor.
                if (StringUtils.isBlank(responseJson) || StringUtils.equals("{}", responseJson)) {
                    if (List.class.isAssignableFrom(TypeToken.get(type).getRawType())) {
                        result = Lists.newArrayList();
                    } else {
                        result = TypeToken.get(type).getRawType().newInstance();
                    }
                } else {

                    // A null from processRootKey, as when the target class has no HostRootKey,
                    // falls back to parsing the body straight into the requested type.
                    result = processRootKey(responseJson, type, null);

                    if (result == null) {
                        result = AXT.getGson().fromJson(responseJson, type);
                    }
                }
            }

        } catch (JsonSyntaxException e) {
            throw new RemoteStorageException(e.getMessage(), e);
        } catch (Exception e) {
            throw new RemoteStorageException(e.getMessage(), e);
        } finally {
            // Clearing in finally means the next call, even after a failure, starts with no stale
            // root or cached entities.
            jsonObject = null;
            deserializedResults = Maps.newHashMap();
        }

        return result;
    }

    /**
     * Resolves one level of the graph. At the top level linkedObject is null and the data is read
     * from the JSON; when called from extractLinkedObject, it carries already-parsed entities that
     * only need their own ExtractFrom fields filled.
     */
    private Object processRootKey(String responseJson, Type returnType, Object linkedObject) {

        Class responseClass = TypeToken.get(returnType).getRawType();
        Class returnClass = null;
        boolean isBaseResponse = false;

        if (responseClass != null && responseClass.getSimpleName().equals("BaseResponse")) {
            isBaseResponse = true;
        }

        // For a BaseResponse or a List the annotation is looked up on the first type argument, so
        // List<Foo> checks Foo; the unconditional cast requires a parameterized type.
        if (isBaseResponse) {
            Type[] types = ((ParameterizedType) returnType).getActualTypeArguments();
            Type type = types[0];
            returnClass = TypeToken.get(type).getRawType();
        } else if (List.class.isAssignableFrom(responseClass)) {
            Type[] types = ((ParameterizedType) returnType).getActualTypeArguments();
            Type type = types[0];
            returnClass = TypeToken.get(type).getRawType();
        } else {
            returnClass = responseClass;
        }

        HostRootKey hostRootKey = (HostRootKey) returnClass.getAnnotation(HostRootKey.class);

        if (hostRootKey != null) {
            Object result;
            String rootKey = hostRootKey.rootKey();
            String collectionRootKey = hostRootKey.collectionRootKey();

            // Parsed once per deserialize call and shared by nested calls through the field.
            if (jsonObject == null) {
                jsonObject = new JsonParser().parse(responseJson).getAsJsonObject();
            }

            // With {"data": {"foo": {...}}} and rootKey "foo", the object under data.foo is
            // parsed; if that key is absent, the collectionRootKey entry is tried with the same
            // class.
            if (isBaseResponse) {
                JsonElement jsonElement = jsonObject.get("data");
                if (jsonElement != null) {

                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    jsonElement = jsonObject.get(rootKey);
                    if (jsonElement == null) {
                        jsonElement = jsonObject.get(collectionRootKey);
                    }
                }

                result = AXT.getGson().fromJson(jsonElement, returnClass);

                if (result != null) {
                    JsonObject rootJsonObject = jsonObject.get("data").getAsJsonObject();
                    // From here on the field points at "data", so linked keys for this result and
                    // for every nested call are looked up beside the root key.
                    this.jsonObject = rootJsonObject;

                    extractLinkedObject(rootJsonObject, AXT.getGson().toJson(rootJsonObject),
                                        result.getClass().getDeclaredFields(), result,
                                        collectionRootKey, false);
                }
            } else if (List.class.isAssignableFrom(responseClass)) {
                // A top-level list is read from collectionRootKey, while a list handed in from
                // extractLinkedObject is used as is. Each element then gets its links with
                // isOneFromList true, which disables meta extraction.
                if (linkedObject == null) {
                    JsonElement jsonElement = jsonObject.get(collectionRootKey);
                    result = AXT.getGson()
                                .fromJson(jsonElement, new ListType(returnClass));
                } else {
                    result = linkedObject;
                }

                List results = (List) result;

                for (Object object : results) {
                    extractLinkedObject(jsonObject, responseJson, object.getClass()
                                                                        .getDeclaredFields(),
                                        object, collectionRootKey, true);
                }
            } else {
                // A single object comes from rootKey; when only collectionRootKey is present, the
                // first element is taken, so {"foos": [a, b]} yields a.
                if (linkedObject == null) {
                    JsonElement jsonElement = jsonObject.get(rootKey);
                    // 返回值是包含多项的一个结果，取第一项
                    if (jsonElement == null) {
                        jsonElement = jsonObject.get(collectionRootKey);
                        result = AXT.getGson()
                                    .fromJson(jsonElement, new ListType(responseClass));
                        if (result != null) {
                            result = ((List) result).get(0);
                        }
                    } else {
                        result = AXT.getGson().fromJson(jsonElement, returnType);
                    }
                } else {
                    result = linkedObject;
                }

                // For a CommonStudent, the ExtractFrom fields come from the superclass of the
                // annotated class.
                if (result instanceof CommonStudent) {
                    extractLinkedObject(jsonObject, responseJson,
                                        returnClass.getSuperclass().getDeclaredFields(), result,
                                        rootKey, false);
                } else {
                    extractLinkedObject(jsonObject, responseJson, returnClass.getDeclaredFields(),
                                        result, rootKey, false);
                }
            }

            // The envelope is parsed again from the full body, and its "data" field is then
            // overwritten reflectively with the linked result; if result is null, the parsed data
            // stays.
            if (isBaseResponse) {

                BaseResponse baseResponse = (BaseResponse) AXT.getGson()
                                                              .fromJson(responseJson, returnType);

                if (result != null) {
                    try {
                        Field field = BaseResponse.class.getDeclaredField("data");
                        field.setAccessible(true);
                        field.set(baseResponse, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return baseResponse;
            }

            return result;
        }

        return linkedObject;
    }

    /**
     * Fills the ExtractFrom fields among fields on result, taking linked data from jsonObject by
     * fromKey. A reflective failure on one field is printed and that field is left as is, while
     * the rest are still processed.
     */
    private void extractLinkedObject(JsonObject jsonObject, String responseJson,
                                     Field[] fields, Object result, String collectionRootKey,
                                     boolean isOneFromList) {

        for (Field field : fields) {
            ExtractFrom extractFrom = field.getAnnotation(ExtractFrom.class);

            if (extractFrom != null) {
                String fromKey = extractFrom.fromKey();
                Class classType = extractFrom.classType();
                boolean isMeta = extractFrom.isMeta();
                boolean linkedIsArray = extractFrom.linkedIsArray();
                String customFirstField = extractFrom.firstCustomMatchField();
                String customSecondField = extractFrom.secondCustomMatchField();
                JsonElement jsonElement = jsonObject.get(fromKey);

                // Only for single results is a meta field filled from the top-level "meta" object
                // as a DataMap; list elements fall through to the linkedIsArray branch.
                if (isMeta && !isOneFromList) {
                    try {
                        field.setAccessible(true);
                        jsonElement = jsonObject.get("meta");
                        field.set(result, AXT.getGson().fromJson(jsonElement, DataMap.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (linkedIsArray) {
                    // 根据key得到被指向的从属实体集合,先求去map中的
                    List linkedTargets = (List) deserializedResults.get(fromKey);
                    // Cached by fromKey for the whole call, so a shared "schools" array referenced
                    // by 50 list items is parsed once; a missing key caches null and is parsed
                    // again.
                    if (linkedTargets == null) {
                        linkedTargets = AXT.getGson()
                                           .fromJson(jsonElement,
                                                     new ListType(classType));
                        deserializedResults.put(fromKey, linkedTargets);
                    }

                    // When the annotated field holds a list, getLinkedForHost receives the cached
                    // targets and that list. A non-null outcome passes through processRootKey with
                    // the property's generic type, so List<Foo> resolves Foo, and is then stored
                    // into toProperty.
                    if (DeserializeUtil.isMappingToList(field)) {
                        try {
                            field.setAccessible(true);
                            List selfList = (List) field.get(result);
                            linkedTargets = DeserializeUtil.getLinkedForHost(linkedTargets,
                                                                             selfList);
                            if (linkedTargets != null) {
                                String toProperty = extractFrom.toProperty();
                                Field hostSelfField;
                                if (result instanceof CommonStudent) {
                                    hostSelfField = result.getClass()
                                                          .getSuperclass()
                                                          .getDeclaredField(toProperty);
                                } else {
                                    hostSelfField = result.getClass().getDeclaredField(toProperty);
                                }

                                hostSelfField.setAccessible(true);

                                hostSelfField.set(result, processRootKey(responseJson,
                                                                         hostSelfField
                                                                                 .getGenericType(),
                                                                         linkedTargets));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 当前类声明为唯一保存从属实例的引用
                    else if (DeserializeUtil.isMappingToElement(field)) {
                        try {
                            field.setAccessible(true);
                            BaseModel target = null;
                            // With firstCustomMatchField set, matching goes through
                            // getCustomElement with the field's value; secondCustomMatchField adds
                            // the value of that field, read from the runtime class's own declared
                            // fields. Otherwise getLinkedForHost matches on the field's value
                            // alone.
                            if (StringUtils.isNotBlank(customFirstField)) {
                                if (StringUtils.isBlank(customSecondField)) {
                                    target = DeserializeUtil.getCustomElement(linkedTargets,
                                                                              field.get(result),
                                                                              customFirstField);
                                } else {
                                    Field customField = result.getClass()
                                                              .getDeclaredField(customSecondField);
                                    customField.setAccessible(true);
                                    target = DeserializeUtil.getCustomElement(linkedTargets,
                                                                              field.get(result),
                                                                              customFirstField,
                                                                              customField
                                                                                      .get(result),
                                                                              customSecondField);
                                }
                            } else {
                                target = DeserializeUtil.getLinkedForHost(linkedTargets,
                                                                          field.get(result));
                            }

                            if (target != null) {
                                // 目标对象
                                String toProperty = extractFrom.toProperty();
                                // 目标对象声明的字段，也就是被标注字段的类中声明的包含从属实体的字段
                                Field targetField;
                                if (result instanceof CommonStudent) {
                                    targetField = result.getClass()
                                                        .getSuperclass()
                                                        .getDeclaredField(toProperty);
                                } else {
                                    targetField = result.getClass().getDeclaredField(toProperty);
                                }
                                targetField.setAccessible(true);
                                targetField.set(result, processRootKey(responseJson, targetField.getType(), target));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    // Not an array: the object under fromKey is parsed as classType, cached per
                    // key and stored into toProperty without matching against the annotated
                    // field's value. Here toProperty must be declared on the runtime class itself.
                    Object target = deserializedResults.get(fromKey);

                    if (target == null) {
                        target = AXT.getGson().fromJson(jsonElement, classType);
                        deserializedResults.put(fromKey, target);
                    }

                    try {
                        field.setAccessible(true);
                        if (target != null) {
                            // 目标对象
                            String toProperty = extractFrom.toProperty();
                            // 目标对象声明的字段，也就是被标注字段的类中声明的包含从属实体的字段
                            Field targetField = result.getClass().getDeclaredField(toProperty);
                            targetField.setAccessible(true);

                            // Passing the target through processRootKey lets a
                            // HostRootKey-annotated target fill its own ExtractFrom fields first.
                            target = processRootKey(responseJson, targetField.getType(), target);
                            targetField.set(result, target);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
