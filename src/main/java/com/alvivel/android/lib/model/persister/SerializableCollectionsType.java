package com.alvivel.android.lib.model.persister;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.SerializableType;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * Stores a collection or map field as one column of Java-serialized bytes. ORMLite's
 * SerializableType refuses fields declared as the List/Map interfaces (they are not
 * Serializable types themselves); the values the models put there (ArrayList, HashMap...) are.
 */
public class SerializableCollectionsType extends SerializableType {

    private static final SerializableCollectionsType singleton = new SerializableCollectionsType();

    private SerializableCollectionsType() {
        super(SqlType.SERIALIZABLE, new Class<?>[0]);
    }

    public static SerializableCollectionsType getSingleton() {
        return singleton;
    }

    @Override
    public boolean isValidForField(Field field) {
        Class<?> type = field.getType();
        return Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)
                || super.isValidForField(field);
    }
}
