/*
 * Marks a user's folder row (bookId <= 0) with top = 1 and a new `order`, matched by tId and
 * folder name.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetTopFolderOrderStatement extends SharedSQLiteStatement {
  public SetTopFolderOrderStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update book_shelf set top =1, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
  }
}
