/*
 * Reads rows of extend_book for one user and returns them either as Room-observed Flowables or as
 * one blocking list. The two observe methods bind their parameters into a query and hand it to a
 * callable. They then let RxRoom re-run that callable whenever extend_book changes.
 * getFavoriteBooks runs its query at once and maps each row by column name into a
 * BookLibraryEntity. That entity pairs a full BookEntity with the user's reading record. It
 * releases its own query when it finishes.
 */
package database;

import androidx.room.RxRoom;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elritix.data.database.AppDatabase;

import io.reactivex.Flowable;

import java.util.ArrayList;

public final class ExtendBookDaoImpl implements ParagraphDao {
    /**
     * This is the shared connection that every query in this DAO runs against; the callables read
     * it through this field.
     */
    public final RoomDatabase database;

    public ExtendBookDaoImpl(AppDatabase database) {
        this.database = database;
    }

    /**
     * Emits the user's most recently read books, newest first, and capped at 50. Only rows with
     * chapterId greater than 0 are included, so a book never opened to a chapter is left out.
     */
    @Override
    public final Flowable observeRecentBooks(int uid) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?", 2);
        // Bind indices are 1-based and follow the order of the placeholders, so uid fills the
        // first ? and the limit fills the second.
        query.bindLong(1, uid);
        query.bindLong(2, 50);
        // Listing extend_book makes RxRoom re-run the callable and emit again after any write to
        // that table.
        String[] tables = {"extend_book"};
        // The bound query goes to the callable and is not released here, because it must survive
        // every re-run of the Flowable.
        ShelfListQuery callable = new ShelfListQuery(this, query);
        return RxRoom.createFlowable(database, tables, callable);
    }

    /**
     * Emits the extend_book rows for one book of one user, re-emitting whenever the table changes.
     */
    @Override
    public final Flowable observeBook(int uid, int bookId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select * from extend_book where bookId=? and uid = ?", 2);
        // The bind order follows the SQL, not the parameter list: bookId fills the first
        // placeholder and uid the second.
        query.bindLong(1, bookId);
        query.bindLong(2, uid);
        String[] tables = {"extend_book"};
        ShelfItemQuery callable = new ShelfItemQuery(this, query);
        return RxRoom.createFlowable(database, tables, callable);
    }

    /**
     * Returns a snapshot of the user's favorited books, built on the calling thread. The list is
     * ordered by readTime ascending, with favTime breaking ties between equal read times.
     */
    @Override
    public final ArrayList getFavoriteBooks(int uid) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc", 1);
        query.bindLong(1, uid);
        RoomDatabase database = this.database;
        // Room rejects this blocking read when it is made inside one of its suspending
        // transactions.
        database.assertNotSuspendingTransaction();
        // The cursor is not copied into memory first (false), and no cancellation signal is given
        // (null).
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList list;
        try {
            // Columns are found by name, so the column order of select * does not matter. If any
            // listed column is missing, this throws before a single row is read.
            int bookIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterPositionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            int indexPositionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
            int chapterTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
            int readTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
            int favoriteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int autoSubscribeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe");
            int favTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "favTime");
            int isGiveIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int uidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int badgeTextIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int firstChapterIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstChapterId");
            // This is a different column from bookId. Its value becomes the record-level book id
            // given to BookLibraryEntity, while bookId goes into the BookEntity.
            int recordBookIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookId:1");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int chapterCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
            int authorNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            int authorIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            int captionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int shortCaptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
            int categoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int subcategoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
            int lastChapterIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int lastChapterTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int chapterUpdateTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
            int voteNumberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
            int readNumberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
            int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int tagsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int wordCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
            int sectionIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int entireSubscribeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
            int bookUpdateTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
            int chapterLatestUpdateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
            int evaluationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
            int bookUpdateStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int scoreIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int bookTagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
            int createTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int copyrightIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            int isOriginalIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            int ageClassIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
            int authorHomeLinkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
            int totalPvIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "totalPv");
            int vipBookLabelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel");
            int bookVipIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookVip");
            int isVipPreemptIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt");
            int vertIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            // The list is sized from the row count, so no favorites gives an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int chapterId = cursor.getInt(chapterIdIndex);
                int chapterPosition = cursor.getInt(chapterPositionIndex);
                int indexPosition = cursor.getInt(indexPositionIndex);
                // Each nullable text column is checked with isNull before reading, so SQL NULL
                // becomes a Java null string.
                boolean chapterTitleNull = cursor.isNull(chapterTitleIndex);
                String vert = null;
                String chapterTitle = chapterTitleNull ? null : cursor.getString(chapterTitleIndex);
                long readTime = cursor.getLong(readTimeIndex);
                boolean favorite = cursor.getInt(favoriteIndex) != 0;
                boolean autoSubscribe = cursor.getInt(autoSubscribeIndex) != 0;
                long favTime = cursor.getLong(favTimeIndex);
                // isGive, isOriginal, vipBookLabel, bookVip and isVipPreempt are kept as raw
                // integers and are not converted to booleans.
                int isGive = cursor.getInt(isGiveIndex);
                // This is the uid stored on the row. Because of the where clause, it always equals
                // the uid argument.
                int recordUid = cursor.getInt(uidIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                int firstChapterId = cursor.getInt(firstChapterIdIndex);
                int recordBookId = cursor.getInt(recordBookIdIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                int chapterCount = cursor.getInt(chapterCountIndex);
                String authorName;
                if (cursor.isNull(authorNameIndex)) {
                    authorName = null;
                } else {
                    authorName = cursor.getString(authorNameIndex);
                }
                int authorId = cursor.getInt(authorIdIndex);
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
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                String lastChapterTitle;
                if (cursor.isNull(lastChapterTitleIndex)) {
                    lastChapterTitle = null;
                } else {
                    lastChapterTitle = cursor.getString(lastChapterTitleIndex);
                }
                long chapterUpdateTime = cursor.getLong(chapterUpdateTimeIndex);
                int voteNumber = cursor.getInt(voteNumberIndex);
                int readNumber = cursor.getInt(readNumberIndex);
                int status = cursor.getInt(statusIndex);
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
                int wordCount = cursor.getInt(wordCountIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                boolean entireSubscribe;
                // Any non-zero value gives true, so a stored 1 or 2 both count as subscribed to
                // the whole book.
                if (cursor.getInt(entireSubscribeIndex) != 0) {
                    entireSubscribe = true;
                } else {
                    entireSubscribe = false;
                }
                long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                long chapterLatestUpdate = cursor.getLong(chapterLatestUpdateIndex);
                String evaluation;
                if (cursor.isNull(evaluationIndex)) {
                    evaluation = null;
                } else {
                    evaluation = cursor.getString(evaluationIndex);
                }
                boolean bookUpdateState;
                if (cursor.getInt(bookUpdateStateIndex) != 0) {
                    bookUpdateState = true;
                } else {
                    bookUpdateState = false;
                }
                float score = cursor.getFloat(scoreIndex);
                String bookTag;
                if (cursor.isNull(bookTagIndex)) {
                    bookTag = null;
                } else {
                    bookTag = cursor.getString(bookTagIndex);
                }
                long createTime = cursor.getLong(createTimeIndex);
                String copyright;
                if (cursor.isNull(copyrightIndex)) {
                    copyright = null;
                } else {
                    copyright = cursor.getString(copyrightIndex);
                }
                int isOriginal = cursor.getInt(isOriginalIndex);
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
                // totalPv is read as text and may be NULL, unlike the numeric counters above it.
                String totalPv;
                if (cursor.isNull(totalPvIndex)) {
                    totalPv = null;
                } else {
                    totalPv = cursor.getString(totalPvIndex);
                }
                int vipBookLabel = cursor.getInt(vipBookLabelIndex);
                int bookVip = cursor.getInt(bookVipIndex);
                int isVipPreempt = cursor.getInt(isVipPreemptIndex);
                // A NULL vert column gives a null VertInfo rather than one wrapping null.
                entity.VertInfo vertEntity;
                if (!cursor.isNull(vertIndex)) {
                    if (!cursor.isNull(vertIndex)) {
                        vert = cursor.getString(vertIndex);
                    }
                    vertEntity = new entity.VertInfo(vert);
                } else {
                    vertEntity = null;
                }
                // The argument order must match the BookEntity constructor exactly, because many
                // neighbouring parameters share a type and a swap would still compile.
                entity.BookEntity book = new entity.BookEntity(bookId, name, chapterCount, authorName, authorId,
                        vertEntity, caption, shortCaption, category, subcategory, lastChapterId, lastChapterTitle,
                        chapterUpdateTime, voteNumber, readNumber, status, label, tags, wordCount, sectionId,
                        entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation, bookUpdateState, score,
                        bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel,
                        bookVip, isVipPreempt);
                // Each row yields one BookLibraryEntity, which nests the book together with the
                // user's reading and badge state.
                list.add(new entity.BookLibraryEntity(book, recordBookId, chapterId, chapterPosition, indexPosition,
                        chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, recordUid, badgeText,
                        badgeColor, firstChapterId));
            }
        } finally {
            // Both the cursor and the query are freed here, because this query runs only once.
            // This differs from the observe methods, whose callables keep the query for later
            // runs.
            cursor.close();
            query.release();
        }
        return list;
    }
}
