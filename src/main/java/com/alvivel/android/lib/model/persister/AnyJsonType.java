package com.alvivel.android.lib.model.persister;

import com.j256.ormlite.field.SqlType;

import java.util.List;

/**
 * The JSON column persister of com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType,
 * under the name the models of this library name in persisterClass. ORMLite asks the named
 * class itself for getSingleton().
 */
public class AnyJsonType extends com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType {

    private static final AnyJsonType singleton = new AnyJsonType();

    private AnyJsonType() {
        super(SqlType.STRING, new Class[]{List.class});
    }

    public static AnyJsonType getSingleton() {
        return singleton;
    }
}
