/*
 * Builds the insert for one SubscribeEntity into subscribe. A row that conflicts with an existing
 * one is skipped without error, so repeated subscriptions neither fail nor overwrite.
 */
package database;

import com.elritix.data.database.AppDatabase;

public final class SubscribeInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public SubscribeInsertionAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `subscribe` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        // Any item that is not a SubscribeEntity throws a ClassCastException here.
        entity.SubscribeEntity subscribe = (entity.SubscribeEntity) item;
        statement.bindLong(1, subscribe.bookId);
        statement.bindLong(2, subscribe.chapterId);
        // The entire flag is stored as an integer, 1 for true and 0 for false.
        statement.bindLong(3, (long) (subscribe.entire ? 1 : 0));
        statement.bindLong(4, subscribe.userId);
    }
}
