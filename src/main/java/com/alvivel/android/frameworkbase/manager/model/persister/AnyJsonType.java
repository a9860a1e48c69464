/*
 * Maps List-typed entity fields to a string column by storing them as JSON. Writes serialize the
 * object through JsonUtil; reads take the column's raw string and deserialize it against the
 * field's declared generic type. One shared instance is exposed through getSingleton.
 */
package com.alvivel.android.frameworkbase.manager.model.persister;

import com.alvivel.android.frameworkbase.manager.util.JsonUtil;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;
import java.util.List;

public class AnyJsonType extends BaseDataType {
  private static final AnyJsonType singleton = new AnyJsonType();

  private AnyJsonType() {
    this(SqlType.STRING,new Class[]{List.class});
  }

  public static AnyJsonType getSingleton() {
    return singleton;
  }

  public AnyJsonType(final SqlType sqlType, final Class<?>[] classes) {
    super(sqlType, classes);
  }

  @Override
  public Object sqlArgToJava(final FieldType fieldType, final Object sqlArg, final int columnPos)
          throws SQLException {
    if (sqlArg == null) {
      return null;
    }
    // Passing the field's generic type rather than List.class lets the element type, such as
    // List<String>, guide deserialization.
    return JsonUtil.fromJson((String) sqlArg,fieldType.getField().getGenericType());
  }

  @Override
  public Object javaToSqlArg(final FieldType fieldType, final Object javaObject)
          throws SQLException {
    if (javaObject == null) {
      return null;
    }
    return JsonUtil.toJson(javaObject);
  }

  @Override
  public Object resultToSqlArg(final FieldType fieldType, final DatabaseResults results,
                               final int columnPos) throws SQLException {
    return results.getString(columnPos);
  }

  @Override
  public boolean isAppropriateId() {
    // A JSON text column cannot serve as the entity's id.
    return false;
  }

  @Override
  public Object parseDefaultString(final FieldType fieldType, final String defaultStr) {
    // The default string is handed back as-is, without parsing.
    return defaultStr;
  }
}
