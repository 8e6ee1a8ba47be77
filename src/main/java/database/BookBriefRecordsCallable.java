/*
 * Runs a Room query and maps every row, by fixed column position, into a BookBriefAndExtension.
 * Columns 0–20 build the BookBriefEntity, and 21–28 carry the per-book reading state. The select
 * list has to match this exact ordering, because no column is looked up by name. The cursor is
 * closed inside call(), while the query is released separately in finalize(). This keeps the same
 * bound query available for repeated runs.
 */
package database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BookBriefRecordsCallable implements Callable {
    /**
     * Supplies the database connection through which the query runs.
     */
    public final BookBriefDaoImpl dao;
    /**
     * Holds the bound query for reuse across calls; finalize() is what releases it.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public BookBriefRecordsCallable(BookBriefDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        // The cursor is not copied first (false), and no cancellation signal is given (null).
        Cursor cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
        ArrayList list;
        try {
            // The initial capacity equals the row count, and a query with no matches returns an
            // empty list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Fixed indices tie this mapping to the select list's column order; a column moved
                // in the SQL lands in the wrong field.
                int chapterId = cursor.getInt(21);
                int chapterPosition = cursor.getInt(22);
                int indexPosition = cursor.getInt(23);
                // Nullable text columns are checked with isNull before reading, so NULL becomes a
                // Java null.
                boolean chapterTitleNull = cursor.isNull(24);
                String vert = null;
                String chapterTitle = chapterTitleNull ? null : cursor.getString(24);
                long readTime = cursor.getLong(25);
                // Any non-zero integer maps to true; for example, 0 gives false and 5 gives true.
                boolean favorite = cursor.getInt(26) != 0;
                boolean autoSubscribe = cursor.getInt(27) != 0;
                long favTime = cursor.getLong(28);
                int bookId = cursor.getInt(0);
                int sectionId = cursor.getInt(1);
                int chapterCount = cursor.getInt(2);
                long updateTime = cursor.getLong(3);
                int wordCount = cursor.getInt(4);
                int status = cursor.getInt(5);
                String name = cursor.isNull(6) ? null : cursor.getString(6);
                int authorId = cursor.getInt(7);
                int lastChapterId = cursor.getInt(8);
                String authorName = cursor.isNull(9) ? null : cursor.getString(9);
                String lastChapterTitle = cursor.isNull(10) ? null : cursor.getString(10);
                String caption = cursor.isNull(11) ? null : cursor.getString(11);
                String shortCaption = cursor.isNull(12) ? null : cursor.getString(12);
                String category = cursor.isNull(13) ? null : cursor.getString(13);
                String subcategory = cursor.isNull(14) ? null : cursor.getString(14);
                float score = cursor.getFloat(15);
                float progress = cursor.getFloat(16);
                int readNumber = cursor.getInt(17);
                long createTime = cursor.getLong(18);
                boolean vip = cursor.getInt(19) != 0;
                entity.VertEntity vertEntity;
                // When column 20 is NULL the book gets no VertEntity at all, instead of an entity
                // that holds null.
                if (!cursor.isNull(20)) {
                    if (!cursor.isNull(20)) {
                        vert = cursor.getString(20);
                    }
                    vertEntity = new entity.VertEntity(vert);
                } else {
                    vertEntity = null;
                }
                entity.BookBriefEntity book = new entity.BookBriefEntity(bookId, sectionId, chapterCount, updateTime,
                        wordCount, status, name, authorId, lastChapterId, authorName, lastChapterTitle, vertEntity,
                        caption, shortCaption, category, subcategory, score, progress, readNumber, createTime,
                        vip);
                list.add(new entity.BookBriefAndExtension(book, chapterId, chapterPosition, indexPosition,
                        chapterTitle, readTime, favorite, autoSubscribe, favTime));
            }
        } finally {
            // The cursor is closed even if reading a row throws, so the list is only returned
            // after a clean close.
            cursor.close();
        }
        return list;
    }

    // The query is released only once this callable is no longer referenced.
    @Override
    public final void finalize() {
        query.release();
    }
}
