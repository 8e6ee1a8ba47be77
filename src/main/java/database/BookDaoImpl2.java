/*
 * Maps rows of the book table to BookEntity objects and changes them through Room. Each read
 * borrows a pooled RoomSQLiteQuery and resolves all 36 column indexes by name. It then builds
 * BookEntity objects through the 36-argument constructor and closes the cursor and releases the
 * query in finally. The writes bind one of the shared UPDATE statements held in the fields, or
 * insert through BookInsertAdapter. The batch sync wraps the inherited syncEntities in one outer
 * transaction. Column names read here must stay in step with BookInsertAdapter's column list, or a
 * written book will not read back field for field.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import entity.BookEntity;
import entity.VertInfo;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access for the book table. Each write runs its statement between database.beginTransaction() and
 * database.endTransaction(), and reaches database.setTransactionSuccessful() only when the statement returned without throwing. A
 * shared statement taken with a() is always handed back through d() in the same finally block.
 */
public final class BookDaoImpl2 extends AbstractSyncDao {
    /**
     * The one RoomDatabase that every statement holder below is built on; the methods use it for
     * the suspending-transaction check, cursors and transactions.
     */
    public final RoomDatabase database;
    /**
     * Writes a whole BookEntity; insertEntity goes through it.
     */
    public final BookInsertAdapter insertAdapter;
    /**
     * Resets bookUpdateState to 0 for one bookId; markDeleted acquires and releases it.
     */
    public final ClearUpdateStateStatement clearUpdateStateStatement;
    /**
     * Sets bookUpdateState to 1 for one bookId; deleteById acquires and releases it.
     */
    public final SetUpdateStateStatement setUpdateStateStatement;
    /**
     * Rewrites the chapter fields of one book; updateProgress binds its five placeholders.
     */
    public final UpdateChapterInfoStatement updateChapterInfoStatement;

    /**
     * Every holder is built on the same database. Room compiles a shared statement's SQL on its
     * first acquire, not at construction, so building them here runs no SQL.
     */
    public BookDaoImpl2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new BookInsertAdapter(database);
        // Created but not kept by this DAO.
        new DeleteBookStatement(database);
        new UpdateLatestChapterStatement(database);
        this.updateChapterInfoStatement = new UpdateChapterInfoStatement(database);
        this.clearUpdateStateStatement = new ClearUpdateStateStatement(database);
        this.setUpdateStateStatement = new SetUpdateStateStatement(database);
        new ClearAllUpdateStateStatement(database);
    }

    // Sets bookUpdateState to 1 for the given book.
    @Override
    public final void deleteById(int bookId) {
        final RoomDatabase database = this.database;
        // Fails through Room when called inside a suspending transaction, before any statement is
        // taken or transaction begun.
        database.assertNotSuspendingTransaction();
        // Hands out the cached compiled UPDATE when no other caller holds it, otherwise a freshly
        // compiled one. Either way the matching release in finally must run so the cached
        // statement becomes free again.
        final SupportSQLiteStatement statement = this.setUpdateStateStatement.acquire();
        // bookId fills the single placeholder. An id with no row updates nothing and raises no
        // error, because the affected-row count from executeUpdateDelete is discarded.
        statement.bindLong(1, bookId);
        database.beginTransaction();
        // If Q() throws, database.setTransactionSuccessful() is skipped. database.endTransaction() and the return of the statement
        // through d() still run.
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Commits only when setTransactionSuccessful ran; otherwise the update is rolled back
            // and bookUpdateState keeps its earlier value.
            database.endTransaction();
            this.setUpdateStateStatement.release(statement);
        }
    }

    /**
     * Loads one book by id, or returns null when no row matches. Every column index is resolved
     * before the first row is read. A table missing any of the 36 expected columns therefore
     * throws even for an id that has no row.
     */
    @Override
    public final BookEntity getById(final int bookId) {
        // Borrows a pooled query object sized for one argument. It goes back to the pool through
        // release() in finally and must not be used after that.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from book where bookId=?", 1);
        query.bindLong(1, bookId);
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        // false tells Room not to copy the result into an in-memory cursor, and null passes no
        // cancellation signal, so this read cannot be cancelled.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Indexes are looked up by column name, so the order in which select * returns columns
            // does not matter. A missing name throws IllegalArgumentException here, before any
            // value is read.
            final int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int chapterCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
            final int authorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            final int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            final int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            final int shortCaptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
            final int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int subcategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
            final int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            final int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            final int chapterUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
            final int voteNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
            final int readNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
            final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int wordCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
            final int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            final int entireSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
            final int bookUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
            final int chapterLatestUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
            final int evaluationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
            final int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            final int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            final int bookTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
            final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int copyrightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            final int isOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            final int ageClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
            final int authorHomeLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
            final int totalPvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv");
            final int vipBookLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel");
            final int bookVipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookVip");
            final int isVipPreemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt");
            final int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            BookEntity bookEntity;
            // Only the first row is read and any further rows are ignored; an empty result skips
            // mapping and the method returns null.
            if (cursor.moveToFirst()) {
                final int id = cursor.getInt(bookIdIndex);
                String name;
                // Text columns are checked with isNull first, so a SQL NULL becomes a Java null;
                // the integer, long and float columns are read directly without that check.
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                final int chapterCount = cursor.getInt(chapterCountIndex);
                String authorName;
                if (cursor.isNull(authorNameIndex)) {
                    authorName = null;
                } else {
                    authorName = cursor.getString(authorNameIndex);
                }
                final int authorId = cursor.getInt(authorIdIndex);
                String caption;
                if (cursor.isNull(captionIndex)) {
                    caption = null;
                } else {
                    caption = cursor.getString(captionIndex);
                }
                String shortCaption;
                if (cursor.isNull(shortCaptionIndex)) {
                    shortCaption = null;
                } else {
                    shortCaption = cursor.getString(shortCaptionIndex);
                }
                String category;
                if (cursor.isNull(categoryIndex)) {
                    category = null;
                } else {
                    category = cursor.getString(categoryIndex);
                }
                String subcategory;
                if (cursor.isNull(subcategoryIndex)) {
                    subcategory = null;
                } else {
                    subcategory = cursor.getString(subcategoryIndex);
                }
                final int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle;
                if (cursor.isNull(lastChapterTitleIndex)) {
                    lastChapterTitle = null;
                } else {
                    lastChapterTitle = cursor.getString(lastChapterTitleIndex);
                }
                final long chapterUpdateTime = cursor.getLong(chapterUpdateTimeIndex);
                final int voteNumber = cursor.getInt(voteNumberIndex);
                final int readNumber = cursor.getInt(readNumberIndex);
                final int status = cursor.getInt(statusIndex);
                String label;
                if (cursor.isNull(labelIndex)) {
                    label = null;
                } else {
                    label = cursor.getString(labelIndex);
                }
                String tags;
                if (cursor.isNull(tagsIndex)) {
                    tags = null;
                } else {
                    tags = cursor.getString(tagsIndex);
                }
                final int wordCount = cursor.getInt(wordCountIndex);
                final int sectionId = cursor.getInt(sectionIdIndex);
                // Booleans are stored as integers: any non-zero value, for example 2, maps to
                // true, and only 0 maps to false.
                final boolean entireSubscribe = cursor.getInt(entireSubscribeIndex) != 0;
                final long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                final long chapterLatestUpdate = cursor.getLong(chapterLatestUpdateIndex);
                String evaluation;
                if (cursor.isNull(evaluationIndex)) {
                    evaluation = null;
                } else {
                    evaluation = cursor.getString(evaluationIndex);
                }
                final boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                // BookInsertAdapter writes score with bindDouble. The float-to-double widening is
                // exact, so reading it back as a float gives the value that was stored.
                final float score = cursor.getFloat(scoreIndex);
                String bookTag;
                if (cursor.isNull(bookTagIndex)) {
                    bookTag = null;
                } else {
                    bookTag = cursor.getString(bookTagIndex);
                }
                final long createTime = cursor.getLong(createTimeIndex);
                String copyright;
                if (cursor.isNull(copyrightIndex)) {
                    copyright = null;
                } else {
                    copyright = cursor.getString(copyrightIndex);
                }
                final int isOriginal = cursor.getInt(isOriginalIndex);
                String ageClass;
                if (cursor.isNull(ageClassIndex)) {
                    ageClass = null;
                } else {
                    ageClass = cursor.getString(ageClassIndex);
                }
                String authorHomeLink;
                if (cursor.isNull(authorHomeLinkIndex)) {
                    authorHomeLink = null;
                } else {
                    authorHomeLink = cursor.getString(authorHomeLinkIndex);
                }
                String totalPv;
                if (cursor.isNull(totalPvIndex)) {
                    totalPv = null;
                } else {
                    totalPv = cursor.getString(totalPvIndex);
                }
                final int vipBookLabel = cursor.getInt(vipBookLabelIndex);
                final int bookVip = cursor.getInt(bookVipIndex);
                final int isVipPreempt = cursor.getInt(isVipPreemptIndex);
                // A NULL vert column yields a null VertInfo; any stored text is wrapped in a new
                // VertInfo holding that text.
                VertInfo vert;
                if (cursor.isNull(vertIndex)) {
                    vert = null;
                } else {
                    String vertValue;
                    if (cursor.isNull(vertIndex)) {
                        vertValue = null;
                    } else {
                        vertValue = cursor.getString(vertIndex);
                    }
                    vert = new VertInfo(vertValue);
                }
                // Arguments follow the BookEntity constructor, not the column order: vert is
                // passed sixth although it is the last column looked up. A new field must go in at
                // its matching constructor position.
                bookEntity = new BookEntity(id, name, chapterCount, authorName, authorId, vert, caption, shortCaption, category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt);
            } else {
                bookEntity = null;
            }
            return bookEntity;
        } finally {
            // Runs even when mapping throws, so the cursor is always closed before the pooled
            // query is given back.
            cursor.close();
            query.release();
        }
    }

    /**
     * Loads the books whose ids appear in bookIds, in the order the cursor returns them, which
     * need not match the array. Ids with no row are absent. A repeated id still matches its row
     * once, so {7, 7} gives at most one entity. A null array fails at bookIds.length before any
     * query is built.
     */
    @Override
    public final ArrayList getByIds(final int[] bookIds) {
        // For bookIds {7, 9} the SQL becomes select * from book where bookId in (?,?), because
        // appendPlaceholders writes one comma-separated ? per id.
        final StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder().append("select * from book where bookId in (");
        final int length = bookIds.length;
        androidx.room.util.StringUtil.appendPlaceholders(builder, length);
        builder.append(")");
        // The argument count equals the number of ids, so each placeholder gets exactly one
        // binding. An empty array leaves the SQL with an empty in () and binds nothing.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), length + 0);
        int index = 1;
        // Placeholders are numbered from 1, so for {7, 9} index 1 gets 7 and index 2 gets 9.
        for (final int bookId : bookIds) {
            query.bindLong(index, bookId);
            ++index;
        }
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // As in getById, every name is resolved up front, once per call rather than once per
            // row, and a missing column throws before the loop starts.
            final int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int chapterCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
            final int authorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            final int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            final int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            final int shortCaptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
            final int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int subcategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
            final int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            final int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            final int chapterUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
            final int voteNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
            final int readNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
            final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int wordCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
            final int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            final int entireSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
            final int bookUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
            final int chapterLatestUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
            final int evaluationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
            final int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            final int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            final int bookTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
            final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int copyrightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            final int isOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            final int ageClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
            final int authorHomeLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
            final int totalPvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv");
            final int vipBookLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel");
            final int bookVipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookVip");
            final int isVipPreemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt");
            final int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            // Pre-sized to the row count. The list is returned even when no row matched, so
            // callers get an empty list rather than null.
            final ArrayList list = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and returns false after the last.
            while (cursor.moveToNext()) {
                // Each row is mapped exactly as in getById, with the same NULL-to-null text
                // handling, non-zero boolean rule and vert wrapping.
                final int id = cursor.getInt(bookIdIndex);
                String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                final int chapterCount = cursor.getInt(chapterCountIndex);
                String authorName;
                if (cursor.isNull(authorNameIndex)) {
                    authorName = null;
                } else {
                    authorName = cursor.getString(authorNameIndex);
                }
                final int authorId = cursor.getInt(authorIdIndex);
                String caption;
                if (cursor.isNull(captionIndex)) {
                    caption = null;
                } else {
                    caption = cursor.getString(captionIndex);
                }
                String shortCaption;
                if (cursor.isNull(shortCaptionIndex)) {
                    shortCaption = null;
                } else {
                    shortCaption = cursor.getString(shortCaptionIndex);
                }
                String category;
                if (cursor.isNull(categoryIndex)) {
                    category = null;
                } else {
                    category = cursor.getString(categoryIndex);
                }
                String subcategory;
                if (cursor.isNull(subcategoryIndex)) {
                    subcategory = null;
                } else {
                    subcategory = cursor.getString(subcategoryIndex);
                }
                final int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle;
                if (cursor.isNull(lastChapterTitleIndex)) {
                    lastChapterTitle = null;
                } else {
                    lastChapterTitle = cursor.getString(lastChapterTitleIndex);
                }
                final long chapterUpdateTime = cursor.getLong(chapterUpdateTimeIndex);
                final int voteNumber = cursor.getInt(voteNumberIndex);
                final int readNumber = cursor.getInt(readNumberIndex);
                final int status = cursor.getInt(statusIndex);
                String label;
                if (cursor.isNull(labelIndex)) {
                    label = null;
                } else {
                    label = cursor.getString(labelIndex);
                }
                String tags;
                if (cursor.isNull(tagsIndex)) {
                    tags = null;
                } else {
                    tags = cursor.getString(tagsIndex);
                }
                final int wordCount = cursor.getInt(wordCountIndex);
                final int sectionId = cursor.getInt(sectionIdIndex);
                final boolean entireSubscribe = cursor.getInt(entireSubscribeIndex) != 0;
                final long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                final long chapterLatestUpdate = cursor.getLong(chapterLatestUpdateIndex);
                String evaluation;
                if (cursor.isNull(evaluationIndex)) {
                    evaluation = null;
                } else {
                    evaluation = cursor.getString(evaluationIndex);
                }
                final boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                final float score = cursor.getFloat(scoreIndex);
                String bookTag;
                if (cursor.isNull(bookTagIndex)) {
                    bookTag = null;
                } else {
                    bookTag = cursor.getString(bookTagIndex);
                }
                final long createTime = cursor.getLong(createTimeIndex);
                String copyright;
                if (cursor.isNull(copyrightIndex)) {
                    copyright = null;
                } else {
                    copyright = cursor.getString(copyrightIndex);
                }
                final int isOriginal = cursor.getInt(isOriginalIndex);
                String ageClass;
                if (cursor.isNull(ageClassIndex)) {
                    ageClass = null;
                } else {
                    ageClass = cursor.getString(ageClassIndex);
                }
                String authorHomeLink;
                if (cursor.isNull(authorHomeLinkIndex)) {
                    authorHomeLink = null;
                } else {
                    authorHomeLink = cursor.getString(authorHomeLinkIndex);
                }
                String totalPv;
                if (cursor.isNull(totalPvIndex)) {
                    totalPv = null;
                } else {
                    totalPv = cursor.getString(totalPvIndex);
                }
                final int vipBookLabel = cursor.getInt(vipBookLabelIndex);
                final int bookVip = cursor.getInt(bookVipIndex);
                final int isVipPreempt = cursor.getInt(isVipPreemptIndex);
                VertInfo vert;
                if (cursor.isNull(vertIndex)) {
                    vert = null;
                } else {
                    String vertValue;
                    if (cursor.isNull(vertIndex)) {
                        vertValue = null;
                    } else {
                        vertValue = cursor.getString(vertIndex);
                    }
                    vert = new VertInfo(vertValue);
                }
                list.add(new BookEntity(id, name, chapterCount, authorName, authorId, vert, caption, shortCaption, category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt));
            }
            return list;
        } finally {
            // Closed and released even if a row fails to map, as in getById.
            cursor.close();
            query.release();
        }
    }

    // Resets bookUpdateState to 0 for the given book.
    @Override
    public final void markDeleted(int bookId) {
        final RoomDatabase database = this.database;
        // Same suspending-transaction check as deleteById, made before the shared statement is
        // taken.
        database.assertNotSuspendingTransaction();
        // Taken from the shared holder and given back in finally, so the next caller can reuse the
        // compiled statement.
        final SupportSQLiteStatement statement = this.clearUpdateStateStatement.acquire();
        statement.bindLong(1, bookId);
        database.beginTransaction();
        try {
            // Stores 0 in bookUpdateState for the bound id; an id with no row changes nothing and
            // does not throw, since the returned count is not checked.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.clearUpdateStateStatement.release(statement);
        }
    }

    /**
     * The single insert runs between database.beginTransaction() and database.endTransaction(). database.setTransactionSuccessful() is reached only
     * if g() returns normally. Conflicts follow the INSERT OR REPLACE in BookInsertAdapter.
     */
    @Override
    public final void insertEntity(final BookEntity bookEntity) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        // No statement is acquired here; the adapter acquires, binds, executes and releases its
        // own statement inside insert.
        database.beginTransaction();
        try {
            // BookInsertAdapter fills all 36 placeholders from the entity. If binding or the
            // insert throws, the transaction ends without being marked successful and nothing is
            // written.
            this.insertAdapter.insert(bookEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * All of super.syncEntities runs between database.beginTransaction() and database.endTransaction(). database.setTransactionSuccessful() follows
     * only if it returns without throwing.
     */
    @Override
    public final void syncEntities(final ArrayList list, final boolean flag) {
        final RoomDatabase database = this.database;
        database.beginTransaction();
        try {
            // This DAO's write methods, such as insertEntity, may be called from within the
            // inherited method. Their own begin and end pairs then nest inside this transaction,
            // so their changes commit together only at the outer endTransaction. On Android, a
            // nested transaction that ends unmarked makes the whole batch roll back.
            super.syncEntities(list, flag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Records a book's new chapter state by writing chapterCount, lastChapterId, lastChapterTitle
     * and bookUpdateTime, and copies the row's stored chapterUpdateTime into chapterLatestUpdate.
     * For a row with chapterUpdateTime 500 and chapterLatestUpdate 300, the call leaves
     * chapterLatestUpdate at 500 and chapterUpdateTime unchanged.
     */
    @Override
    public final void updateProgress(final int bookId, final int chapterCount, final int lastChapterId, final String lastChapterTitle, final long bookUpdateTime) {
        final RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.updateChapterInfoStatement.acquire();
        // Binding positions follow the SQL in UpdateChapterInfoStatement: the four new values go
        // to 1 to 4 and bookId goes last to 5. Swapping any two would write the wrong column or
        // target another row.
        statement.bindLong(1, chapterCount);
        statement.bindLong(2, lastChapterId);
        statement.bindString(3, lastChapterTitle);
        statement.bindLong(4, bookUpdateTime);
        statement.bindLong(5, bookId);
        database.beginTransaction();
        try {
            // Runs only after all five values are bound; an id with no row leaves the table
            // unchanged.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction, whether or not the update succeeded.
            this.updateChapterInfoStatement.release(statement);
        }
    }
}
