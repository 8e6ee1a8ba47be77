package database;

import com.elritix.data.database.AppDatabase;

/**
 * Inserts subscribe rows. A row that hits a uniqueness conflict is skipped, and the stored row
 * stays unchanged.
 */
public final class SubscribeInsertionAdapter extends androidx.room.g_2 {
    public SubscribeInsertionAdapter(AppDatabase database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR IGNORE INTO `subscribe` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(v0.f_2 statement, Object item) {
        entity.SubscribeEntity subscribe = (entity.SubscribeEntity) item;
        statement.l(1, subscribe.bookId);
        statement.l(2, subscribe.chapterId);
        // entire is stored as 1 or 0.
        statement.l(3, (long) (subscribe.entire ? 1 : 0));
        statement.l(4, subscribe.userId);
    }
}
