/*
 * Deletes one user's row for a bookId; rows with top 2 or more remain, so deleteBook leaves them
 * in place.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteShelfBookStatement extends SharedSQLiteStatement {
  public DeleteShelfBookStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "delete from book_shelf where bookId=? and userId=? and top < 2";
  }
}
