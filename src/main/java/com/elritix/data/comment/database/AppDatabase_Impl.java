/*
 * Opens the comment database at version 1 with one table, comment_like, keyed by comment id, and
 * hands out its one DAO. The delegate creates or drops that table, and onOpen attaches the
 * invalidation tracker that watches it.
 */
package com.elritix.data.comment.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.comment2.CommentLikeDao;
import app.comment2.CommentLikeDaoImpl;

import java.util.HashMap;

/**
 * The implementation Room loads for {@link AppDatabase}: one table of comment likes.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stays null until commentLikeDao is first called. It is volatile so that other threads see the
   * DAO fully built.
   */
  private volatile CommentLikeDao commentLikeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The id column is the primary key, so each comment has at most one like row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `comment_like`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the opened connection and prepares the tracker on it. Change notifications for
        // comment_like depend on this.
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
        new RoomOpenHelper(configuration, delegate, "comment-database-1", "comment-database-1");
    return configuration.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(callback)
            .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no views here, so both maps are empty and comment_like is the one table observed.
    return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "comment_like");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread. The delete below runs in a transaction, so a failing
    // delete is rolled back.
    assertNotMainThread();
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      db.execSQL("DELETE FROM `comment_like`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public CommentLikeDao commentLikeDao() {
    // Double-checked locking: the second check inside the lock keeps two threads that both saw
    // null from building two DAOs.
    if (commentLikeDao == null) {
      synchronized (this) {
        if (commentLikeDao == null) {
          commentLikeDao = new CommentLikeDaoImpl(this);
        }
      }
    }
    return commentLikeDao;
  }
}
