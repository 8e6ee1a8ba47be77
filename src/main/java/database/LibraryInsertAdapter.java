/*
 * Binds a BookExtensionEntity's fields to an INSERT OR REPLACE into library, one placeholder per
 * column. Room calls bind with the statement compiled from createQuery, so each bind index must
 * match the column's position in that list.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.BookExtensionEntity;

public final class LibraryInsertAdapter extends EntityInsertionAdapter {
    public LibraryInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // The cast throws ClassCastException for any item that is not a BookExtensionEntity.
        BookExtensionEntity entity = (BookExtensionEntity) item;
        statement.bindLong(1, entity.bookId);
        statement.bindLong(2, entity.chapterId);
        statement.bindLong(3, entity.chapterPosition);
        statement.bindLong(4, entity.indexPosition);
        String chapterTitle = entity.chapterTitle;
        // Nullable strings are bound as SQL NULL explicitly instead of being passed to bindString.
        if (chapterTitle == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, chapterTitle);
        }

        statement.bindLong(6, entity.readTime);
        // Booleans become 1 or 0, and getLibraryBook reads any nonzero value back as true.
        statement.bindLong(7, (long) (entity.favorite ? 1 : 0));
        statement.bindLong(8, (long) (entity.autoSubscribe ? 1 : 0));
        statement.bindLong(9, entity.favTime);
        statement.bindLong(10, entity.isGive);
        statement.bindLong(11, entity.uid);
        String badgeText = entity.badgeText;
        if (badgeText == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, badgeText);
        }

        String badgeColor = entity.badgeColor;
        if (badgeColor == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, badgeColor);
        }

        // Index 14 is the last of the fourteen placeholders; a new column needs a name in
        // createQuery and a bind at the matching index.
        statement.bindLong(14, entity.firstChapterId);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`,`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
