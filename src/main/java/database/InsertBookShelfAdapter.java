/*
 * Writes a BookInfo into book_shelf with one INSERT OR REPLACE, so a row that collides with an
 * existing key is overwritten instead of failing. createQuery supplies SQL with 21 placeholders,
 * and bind fills them from the entity's public fields in the column order the SQL lists.
 * BookShelfDaoImpl.insertBook drives it inside a transaction.
 */
package database;

import androidx.room.RoomDatabase;

import entity.BookInfo;
import entity.VertInfo;

public final class InsertBookShelfAdapter extends androidx.room.EntityInsertionAdapter
{
    public InsertBookShelfAdapter(final RoomDatabase db) {
        super(db);
    }
    
    @Override
    public String createQuery() {
        // Each ? position matches the column at the same position in the list. Adding a column
        // therefore means adding it to both lists and shifting the indexes used in bind.
        return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object value) {
        // The cast assumes every value passed in is a BookInfo; any other type throws
        // ClassCastException.
        final BookInfo entity = (BookInfo) value;
        statement.bindLong(1, entity.userId);
        statement.bindLong(2, entity.sectionId);
        statement.bindLong(3, entity.bookStatus);
        statement.bindLong(4, entity.bookUpdate);
        statement.bindLong(5, entity.bookChapters);
        statement.bindLong(6, entity.lastChapterId);
        // Nullable string fields bind NULL explicitly instead of passing null to bindString.
        if (entity.lastChapterTitle == null) {
            statement.bindNull(7);
        }
        else {
            statement.bindString(7, entity.lastChapterTitle);
        }
        statement.bindLong(8, entity.isGive);
        statement.bindLong(9, entity.bookId);
        if (entity.bookName == null) {
            statement.bindNull(10);
        }
        else {
            statement.bindString(10, entity.bookName);
        }
        if (entity.subClassName == null) {
            statement.bindNull(11);
        }
        else {
            statement.bindString(11, entity.subClassName);
        }
        if (entity.badgeText == null) {
            statement.bindNull(12);
        }
        else {
            statement.bindString(12, entity.badgeText);
        }
        if (entity.badgeColor == null) {
            statement.bindNull(13);
        }
        else {
            statement.bindString(13, entity.badgeColor);
        }
        if (entity.tId == null) {
            statement.bindNull(14);
        }
        else {
            statement.bindString(14, entity.tId);
        }
        if (entity.folderName == null) {
            statement.bindNull(15);
        }
        else {
            statement.bindString(15, entity.folderName);
        }
        // The float order fields are widened to double, the only floating-point type the statement
        // binds.
        statement.bindDouble(16, entity.orderFile);
        statement.bindDouble(17, entity.order);
        statement.bindLong(18, entity.top);
        statement.bindLong(19, entity.createTime);
        // The boolean is stored as 1 or 0; the DAO readers turn any non-zero value back into true.
        statement.bindLong(20, entity.bookUpdateState ? 1 : 0);
        // vert is stored as its value string. A missing VertInfo and one holding a null value both
        // end up as NULL in column 21.
        final VertInfo vert = entity.vert;
        if (vert != null) {
            if (vert.value == null) {
                statement.bindNull(21);
            }
            else {
                statement.bindString(21, vert.value);
            }
        }
        else {
            statement.bindNull(21);
        }
    }
}
