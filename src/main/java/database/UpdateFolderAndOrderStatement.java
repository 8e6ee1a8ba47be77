/*
 * Moves a user's book rows with the given tId into another folder and sets their `order` in the
 * same statement.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFolderAndOrderStatement extends SharedSQLiteStatement {
  public UpdateFolderAndOrderStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "update book_shelf set folderName=?,`order`=? where tId=? and bookId > 0 and userId=?";
  }
}
