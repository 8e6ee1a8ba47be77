/*
 * Writes AdConfigEntity rows into ad_config for AdConfigDaoImpl's insert and insertAll, binding
 * each entity's fields to one INSERT OR REPLACE statement.
 */
package group.deny.ad.core.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AdConfigInsertAdapter extends EntityInsertionAdapter<AdConfigEntity> {
  public AdConfigInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // An id of 0 lets the table number the row; a kept id replaces the row that has it.
    return "INSERT OR REPLACE INTO `ad_config` (`id`,`user_id`,`app_id`,`banner_id`,`draw_video_id`,`end_page_id`,`feed_id`,`interstitial_id`,`interstitial_auto_show`,`native_id`,`reward_video_id`,`splash_app_id`,`splash_id`,`use_gdt`,`status_locked`,`song_id`,`use_ad`,`page`,`show_time`,`type`,`reward`,`advertis_type`) "
        + "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, AdConfigEntity entity) {
    // Indexes match the column list of createQuery one for one. Adding a column means adding it
    // there, to the placeholders, and here at the same position.
    statement.bindLong(1, entity.id);
    statement.bindLong(2, entity.userId);
    statement.bindString(3, entity.appId);
    statement.bindString(4, entity.bannerId);
    statement.bindString(5, entity.drawVideoId);
    statement.bindString(6, entity.endPageId);
    statement.bindString(7, entity.feedId);
    statement.bindString(8, entity.interstitialId);
    // Booleans are stored as 1 or 0; getByUser reads any nonzero value back as true.
    statement.bindLong(9, entity.interstitialAutoShow ? 1L : 0L);
    statement.bindString(10, entity.nativeId);
    statement.bindString(11, entity.rewardVideoId);
    statement.bindLong(12, entity.splashAppId);
    statement.bindString(13, entity.splashId);
    statement.bindLong(14, entity.useGdt ? 1L : 0L);
    statement.bindLong(15, entity.statusLocked ? 1L : 0L);
    statement.bindString(16, entity.songId);
    statement.bindLong(17, entity.useAd ? 1L : 0L);
    // page and showTime are written too, so a REPLACE on an existing id resets that row's recorded
    // show time to the entity's value.
    statement.bindString(18, entity.page);
    statement.bindLong(19, entity.showTime);
    statement.bindLong(20, entity.type);
    statement.bindLong(21, entity.reward);
    statement.bindLong(22, entity.advertisType);
  }
}
