/*
 * Gives guest folder rows (userId <= 0, bookId <= 0, top < 2) the bound userId; rows that would
 * conflict stay unchanged.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReassignUserIdStatement extends SharedSQLiteStatement {
  public ReassignUserIdStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update or ignore book_shelf set userId=? where userId<=0 and top < 2 and bookId <=0";
  }
}
