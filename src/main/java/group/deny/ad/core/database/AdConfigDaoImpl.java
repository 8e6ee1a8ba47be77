/*
 * Runs the ad_config queries on the Room database, one user id at a time. The read maps every
 * column into an AdConfigEntity. The three writes (delete, insert, show-time update) each run
 * inside their own transaction. The two fixed write statements are prepared once in the
 * constructor and pooled; each write acquires one, binds it and releases it after the transaction
 * ends. Inserts go through AdConfigInsertAdapter, whose REPLACE rule decides between adding and
 * overwriting a row.
 */
package group.deny.ad.core.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class AdConfigDaoImpl implements AdConfigDao {
  /**
   * The write statements are shared across calls, so each acquire below is paired with a release
   * in a finally block.
   */
  private final RoomDatabase database;
  private final AdConfigInsertAdapter insertAdapter;
  private final SharedSQLiteStatement deleteByUserStatement;
  private final SharedSQLiteStatement updateShowTimeStatement;

  public AdConfigDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new AdConfigInsertAdapter(database);
    this.deleteByUserStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM ad_config WHERE user_id = ?";
      }
    };
    this.updateShowTimeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE ad_config SET show_time = ? WHERE user_id = ? AND page = ?";
      }
    };
  }

  @Override
  public List<AdConfigEntity> getByUser(int userId) {
    // This is a pooled query with one argument; the release in the finally block returns it to the
    // pool.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ad_config WHERE user_id = ?", 1);
    query.bindLong(1, userId);
    // This throws if called from inside a suspending transaction; all four methods check this
    // first.
    database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
      int appIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_id");
      int bannerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "banner_id");
      int drawVideoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draw_video_id");
      int endPageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_page_id");
      int feedIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "feed_id");
      int interstitialIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interstitial_id");
      int interstitialAutoShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interstitial_auto_show");
      int nativeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "native_id");
      int rewardVideoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reward_video_id");
      int splashAppIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "splash_app_id");
      int splashIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "splash_id");
      int useGdtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "use_gdt");
      int statusLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status_locked");
      int songIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "song_id");
      int useAdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "use_ad");
      int pageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page");
      int showTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_time");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      int rewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reward");
      int advertisTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advertis_type");
      // The list is sized from the row count, so a user with no rows gets an empty list, not null.
      List<AdConfigEntity> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // Arguments follow the constructor's order, not the column order: appId comes first and id
        // tenth. Integer flags become true for any nonzero value, so a stored 2 reads as true.
        result.add(new AdConfigEntity(
            cursor.getString(appIdIndex),
            cursor.getInt(userIdIndex),
            cursor.getString(bannerIdIndex),
            cursor.getString(drawVideoIdIndex),
            cursor.getString(endPageIdIndex),
            cursor.getString(feedIdIndex),
            cursor.getString(interstitialIdIndex),
            cursor.getInt(interstitialAutoShowIndex) != 0,
            cursor.getString(nativeIdIndex),
            cursor.getLong(idIndex),
            cursor.getString(rewardVideoIdIndex),
            cursor.getInt(splashAppIdIndex),
            cursor.getString(splashIdIndex),
            cursor.getInt(useGdtIndex) != 0,
            cursor.getInt(statusLockedIndex) != 0,
            cursor.getString(songIdIndex),
            cursor.getInt(useAdIndex) != 0,
            cursor.getString(pageIndex),
            cursor.getLong(showTimeIndex),
            cursor.getInt(typeIndex),
            cursor.getInt(rewardIndex),
            cursor.getInt(advertisTypeIndex)));
      }
      return result;
    } finally {
      // The cursor is closed and the query released even when a column is missing and
      // getColumnIndexOrThrow throws.
      cursor.close();
      query.release();
    }
  }

  @Override
  public void deleteByUser(int userId) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = deleteByUserStatement.acquire();
    statement.bindLong(1, userId);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByUserStatement.release(statement);
    }
  }

  @Override
  public void insert(AdConfigEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<AdConfigEntity> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list shares one transaction, so if any row fails, none of the list is kept.
      insertAdapter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateShowTime(int userId, long time, String page) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = updateShowTimeStatement.acquire();
    // Placeholders bind in query order: show_time, user_id, page. For example, userId 7, time 1000
    // and page "reader" set show_time to 1000 on user 7's "reader" rows; with no matching row
    // nothing changes and no row is added.
    statement.bindLong(1, time);
    statement.bindLong(2, userId);
    statement.bindString(3, page);
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateShowTimeStatement.release(statement);
    }
  }
}
