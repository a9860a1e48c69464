/*
 * Maintains rows of a join table that links two ids, using raw SQLite statements. Table and column
 * names are joined into the SQL text, and only the values are bound as parameters. The insert,
 * delete and existence methods each first count the rows that match both ids, then act on that
 * count. queryAllByFieldValue reads the linked ids in sort_order, which is the column the insert
 * fills, and loads each id through the DAO. Each method returns quietly on a null helper or blank
 * ids, and prints any SQL failure instead of throwing it.
 */
package com.alvivel.axt.model.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvivel.android.lib.util.DatabaseHelper;
import com.alvivel.android.lib.util.Validator;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public class ManyToManyUtil {
    /**
     * currentId goes into column and aimId into extraColumn. sortOrderGroupValue is matched
     * against the column named by extraColumnValue to pick the group of rows whose sort_order the
     * new row continues.
     */
    public static void insertIfNotExists(DatabaseHelper helper, String tableName, String column,
                                         String extraColumn, String currentId, String aimId, String extraColumnValue, String sortOrderGroupValue) {
        // Null or empty ids skip all database work, so the caller gets no sign that nothing was
        // written.
        if (helper == null ||
                (currentId == null || aimId == null) ||
                (Validator.isEmpty(currentId) || Validator.isEmpty(aimId))) {
            return;
        }

        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        Cursor cursor = null;

        try {
            String[] args = new String[]{currentId, aimId};
            String[] togetherArgs = new String[]{currentId, aimId, sortOrderGroupValue};
            boolean isExisting = false;
            cursor = sqLiteDatabase.rawQuery("SELECT count(*) AS [count] FROM " + tableName + " WHERE " + column + "=? AND " +
                    extraColumn + "=?", args);
            while (cursor.moveToNext()) {
                int queryResult = cursor.getInt(cursor.getColumnIndex("count"));
                if (queryResult == 1) {
                    isExisting = true;
                    break;
                }
            }
            // Closed here before the write; the finally block closes it again only if an exception
            // skipped this line.
            cursor.close();
            if (!isExisting) {
                // The new sort_order is one past the largest in its group, or 0 when the group has
                // no rows, because max over no rows is NULL; for example, existing orders 0, 1 and
                // 2 give 3.
                sqLiteDatabase.execSQL("INSERT INTO " + tableName + " (" + column + "," + extraColumn + "," + "sort_order" + ")" +
                        " VALUES (?,?,(SELECT CASE WHEN max(sort_order) ISNULL THEN 0 ELSE max(sort_order)+1 END FROM " + tableName + " WHERE " + extraColumnValue + "=?))", togetherArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Reads aimColumnName values from rows where fieldNameInAimTable equals fieldValue, then
     * resolves each one through dao. The results keep sort_order order and leave out ids the DAO
     * cannot find.
     */
    public static <T, ID> List<T> queryAllByFieldValue(DatabaseHelper helper, Dao<T, ID> dao, String aimTableName, String aimColumnName, String fieldNameInAimTable, String fieldValue) {
        List<T> results = new ArrayList<>();
        if (helper == null || (Validator.isEmpty(aimTableName) || Validator.isEmpty(aimColumnName) || Validator.isEmpty(fieldNameInAimTable) || Validator.isEmpty(fieldValue))) {
            return results;
        }

        // If the data class has no DatabaseField id, an empty list is returned before any query
        // runs.
        String idColumName = AnotationUtil.getDaoDataClassIdName(dao);
        if (idColumName == null) {
            return results;
        }

        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

        Cursor cursor = null;
        try {
            String[] args = new String[]{fieldValue};
            List<String> idResults = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("SELECT " + aimColumnName + "  FROM " + aimTableName + " WHERE " + fieldNameInAimTable + "=? ORDER BY sort_order", args);
            while (cursor.moveToNext()) {
                String idValue = cursor.getString(cursor.getColumnIndex(aimColumnName));
                if (idValue != null) {
                    idResults.add(idValue);
                }
            }
            cursor.close();

            for (String id : idResults) {
                // The unchecked cast does nothing at run time, so the DAO receives the String id
                // exactly as it was read from the cursor.
                T aimObject = dao.queryForId((ID) id);
                if (aimObject != null) {
                    results.add(aimObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * Removes the rows that pair currentId in column with aimId in extraColumn.
     */
    public static void deleteIfExists(DatabaseHelper helper, String tableName, String column, String extraColumn, String currentId, String aimId) {
        if (helper == null ||
                (currentId == null || aimId == null) ||
                (Validator.isEmpty(currentId) || Validator.isEmpty(aimId))) {
            return;
        }

        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        Cursor cursor = null;

        try {
            String[] args = new String[]{currentId, aimId};
            boolean isExisting = false;
            cursor = sqLiteDatabase.rawQuery("SELECT count(*) AS [count] FROM " + tableName + " WHERE " + column + "=? AND " +
                    extraColumn + "=?", args);
            while (cursor.moveToNext()) {
                int queryResult = cursor.getInt(cursor.getColumnIndex("count"));
                // Any positive count triggers the delete, which removes all matching rows in one
                // statement.
                if (queryResult >= 1) {
                    isExisting = true;
                    break;
                }
            }
            cursor.close();
            if (isExisting) {
                sqLiteDatabase.execSQL("DELETE FROM " + tableName + " WHERE " + column + "=? AND " + extraColumn + "=?", args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Reports whether the pair is stored exactly once; blank input and SQL errors both yield
     * false.
     */
    public static boolean isExists(DatabaseHelper helper, String tableName, String column, String extraColumn, String currentId, String aimId) {
        if (helper == null || (currentId == null || aimId == null) || (Validator.isEmpty(currentId) || Validator.isEmpty(aimId))) {
            return false;
        }

        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        Cursor cursor = null;

        try {
            String[] args = new String[]{currentId, aimId};
            boolean isExisting = false;
            cursor = sqLiteDatabase.rawQuery("SELECT count(*) AS [count] FROM " + tableName + " WHERE " + column + "=? AND " +
                    extraColumn + "=?", args);
            while (cursor.moveToNext()) {
                int queryResult = cursor.getInt(cursor.getColumnIndex("count"));
                if (queryResult == 1) {
                    isExisting = true;
                    break;
                }
            }
            cursor.close();
            return isExisting;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }
}
