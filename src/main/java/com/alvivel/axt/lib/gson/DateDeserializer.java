/*
 * Turns a JSON date into java.util.Date. JSON null gives null, a number becomes epoch
 * milliseconds, and any other text goes to Joda-Time's DateTime string constructor.
 */
package com.alvivel.axt.lib.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import org.joda.time.DateTime;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads dates sent as ISO 8601 text or as epoch milliseconds; empty text gives null.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // An array or object makes getAsJsonPrimitive throw IllegalStateException, which is not
        // wrapped in a JsonParseException.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            return new Date(primitive.getAsLong());
        }
        String text = primitive.getAsString();
        if (text.isEmpty()) {
            return null;
        }
        try {
            // Joda throws IllegalArgumentException on malformed text; it is rethrown as
            // JsonParseException carrying that text.
            return new DateTime(text).toDate();
        } catch (IllegalArgumentException e) {
            throw new JsonParseException("Unparseable date: " + text, e);
        }
    }
}
