/*
 * Reads and writes user_action_dialog_time through Room. The constructor builds two reusable
 * statements: an insert that skips an entityId already present, and an update of showTime. insert
 * and updateShowTime each run inside their own transaction. findByEntityId returns a Flowable that
 * Room queries again after each change of the table, so writes made here reach its observers.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dialog2.DialogTimeEntity;

import io.reactivex.Flowable;

public final class UserActionDaoImpl implements UserActionDao {
  private final RoomDatabase database;
  private final EntityInsertionAdapter<DialogTimeEntity> insertionAdapter;
  private final SharedSQLiteStatement updateShowTimeStatement;

  public UserActionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DialogTimeEntity>(database) {
      @Override
      protected String createQuery() {
        // OR IGNORE keeps the first row of an entityId; a second insert for it changes nothing and
        // insertAndReturnId gives -1.
        return "INSERT OR IGNORE INTO `user_action_dialog_time` (`entityId`,`showTime`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DialogTimeEntity entity) {
        statement.bindLong(1, entity.getEntityId());
        statement.bindLong(2, entity.getShowTime());
      }
    };
    this.updateShowTimeStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "update user_action_dialog_time set showTime = ? where entityId = ?";
      }
    };
  }

  @Override
  public Flowable<DialogTimeEntity> findByEntityId(int entityId) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user_action_dialog_time where entityId = ?", 1);
    query.bindLong(1, entityId);
    // Room runs this callable again each time the listed table is invalidated; only the first
    // matching row is read.
    return RxRoom.createFlowable(database, new String[]{"user_action_dialog_time"}, () -> {
      Cursor cursor = DBUtil.query(database, query, false, null);
      try {
        int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entityId");
        int showTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showTime");
        if (cursor.moveToFirst()) {
          return new DialogTimeEntity(cursor.getInt(entityIdIndex), cursor.getInt(showTimeIndex));
        }
        return null;
      } finally {
        cursor.close();
      }
    });
  }

  @Override
  public long insert(DialogTimeEntity entity) {
    // Room forbids these blocking calls inside a coroutine's suspending transaction; without
    // setTransactionSuccessful before endTransaction the insert is rolled back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long rowId = insertionAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return rowId;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateShowTime(int entityId, int showTime) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = updateShowTimeStatement.acquire();
    // Slot order follows the SQL: showTime first, entityId second.
    statement.bindLong(1, showTime);
    statement.bindLong(2, entityId);
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in finally so the shared statement is free for the next caller even when the
      // update throws.
      updateShowTimeStatement.release(statement);
    }
  }
}
