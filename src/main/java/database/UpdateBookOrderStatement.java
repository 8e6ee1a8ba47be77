/*
 * Sets `order` on a user's book rows (bookId > 0) matching tId; the arguments bind as order, tId,
 * userId.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBookOrderStatement extends SharedSQLiteStatement {
  public UpdateBookOrderStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update book_shelf set `order`=?  where tId =? and bookId > 0 and userId=?";
  }
}
