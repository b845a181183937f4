package com.orm.inflater.field;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * Sets the field to an object supplied by the caller instead of reading the cursor.
 */
public class RelationEntityFieldInflater extends EntityFieldInflater {

  public static final String LOG_TAG = "RelEntityFieldInflater";
  public Object relationObject;

  public RelationEntityFieldInflater(Field field,
                                     Cursor cursor,
                                     Object object,
                                     Class<?> fieldType,
                                     Object relationObject) {
    super(field, cursor, object, fieldType);

    this .relationObject = relationObject;
  }

  /**
   * Inflate the field of an entity with the relation object.
   */
  @Override
  public void inflate() {
    // No cursor read or database lookup happens here. relationObject is assigned as given, null
    // included.
    try {
      // Set value of the field in the entity.
      field.set(object, relationObject);
    } catch (IllegalAccessException e) {
      String.format("Error while inflating %s field", field);
    }
  }
}
