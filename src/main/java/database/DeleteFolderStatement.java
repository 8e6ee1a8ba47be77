/*
 * Deletes a user's folder rows (bookId <= 0) by name, sparing any row whose top is 2 or more.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFolderStatement extends SharedSQLiteStatement {
  public DeleteFolderStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "delete from book_shelf where folderName = ? and userId=? and bookId <=0 and top < 2";
  }
}
