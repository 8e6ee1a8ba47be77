/*
 * Sets userId, `order` and orderFile on rows found by bookId alone, so the rows of every user with
 * that bookId change.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBookPositionStatement extends SharedSQLiteStatement {
  public UpdateBookPositionStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update book_shelf set userId=?, `order`=?,orderFile=? where bookId =? ";
  }
}
