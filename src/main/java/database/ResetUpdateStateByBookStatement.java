/*
 * Clears bookUpdateState to 0 on the row matching one bookId and userId, with bookId bound first.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetUpdateStateByBookStatement extends SharedSQLiteStatement {
  public ResetUpdateStateByBookStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update `book_shelf` set bookUpdateState=0 where bookId=? and userId=?";
  }
}
