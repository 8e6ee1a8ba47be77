/*
 * Clears bookUpdateState on all of one user's book rows (bookId > 0), bringing
 * observeUpdateCount's value to zero.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetUpdateStateStatement extends SharedSQLiteStatement {
  public ResetUpdateStateStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update `book_shelf` set bookUpdateState=0 where userId=? and bookId >0";
  }
}
