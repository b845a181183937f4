package com.orm.helper;

import com.orm.annotation.Column;
import com.orm.annotation.Table;

import java.lang.reflect.Field;

public final class NamingHelper {

  /**
   * Converts a class field name to database column name.
   *
   * @param field The field.
   * @return The column name.
   */
  public static String toColumnName(Field field) {
    if (field.isAnnotationPresent(Column.class)) {
      Column column = field.getAnnotation(Column.class);
      // The annotated name is returned as given, even when it is empty.
      return column.name();
    } else {
      return toSQLNameDefault(field.getName());
    }
  }

  /**
   * Converts a class name to database table name.
   *
   * @param table The table.
   * @return The table name.
   */
  public static String toTableName(Class<?> table) {
    String tableName;
    if (table.isAnnotationPresent(Table.class)) {
      Table tableAnnotation = table.getAnnotation(Table.class);
      // An empty annotation name falls back to the derived name.
      if ("".equals(tableAnnotation.name())) {
        tableName = toSQLNameDefault(table.getSimpleName());
      } else {
        tableName = tableAnnotation.name();
      }
    } else {
      tableName = toSQLNameDefault(table.getSimpleName());
    }
    return tableName;
  }

  /**
   * Converts field name from java case to SQL case. e.g.: A totalCount is converted to TOTAL_COUNT
   * (notice the underlines)
   *
   * @param memberName The name of the member.
   * @return The SQL representation of the member name.
   */
  public static String toSQLNameDefault(String memberName) {
    // Any casing of "_id" maps to the lowercase "_id" and skips the conversion below.
    if (memberName.equalsIgnoreCase("_id")) {
      return "_id";
    } else {
      final StringBuilder result = new StringBuilder();
      final char[] chars = memberName.toCharArray();
      for (int index = 0; index < chars.length; index++) {
        // A 0 marks "no neighbour" at either end. isLetterOrDigit(0) is false, so the first and
        // last characters get no underscore from their missing side.
        final char prevChar = (index > 0) ? chars[index - 1] : 0;
        final char currentChar = chars[index];
        final char nextChar = (index < chars.length - 1) ? chars[index + 1] : 0;
        // The first character is only upper-cased and never gets a leading underscore.
        if (index == 0) {
          result.append(Character.toUpperCase(currentChar));
        } else if (Character.isLowerCase(currentChar) || Character.isDigit(currentChar)) {
          result.append(Character.toUpperCase(currentChar));
        } else if (Character.isUpperCase(currentChar)) {
          if (Character.isLetterOrDigit(prevChar)) {
            // An underscore goes before a capital that follows a lowercase letter: "totalCount"
            // becomes TOTAL_COUNT. A digit does not count, so "item2Name" becomes ITEM2_NAME.
            if (Character.isLowerCase(prevChar)) {
              result.append('_').append(currentChar);
            } else if ((nextChar > 0) && (Character.isLowerCase(nextChar))) {
              result.append('_').append(currentChar);
            } else {
              result.append(currentChar);
            }
          } else {
            result.append(currentChar);
          }
        }
      }

      return result.toString();
    }
  }
}
