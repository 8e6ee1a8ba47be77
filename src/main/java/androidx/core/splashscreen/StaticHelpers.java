package androidx.core.splashscreen;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elritix.common.transform.ExceptionTransform;

import kotlin.jvm.internal.Intrinsics;

/** The app's static helpers that the minified build placed in this class. */
public final class StaticHelpers {
  private StaticHelpers() {}

  /** Runs each statement on the database, in the order given. */
  public static void execAll(SupportSQLiteDatabase database, String... statements) {
    for (String sql : statements) {
      database.execSQL(sql);
    }
  }

  /** The error code of a failure, as the error resolver gives it; {@code value} must not be null. */
  public static int errorCode(Object value, String name, Throwable error) {
    Intrinsics.checkNotNullExpressionValue(value, name);
    return ExceptionTransform.INSTANCE.resolveError(error).getCode();
  }
}
