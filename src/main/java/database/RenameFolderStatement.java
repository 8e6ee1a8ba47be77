/*
 * Replaces folderName on all of one user's rows that hold the old name, books and folder row
 * alike.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RenameFolderStatement extends SharedSQLiteStatement {
  public RenameFolderStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update book_shelf set folderName=? where folderName=? and userId=?";
  }
}
