/*
 * Rewrites folderName and tId together on all of a user's rows that carry the old tId, books and
 * folders alike.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFolderTidStatement extends SharedSQLiteStatement {
  public UpdateFolderTidStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update book_shelf set folderName=?,`tId`=? where tId=? and userId=?";
  }
}
