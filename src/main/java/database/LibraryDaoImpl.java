/*
 * Reads and writes per-user rows of the library table through Room, with most statements selecting
 * rows by bookId and uid. Inserts hand a BookExtensionEntity to the insert adapter, which replaces
 * a clashing row. The single-row read maps the first matching row field by field into a new
 * BookExtensionEntity, or returns null. Each update binds its arguments into one of the shared
 * statements held in fields, runs it in its own transaction and releases the statement in a
 * finally block. Every method asserts it is not inside a suspending transaction before it touches
 * the database.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import entity.BookExtensionEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LibraryDaoImpl implements ChapterDao {
    public final RoomDatabase database;
    public final LibraryInsertAdapter insertAdapter;
    /**
     * Each statement field wraps one update or delete that Room compiles once; acquire hands out
     * that compiled statement and release must give it back.
     */
    public final ResetChapterStatement resetChapterStatement;
    public final SetFavoriteStatement setFavoriteStatement;
    public final SetAutoSubscribeStatement setAutoSubscribeStatement;
    public final ReassignUidStatement reassignUidStatement;
    public final DeleteInvalidUidStatement deleteInvalidUidStatement;
    public final SetFirstChapterStatement setFirstChapterStatement;

    public LibraryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new LibraryInsertAdapter(database);
        this.resetChapterStatement = new ResetChapterStatement(database);
        this.setFavoriteStatement = new SetFavoriteStatement(database);
        new ClearFavoriteStatement(database);
        this.setAutoSubscribeStatement = new SetAutoSubscribeStatement(database);
        this.reassignUidStatement = new ReassignUidStatement(database);
        this.deleteInvalidUidStatement = new DeleteInvalidUidStatement(database);
        this.setFirstChapterStatement = new SetFirstChapterStatement(database);
    }

    @Override
    public final void insert(BookExtensionEntity entity) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            // The adapter uses INSERT OR REPLACE, so a row clashing on a key or unique column is
            // deleted and replaced by this entity.
            this.insertAdapter.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public final void reassignUid(int uid) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.reassignUidStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Fills set uid=? for every row with uid zero or below; the or ignore clause leaves a row
        // unchanged when its new uid would break a constraint.
        statement.bindLong(1, uid);
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }

    /**
     * Drops library rows with uid zero or below; run after reassignUid, it removes the rows that
     * the or ignore clause left behind.
     */
    @Override
    public final void deleteInvalidUid() {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.deleteInvalidUidStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Nothing is bound, because the delete statement has no placeholders.
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }

    @Override
    public final BookExtensionEntity getLibraryBook(int uid, int bookId) {
        // The parameters arrive as (uid, bookId) but are bound in SQL order: bookId to the first
        // ?, uid to the second.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from library where bookId=? and uid=?", 2);
        query.bindLong(1, bookId);
        query.bindLong(2, uid);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);

        BookExtensionEntity entity;
        try {
            // All fourteen column indices are resolved before reading, because the entity
            // constructor needs every one of them.
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            int indexPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
            int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
            int readTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int autoSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe");
            int favTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favTime");
            int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int firstChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstChapterId");
            // Stays null when no row matches.
            entity = null;
            // Only the first row is read; any further matches are ignored.
            if (cursor.moveToFirst()) {
                int rowBookId = cursor.getInt(bookIdIndex);
                int chapterId = cursor.getInt(chapterIdIndex);
                int chapterPosition = cursor.getInt(chapterPositionIndex);
                int indexPosition = cursor.getInt(indexPositionIndex);
                // Text columns can be NULL and are passed on as null; numeric columns are read
                // directly.
                String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                long readTime = cursor.getLong(readTimeIndex);
                // Booleans are stored as integers, and any nonzero value reads as true.
                boolean favorite = cursor.getInt(favoriteIndex) != 0;
                boolean autoSubscribe = cursor.getInt(autoSubscribeIndex) != 0;
                long favTime = cursor.getLong(favTimeIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int rowUid = cursor.getInt(uidIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                int firstChapterId = cursor.getInt(firstChapterIdIndex);
                // The arguments follow the same column order that the insert adapter binds.
                entity = new BookExtensionEntity(rowBookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, rowUid, badgeText, badgeColor, firstChapterId);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entity;
    }

    @Override
    public final void setFavorite(int uid, long favTime, int bookId) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.setFavoriteStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Bound in SQL order favTime, bookId, uid, not in parameter order, while the statement
        // fixes favorite to 1; setFavorite(3, 500, 42) binds 500, 42 and 3.
        statement.bindLong(1, favTime);
        statement.bindLong(2, bookId);
        statement.bindLong(3, uid);
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }

    @Override
    public final void setFirstChapterId(int firstChapterId, int bookId) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.setFirstChapterStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // No uid is bound, so firstChapterId changes on every library row for this book, whichever
        // user owns it.
        statement.bindLong(1, firstChapterId);
        statement.bindLong(2, bookId);
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }

    @Override
    public final void resetChapter(int uid, int bookId) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.resetChapterStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // bookId goes to the first ? and uid to the second, which is the reverse of the parameter
        // list.
        statement.bindLong(1, bookId);
        statement.bindLong(2, uid);
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }

    @Override
    public final void setAutoSubscribe(int uid, int bookId, boolean autoSubscribe) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.setAutoSubscribeStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The boolean is stored as 1 or 0; setAutoSubscribe(7, 42, true) binds 1, 42 and 7.
        statement.bindLong(1, (long) (autoSubscribe ? 1 : 0));
        statement.bindLong(2, bookId);
        statement.bindLong(3, uid);
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }
}
