package androidx.core.splashscreen;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elritix.common.transform.ExceptionTransform;

import kotlin.jvm.internal.Intrinsics;

/** The app's static helpers that the minified build placed in this class. */
public final class b_2 {
  private b_2() {}

  /** Runs each statement on the database, in the order given. */
  public static void h(SupportSQLiteDatabase database, String... statements) {
    for (String sql : statements) {
      database.execSQL(sql);
    }
  }

  /** The error code of a failure, as the error resolver gives it; {@code value} must not be null. */
  public static int i(Object value, String name, Throwable error) {
    Intrinsics.checkNotNullExpressionValue(value, name);
    return ExceptionTransform.INSTANCE.resolveError(error).getCode();
  }

  /** The same as {@link #i}, for the other callers that R8 gave their own copy. */
  public static int a(Object value, String name, Throwable error) {
    Intrinsics.checkNotNullExpressionValue(value, name);
    return ExceptionTransform.INSTANCE.resolveError(error).getCode();
  }
}
