package com.orm.inflater.field;

import android.database.Cursor;

import com.orm.SugarRecord;
import com.orm.helper.NamingHelper;

import java.lang.reflect.Field;

public class EntityFieldInflater extends FieldInflater {

  public static final String LOG_TAG = "EntityFieldInflater";

  public EntityFieldInflater(Field field, Cursor cursor, Object object, Class<?> fieldType) {
    super(field, cursor, object, fieldType);
  }

  /**
   * Inflate the field of an entity with specific Cursor value.
   */
  @Override
  public void inflate() {
    try {
      // An id of 0 or less counts as no relation. The field is set to null without a lookup.
      long childId = cursor.getLong(cursor.getColumnIndex(NamingHelper.toColumnName(field)));
      // Search for the object in the database, if relation exists.
      Object value = childId > 0 ? SugarRecord.findById(fieldType, Long.valueOf(childId)) : null;
      // Set value of the field in the entity.
      field.set(object, value);
    } catch (IllegalAccessException e) {
      // If the field cannot be written, it keeps its previous value.
      String.format("Error while inflating entity field %s", field);
    }
  }
}
