package com.orm.helper;

import android.database.sqlite.SQLiteDatabase;

import com.orm.SugarContext;

public final class SugarTransactionHelper {
  public static final String LOG_TAG = "SugarTransactionHelper";

  /**
   * Used to ensure that code runs inside a database transaction. The transaction is committed only
   * if no exception is thrown by the manipulator; such exceptions are swallowed.
   *
   * @param callback The callback to run in transaction.
   */
  public static void doInTransaction(Callback callback) {
    SQLiteDatabase db = SugarContext.getSugarContext().getSugarDb().getDB();
    db.beginTransaction();
    try {
      ManifestHelper.isDebugEnabled();

      callback.manipulateInTransaction();
      db.setTransactionSuccessful();

      ManifestHelper.isDebugEnabled();
    } catch (Throwable th) {
      ManifestHelper.isDebugEnabled();
    } finally {
      // This runs on every path. It commits only if setTransactionSuccessful was reached.
      db.endTransaction();
    }
  }

  /**
   * An interface to run code in transaction.
   */
  public interface Callback {
    void manipulateInTransaction();
  }
}
