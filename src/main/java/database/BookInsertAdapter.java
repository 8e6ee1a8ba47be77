package database;

import androidx.room.RoomDatabase;

import entity.BookEntity;
import entity.VertInfo;

import v0.f_2;

/**
 * Writes a whole BookEntity into the book table with INSERT OR REPLACE. A conflicting existing row
 * is removed and the new row takes its place.
 */
public final class BookInsertAdapter extends androidx.room.g_2 {
    public BookInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final String c() {
        // Thirty-six columns and thirty-six placeholders, and e() binds them in this same order.
        // Adding a column means changing this list, the count of ?, and the index of every later
        // binding.
        return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(final f_2 statement, final Object o) {
        final BookEntity bookEntity = (BookEntity)o;
        statement.l(1, bookEntity.bookId);
        final String name = bookEntity.name;
        if (name == null) {
            statement.p(2);
        }
        else {
            statement.e(2, name);
        }
        statement.l(3, bookEntity.chapterCount);
        final String authorName = bookEntity.authorName;
        if (authorName == null) {
            statement.p(4);
        }
        else {
            statement.e(4, authorName);
        }
        statement.l(5, bookEntity.authorId);
        final String caption = bookEntity.caption;
        if (caption == null) {
            statement.p(6);
        }
        else {
            statement.e(6, caption);
        }
        final String shortCaption = bookEntity.shortCaption;
        if (shortCaption == null) {
            statement.p(7);
        }
        else {
            statement.e(7, shortCaption);
        }
        final String category = bookEntity.category;
        if (category == null) {
            statement.p(8);
        }
        else {
            statement.e(8, category);
        }
        final String subcategory = bookEntity.subcategory;
        if (subcategory == null) {
            statement.p(9);
        }
        else {
            statement.e(9, subcategory);
        }
        statement.l(10, bookEntity.lastChapterId);
        final String lastChapterTitle = bookEntity.lastChapterTitle;
        if (lastChapterTitle == null) {
            statement.p(11);
        }
        else {
            statement.e(11, lastChapterTitle);
        }
        statement.l(12, bookEntity.chapterUpdateTime);
        statement.l(13, bookEntity.voteNumber);
        statement.l(14, bookEntity.readNumber);
        statement.l(15, bookEntity.status);
        final String label = bookEntity.label;
        if (label == null) {
            statement.p(16);
        }
        else {
            statement.e(16, label);
        }
        final String tags = bookEntity.tags;
        if (tags == null) {
            statement.p(17);
        }
        else {
            statement.e(17, tags);
        }
        statement.l(18, bookEntity.wordCount);
        statement.l(19, bookEntity.sectionId);
        // Booleans are stored as 1 or 0; the readers in BookDaoImpl2 treat any nonzero value as
        // true.
        statement.l(20, bookEntity.entireSubscribe ? 1 : 0);
        statement.l(21, bookEntity.bookUpdateTime);
        statement.l(22, bookEntity.chapterLatestUpdate);
        final String evaluation = bookEntity.evaluation;
        if (evaluation == null) {
            statement.p(23);
        }
        else {
            statement.e(23, evaluation);
        }
        statement.l(24, bookEntity.bookUpdateState ? 1 : 0);
        statement.g(25, bookEntity.score);
        final String bookTag = bookEntity.bookTag;
        if (bookTag == null) {
            statement.p(26);
        }
        else {
            statement.e(26, bookTag);
        }
        statement.l(27, bookEntity.createTime);
        final String copyright = bookEntity.copyright;
        if (copyright == null) {
            statement.p(28);
        }
        else {
            statement.e(28, copyright);
        }
        statement.l(29, bookEntity.isOriginal);
        final String ageClass = bookEntity.ageClass;
        if (ageClass == null) {
            statement.p(30);
        }
        else {
            statement.e(30, ageClass);
        }
        final String authorHomeLink = bookEntity.authorHomeLink;
        if (authorHomeLink == null) {
            statement.p(31);
        }
        else {
            statement.e(31, authorHomeLink);
        }
        final String totalPv = bookEntity.totalPv;
        if (totalPv == null) {
            statement.p(32);
        }
        else {
            statement.e(32, totalPv);
        }
        statement.l(33, bookEntity.vipBookLabel);
        statement.l(34, bookEntity.bookVip);
        statement.l(35, bookEntity.isVipPreempt);
        // A missing VertInfo and a VertInfo whose value is null both take the p(36) path. After a
        // round trip through getById, either one comes back as a null vert.
        final VertInfo vert = bookEntity.vert;
        if (vert != null) {
            final String vertValue = vert.value;
            if (vertValue == null) {
                statement.p(36);
            }
            else {
                statement.e(36, vertValue);
            }
        }
        else {
            statement.p(36);
        }
    }
}
