/*
 * Builds the Room database behind AppDatabase with one table, user_action_dialog_time, keyed by
 * entityId and holding a showTime. createOpenHelper hands a version 1 schema delegate to the
 * configured SQLite helper. When the database opens, the delegate stores it and starts the
 * invalidation tracker, which watches only that table. clearAllTables empties the table in a
 * transaction, and userActionDao creates one DAO on first use and returns that same DAO after.
 */
package com.elritix.data.useraction.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.UserActionDao;
import dao.UserActionDaoImpl;

import java.util.HashMap;

/**
 * The implementation Room loads for {@link AppDatabase}: one table of dialog show times.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a thread that reads it outside the lock in userActionDao sees a fully built DAO.
   */
  private volatile UserActionDao userActionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; validation always succeeds, and no work runs before or after a migration.
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_dialog_time` (`entityId` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`entityId`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_action_dialog_time`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the opened database and starts change tracking on it, so reads of the table can be
        // observed.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    SupportSQLiteOpenHelper.Callback callback =
        new RoomOpenHelper(configuration, delegate, "user-action-database-1", "user-action-database-1");
    return configuration.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(callback)
            .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Passes no shadow tables and no view tables, so only user_action_dialog_time is tracked for
    // changes.
    return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "user_action_dialog_time");
  }

  @Override
  public void clearAllTables() {
    assertNotMainThread();
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and endTransaction in the finally block closes it even
      // when the delete throws.
      beginTransaction();
      db.execSQL("DELETE FROM `user_action_dialog_time`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public UserActionDao userActionDao() {
    // Double-checked: the lock is taken only while the DAO is still null, so later calls skip
    // synchronizing.
    if (userActionDao == null) {
      synchronized (this) {
        if (userActionDao == null) {
          userActionDao = new UserActionDaoImpl(this);
        }
      }
    }
    return userActionDao;
  }
}
