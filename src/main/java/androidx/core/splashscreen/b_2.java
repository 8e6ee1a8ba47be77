package androidx.core.splashscreen;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The app's static helpers that the minified build placed in this class. */
public final class b_2 {
  private b_2() {}

  /** Runs each statement on the database, in the order given. */
  public static void h(SupportSQLiteDatabase database, String... statements) {
    for (String sql : statements) {
      database.execSQL(sql);
    }
  }
}
