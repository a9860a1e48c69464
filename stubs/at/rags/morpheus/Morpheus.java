// Stand-in for the Morpheus JSON:API library: parses a JSON:API document into the registered
// Resource classes (attributes -> fields, relationships resolved against "included", errors, meta)
// and writes resources back as a JSON:API document.
package at.rags.morpheus;

import android.util.Log;

import at.rags.morpheus.annotation.Relationship;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Document-level and resource-level "links" are never read or written by this stub, unlike
 * Morpheus, whose JsonApiObject and Resource carry them as Links objects.
 */
public class Morpheus {
    private static final String TAG = "Morpheus";

    private final Gson gson = new Gson();

    public Morpheus() {
    }

    // ------------------------------------------------------------------ parse

    public JsonApiObject parse(String jsonString) throws Exception {
        JSONObject document = new JSONObject(jsonString);
        JsonApiObject result = new JsonApiObject();

        // included resources first, so relationships of the primary data can point at them
        List<Resource> included = null;
        JSONArray includedArray = document.optJSONArray("included");
        if (includedArray != null) {
            included = new ArrayList<>();
            List<JSONObject> includedJson = new ArrayList<>();
            for (int i = 0; i < includedArray.length(); i++) {
                JSONObject node = includedArray.optJSONObject(i);
                if (node == null) {
                    continue;
                }
                included.add(createResource(node));
                includedJson.add(node);
            }
            for (int i = 0; i < included.size(); i++) {
                mapRelationships(included.get(i), includedJson.get(i), included);
            }
            result.setIncluded(included);
        }

        Object data = document.opt("data");
        if (data instanceof JSONObject) {
            Resource resource = createResource((JSONObject) data);
            mapRelationships(resource, (JSONObject) data, included);
            result.setResource(resource);
            List<Resource> resources = new ArrayList<>();
            resources.add(resource);
            result.setResources(resources);
        } else if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            List<Resource> resources = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject node = array.optJSONObject(i);
                if (node == null) {
                    continue;
                }
                Resource resource = createResource(node);
                mapRelationships(resource, node, included);
                resources.add(resource);
            }
            result.setResources(resources);
        }

        JSONArray errorArray = document.optJSONArray("errors");
        if (errorArray != null) {
            result.setErrors(mapErrors(errorArray));
        }

        JSONObject meta = document.optJSONObject("meta");
        if (meta != null) {
            result.setMeta(mapMeta(meta));
        }
        return result;
    }

    private Resource createResource(JSONObject node) {
        Resource resource = Deserializer.newResource(node.optString("type", null));
        Object id = node.opt("id");
        if (id != null && id != JSONObject.NULL) {
            resource.setId(String.valueOf(id));
        }
        JSONObject meta = node.optJSONObject("meta");
        if (meta != null) {
            resource.setMeta(mapMeta(meta));
        }
        JSONObject attributes = node.optJSONObject("attributes");
        if (attributes != null) {
            mapAttributes(resource, attributes);
        }
        return resource;
    }

    private void mapAttributes(Resource resource, JSONObject attributes) {
        for (Field field : mappedFields(resource.getClass())) {
            if (field.getAnnotation(Relationship.class) != null) {
                continue;
            }
            String key = jsonName(field);
            if (!attributes.has(key)) {
                continue;
            }
            Object value = attributes.opt(key);
            try {
                setField(resource, field, convert(value, field));
            } catch (Exception e) {
                Log.w(TAG, "attribute " + key + " not mapped to " + field, e);
            }
        }
    }

    private Object convert(Object value, Field field) {
        Class<?> type = boxed(field.getType());
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (!(value instanceof JSONObject) && !(value instanceof JSONArray) && type.isInstance(value)) {
            return value;
        }
        return gson.fromJson(toGson(value), field.getGenericType());
    }

    private void mapRelationships(Resource resource, JSONObject node, List<Resource> included) {
        JSONObject relationships = node.optJSONObject("relationships");
        if (relationships == null) {
            return;
        }
        for (Field field : mappedFields(resource.getClass())) {
            Relationship relationship = field.getAnnotation(Relationship.class);
            if (relationship == null) {
                continue;
            }
            JSONObject relation = relationships.optJSONObject(relationship.value());
            if (relation == null || !relation.has("data")) {
                continue;
            }
            Object data = relation.opt("data");
            Object value = null;
            if (data instanceof JSONObject) {
                value = linkedResource((JSONObject) data, included);
            } else if (data instanceof JSONArray) {
                JSONArray array = (JSONArray) data;
                List<Resource> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        list.add(linkedResource(item, included));
                    }
                }
                value = list;
            }
            try {
                if (value == null || field.getType().isInstance(value)) {
                    setField(resource, field, value);
                } else {
                    Log.w(TAG, "relationship " + relationship.value() + " does not fit " + field);
                }
            } catch (Exception e) {
                Log.w(TAG, "relationship " + relationship.value() + " not mapped", e);
            }
        }
    }

    /** The included resource with the same type and id, else a new resource holding only type and id. */
    private Resource linkedResource(JSONObject identifier, List<Resource> included) {
        String type = identifier.optString("type", null);
        Object rawId = identifier.opt("id");
        String id = rawId == null || rawId == JSONObject.NULL ? null : String.valueOf(rawId);
        if (included != null && id != null) {
            for (Resource candidate : included) {
                if (id.equals(candidate.getId())
                        && (type == null || type.equals(candidate.getType()))) {
                    return candidate;
                }
            }
        }
        Resource resource = Deserializer.newResource(type);
        resource.setId(id);
        JSONObject meta = identifier.optJSONObject("meta");
        if (meta != null) {
            resource.setMeta(mapMeta(meta));
        }
        return resource;
    }

    private List<Error> mapErrors(JSONArray errorArray) {
        List<Error> errors = new ArrayList<>();
        for (int i = 0; i < errorArray.length(); i++) {
            JSONObject node = errorArray.optJSONObject(i);
            if (node == null) {
                continue;
            }
            // Only the code, detail and meta of each error are kept here, whereas Morpheus's Error
            // also holds id, status, title, source and links.
            Error error = new Error();
            error.setCode(optString(node, "code"));
            error.setDetail(optString(node, "detail"));
            JSONObject meta = node.optJSONObject("meta");
            if (meta != null) {
                error.setMeta(mapMeta(meta));
            }
            errors.add(error);
        }
        return errors;
    }

    /** Meta values stay as org.json gives them (nested objects as JSONObject, arrays as JSONArray). */
    private HashMap<String, Object> mapMeta(JSONObject meta) {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = meta.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = meta.opt(key);
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }

    private static String optString(JSONObject node, String key) {
        Object value = node.opt(key);
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }

    // ------------------------------------------------------------------ serialize

    /**
     * Writes the object's resources as "data" (a list, or the single resource when only that is
     * set), with their attributes and relationships, plus "included" and "meta" when present.
     *
     * @param serializeNull whether attributes whose value is null are written as null
     */
    public String createJson(JsonApiObject jsonApiObject, boolean serializeNull) {
        Gson writer = serializeNull ? new GsonBuilder().serializeNulls().create() : gson;
        JsonObject document = new JsonObject();
        if (jsonApiObject.getResources() != null) {
            JsonArray data = new JsonArray();
            for (Resource resource : jsonApiObject.getResources()) {
                data.add(resourceJson(resource, writer, serializeNull));
            }
            document.add("data", data);
        } else if (jsonApiObject.getResource() != null) {
            document.add("data", resourceJson(jsonApiObject.getResource(), writer, serializeNull));
        }
        if (jsonApiObject.getIncluded() != null) {
            JsonArray included = new JsonArray();
            for (Resource resource : jsonApiObject.getIncluded()) {
                included.add(resourceJson(resource, writer, serializeNull));
            }
            document.add("included", included);
        }
        if (jsonApiObject.getMeta() != null) {
            document.add("meta", metaJson(jsonApiObject.getMeta()));
        }
        return writer.toJson(document);
    }

    private JsonObject resourceJson(Resource resource, Gson writer, boolean serializeNull) {
        JsonObject node = new JsonObject();
        String type = resource.getType() != null ? resource.getType() : Deserializer.typeForClass(resource.getClass());
        if (type != null) {
            node.addProperty("type", type);
        }
        if (resource.getId() != null) {
            node.addProperty("id", resource.getId());
        }
        JsonObject attributes = new JsonObject();
        JsonObject relationships = new JsonObject();
        for (Field field : mappedFields(resource.getClass())) {
            Object value;
            try {
                field.setAccessible(true);
                value = field.get(resource);
            } catch (IllegalAccessException e) {
                continue;
            }
            Relationship relationship = field.getAnnotation(Relationship.class);
            if (relationship != null) {
                if (value instanceof Resource) {
                    JsonObject rel = new JsonObject();
                    rel.add("data", identifierJson((Resource) value));
                    relationships.add(relationship.value(), rel);
                } else if (value instanceof Collection) {
                    JsonArray array = new JsonArray();
                    for (Object item : (Collection<?>) value) {
                        if (item instanceof Resource) {
                            array.add(identifierJson((Resource) item));
                        }
                    }
                    JsonObject rel = new JsonObject();
                    rel.add("data", array);
                    relationships.add(relationship.value(), rel);
                }
                continue;
            }
            if (value == null) {
                if (serializeNull) {
                    attributes.add(jsonName(field), JsonNull.INSTANCE);
                }
                continue;
            }
            attributes.add(jsonName(field), writer.toJsonTree(value, field.getGenericType()));
        }
        if (attributes.size() > 0) {
            node.add("attributes", attributes);
        }
        if (relationships.size() > 0) {
            node.add("relationships", relationships);
        }
        if (resource.getMeta() != null) {
            node.add("meta", metaJson(resource.getMeta()));
        }
        return node;
    }

    private JsonObject identifierJson(Resource resource) {
        JsonObject node = new JsonObject();
        String type = resource.getType() != null ? resource.getType() : Deserializer.typeForClass(resource.getClass());
        node.addProperty("type", type);
        node.addProperty("id", resource.getId());
        return node;
    }

    private JsonObject metaJson(HashMap<String, Object> meta) {
        JsonObject node = new JsonObject();
        for (java.util.Map.Entry<String, Object> e : meta.entrySet()) {
            Object value = e.getValue();
            if (value == null || value instanceof JSONObject || value instanceof JSONArray
                    || value instanceof String || value instanceof Number || value instanceof Boolean) {
                node.add(e.getKey(), toGson(value));
            } else {
                node.add(e.getKey(), gson.toJsonTree(value));
            }
        }
        return node;
    }

    // ------------------------------------------------------------------ helpers

    /** The instance fields of the class and its superclasses below Resource. */
    private static List<Field> mappedFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Resource.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                fields.add(field);
            }
        }
        return fields;
    }

    private static String jsonName(Field field) {
        SerializedName name = field.getAnnotation(SerializedName.class);
        return name != null ? name.value() : field.getName();
    }

    private static void setField(Object target, Field field, Object value) throws IllegalAccessException {
        if (value == null && field.getType().isPrimitive()) {
            return;
        }
        field.setAccessible(true);
        field.set(target, value);
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    /** An org.json value as a Gson tree. */
    private static JsonElement toGson(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return JsonParser.parseString(value.toString());
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }
}
