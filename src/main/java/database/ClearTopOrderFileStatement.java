/*
 * Resets top to 0 and sets orderFile on a user's book rows (bookId > 0) that carry the given tId.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearTopOrderFileStatement extends SharedSQLiteStatement {
  public ClearTopOrderFileStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update book_shelf set top =0, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
  }
}
