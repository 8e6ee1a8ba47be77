/*
 * Turns one BookEntity into a row of the book table for Room's insertion adapter. Room calls
 * createQuery to compile the statement and bind for each entity inserted. The SQL names 36 columns
 * in a fixed order, and bind fills placeholder n with the field for column n. The two lists must
 * therefore change together, and BookDaoImpl2 must read the same column names back.
 */
package database;

import androidx.room.RoomDatabase;

import entity.BookEntity;
import entity.VertInfo;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public BookInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    /**
     * Lists 36 columns and 36 placeholders. With OR REPLACE, an insert that breaks a uniqueness
     * constraint on the table deletes the conflicting row and inserts this one instead of failing.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Each position matches the column at the same place in createQuery. Null strings are bound as
     * NULL, booleans become 1 or 0, int and long fields go through bindLong, and score goes
     * through bindDouble.
     */
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        // Room passes each entity as Object, so anything other than a BookEntity fails here with
        // ClassCastException.
        final BookEntity bookEntity = (BookEntity)o;
        statement.bindLong(1, bookEntity.bookId);
        final String name = bookEntity.name;
        if (name == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, name);
        }
        statement.bindLong(3, bookEntity.chapterCount);
        final String authorName = bookEntity.authorName;
        if (authorName == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, authorName);
        }
        statement.bindLong(5, bookEntity.authorId);
        final String caption = bookEntity.caption;
        if (caption == null) {
            statement.bindNull(6);
        }
        else {
            statement.bindString(6, caption);
        }
        final String shortCaption = bookEntity.shortCaption;
        if (shortCaption == null) {
            statement.bindNull(7);
        }
        else {
            statement.bindString(7, shortCaption);
        }
        final String category = bookEntity.category;
        if (category == null) {
            statement.bindNull(8);
        }
        else {
            statement.bindString(8, category);
        }
        final String subcategory = bookEntity.subcategory;
        if (subcategory == null) {
            statement.bindNull(9);
        }
        else {
            statement.bindString(9, subcategory);
        }
        statement.bindLong(10, bookEntity.lastChapterId);
        final String lastChapterTitle = bookEntity.lastChapterTitle;
        if (lastChapterTitle == null) {
            statement.bindNull(11);
        }
        else {
            statement.bindString(11, lastChapterTitle);
        }
        statement.bindLong(12, bookEntity.chapterUpdateTime);
        statement.bindLong(13, bookEntity.voteNumber);
        statement.bindLong(14, bookEntity.readNumber);
        statement.bindLong(15, bookEntity.status);
        final String label = bookEntity.label;
        if (label == null) {
            statement.bindNull(16);
        }
        else {
            statement.bindString(16, label);
        }
        final String tags = bookEntity.tags;
        if (tags == null) {
            statement.bindNull(17);
        }
        else {
            statement.bindString(17, tags);
        }
        statement.bindLong(18, bookEntity.wordCount);
        statement.bindLong(19, bookEntity.sectionId);
        // true is stored as 1 and false as 0; the reader maps any non-zero value back to true.
        statement.bindLong(20, bookEntity.entireSubscribe ? 1 : 0);
        statement.bindLong(21, bookEntity.bookUpdateTime);
        statement.bindLong(22, bookEntity.chapterLatestUpdate);
        final String evaluation = bookEntity.evaluation;
        if (evaluation == null) {
            statement.bindNull(23);
        }
        else {
            statement.bindString(23, evaluation);
        }
        statement.bindLong(24, bookEntity.bookUpdateState ? 1 : 0);
        // The float score is widened to double for binding. The widening is exact, so reading the
        // column back as a float returns the original value.
        statement.bindDouble(25, bookEntity.score);
        final String bookTag = bookEntity.bookTag;
        if (bookTag == null) {
            statement.bindNull(26);
        }
        else {
            statement.bindString(26, bookTag);
        }
        statement.bindLong(27, bookEntity.createTime);
        final String copyright = bookEntity.copyright;
        if (copyright == null) {
            statement.bindNull(28);
        }
        else {
            statement.bindString(28, copyright);
        }
        statement.bindLong(29, bookEntity.isOriginal);
        final String ageClass = bookEntity.ageClass;
        if (ageClass == null) {
            statement.bindNull(30);
        }
        else {
            statement.bindString(30, ageClass);
        }
        final String authorHomeLink = bookEntity.authorHomeLink;
        if (authorHomeLink == null) {
            statement.bindNull(31);
        }
        else {
            statement.bindString(31, authorHomeLink);
        }
        final String totalPv = bookEntity.totalPv;
        if (totalPv == null) {
            statement.bindNull(32);
        }
        else {
            statement.bindString(32, totalPv);
        }
        statement.bindLong(33, bookEntity.vipBookLabel);
        statement.bindLong(34, bookEntity.bookVip);
        statement.bindLong(35, bookEntity.isVipPreempt);
        // vert is the last column, although the entity constructor takes it sixth. A null VertInfo
        // and a VertInfo whose value is null both store NULL. getById turns NULL into a null
        // VertInfo, so the second case reads back as null rather than as a VertInfo.
        final VertInfo vert = bookEntity.vert;
        if (vert != null) {
            final String vertValue = vert.value;
            if (vertValue == null) {
                statement.bindNull(36);
            }
            else {
                statement.bindString(36, vertValue);
            }
        }
        else {
            statement.bindNull(36);
        }
    }
}
