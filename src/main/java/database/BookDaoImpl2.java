package database;

import android.database.Cursor;

import androidx.core.view.f2_2;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.x_2;

import com.facebook.share.internal.m_2;
import com.google.android.play.core.assetpacks.y0_2;

import entity.BookEntity;
import entity.VertInfo;

import java.util.ArrayList;

import v0.f_2;

/**
 * Data access for the book table. Each write runs its statement between database.c() and
 * database.l(), and reaches database.q() only when the statement returned without throwing. A
 * shared statement taken with a() is always handed back through d() in the same finally block.
 */
public final class BookDaoImpl2 extends AbstractSyncDao {
    public final RoomDatabase database;
    public final BookInsertAdapter insertAdapter;
    public final ClearUpdateStateStatement clearUpdateStateStatement;
    public final SetUpdateStateStatement setUpdateStateStatement;
    public final UpdateChapterInfoStatement updateChapterInfoStatement;

    /**
     * updateChapterInfoStatement, clearUpdateStateStatement and setUpdateStateStatement are the
     * only statements this class ever executes.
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
        database.b();
        final f_2 statement = this.setUpdateStateStatement.a();
        // Position 1 is the bookId in the where clause; the 1 written to bookUpdateState is fixed
        // in the SQL text and is not bound.
        statement.l(1, bookId);
        database.c();
        // If Q() throws, database.q() is skipped. database.l() and the return of the statement
        // through d() still run.
        try {
            statement.Q();
            database.q();
        } finally {
            database.l();
            this.setUpdateStateStatement.d(statement);
        }
    }

    /**
     * Returns the first row whose bookId matches, or null when no row does. Each index is taken
     * from a column name, so this method does not depend on the table's column order.
     */
    @Override
    public final BookEntity getById(final int bookId) {
        final x_2 query = x_2.d(1, "select * from book where bookId=?");
        query.l(1, bookId);
        final RoomDatabase database = this.database;
        database.b();
        final Cursor cursor = m_2.k(database, query, false);
        try {
            final int bookIdIndex = y0_2.B(cursor, "bookId");
            final int nameIndex = y0_2.B(cursor, "name");
            final int chapterCountIndex = y0_2.B(cursor, "chapterCount");
            final int authorNameIndex = y0_2.B(cursor, "authorName");
            final int authorIdIndex = y0_2.B(cursor, "authorId");
            final int captionIndex = y0_2.B(cursor, "caption");
            final int shortCaptionIndex = y0_2.B(cursor, "shortCaption");
            final int categoryIndex = y0_2.B(cursor, "category");
            final int subcategoryIndex = y0_2.B(cursor, "subcategory");
            final int lastChapterIdIndex = y0_2.B(cursor, "lastChapterId");
            final int lastChapterTitleIndex = y0_2.B(cursor, "lastChapterTitle");
            final int chapterUpdateTimeIndex = y0_2.B(cursor, "chapterUpdateTime");
            final int voteNumberIndex = y0_2.B(cursor, "voteNumber");
            final int readNumberIndex = y0_2.B(cursor, "readNumber");
            final int statusIndex = y0_2.B(cursor, "status");
            final int labelIndex = y0_2.B(cursor, "label");
            final int tagsIndex = y0_2.B(cursor, "tags");
            final int wordCountIndex = y0_2.B(cursor, "wordCount");
            final int sectionIdIndex = y0_2.B(cursor, "sectionId");
            final int entireSubscribeIndex = y0_2.B(cursor, "entireSubscribe");
            final int bookUpdateTimeIndex = y0_2.B(cursor, "bookUpdateTime");
            final int chapterLatestUpdateIndex = y0_2.B(cursor, "chapterLatestUpdate");
            final int evaluationIndex = y0_2.B(cursor, "evaluation");
            final int bookUpdateStateIndex = y0_2.B(cursor, "bookUpdateState");
            final int scoreIndex = y0_2.B(cursor, "score");
            final int bookTagIndex = y0_2.B(cursor, "bookTag");
            final int createTimeIndex = y0_2.B(cursor, "createTime");
            final int copyrightIndex = y0_2.B(cursor, "copyright");
            final int isOriginalIndex = y0_2.B(cursor, "isOriginal");
            final int ageClassIndex = y0_2.B(cursor, "ageClass");
            final int authorHomeLinkIndex = y0_2.B(cursor, "authorHomeLink");
            final int totalPvIndex = y0_2.B(cursor, "totalPv");
            final int vipBookLabelIndex = y0_2.B(cursor, "vipBookLabel");
            final int bookVipIndex = y0_2.B(cursor, "bookVip");
            final int isVipPreemptIndex = y0_2.B(cursor, "isVipPreempt");
            final int vertIndex = y0_2.B(cursor, "vert");
            BookEntity bookEntity;
            // Only the first row is read; any further rows with the same bookId are ignored.
            if (cursor.moveToFirst()) {
                // Integer, long and float columns are read with no null check. Each text column is
                // checked first and left as null when the column is NULL.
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
                // Stored as an integer; any nonzero value reads as true, matching the 1/0 that
                // BookInsertAdapter writes.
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
                // A NULL vert column gives a null VertInfo, not a VertInfo holding null.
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
                // The constructor takes vert sixth, right after authorId, although vert is the
                // last column in the table. Keep the argument order in step with BookEntity, not
                // with the column list.
                bookEntity = new BookEntity(id, name, chapterCount, authorName, authorId, vert, caption, shortCaption, category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt);
            } else {
                bookEntity = null;
            }
            return bookEntity;
        } finally {
            cursor.close();
            query.t();
        }
    }

    /**
     * Returns one entity per matching row, in cursor order rather than the order of bookIds. Ids
     * with no row are left out, and an id repeated in the array still yields its row once, since
     * IN only tests membership.
     */
    @Override
    public final ArrayList getByIds(final int[] bookIds) {
        final StringBuilder builder = androidx.appcompat.app.g0_2.e("select * from book where bookId in (");
        final int length = bookIds.length;
        f2_2.h(length, builder);
        builder.append(")");
        final x_2 query = x_2.d(length + 0, builder.toString());
        // Bind positions start at 1 and follow the array. For {7, 9}, 7 is bound at 1 and 9 at 2;
        // an empty array binds nothing.
        int index = 1;
        for (final int bookId : bookIds) {
            query.l(index, bookId);
            ++index;
        }
        final RoomDatabase database = this.database;
        database.b();
        final Cursor cursor = m_2.k(database, query, false);
        try {
            final int bookIdIndex = y0_2.B(cursor, "bookId");
            final int nameIndex = y0_2.B(cursor, "name");
            final int chapterCountIndex = y0_2.B(cursor, "chapterCount");
            final int authorNameIndex = y0_2.B(cursor, "authorName");
            final int authorIdIndex = y0_2.B(cursor, "authorId");
            final int captionIndex = y0_2.B(cursor, "caption");
            final int shortCaptionIndex = y0_2.B(cursor, "shortCaption");
            final int categoryIndex = y0_2.B(cursor, "category");
            final int subcategoryIndex = y0_2.B(cursor, "subcategory");
            final int lastChapterIdIndex = y0_2.B(cursor, "lastChapterId");
            final int lastChapterTitleIndex = y0_2.B(cursor, "lastChapterTitle");
            final int chapterUpdateTimeIndex = y0_2.B(cursor, "chapterUpdateTime");
            final int voteNumberIndex = y0_2.B(cursor, "voteNumber");
            final int readNumberIndex = y0_2.B(cursor, "readNumber");
            final int statusIndex = y0_2.B(cursor, "status");
            final int labelIndex = y0_2.B(cursor, "label");
            final int tagsIndex = y0_2.B(cursor, "tags");
            final int wordCountIndex = y0_2.B(cursor, "wordCount");
            final int sectionIdIndex = y0_2.B(cursor, "sectionId");
            final int entireSubscribeIndex = y0_2.B(cursor, "entireSubscribe");
            final int bookUpdateTimeIndex = y0_2.B(cursor, "bookUpdateTime");
            final int chapterLatestUpdateIndex = y0_2.B(cursor, "chapterLatestUpdate");
            final int evaluationIndex = y0_2.B(cursor, "evaluation");
            final int bookUpdateStateIndex = y0_2.B(cursor, "bookUpdateState");
            final int scoreIndex = y0_2.B(cursor, "score");
            final int bookTagIndex = y0_2.B(cursor, "bookTag");
            final int createTimeIndex = y0_2.B(cursor, "createTime");
            final int copyrightIndex = y0_2.B(cursor, "copyright");
            final int isOriginalIndex = y0_2.B(cursor, "isOriginal");
            final int ageClassIndex = y0_2.B(cursor, "ageClass");
            final int authorHomeLinkIndex = y0_2.B(cursor, "authorHomeLink");
            final int totalPvIndex = y0_2.B(cursor, "totalPv");
            final int vipBookLabelIndex = y0_2.B(cursor, "vipBookLabel");
            final int bookVipIndex = y0_2.B(cursor, "bookVip");
            final int isVipPreemptIndex = y0_2.B(cursor, "isVipPreempt");
            final int vertIndex = y0_2.B(cursor, "vert");
            // Sized from the row count, so the list does not grow while it is filled.
            final ArrayList list = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row. With no rows
            // the loop never runs and an empty list is returned.
            while (cursor.moveToNext()) {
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
                // Same field mapping as getById, including vert passed sixth; a change to one loop
                // has to be made in the other.
                list.add(new BookEntity(id, name, chapterCount, authorName, authorId, vert, caption, shortCaption, category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt));
            }
            return list;
        } finally {
            cursor.close();
            query.t();
        }
    }

    // Resets bookUpdateState to 0 for the given book.
    @Override
    public final void markDeleted(int bookId) {
        final RoomDatabase database = this.database;
        database.b();
        final f_2 statement = this.clearUpdateStateStatement.a();
        statement.l(1, bookId);
        database.c();
        try {
            statement.Q();
            database.q();
        } finally {
            database.l();
            this.clearUpdateStateStatement.d(statement);
        }
    }

    /**
     * The single insert runs between database.c() and database.l(). database.q() is reached only
     * if g() returns normally. Conflicts follow the INSERT OR REPLACE in BookInsertAdapter.
     */
    @Override
    public final void insertEntity(final BookEntity bookEntity) {
        final RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            this.insertAdapter.g(bookEntity);
            database.q();
        } finally {
            database.l();
        }
    }

    /**
     * All of super.syncEntities runs between database.c() and database.l(). database.q() follows
     * only if it returns without throwing.
     */
    @Override
    public final void syncEntities(final ArrayList list, final boolean flag) {
        final RoomDatabase database = this.database;
        database.c();
        try {
            super.syncEntities(list, flag);
            database.q();
        } finally {
            database.l();
        }
    }

    /**
     * Sets chapterCount, lastChapterId, lastChapterTitle and bookUpdateTime for one book. In the
     * same statement it copies the stored chapterUpdateTime into chapterLatestUpdate.
     */
    @Override
    public final void updateProgress(final int bookId, final int chapterCount, final int lastChapterId, final String lastChapterTitle, final long bookUpdateTime) {
        final RoomDatabase database = this.database;
        database.b();
        final f_2 statement = this.updateChapterInfoStatement.a();
        // Bind order follows the SET list in UpdateChapterInfoStatement, with bookId last at 5 for
        // the where clause. For example, updateProgress(42, 120, 9001, "Ch. 120", t) binds 120,
        // 9001, "Ch. 120", t, 42.
        statement.l(1, chapterCount);
        statement.l(2, lastChapterId);
        statement.e(3, lastChapterTitle);
        statement.l(4, bookUpdateTime);
        statement.l(5, bookId);
        database.c();
        try {
            statement.Q();
            database.q();
        } finally {
            database.l();
            this.updateChapterInfoStatement.d(statement);
        }
    }
}
