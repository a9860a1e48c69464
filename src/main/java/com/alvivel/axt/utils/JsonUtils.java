/*
 * Rewrites JSON keys at every nesting level, to snake_case or to names given in a map, and
 * extracts the data member of a response envelope. Parsing and serialization both go through Gson.
 */
package com.alvivel.axt.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * 标准化 JSON 中的 key，支持自定义 key 映射
     *
     * @param originalJson 原始 JSON 字符串
     * @param keyMap       自定义 key 映射表，例如 {"LemmaType": "lemma_type"}
     * @return 标准化后的 JSON 字符串
     */
    public static String standardizeKeys(String originalJson, Map<String, String> keyMap) {
        // Malformed input throws Gson's parse exception to the caller.
        JsonElement jsonElement = JsonParser.parseString(originalJson);
        JsonElement standardizedElement = standardizeJsonElement(jsonElement, keyMap);
        return gson.toJson(standardizedElement);
    }

    /**
     * 递归处理 JsonElement，支持自定义 key 映射
     *
     * @param element JSON 元素
     * @param keyMap  自定义 key 映射表
     * @return 标准化后的 JSON 元素
     */
    private static JsonElement standardizeJsonElement(JsonElement element, Map<String, String> keyMap) {
        if (element.isJsonObject()) {
            JsonObject jsonObject = element.getAsJsonObject();
            JsonObject standardizedObject = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String originalKey = entry.getKey();
                // keyMap lookups use the original key, not the snake_case form, and apply at every
                // depth.
                String standardizedKey = toSnakeCase(originalKey);
                // 如果 keyMap 中有对应的映射，则使用映射后的 key
                if (keyMap != null && keyMap.containsKey(originalKey)) {
                    standardizedKey = keyMap.get(originalKey);
                }
                // If two keys end up equal, such as userName and user_name, the later one's value
                // replaces the earlier one.
                standardizedObject.add(standardizedKey, standardizeJsonElement(entry.getValue(), keyMap));
            }
            return standardizedObject;
        } else if (element.isJsonArray()) {
            JsonArray originalArray = element.getAsJsonArray();
            JsonArray standardizedArray = new JsonArray();
            for (JsonElement item : originalArray) {
                standardizedArray.add(standardizeJsonElement(item, keyMap));
            }
            return standardizedArray;
        } else {
            // Primitives and JSON null are returned unchanged.
            return element;
        }
    }

    /**
     * 将 key 转换为蛇形命名法
     *
     * @param key 原始 key
     * @return 蛇形命名法的 key
     */
    private static String toSnakeCase(String key) {
        // Inserts an underscore only between a lowercase and an uppercase letter, then lowercases
        // everything: LemmaType gives lemma_type, userID gives user_id, and HTTPCode gives
        // httpcode.
        Pattern pattern = Pattern.compile("([a-z])([A-Z])");
        Matcher matcher = pattern.matcher(key);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(result, matcher.group(1) + "_" + matcher.group(2).toLowerCase());
        }
        matcher.appendTail(result);
        return result.toString().toLowerCase();
    }

    /**
     * Returns the data member serialized again as JSON: {"code":0,"data":{"a":1}} gives {"a":1},
     * and a string value keeps its quotes. Null, empty or unparsable input, a root that is not an
     * object, and a missing or null data member all give null.
     */
    public static String unwrapData(String jsonResult) {
        if (jsonResult == null || jsonResult.isEmpty()) return null;
        try {
            JsonObject root = gson.fromJson(jsonResult, JsonObject.class);
            JsonElement dataElement = root.get("data");
            if (dataElement == null || dataElement.isJsonNull()) return null;  // 确保 data 节点存在
            return gson.toJson(dataElement);  // 输出 data 的内容
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
