/*
 * Runs one prepared Room query and maps every result row, in cursor order, into a
 * BookLibraryEntity with a nested BookEntity. The DAO supplies the database and the constructor
 * supplies the statement. The statement is released only when this object is finalized, so call()
 * may run repeatedly. Column positions are looked up by name once before the row loop and reused
 * for every row. An empty result gives an empty list, never null. The cursor is closed both after
 * a successful read and before any error propagates.
 */
package database;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import entity.BookEntity;
import entity.BookLibraryEntity;
import entity.VertInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShelfListQuery implements Callable<List<BookLibraryEntity>> {
    /**
     * Bound query run by every call(); it is released only in finalize, not after a call.
     */
    public final androidx.room.RoomSQLiteQuery statement;
    /**
     * Provides, through its database field, the database that the query runs against.
     */
    public final ExtendBookDaoImpl dao;

    /**
     * Keeps the references as passed; no query runs here.
     */
    public ShelfListQuery(ExtendBookDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Hands the statement back to Room once the garbage collector finalizes this object; until
     * then the statement stays usable for more calls.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    /**
     * Reads all rows on the calling thread and builds a new list on each call.
     */
    @Override
    public final List<BookLibraryEntity> call() throws Exception {
        // These are declared once and reassigned per row, but each iteration creates new objects,
        // so no two list elements share an instance.
        BookEntity bookEntity;
        BookLibraryEntity item;
        // With false the result is not copied into memory, and null supplies no cancellation
        // signal. This method therefore owns the live cursor and closes it on both paths below.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each lookup throws when its column is missing, so a query whose result omits any one
            // of these names fails here, before the list is built.
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
            int _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
            int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
            int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
            int _cursorIndexOfFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
            int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            int _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChapterId");
            // Two result columns share the name bookId; the later one is reached as bookId:1, and
            // each feeds a different object below.
            int _cursorIndexOfBookId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId:1");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
            int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
            int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
            int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
            int _cursorIndexOfShortCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
            int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            int _cursorIndexOfChapterUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
            int _cursorIndexOfVoteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
            int _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
            int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            int _cursorIndexOfEntireSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
            int _cursorIndexOfBookUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
            int _cursorIndexOfChapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
            int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
            int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            int _cursorIndexOfBookTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
            int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
            int _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
            int _cursorIndexOfAuthorHomeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "authorHomeLink");
            int _cursorIndexOfTotalPv = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPv");
            int _cursorIndexOfVipBookLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipBookLabel");
            int _cursorIndexOfBookVip = CursorUtil.getColumnIndexOrThrow(_cursor, "bookVip");
            int _cursorIndexOfIsVipPreempt = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipPreempt");
            int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            // The list is sized from the cursor's row count so it does not grow while rows are
            // added. For a 3-row result it starts with capacity 3 and ends with 3 elements; with 0
            // rows it stays empty.
            List<BookLibraryEntity> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0. The
            // loop stops once it moves past the last row.
            while (_cursor.moveToNext()) {
                // Each value is fetched by an index resolved before the loop, so the per-row work
                // is only positional reads.
                int _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                int _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
                int _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
                // Text columns map SQL NULL to Java null through isNull; int, long and float
                // columns are read directly without that check.
                String _tmpChapterTitle = _cursor.isNull(_cursorIndexOfChapterTitle) ? null : _cursor.getString(_cursorIndexOfChapterTitle);
                long _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
                // Flags are stored as integers: 0 gives false and any other value gives true.
                boolean _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                boolean _tmpAutoSubscribe = _cursor.getInt(_cursorIndexOfAutoSubscribe) != 0;
                long _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime);
                int _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                String _tmpBadgeText = _cursor.isNull(_cursorIndexOfBadgeText) ? null : _cursor.getString(_cursorIndexOfBadgeText);
                String _tmpBadgeColor = _cursor.isNull(_cursorIndexOfBadgeColor) ? null : _cursor.getString(_cursorIndexOfBadgeColor);
                int _tmpFirstChapterId = _cursor.getInt(_cursorIndexOfFirstChapterId);
                // The variable names cross over here. _tmpBookId comes from bookId:1 and goes to
                // the outer BookLibraryEntity, while _tmpBookId2 comes from the plain bookId
                // column and goes to the inner BookEntity. If a row holds 12 and 15 in these
                // columns, the book gets 12 and the library entry gets 15.
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId2);
                int _tmpBookId2 = _cursor.getInt(_cursorIndexOfBookId);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                int _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
                String _tmpAuthorName = _cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName);
                int _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                String _tmpCaption = _cursor.isNull(_cursorIndexOfCaption) ? null : _cursor.getString(_cursorIndexOfCaption);
                String _tmpShortCaption = _cursor.isNull(_cursorIndexOfShortCaption) ? null : _cursor.getString(_cursorIndexOfShortCaption);
                String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
                String _tmpSubcategory = _cursor.isNull(_cursorIndexOfSubcategory) ? null : _cursor.getString(_cursorIndexOfSubcategory);
                int _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                String _tmpLastChapterTitle = _cursor.isNull(_cursorIndexOfLastChapterTitle) ? null : _cursor.getString(_cursorIndexOfLastChapterTitle);
                long _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime);
                int _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber);
                int _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
                int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                String _tmpLabel = _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel);
                String _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                int _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
                int _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                boolean _tmpEntireSubscribe = _cursor.getInt(_cursorIndexOfEntireSubscribe) != 0;
                long _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime);
                long _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate);
                String _tmpEvaluation = _cursor.isNull(_cursorIndexOfEvaluation) ? null : _cursor.getString(_cursorIndexOfEvaluation);
                boolean _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                // score is read as a float, and totalPv below is read as text.
                float _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
                String _tmpBookTag = _cursor.isNull(_cursorIndexOfBookTag) ? null : _cursor.getString(_cursorIndexOfBookTag);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                String _tmpCopyright = _cursor.isNull(_cursorIndexOfCopyright) ? null : _cursor.getString(_cursorIndexOfCopyright);
                int _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal);
                String _tmpAgeClass = _cursor.isNull(_cursorIndexOfAgeClass) ? null : _cursor.getString(_cursorIndexOfAgeClass);
                String _tmpAuthorHomeLink = _cursor.isNull(_cursorIndexOfAuthorHomeLink) ? null : _cursor.getString(_cursorIndexOfAuthorHomeLink);
                String _tmpTotalPv = _cursor.isNull(_cursorIndexOfTotalPv) ? null : _cursor.getString(_cursorIndexOfTotalPv);
                int _tmpVipBookLabel = _cursor.getInt(_cursorIndexOfVipBookLabel);
                int _tmpBookVip = _cursor.getInt(_cursorIndexOfBookVip);
                int _tmpIsVipPreempt = _cursor.getInt(_cursorIndexOfIsVipPreempt);
                // Only a NULL vert column leaves VertInfo null. Otherwise the column's text, even
                // if empty, builds a new VertInfo for this row.
                if (_cursor.isNull(_cursorIndexOfVert)) {
                    bookEntity = new BookEntity(_tmpBookId2, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, (VertInfo) null, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpTotalPv, _tmpVipBookLabel, _tmpBookVip, _tmpIsVipPreempt);
                } else {
                    bookEntity = new BookEntity(_tmpBookId2, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, new VertInfo(_cursor.isNull(_cursorIndexOfVert) ? null : _cursor.getString(_cursorIndexOfVert)), _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpTotalPv, _tmpVipBookLabel, _tmpBookVip, _tmpIsVipPreempt);
                }
                // The arguments are positional and must follow the BookLibraryEntity constructor's
                // parameter order, with the nested bookEntity passed first.
                item = new BookLibraryEntity(bookEntity, _tmpBookId, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpReadTime, _tmpFavorite, _tmpAutoSubscribe, _tmpFavTime, _tmpIsGive, _tmpUid, _tmpBadgeText, _tmpBadgeColor, _tmpFirstChapterId);
                // Elements are appended in cursor order, so the list keeps whatever ordering the
                // query's SQL produces.
                _result.add(item);
            }
            // The cursor is closed before returning, once every row has been copied into the list,
            // so the returned list does not depend on it.
            _cursor.close();
            // On a zero-row result this is an empty ArrayList, so callers can iterate without a
            // null check.
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            throw th;
        }
    }
}
