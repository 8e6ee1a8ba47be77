/*
 * Builds the open helper for the app database at schema version AppDatabase.VERSION and hands out
 * its DAOs. On a new file, createAllTables runs CREATE. dropAllTables removes the two views and
 * then every table in TABLES, and onOpen attaches the invalidation tracker. TABLES is shared by
 * the drop loop, the clear loop and the tracker, so a table added to CREATE must also be listed
 * there to be dropped, cleared and observed. Each DAO accessor builds its implementation on the
 * first call and returns that same object afterwards.
 */
package com.elritix.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import database.AbstractReadTimeDao;
import database.BookDao;
import database.BookShelfDaoImpl;
import database.BookmarkDao;
import database.BookmarkDaoImpl;
import database.ChapterDao;
import database.ChapterStateDao;
import database.ConfigDao;
import database.DownloadDao;
import database.DownloadDaoImpl;
import database.ExtendBookDaoImpl;
import database.HistoryOpDaoImpl;
import database.LibraryDaoImpl;
import database.OfflineDao;
import database.ParagraphDao;
import database.OrderDaoImpl;
import database.PopupActDaoImpl;
import database.ReadProgressDao;
import database.ReadingStatisticDaoImpl;
import database.ShelfOpDaoImpl;
import database.SubscribeDao;
import database.UserDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The implementation Room loads for {@link AppDatabase}: the schema of version 24 (the one the
 * migrations lead to) and one instance of each DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The drop and delete loops follow this order; CREATE declares no foreign keys, so the order
   * does not matter to them. These names are also what the tracker reports changes under, such as
   * the book_shelf table that queryBookExistCount observes.
   */
  private static final String[] TABLES = {"book_shelf", "book", "bookmark", "user", "download",
      "library", "history_op", "shelf_op", "payment_order", "PopupActEntity", "reading_statistic",
      "subscribe", "ads_config"};

  /**
   * Folder rows and book rows of book_shelf share one key, because tId and folderName are part of
   * it. updateBooksInShelf writes a folder row with tId and folderName both set to the folder
   * name. payment_order is keyed by skuId and channel, the pair that completeOrder passes when it
   * deletes an order. reading_statistic is keyed by date and userId, the pair that
   * ReadingTimeCallable reads by.
   */
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT, `subClassName` TEXT, `vert` TEXT, `badgeText` TEXT, `badgeColor` TEXT, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))",
      "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT, `chapterCount` INTEGER NOT NULL, `authorName` TEXT, `authorId` INTEGER NOT NULL, `caption` TEXT, `shortCaption` TEXT, `category` TEXT, `subcategory` TEXT, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT, `tags` TEXT, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT, `bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT, `createTime` INTEGER NOT NULL, `copyright` TEXT, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT, `authorHomeLink` TEXT, `totalPv` TEXT, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, `isVipPreempt` INTEGER NOT NULL, `vert` TEXT, PRIMARY KEY(`bookId`))",
      "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT, `markDesc` TEXT, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)",
      "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT, `avatar` TEXT, `mobile` TEXT, `email` TEXT, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL DEFAULT 0, `user_identity` INTEGER NOT NULL DEFAULT 2, PRIMARY KEY(`uid`))",
      "CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT, `subClassName` TEXT, `vert` TEXT, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bookId`, `userId`))",
      "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL DEFAULT 0, `badgeText` TEXT, `badgeColor` TEXT, `firstChapterId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bookId`, `uid`))",
      "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL DEFAULT 0, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `uid` INTEGER NOT NULL DEFAULT 0, `op` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))",
      "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT, `desc` TEXT, `image` TEXT, `url` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT, `cancelRectF` TEXT, `confirmRectF` TEXT, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))",
      "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))",
      "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL DEFAULT 0, `versionId` INTEGER NOT NULL DEFAULT 0, `pageId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`page`, `userId`))",
      "CREATE VIEW IF NOT EXISTS `extend_book` AS select * from library inner join book on library.bookId = book.bookId",
      "CREATE VIEW IF NOT EXISTS `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid"};

  /**
   * One field per DAO accessor, each null until its first call. They are volatile so a DAO built
   * on one thread is seen fully built by the others in the double-checked accessors below.
   */
  private volatile BookDao bookDao;
  private volatile ChapterStateDao bookmarkDao;
  private volatile AbstractReadTimeDao userDao;
  private volatile ReadProgressDao downloadDao;
  private volatile ParagraphDao historyDao;
  private volatile DownloadDao historyOpDao;
  private volatile BookmarkDao shelfOpDao;
  private volatile ChapterDao chapterDao;
  private volatile ConfigDao orderDao;
  private volatile OfflineDao popupActDao;
  private volatile SubscribeDao readingStatisticDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries version 24. RoomOpenHelper compares it with the version stored in the
    // file and, when the stored one is lower, runs the configured migrations before the database
    // opens.
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(AppDatabase.VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The two CREATE VIEW statements sit last in CREATE, after the tables they select from.
        for (String sql : CREATE) {
          db.execSQL(sql);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Views are dropped first, so none is left selecting from a table that the loop below
        // drops.
        db.execSQL("DROP VIEW IF EXISTS `extend_book`");
        db.execSQL("DROP VIEW IF EXISTS `extend_book_shelf`");
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the opened connection and prepares the invalidation tracker on it. Change
        // notifications to observers such as RxRoom flowables depend on this running on every
        // open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // Both strings are the schema identity that RoomOpenHelper writes into a new file and, on
    // later opens, checks against the one stored there.
    SupportSQLiteOpenHelper.Callback callback =
        new RoomOpenHelper(configuration, delegate, "app-database-24", "app-database-24");
    return configuration.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(callback)
            .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Maps each view to the tables it reads, so a write to library, book or book_shelf also
    // notifies observers of the views that read them.
    HashMap<String, java.util.Set<String>> views = new HashMap<>();
    // extend_book is an inner join, so a library row without a matching book row does not appear
    // in it.
    views.put("extend_book", new HashSet<>(Arrays.asList("library", "book")));
    // extend_book_shelf is a left outer join on bookId and on userId against uid. Every shelf row
    // therefore appears, with null library columns when the user has no progress row for that
    // book.
    views.put("extend_book_shelf", new HashSet<>(Arrays.asList("book_shelf", "library")));
    return new InvalidationTracker(this, new HashMap<>(), views, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block.
    assertNotMainThread();
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      // The deletes commit together or not at all. A failing DELETE skips
      // setTransactionSuccessful, so endTransaction rolls every table back.
      beginTransaction();
      for (String table : TABLES) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // Runs in finally, after the transaction ends, whether or not the deletes succeeded. The
      // full checkpoint writes the write-ahead log back into the main file, and the returned
      // cursor is closed at once.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when this connection is
      // outside one. It rebuilds the file, giving back the space of the deleted rows.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BookDao bookDao() {
    // Double-checked locking on the database object: the unsynchronised read serves every later
    // call. The second check inside the lock keeps two threads that both saw null from building
    // two DAOs, and the accessors below repeat this pattern.
    if (bookDao == null) {
      synchronized (this) {
        if (bookDao == null) {
          // queryBookExistCount casts the returned BookDao to BookShelfDaoImpl to reach its
          // database field, which works because this is the class built here.
          bookDao = new BookShelfDaoImpl(this);
        }
      }
    }
    return bookDao;
  }

  @Override
  public ChapterStateDao bookmarkDao() {
    if (bookmarkDao == null) {
      synchronized (this) {
        if (bookmarkDao == null) {
          bookmarkDao = new BookmarkDaoImpl(this);
        }
      }
    }
    return bookmarkDao;
  }

  @Override
  public AbstractReadTimeDao userDao() {
    if (userDao == null) {
      synchronized (this) {
        if (userDao == null) {
          userDao = new UserDaoImpl(this);
        }
      }
    }
    return userDao;
  }

  @Override
  public ReadProgressDao downloadDao() {
    if (downloadDao == null) {
      synchronized (this) {
        if (downloadDao == null) {
          downloadDao = new DownloadDaoImpl(this);
        }
      }
    }
    return downloadDao;
  }

  @Override
  public ParagraphDao historyDao() {
    if (historyDao == null) {
      synchronized (this) {
        if (historyDao == null) {
          historyDao = new ExtendBookDaoImpl(this);
        }
      }
    }
    return historyDao;
  }

  /**
   * ReadRecordAction inserts its history entries through this DAO.
   */
  @Override
  public DownloadDao historyOpDao() {
    if (historyOpDao == null) {
      synchronized (this) {
        if (historyOpDao == null) {
          historyOpDao = new HistoryOpDaoImpl(this);
        }
      }
    }
    return historyOpDao;
  }

  @Override
  public BookmarkDao shelfOpDao() {
    if (shelfOpDao == null) {
      synchronized (this) {
        if (shelfOpDao == null) {
          shelfOpDao = new ShelfOpDaoImpl(this);
        }
      }
    }
    return shelfOpDao;
  }

  /**
   * ReadRecordAction reads and rewrites the user's library row for a book through this DAO.
   */
  @Override
  public ChapterDao chapterDao() {
    if (chapterDao == null) {
      synchronized (this) {
        if (chapterDao == null) {
          chapterDao = new LibraryDaoImpl(this);
        }
      }
    }
    return chapterDao;
  }

  @Override
  public ConfigDao orderDao() {
    // completeOrder removes a saved order by sku and channel through this DAO.
    if (orderDao == null) {
      synchronized (this) {
        if (orderDao == null) {
          orderDao = new OrderDaoImpl(this);
        }
      }
    }
    return orderDao;
  }

  @Override
  public OfflineDao popupActDao() {
    if (popupActDao == null) {
      synchronized (this) {
        if (popupActDao == null) {
          popupActDao = new PopupActDaoImpl(this);
        }
      }
    }
    return popupActDao;
  }

  /**
   * ReadingTimeCallable reads a user's statistic for one day through this DAO.
   */
  @Override
  public SubscribeDao readingStatisticDao() {
    if (readingStatisticDao == null) {
      synchronized (this) {
        if (readingStatisticDao == null) {
          readingStatisticDao = new ReadingStatisticDaoImpl(this);
        }
      }
    }
    return readingStatisticDao;
  }
}
