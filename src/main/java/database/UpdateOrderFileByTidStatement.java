/*
 * Sets orderFile on a user's book rows (bookId > 0) with the given tId, leaving folder rows
 * unchanged.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOrderFileByTidStatement extends SharedSQLiteStatement {
  public UpdateOrderFileByTidStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update book_shelf set orderFile=? where tId =? and bookId > 0 and userId=?";
  }
}
