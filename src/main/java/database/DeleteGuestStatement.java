/*
 * Deletes every row with userId <= 0, books and folders alike, except rows whose top is 2 or more.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGuestStatement extends SharedSQLiteStatement {
  public DeleteGuestStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "delete from book_shelf where userId<=0 and top < 2";
  }
}
