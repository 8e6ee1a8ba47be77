/*
 * Builds the open helper and change tracker behind AppDatabase, creating the single ad_config
 * table at schema version 2 and handing out one AdConfigDao per database. On open it records the
 * connection and starts the invalidation tracker. That tracker is how AdsLocalDataSource's
 * flowable learns that ad_config changed.
 */
package group.deny.ad.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The implementation Room loads for {@link AppDatabase}: one table of ad configs.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the double-checked creation in adConfigDao publishes a fully built DAO to
   * other threads.
   */
  private volatile AdConfigDao adConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column names and NOT NULL rules must match what AdConfigDaoImpl and
        // AdConfigInsertAdapter read and bind. id uses AUTOINCREMENT, so a NULL id gets a new
        // number that is never reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ad_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`user_id` INTEGER NOT NULL, `app_id` TEXT NOT NULL, `banner_id` TEXT NOT NULL, "
            + "`draw_video_id` TEXT NOT NULL, `end_page_id` TEXT NOT NULL, `feed_id` TEXT NOT NULL, "
            + "`interstitial_id` TEXT NOT NULL, `interstitial_auto_show` INTEGER NOT NULL, "
            + "`native_id` TEXT NOT NULL, `reward_video_id` TEXT NOT NULL, `splash_app_id` INTEGER NOT NULL, "
            + "`splash_id` TEXT NOT NULL, `use_gdt` INTEGER NOT NULL, `status_locked` INTEGER NOT NULL, "
            + "`song_id` TEXT NOT NULL, `use_ad` INTEGER NOT NULL, `page` TEXT NOT NULL, "
            + "`show_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `reward` INTEGER NOT NULL, `advertis_type` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Under AdsDatabase's destructive fallback, a version change without a migration drops
        // this table and creates it again, losing the stored configs.
        db.execSQL("DROP TABLE IF EXISTS `ad_config`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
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
        new RoomOpenHelper(configuration, delegate, "ads-database-2", "ads-database-2");
    return configuration.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(callback)
            .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only ad_config is tracked; AdConfigDaoImpl's writes mark it changed, which re-runs queries
    // observed through RxRoom.
    return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "ad_config");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread; the delete runs in a transaction, so a failure leaves the rows in
    // place.
    assertNotMainThread();
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      db.execSQL("DELETE FROM `ad_config`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public AdConfigDao adConfigDao() {
    if (adConfigDao == null) {
      synchronized (this) {
        if (adConfigDao == null) {
          adConfigDao = new AdConfigDaoImpl(this);
        }
      }
    }
    return adConfigDao;
  }
}
