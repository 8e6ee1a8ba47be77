/*
 * Moves every guest book row (userId <= 0, bookId > 0) into the folder named by user 0's top == 2
 * row, skipping conflicting updates.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReassignFolderStatement extends SharedSQLiteStatement {
  public ReassignFolderStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update or ignore book_shelf set folderName = (select folderName from book_shelf where userId=0 and top == 2) where userId<=0 and bookId > 0";
  }
}
