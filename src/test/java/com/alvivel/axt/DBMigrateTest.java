/*
 * Checks the database migration in two ways. The first test copies the bundled initial database
 * into the app's database folder and runs DBMigrate from version 5. It then compares each model's
 * ORMLite columns with the columns SQLite reports for that model's table. The second test starts
 * two versions below the current one on an almost empty in-memory database, and checks that the
 * error reaches the caller and that no version is recorded. The models are found through the
 * manager classes the app lists in an asset.
 */
package com.alvivel.axt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvivel.android.utils.io.IOUtil;
import com.alvivel.axt.manager.BaseManager;
import com.alvivel.android.utils.io.AssetsUtil;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.table.TableInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A first login: the bundled database, marked version 5, takes every later migration and ends as the models need it. */
@RunWith(RobolectricTestRunner.class)
public class DBMigrateTest {

    @Test
    public void bundledDatabaseTakesEveryMigrationAndHoldsEachModelsColumns() throws Exception {
        // what AxtDataBaseHelper.getInstance does with a new user's database
        File dir = RuntimeEnvironment.getApplication().getDatabasePath("x").getParentFile();
        IOUtil.releaseRawToFile(R.raw.axt_init, dir.getPath(), "first.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(dir, "first.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        List<String> failed = new ArrayList<>();
        // The migrator writes straight to the opened database. A failing statement is recorded and
        // then rethrown, so the list names the SQL that broke while the exception still stops the
        // migration.
        new DBMigrate().migrate(new DBMigrate.SQLiteMigrator() {
            @Override
            public void setVersion(int version) {
                db.setVersion(version);
            }

            @Override
            public void exeDbMigrate(String sql) {
                try {
                    db.execSQL(sql);
                } catch (RuntimeException e) {
                    failed.add(sql);
                    throw e;
                }
            }
        }, 5);
        // Comparing against an empty list makes a failure print the statements themselves.
        assertEquals(new ArrayList<String>(), failed);

        List<String> missing = new ArrayList<>();
        AndroidConnectionSource source = new AndroidConnectionSource(db);
        for (Class<?> model : models()) {
            TableInfo<?, ?> table;
            try {
                // createDao reads the model's ORMLite mapping; getTableInfo gives the table name
                // and each field's column.
                table = ((BaseDaoImpl<?, ?>) DaoManager.createDao(source, model)).getTableInfo();
            } catch (IllegalArgumentException e) {
                continue; // a model ORMLite cannot map is never stored
            }
            Set<String> columns = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(`" + table.getTableName() + "`)", null)) {
                while (c.moveToNext()) columns.add(c.getString(1));
            }
            for (FieldType field : table.getFieldTypes()) {
                if (!columns.contains(field.getColumnName())) missing.add(table.getTableName() + "." + field.getColumnName());
            }
        }
        // Each missing column is listed as table.column, so one run reports every gap at once.
        assertEquals(new ArrayList<String>(), missing);
    }

    @Test
    public void aFailedStatementStopsTheMigrationAndReachesTheCaller() {
        // the group adding hasTeachPlan fails, as ClazzV2 is missing; the last group alone could run
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Only this one table exists, so statements on any other table fail.
        db.execSQL("CREATE TABLE ClazzRecordV2 (id VARCHAR)");
        DBMigrate migrate = new DBMigrate();
        DBMigrate.SQLiteMigrator migrator = new DBMigrate.SQLiteMigrator() {
            @Override
            public void setVersion(int version) {
                db.setVersion(version);
            }

            @Override
            public void exeDbMigrate(String sql) {
                db.execSQL(sql);
            }
        };
        assertThrows(RuntimeException.class, () -> migrate.migrate(migrator, migrate.getVersion() - 2));
        // A new in-memory database starts at version 0. Since the version is still 0, setVersion
        // never ran, so no group was marked as done.
        assertEquals(0, db.getVersion());
    }

    /** The models of the managers the app registers (the asset com.alvivel.axt.manager), each a DAO of its model. */
    private static List<Class<?>> models() throws Exception {
        List<Class<?>> models = new ArrayList<>();
        // Each line of the asset is the class name of one manager.
        for (String manager : AssetsUtil.readLines(RuntimeEnvironment.getApplication(), "com.alvivel.axt.manager")) {
            Type type = Class.forName(manager).getGenericSuperclass();
            // Climbs the chain of generic superclasses until it reaches BaseManager with its type
            // arguments. From a parameterized type, each step goes through its raw class.
            while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseManager.class) {
                type = (type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type).getGenericSuperclass();
            }
            // BaseManager's first type argument is taken as the model class.
            models.add((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]);
        }
        return models;
    }
}
