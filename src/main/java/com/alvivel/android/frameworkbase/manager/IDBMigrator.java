/*
 * Contract that supplies the target schema version and upgrades a database between two versions.
 */
package com.alvivel.android.frameworkbase.manager;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public  interface IDBMigrator {
        void onDbUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

        int getVersion();
    }
