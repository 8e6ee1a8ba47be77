/*
 * Implements BookDao over the book_shelf table of a Room database. In that table, rows with bookId
 * > 0 are books, rows with bookId <= 0 are looked up by folderName as folders, and userId <= 0
 * marks guest rows. Each write acquires one shared compiled statement, binds arguments by
 * position, runs it inside a transaction, and then releases it. Each read fills a pooled
 * RoomSQLiteQuery, maps every cursor row column by column into a BookInfo, and closes the cursor
 * and releases the query in finally. observeUpdateCount instead returns a Flowable that re-runs
 * its count whenever book_shelf changes.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import entity.BookInfo;
import entity.VertInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * All state is set once in the constructor. Methods share only the database and these statement
 * objects, and each object is reused across calls through acquire and release.
 */
public final class BookShelfDaoImpl implements BookDao {
  /**
   * Database that every statement and query here runs against; transactions and the query pool
   * both come from it.
   */
  public final RoomDatabase __db;

  /**
   * Owns the INSERT OR REPLACE SQL and the binding of all 21 columns for insertBook.
   */
  public final InsertBookShelfAdapter __insertionAdapterOfBookInfo;

  /**
   * Deletes one book row of one user; rows whose top is 2 or higher are kept.
   */
  public final DeleteShelfBookStatement __deleteBookStatement;

  /**
   * Deletes a folder row (bookId <= 0) by name, again sparing rows whose top is 2 or higher.
   */
  public final DeleteFolderStatement __deleteFolderStatement;

  /**
   * Clears bookUpdateState for a single bookId and userId pair; backs the two-argument
   * resetUpdateState.
   */
  public final ResetUpdateStateByBookStatement __resetUpdateStateByBookStatement;

  /**
   * Gives guest folder rows the bound userId; backs reassignFolder.
   */
  public final ReassignUserIdStatement __reassignUserIdStatement;

  /**
   * Deletes guest rows (userId <= 0) whose top is below 2; it takes no arguments.
   */
  public final DeleteGuestStatement __deleteGuestStatement;

  /**
   * Rewrites userId, `order` and orderFile on every row with a given bookId.
   */
  public final UpdateBookPositionStatement __updateBookPositionStatement;

  /**
   * Sets orderFile on a user's book rows found by tId.
   */
  public final UpdateOrderFileByTidStatement __updateOrderFileByTidStatement;

  /**
   * Sets `order` on a folder row found by tId and name together.
   */
  public final UpdateFolderOrderStatement __updateFolderOrderStatement;

  /**
   * Sets `order` on a user's book rows found by tId.
   */
  public final UpdateBookOrderStatement __updateBookOrderStatement;

  /**
   * Sets folderName and `order` together on a user's book rows found by tId.
   */
  public final UpdateFolderAndOrderStatement __updateFolderAndOrderStatement;

  /**
   * Replaces folderName on every row of a user that holds the old name.
   */
  public final RenameFolderStatement __renameFolderStatement;

  /**
   * Clears bookUpdateState on all of a user's books; backs the one-argument resetUpdateState.
   */
  public final ResetUpdateStateStatement __resetUpdateStateStatement;

  /**
   * Every statement object is built once here from the same database, so repeated calls to a DAO
   * method reuse the same SharedSQLiteStatement instance.
   */
  public BookShelfDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookInfo = new InsertBookShelfAdapter(__db);
    // Some statements are created here but never kept or run by this DAO
    new SetTopOrderFileStatement(__db);
    new SetTopFolderOrderStatement(__db);
    new ClearTopOrderFileStatement(__db);
    new ClearTopFolderOrderStatement(__db);
    this.__deleteBookStatement = new DeleteShelfBookStatement(__db);
    this.__deleteFolderStatement = new DeleteFolderStatement(__db);
    new ReassignFolderStatement(__db);
    this.__resetUpdateStateByBookStatement = new ResetUpdateStateByBookStatement(__db);
    this.__reassignUserIdStatement = new ReassignUserIdStatement(__db);
    this.__deleteGuestStatement = new DeleteGuestStatement(__db);
    this.__updateBookPositionStatement = new UpdateBookPositionStatement(__db);
    this.__updateOrderFileByTidStatement = new UpdateOrderFileByTidStatement(__db);
    this.__updateFolderOrderStatement = new UpdateFolderOrderStatement(__db);
    this.__updateBookOrderStatement = new UpdateBookOrderStatement(__db);
    this.__updateFolderAndOrderStatement = new UpdateFolderAndOrderStatement(__db);
    new UpdateFolderTidStatement(__db);
    this.__renameFolderStatement = new RenameFolderStatement(__db);
    this.__resetUpdateStateStatement = new ResetUpdateStateStatement(__db);
  }

  /**
   * Runs the adapter's INSERT OR REPLACE in its own transaction. A conflicting row is overwritten
   * rather than causing an error. If insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls the write back.
   */
  @Override
  public void insertBook(final BookInfo book) {
    // Throws if called from within a suspending transaction; every write method below opens with
    // the same guard before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookInfo.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes one user's book by id. Rows with top 2 or higher are left alone, so the call can
   * affect zero rows without any error.
   */
  @Override
  public void deleteBook(final int userId, final int bookId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteBookStatement.acquire();
    // Binding follows the SQL order, not the parameter order: bookId fills ?1 and userId fills ?2.
    // For example, deleteBook(7, 42) runs with bookId=42 and userId=7.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    // Binding happens before the transaction begins; only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success is the last step in the try block. If executeUpdateDelete throws, this
      // step is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      // Both calls in this finally run on every path, with __db.endTransaction() always before the statement's
      // d().
      __db.endTransaction();
      // Releasing hands the shared statement back, so the next acquire reuses it instead of
      // building a fresh one.
      __deleteBookStatement.release(_stmt);
    }
  }

  /**
   * Deletes a user's folder row by name. Books whose folderName matches are untouched, because the
   * SQL also requires bookId <= 0.
   */
  @Override
  public void deleteFolder(final int userId, final String folderName) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteFolderStatement.acquire();
    int _argIndex = 1;
    // A null folderName binds SQL NULL; since NULL never compares equal under '=', the delete then
    // matches no rows.
    if (folderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteFolderStatement.release(_stmt);
    }
  }

  /**
   * Clears the update flag on all of one user's books, which brings observeUpdateCount's value for
   * that user to 0.
   */
  @Override
  public void resetUpdateState(final int userId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __resetUpdateStateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __resetUpdateStateStatement.release(_stmt);
    }
  }

  /**
   * Runs the user-id reassignment SQL: guest rows (userId <= 0) with bookId <= 0 and top < 2
   * receive newUserId. Because of OR IGNORE, any row whose change would break a constraint is
   * skipped rather than failing the call.
   */
  @Override
  public void reassignFolder(final int newUserId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __reassignUserIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newUserId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __reassignUserIdStatement.release(_stmt);
    }
  }

  /**
   * Deletes every guest row (userId <= 0), books and folders alike, except rows with top 2 or
   * higher. The statement has no placeholders, so nothing is bound.
   */
  @Override
  public void deleteGuestBooks() {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteGuestStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteGuestStatement.release(_stmt);
    }
  }

  /**
   * Moves a book to a user and gives it new positions. The WHERE clause uses bookId alone, so
   * every row with that bookId is rewritten, whichever user it belonged to.
   */
  @Override
  public void updateBookPosition(final int userId, final float order, final float orderFile,
      final int bookId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateBookPositionStatement.acquire();
    // Binds in SQL order: userId is ?1, order ?2, orderFile ?3 and bookId ?4. The floats go in
    // through bindDouble, so an order of 2.5f binds as 2.5.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, order);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, orderFile);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateBookPositionStatement.release(_stmt);
    }
  }

  /**
   * Sets orderFile on the user's books with this tId; folder rows keep their value because the SQL
   * requires bookId > 0.
   */
  @Override
  public void updateOrderFileByTid(final float orderFile, final String tId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateOrderFileByTidStatement.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, orderFile);
    _argIndex = 2;
    // A null tId binds NULL, and since '= NULL' is never true, the update then changes nothing.
    if (tId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateOrderFileByTidStatement.release(_stmt);
    }
  }

  /**
   * Changes the `order` of a user's folder row, found only when both its tId and its name match.
   */
  @Override
  public void updateFolderOrder(final float order, final int userId, final String tId,
      final String folderName) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateFolderOrderStatement.acquire();
    // Arguments bind in SQL order (order, tId, folderName, userId), not in method order. For
    // example, updateFolderOrder(3f, 9, "t1", "A") binds 3.0, "t1", "A", 9.
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, order);
    _argIndex = 2;
    if (tId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tId);
    }
    _argIndex = 3;
    if (folderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderName);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateFolderOrderStatement.release(_stmt);
    }
  }

  /**
   * Sets `order` on the user's books with this tId and leaves folder rows alone; getUserShelf then
   * sorts those books by the new value.
   */
  @Override
  public void updateBookOrder(final float order, final String tId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateBookOrderStatement.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, order);
    _argIndex = 2;
    if (tId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateBookOrderStatement.release(_stmt);
    }
  }

  /**
   * Moves the user's books with this tId into folderName and sets their `order` in one statement,
   * so the two values change together.
   */
  @Override
  public void updateFolderAndOrder(final float order, final int userId, final String folderName,
      final String tId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateFolderAndOrderStatement.acquire();
    // folderName fills ?1 and order fills ?2, even though the method takes order first; tId is ?3
    // and userId is ?4.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, folderName);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, order);
    _argIndex = 3;
    if (tId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tId);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateFolderAndOrderStatement.release(_stmt);
    }
  }

  /**
   * Renames a folder on every row of the user that carries oldName, so the folder row and the
   * books filed under it change together.
   */
  @Override
  public void renameFolder(final int userId, final String newName, final String oldName) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __renameFolderStatement.acquire();
    // newName fills the SET placeholder ?1 and oldName fills the WHERE placeholder ?2; swapping
    // them would rename in the opposite direction.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, newName);
    _argIndex = 2;
    _stmt.bindString(_argIndex, oldName);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __renameFolderStatement.release(_stmt);
    }
  }

  /**
   * Clears the update flag on the row for one bookId and userId. If that row is a flagged book
   * (bookId > 0), observeUpdateCount's value drops by one.
   */
  @Override
  public void resetUpdateState(final int bookId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __resetUpdateStateByBookStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __resetUpdateStateByBookStatement.release(_stmt);
    }
  }

  /**
   * Looks up a user's book (bookId > 0) by tId and maps the first matching row to a BookInfo.
   * Returns null when no row matches.
   */
  @Override
  public BookInfo getBookByTid(final int userId, final String tId) {
    // The second argument is the placeholder count, and it must equal the number of ? in the SQL
    // so the pooled query has a slot for each binding.
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and tId = ? and bookId > 0", 2);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (tId == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindString(_argIndex, tId);
    }
    // Here the guard runs after binding but still before the query executes.
    __db.assertNotSuspendingTransaction();
    // The false flag tells DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      // Column indexes are looked up by name once, before the cursor moves. A result lacking any
      // of these 21 columns throws here rather than producing a partial BookInfo.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
      final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
      final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
      final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
      final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      final BookInfo _result;
      // Only the first row is read. If several rows share this tId and user, which one comes first
      // is not fixed, since the SQL has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final int _tmpBookStatus;
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
        final long _tmpBookUpdate;
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
        final int _tmpBookChapters;
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        // String columns are checked for NULL first so that SQL NULL maps to a Java null; numeric
        // columns are read directly.
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null;
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        }
        final int _tmpIsGive;
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpSubClassName;
        if (_cursor.isNull(_cursorIndexOfSubClassName)) {
          _tmpSubClassName = null;
        } else {
          _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
        }
        final String _tmpBadgeText;
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null;
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
        }
        final String _tmpBadgeColor;
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null;
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
        }
        final String _tmpTId;
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null;
        } else {
          _tmpTId = _cursor.getString(_cursorIndexOfTId);
        }
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        final float _tmpOrderFile;
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
        final float _tmpOrder;
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpBookUpdateState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState);
        // The column holds an integer and any non-zero value means true: 1 gives true and 0 gives
        // false, matching the 1/0 that the insert adapter writes.
        _tmpBookUpdateState = _tmp != 0;
        final VertInfo _tmpVert;
        // A NULL vert column yields a null VertInfo rather than a VertInfo wrapping null;
        // otherwise the stored string is wrapped.
        if (!_cursor.isNull(_cursorIndexOfVert)) {
          final String _tmpVert1;
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert1 = null;
          } else {
            _tmpVert1 = _cursor.getString(_cursorIndexOfVert);
          }
          _tmpVert = new VertInfo(_tmpVert1);
        } else {
          _tmpVert = null;
        }
        // Arguments follow the BookInfo constructor's order, not the column order: vert sits
        // between subClassName and badgeText.
        _result = new BookInfo(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws; releasing returns
      // the query object to Room's pool.
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * Uses the same mapping as getBookByTid, but selects by folder name a row with bookId <= 0, so
   * it finds the folder entry itself rather than a book inside it.
   */
  @Override
  public BookInfo getFolderBook(final int userId, final String folderName) {
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and folderName = ? and bookId <= 0", 2);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null folderName binds NULL, which never matches under '=', so the method then returns
    // null.
    if (folderName == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindString(_argIndex, folderName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
      final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
      final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
      final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
      final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      final BookInfo _result;
      // Only the first match is returned; the result is null when the user has no folder row with
      // this name.
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final int _tmpBookStatus;
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
        final long _tmpBookUpdate;
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
        final int _tmpBookChapters;
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null;
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        }
        final int _tmpIsGive;
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpSubClassName;
        if (_cursor.isNull(_cursorIndexOfSubClassName)) {
          _tmpSubClassName = null;
        } else {
          _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
        }
        final String _tmpBadgeText;
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null;
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
        }
        final String _tmpBadgeColor;
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null;
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
        }
        final String _tmpTId;
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null;
        } else {
          _tmpTId = _cursor.getString(_cursorIndexOfTId);
        }
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        final float _tmpOrderFile;
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
        final float _tmpOrder;
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpBookUpdateState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState);
        _tmpBookUpdateState = _tmp != 0;
        final VertInfo _tmpVert;
        if (!_cursor.isNull(_cursorIndexOfVert)) {
          final String _tmpVert1;
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert1 = null;
          } else {
            _tmpVert1 = _cursor.getString(_cursorIndexOfVert);
          }
          _tmpVert = new VertInfo(_tmpVert1);
        } else {
          _tmpVert = null;
        }
        _result = new BookInfo(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * Returns all of a user's rows, books and folders together, highest `order` first. For example,
   * orders 3.0, 1.5 and 2.0 come back as 3.0, 2.0, 1.5.
   */
  @Override
  public ArrayList getUserShelf(final int userId) {
    // `order` is an SQL keyword, hence the backquotes around the column name.
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? order by `order` desc", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
      final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
      final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
      final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
      final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      // The list is presized to the row count; an empty shelf gives an empty list, never null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once in query order.
      while(_cursor.moveToNext()) {
        final BookInfo _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final int _tmpBookStatus;
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
        final long _tmpBookUpdate;
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
        final int _tmpBookChapters;
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null;
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        }
        final int _tmpIsGive;
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpSubClassName;
        if (_cursor.isNull(_cursorIndexOfSubClassName)) {
          _tmpSubClassName = null;
        } else {
          _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
        }
        final String _tmpBadgeText;
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null;
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
        }
        final String _tmpBadgeColor;
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null;
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
        }
        final String _tmpTId;
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null;
        } else {
          _tmpTId = _cursor.getString(_cursorIndexOfTId);
        }
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        final float _tmpOrderFile;
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
        final float _tmpOrder;
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpBookUpdateState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState);
        _tmpBookUpdateState = _tmp != 0;
        final VertInfo _tmpVert;
        if (!_cursor.isNull(_cursorIndexOfVert)) {
          final String _tmpVert1;
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert1 = null;
          } else {
            _tmpVert1 = _cursor.getString(_cursorIndexOfVert);
          }
          _tmpVert = new VertInfo(_tmpVert1);
        } else {
          _tmpVert = null;
        }
        _item = new BookInfo(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
        // Rows are appended in cursor order, so the list keeps the descending `order` sort.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * Runs the same selection and sort as getUserShelf (the SQL differs only in whitespace) and maps
   * rows the same way.
   */
  @Override
  public ArrayList getUserShelfOrdered(final int userId) {
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from book_shelf  where userId=? order by `order` desc", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
      final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
      final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
      final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
      final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      // Presized from getCount; a user with no rows gets an empty list.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookInfo _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final int _tmpBookStatus;
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
        final long _tmpBookUpdate;
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
        final int _tmpBookChapters;
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null;
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        }
        final int _tmpIsGive;
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpSubClassName;
        if (_cursor.isNull(_cursorIndexOfSubClassName)) {
          _tmpSubClassName = null;
        } else {
          _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
        }
        final String _tmpBadgeText;
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null;
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
        }
        final String _tmpBadgeColor;
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null;
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
        }
        final String _tmpTId;
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null;
        } else {
          _tmpTId = _cursor.getString(_cursorIndexOfTId);
        }
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        final float _tmpOrderFile;
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
        final float _tmpOrder;
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpBookUpdateState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState);
        // Non-zero means true, as in the other readers of bookUpdateState.
        _tmpBookUpdateState = _tmp != 0;
        final VertInfo _tmpVert;
        if (!_cursor.isNull(_cursorIndexOfVert)) {
          final String _tmpVert1;
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert1 = null;
          } else {
            _tmpVert1 = _cursor.getString(_cursorIndexOfVert);
          }
          _tmpVert = new VertInfo(_tmpVert1);
        } else {
          _tmpVert = null;
        }
        _item = new BookInfo(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * Returns the largest `order` across all of a user's rows, books and folders. For example, rows
   * with 1.0, 3.5 and 2.0 give 3.5.
   */
  @Override
  public float getMaxOrder(final int userId) {
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select max(`order`) from book_shelf where userId=?", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      final float _result;
      // The aggregate is read by position 0 because the expression has no column name to look up;
      // 0.0f is returned when the cursor has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * Works like getMaxOrder but over orderFile, and it also spans folder rows because the SQL has
   * no bookId filter.
   */
  @Override
  public float getMaxOrderFile(final int userId) {
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select max(orderFile) from book_shelf where userId=?", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      final float _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * Counts only the user's books; folder rows (bookId <= 0) are left out, so a user with 2 books
   * and 1 folder gets 2.
   */
  @Override
  public Integer countUserBooks(final int userId) {
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select count(*) from book_shelf where userId=? and bookId >0", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      // The result is a boxed Integer so that a NULL column or a missing row can come back as
      // null.
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * Emits the number of the user's books with bookUpdateState = 1, first on subscription and again
   * each time Room reports a change to book_shelf.
   */
  @Override
  public Flowable observeUpdateCount(final int userId) {
    // The query is bound once here, and every re-run of the Callable reuses this same bound query.
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select count(*) from book_shelf where userId=? and bookUpdateState=1 and bookId >0", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, userId);
    // The table list tells Room which invalidations trigger a re-query; every write in this DAO
    // targets book_shelf and so leads to a new count.
    return RxRoom.createFlowable(__db, new String[]{"book_shelf"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each run closes only its cursor; the query object must stay alive for later runs.
        final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is finalized, because the Flowable may
      // re-run it for as long as the Callable lives.
      @Override
      protected void finalize() {
        _sql.release();
      }
    });
  }

  /**
   * Returns every guest book (userId <= 0, bookId > 0) in no set order, since the SQL has no ORDER
   * BY.
   */
  @Override
  public ArrayList getGuestBooks() {
    // There are zero placeholders, so nothing is bound before the query runs.
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from book_shelf where userId<=0 and bookId > 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
      final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
      final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
      final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
      final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      // If no guest books exist, the result is an empty list.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookInfo _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final int _tmpBookStatus;
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
        final long _tmpBookUpdate;
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
        final int _tmpBookChapters;
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null;
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        }
        final int _tmpIsGive;
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpSubClassName;
        if (_cursor.isNull(_cursorIndexOfSubClassName)) {
          _tmpSubClassName = null;
        } else {
          _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
        }
        final String _tmpBadgeText;
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null;
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
        }
        final String _tmpBadgeColor;
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null;
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
        }
        final String _tmpTId;
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null;
        } else {
          _tmpTId = _cursor.getString(_cursorIndexOfTId);
        }
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        final float _tmpOrderFile;
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
        final float _tmpOrder;
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpBookUpdateState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState);
        _tmpBookUpdateState = _tmp != 0;
        final VertInfo _tmpVert;
        if (!_cursor.isNull(_cursorIndexOfVert)) {
          final String _tmpVert1;
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert1 = null;
          } else {
            _tmpVert1 = _cursor.getString(_cursorIndexOfVert);
          }
          _tmpVert = new VertInfo(_tmpVert1);
        } else {
          _tmpVert = null;
        }
        _item = new BookInfo(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * Returns only the user's books, sorted by orderFile in descending order; `order` plays no part,
   * and folder rows are excluded by bookId > 0.
   */
  @Override
  public ArrayList getUserBooksByOrderFile(final int userId) {
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and bookId > 0 order by orderFile desc", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
      final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
      final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
      final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
      final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      // Each row is mapped the same way as in the other list readers and appended in orderFile
      // order.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookInfo _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final int _tmpBookStatus;
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
        final long _tmpBookUpdate;
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
        final int _tmpBookChapters;
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null;
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        }
        final int _tmpIsGive;
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpSubClassName;
        if (_cursor.isNull(_cursorIndexOfSubClassName)) {
          _tmpSubClassName = null;
        } else {
          _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
        }
        final String _tmpBadgeText;
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null;
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
        }
        final String _tmpBadgeColor;
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null;
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
        }
        final String _tmpTId;
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null;
        } else {
          _tmpTId = _cursor.getString(_cursorIndexOfTId);
        }
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        final float _tmpOrderFile;
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
        final float _tmpOrder;
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpBookUpdateState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState);
        _tmpBookUpdateState = _tmp != 0;
        final VertInfo _tmpVert;
        if (!_cursor.isNull(_cursorIndexOfVert)) {
          final String _tmpVert1;
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert1 = null;
          } else {
            _tmpVert1 = _cursor.getString(_cursorIndexOfVert);
          }
          _tmpVert = new VertInfo(_tmpVert1);
        } else {
          _tmpVert = null;
        }
        _item = new BookInfo(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  /**
   * Returns the folderName of the user's row with top == 2, or null if there is no such row or its
   * folderName is NULL.
   */
  @Override
  public String getTopFolderName(final int userId) {
    // Every delete statement here requires top < 2, so a row with top == 2 is never removed by
    // them.
    final androidx.room.RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select folderName from book_shelf where userId=? and top == 2", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      final String _result;
      // If several rows have top == 2, the first one the cursor yields decides the result.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }
}
