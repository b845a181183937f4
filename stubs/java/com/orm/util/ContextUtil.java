// Stand-in for Sugar ORM's com.orm.util.ContextUtil (post-1.5 Sugar; the served sugar 1.5 lacks it). As there,
// it serves the context Sugar was initialised with: it works only after SugarContext.init (before that,
// SugarContext.getSugarContext() throws). Sugar 1.5 keeps that context inside its SQLiteOpenHelper, so it is
// read from there.
package com.orm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;

import com.orm.SugarContext;

import java.lang.reflect.Field;

public class ContextUtil {

    private ContextUtil() {
    }

    /**
     * Sugar's getContext() returns the context stored by its init(), null before that; this one
     * reads it back by reflection on each call.
     */
    public static Context getContext() {
        Object sugarDb = field(SugarContext.class, SugarContext.getSugarContext(), "sugarDb");
        return (Context) field(SQLiteOpenHelper.class, sugarDb, "mContext");
    }

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return getContext().getSharedPreferences(name, mode);
    }

    private static Object field(Class<?> owner, Object target, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Sugar context not available", e);
        }
    }
}
