package database;

import androidx.room.RoomDatabase;

import entity.BookInfo;
import entity.VertInfo;

/**
 * Binds one BookInfo into a single INSERT OR REPLACE row. The slot numbers in e() must match the
 * column list in c(): 21 columns and 21 placeholders, with vert last in slot 21. A new row that
 * clashes with an existing one on a unique key replaces it rather than failing. Adding or moving a
 * column means renumbering every later slot both here and in the reading code.
 */
public final class InsertBookShelfAdapter extends androidx.room.g_2
{
    public InsertBookShelfAdapter(final RoomDatabase db) {
        super(db, 1);
    }
    
    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public void e(final v0.f_2 statement, final Object value) {
        // value must be a BookInfo, or this cast throws ClassCastException.
        final BookInfo entity = (BookInfo) value;
        statement.l(1, entity.userId);
        statement.l(2, entity.sectionId);
        statement.l(3, entity.bookStatus);
        statement.l(4, entity.bookUpdate);
        statement.l(5, entity.bookChapters);
        statement.l(6, entity.lastChapterId);
        if (entity.lastChapterTitle == null) {
            statement.p(7);
        }
        else {
            statement.e(7, entity.lastChapterTitle);
        }
        statement.l(8, entity.isGive);
        statement.l(9, entity.bookId);
        if (entity.bookName == null) {
            statement.p(10);
        }
        else {
            statement.e(10, entity.bookName);
        }
        if (entity.subClassName == null) {
            statement.p(11);
        }
        else {
            statement.e(11, entity.subClassName);
        }
        if (entity.badgeText == null) {
            statement.p(12);
        }
        else {
            statement.e(12, entity.badgeText);
        }
        if (entity.badgeColor == null) {
            statement.p(13);
        }
        else {
            statement.e(13, entity.badgeColor);
        }
        if (entity.tId == null) {
            statement.p(14);
        }
        else {
            statement.e(14, entity.tId);
        }
        if (entity.folderName == null) {
            statement.p(15);
        }
        else {
            statement.e(15, entity.folderName);
        }
        statement.g(16, entity.orderFile);
        statement.g(17, entity.order);
        statement.l(18, entity.top);
        statement.l(19, entity.createTime);
        // Writes true as 1 and false as 0, matching the != 0 read in BookShelfDaoImpl.
        statement.l(20, entity.bookUpdateState ? 1 : 0);
        // A null vert and a vert whose value is null both take the same bind call for slot 21.
        final VertInfo vert = entity.vert;
        if (vert != null) {
            if (vert.value == null) {
                statement.p(21);
            }
            else {
                statement.e(21, vert.value);
            }
        }
        else {
            statement.p(21);
        }
    }
}
