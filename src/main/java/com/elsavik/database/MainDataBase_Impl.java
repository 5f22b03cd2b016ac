/*
 * Defines the SQLite schema behind MainDataBase and hands out its data-access objects.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates all 25 tables on a fresh database,
 * drops them on destructive migration, turns on foreign keys each time the database opens, and
 * compares each stored table's shape against the expected columns, keys and indices. The
 * delegate's onOpen stores the open database in mDatabase and starts the invalidation tracker from
 * createInvalidationTracker, which watches the same 25 table names. clearAllTables empties every
 * table in one transaction. Each DAO getter lazily builds one shared instance bound to this
 * database.
 */
package com.elsavik.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elsavik.database.dao.AudioBookmarkDao;
import com.elsavik.database.dao.AudioBookmarkDao_Impl;
import com.elsavik.database.dao.AudioLocatorDao;
import com.elsavik.database.dao.AudioLocatorDao_Impl;
import com.elsavik.database.dao.BookmarkDao;
import com.elsavik.database.dao.BookmarkDao_Impl;
import com.elsavik.database.dao.ChapterDao;
import com.elsavik.database.dao.ChapterDao_Impl;
import com.elsavik.database.dao.ChapterPositionDao;
import com.elsavik.database.dao.ChapterPositionDao_Impl;
import com.elsavik.database.dao.FaqDao;
import com.elsavik.database.dao.FaqDao_Impl;
import com.elsavik.database.dao.GoalDao;
import com.elsavik.database.dao.GoalDao_Impl;
import com.elsavik.database.dao.GoalLogDao;
import com.elsavik.database.dao.GoalLogDao_Impl;
import com.elsavik.database.dao.HighLightBookDao;
import com.elsavik.database.dao.HighLightBookDao_Impl;
import com.elsavik.database.dao.IChingDao;
import com.elsavik.database.dao.IChingDao_Impl;
import com.elsavik.database.dao.LibraryDao;
import com.elsavik.database.dao.LibraryDao_Impl;
import com.elsavik.database.dao.LibraryKeysDao;
import com.elsavik.database.dao.LibraryKeysDao_Impl;
import com.elsavik.database.dao.LoggingDao;
import com.elsavik.database.dao.LoggingDao_Impl;
import com.elsavik.database.dao.PDFBookmarkDao;
import com.elsavik.database.dao.PDFBookmarkDao_Impl;
import com.elsavik.database.dao.PlanDao;
import com.elsavik.database.dao.PlanDao_Impl;
import com.elsavik.database.dao.PositionsDao;
import com.elsavik.database.dao.PositionsDao_Impl;
import com.elsavik.database.dao.ProductDao;
import com.elsavik.database.dao.ProductDao_Impl;
import com.elsavik.database.dao.ProductTokenDao;
import com.elsavik.database.dao.ProductTokenDao_Impl;
import com.elsavik.database.dao.PurchaseDao;
import com.elsavik.database.dao.PurchaseDao_Impl;
import com.elsavik.database.dao.ReviewDao;
import com.elsavik.database.dao.ReviewDao_Impl;
import com.elsavik.database.dao.SearchHistoryDao;
import com.elsavik.database.dao.SearchHistoryDao_Impl;
import com.elsavik.database.dao.StringLocatorDao;
import com.elsavik.database.dao.StringLocatorDao_Impl;
import com.elsavik.database.dao.SystemActionModelDao;
import com.elsavik.database.dao.SystemActionModelDao_Impl;
import com.elsavik.database.dao.UserDao;
import com.elsavik.database.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class: it fixes the table layout that the DAO implementations read and write,
 * and it keeps one cached DAO per getter. Any change to a table here must be made in four places
 * kept in step: createAllTables, dropAllTables, onValidateSchema and the table list in
 * createInvalidationTracker. A table left out of the tracker list is never reported to observers,
 * and a table left out of validation is never checked against the database on disk.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MainDataBase_Impl extends MainDataBase {
  // Cached result of userDao(). The field is volatile so that a thread reading it outside the lock
  // in the getter sees a fully built instance, never a half-constructed one. It stays null until
  // the first call and is never reset afterwards.
  private volatile UserDao _userDao;

  // Filled by bookDao(), not by a getter named after the field. Like the other cached DAOs it is
  // written only inside synchronized(this) and read without the lock.
  private volatile ProductDao _productDao;

  // Cached result of highlightBookDao(); null until the first call.
  private volatile HighLightBookDao _highLightBookDao;

  // Cached result of positionsDao(); null until the first call.
  private volatile PositionsDao _positionsDao;

  // Cached result of bookmarkDao(); null until the first call.
  private volatile BookmarkDao _bookmarkDao;

  // Cached result of searchHistoryDao(); null until the first call.
  private volatile SearchHistoryDao _searchHistoryDao;

  // Cached result of loggingDao(); null until the first call.
  private volatile LoggingDao _loggingDao;

  // Cached result of reviewDao(); null until the first call.
  private volatile ReviewDao _reviewDao;

  // Cached result of planDao(); null until the first call.
  private volatile PlanDao _planDao;

  // Cached result of libraryDao(); null until the first call.
  private volatile LibraryDao _libraryDao;

  // Cached result of goalDao(); null until the first call.
  private volatile GoalDao _goalDao;

  // Cached result of iChingDao(); null until the first call.
  private volatile IChingDao _iChingDao;

  // Cached result of libraryKeysDao(); null until the first call.
  private volatile LibraryKeysDao _libraryKeysDao;

  // Cached result of audioBookmarkDao(); null until the first call.
  private volatile AudioBookmarkDao _audioBookmarkDao;

  // Cached result of faqDao(); null until the first call.
  private volatile FaqDao _faqDao;

  // Cached result of productTokenDao(); null until the first call.
  private volatile ProductTokenDao _productTokenDao;

  // Cached result of chapterDao(); null until the first call.
  private volatile ChapterDao _chapterDao;

  // Cached result of chapterPositionDao(); null until the first call.
  private volatile ChapterPositionDao _chapterPositionDao;

  // Cached result of purchaseDao(); null until the first call.
  private volatile PurchaseDao _purchaseDao;

  // Cached result of stringLocatorDao(); null until the first call.
  private volatile StringLocatorDao _stringLocatorDao;

  // Cached result of audioLocatorDao(); null until the first call.
  private volatile AudioLocatorDao _audioLocatorDao;

  // Cached result of goalLogDao(); null until the first call.
  private volatile GoalLogDao _goalLogDao;

  // Cached result of systemActionModelDao(); null until the first call.
  private volatile SystemActionModelDao _systemActionModelDao;

  // Filled by pdfBookmarkDao(); the field name keeps the capitalised prefix of its type.
  private volatile PDFBookmarkDao _pDFBookmarkDao;

  // Builds the open helper that RoomDatabase uses for every connection. The helper pairs the given
  // configuration with a delegate that knows this schema, so creating, upgrading, validating and
  // opening the file all pass through the delegate methods below. The helper is only built here;
  // the database file is opened later, when a readable or writable database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 37 goes to the delegate. RoomOpenHelper compares it with the version stored
    // in the file to decide between creating, migrating or just validating. The first string
    // passed after the delegate must equal the identity_hash written into room_master_table below.
    // If the two differ, the stored database is treated as having a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(37) {
      // Runs only on a database that has no schema yet. Statements execute in the order written,
      // so tbl_book exists before tbl_bookmark declares a foreign key to it. IF NOT EXISTS makes
      // each statement a no-op for a table that is already there, and such a table keeps whatever
      // columns it had.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per email: email is the only key column and is NOT NULL, so a second insert with
        // the same email conflicts instead of adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_user` (`email` TEXT NOT NULL, `name` TEXT, `birthdateInUnixMilliseconds` INTEGER, `avatarUrl` TEXT, `emailConfirmed` INTEGER, PRIMARY KEY(`email`))");
        // Keyed by the text id. Besides id, only planDuration, creation, href, identifier, ext,
        // pictureUrl and durationInMilliseconds are NOT NULL, so an insert that leaves any of
        // these null fails. Any other column may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_book` (`id` TEXT NOT NULL, `name` TEXT, `classTypeId` TEXT, `classTypeName` TEXT, `displayDiscontinuedMessage` INTEGER, `flag` TEXT, `fullDescription` TEXT, `gtin` TEXT, `metaDescription` TEXT, `metaKeywords` TEXT, `metaTitle` TEXT, `seName` TEXT, `shortDescription` TEXT, `showGtin` INTEGER, `showSku` INTEGER, `showVendor` INTEGER, `sku` TEXT, `similarProducts` TEXT, `startDate` TEXT, `vendorModel` TEXT, `productObjectAttribute` TEXT, `productReview` TEXT, `productPicture` TEXT, `hasAccess` INTEGER, `existInLibrary` INTEGER, `existInWishList` INTEGER, `lastChapter` TEXT, `link` TEXT, `existedReview` TEXT, `indexUrl` TEXT, `has_sample_boolean` INTEGER, `contents` TEXT, `token` TEXT, `imageUrl` TEXT, `fileUrl` TEXT, `sampleFileName` TEXT, `sampleFileUrl` TEXT, `originalName` TEXT, `category` TEXT, `author` TEXT, `contentTypeID` TEXT, `publisher` TEXT, `shabak` TEXT, `price` TEXT, `numOfPages` INTEGER, `numOfEdition` INTEGER, `active` TEXT, `pubDate` TEXT, `shortSummary` TEXT, `fullSummary` TEXT, `bookLanguage` TEXT, `modifiedDateInDatabase` TEXT, `version` TEXT, `isNew` INTEGER, `isBestSeller` INTEGER, `isSample` INTEGER, `format` TEXT, `discountPercentage` TEXT, `discountedPrice` TEXT, `discountAmount` TEXT, `categoryID` TEXT, `isFree` INTEGER, `rate` INTEGER, `audio` INTEGER, `isSubscriptionAllowed` INTEGER, `isDownloaded` INTEGER, `isSampleDownloaded` INTEGER, `isPlan` INTEGER, `planDuration` INTEGER NOT NULL, `narrator` TEXT, `audioTotalTime` TEXT, `lastPosition` INTEGER, `audioBookmarks` TEXT, `percent` REAL, `isRTL` INTEGER, `creation` INTEGER NOT NULL, `href` TEXT NOT NULL, `identifier` TEXT NOT NULL, `cover` BLOB, `progression` TEXT, `ext` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `durationInMilliseconds` REAL NOT NULL, `hasContent` INTEGER, `breadCrumb` TEXT, `goalDurationInMilliseconds` INTEGER, PRIMARY KEY(`id`))");
        // Composite key (highlightID, bookId): the same highlightID may appear once per book. For
        // example, ("h1","b1") and ("h1","b2") are two distinct rows, while a second ("h1","b1")
        // conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_highlight_book` (`highlightID` TEXT NOT NULL, `publicationID` TEXT, `style` TEXT, `color` INTEGER, `annotation` TEXT NOT NULL, `annotationMarkStyle` TEXT NOT NULL, `resourceIndex` INTEGER, `resourceHref` TEXT, `resourceType` TEXT, `resourceTitle` TEXT, `location` TEXT, `locatorText` TEXT, `creationDate` INTEGER, `id` INTEGER, `bookId` TEXT NOT NULL, PRIMARY KEY(`highlightID`, `bookId`))");
        // AUTOINCREMENT id: SQLite hands out ids larger than any used before and records the last
        // one in sqlite_sequence. Because clearAllTables runs DELETE rather than dropping the
        // table, new ids keep counting up after a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_positions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER, `syntheticPageList` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_bookmark` (`bookId` TEXT NOT NULL, `publicationId` TEXT NOT NULL, `resourceIndex` INTEGER NOT NULL, `resourceHref` TEXT NOT NULL, `resourceType` TEXT NOT NULL, `resourceTitle` TEXT NOT NULL, `location` TEXT NOT NULL, `locatorText` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`bookId`) REFERENCES `tbl_book`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // creationDate is the only NOT NULL column besides the AUTOINCREMENT id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT, `filter` TEXT, `specificAttribute` TEXT, `creationDate` INTEGER NOT NULL)");
        // Unique index on word: saving the same non-null word twice conflicts, so callers must
        // replace or ignore. SQLite treats NULLs as distinct in a unique index, so several rows
        // with a null word can coexist.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_search_history_word` ON `tbl_search_history` (`word`)");
        // action and attribute must be non-null; time may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_logging` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `action` TEXT NOT NULL, `attribute` TEXT NOT NULL, `time` INTEGER)");
        // Keyed by text id. productId has no foreign key, so a review row may name a product that
        // is not stored locally.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_reviews` (`productId` TEXT, `customerId` TEXT, `customerName` TEXT, `allowViewingProfiles` INTEGER, `title` TEXT, `reviewText` TEXT, `rating` INTEGER, `helpfulYesTotal` INTEGER, `helpfulNoTotal` INTEGER, `writtenOnStr` TEXT, `id` TEXT NOT NULL, `isHelpful` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by text id; all other columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_plan` (`androidId` TEXT, `appleId` TEXT, `description` TEXT, `id` TEXT NOT NULL, `googlePlayId` TEXT, `name` TEXT, `periodDuration` TEXT, `price` TEXT, `isSelected` INTEGER, `subscriptionType` TEXT, `alreadyPurchased` INTEGER, PRIMARY KEY(`id`))");
        // Uses the same product-style columns as tbl_book, with these differences: isAudioBook
        // takes the place of audio; indexUrl, has_sample_boolean, breadCrumb and
        // goalDurationInMilliseconds are absent; isSyncSever, isDeleted, progration, createdAt and
        // updatedAt are added. creation, href, identifier, ext and pictureUrl may be null here,
        // while createdAt and updatedAt are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_library` (`id` TEXT NOT NULL, `name` TEXT, `classTypeId` TEXT, `classTypeName` TEXT, `displayDiscontinuedMessage` INTEGER, `flag` TEXT, `fullDescription` TEXT, `gtin` TEXT, `metaDescription` TEXT, `metaKeywords` TEXT, `metaTitle` TEXT, `seName` TEXT, `shortDescription` TEXT, `showGtin` INTEGER, `showSku` INTEGER, `showVendor` INTEGER, `sku` TEXT, `similarProducts` TEXT, `startDate` TEXT, `vendorModel` TEXT, `productObjectAttribute` TEXT, `productReview` TEXT, `productPicture` TEXT, `hasAccess` INTEGER, `existInLibrary` INTEGER, `existInWishList` INTEGER, `lastChapter` TEXT, `link` TEXT, `existedReview` TEXT, `contents` TEXT, `token` TEXT, `imageUrl` TEXT, `fileUrl` TEXT, `sampleFileName` TEXT, `sampleFileUrl` TEXT, `originalName` TEXT, `category` TEXT, `author` TEXT, `contentTypeID` TEXT, `publisher` TEXT, `shabak` TEXT, `price` TEXT, `numOfPages` INTEGER, `numOfEdition` INTEGER, `active` TEXT, `pubDate` TEXT, `shortSummary` TEXT, `fullSummary` TEXT, `bookLanguage` TEXT, `modifiedDateInDatabase` TEXT, `version` TEXT, `isNew` INTEGER, `isBestSeller` INTEGER, `isSample` INTEGER, `format` TEXT, `discountPercentage` TEXT, `discountedPrice` TEXT, `discountAmount` TEXT, `categoryID` TEXT, `isFree` INTEGER, `rate` INTEGER, `isAudioBook` INTEGER, `isSubscriptionAllowed` INTEGER, `isDownloaded` INTEGER, `isSampleDownloaded` INTEGER, `isPlan` INTEGER, `planDuration` INTEGER NOT NULL, `narrator` TEXT, `audioTotalTime` TEXT, `lastPosition` INTEGER, `audioBookmarks` TEXT, `isRTL` INTEGER, `creation` INTEGER, `href` TEXT, `identifier` TEXT, `cover` BLOB, `progression` TEXT, `ext` TEXT, `durationInMilliseconds` REAL NOT NULL, `pictureUrl` TEXT, `percent` REAL, `isSyncSever` INTEGER, `isDeleted` INTEGER, `progration` REAL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `hasContent` INTEGER, PRIMARY KEY(`id`))");
        // One row per summaryDate text. The id column is not part of the key and may be null or
        // repeated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_goal` (`summaryDate` TEXT NOT NULL, `goalDurationInMilliseconds` INTEGER, `summaryDay` TEXT, `totalDurationInMilliseconds` INTEGER, `type` TEXT, `summaryDateUnixMilliseconds` INTEGER, `id` TEXT, `products` TEXT, PRIMARY KEY(`summaryDate`))");
        // This AUTOINCREMENT id is declared NOT NULL, unlike tbl_positions; validation below
        // expects exactly that flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_library_Keys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `after` INTEGER, `before` INTEGER)");
        // Keyed by text id; description, imageUrl and resultCode may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_i_ching` (`description` TEXT, `id` TEXT NOT NULL, `imageUrl` TEXT, `resultCode` INTEGER, PRIMARY KEY(`id`))");
        // Three-part key (productId, chapterId, bookmarkDetail), so a chapter holds at most one
        // row per bookmarkDetail value. The text id column is not part of the key and may be null.
        // isDeleted is NOT NULL, so rows marked deleted stay in the table until removed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_audio_book_mark` (`productId` TEXT NOT NULL, `chapterId` TEXT NOT NULL, `note` TEXT NOT NULL, `bookmarkDetail` INTEGER NOT NULL, `unixTimeInMilliseconds` INTEGER NOT NULL, `isSyncServer` INTEGER, `createdTime` INTEGER, `creationDate` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `id` TEXT, `os` TEXT, PRIMARY KEY(`productId`, `chapterId`, `bookmarkDetail`))");
        // Keyed by answer rather than question: two questions with the same answer text collide,
        // and question may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_faq` (`question` TEXT, `answer` TEXT NOT NULL, PRIMARY KEY(`answer`))");
        // One token row per (productId, chapterId) pair; all four columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_product_token` (`token` TEXT NOT NULL, `customerGuid` TEXT NOT NULL, `productId` TEXT NOT NULL, `chapterId` TEXT NOT NULL, PRIMARY KEY(`productId`, `chapterId`))");
        // Keyed by (id, productId), so the same chapter id may appear under different products.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_chapter` (`id` TEXT NOT NULL, `title` TEXT, `duration` REAL, `position` INTEGER, `urls` TEXT, `startTime` TEXT, `type` TEXT, `productId` TEXT NOT NULL, PRIMARY KEY(`id`, `productId`))");
        // Key order here is (chapterId, productId), the reverse of tbl_chapter. Validation checks
        // that order through the primary-key positions 1 and 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_audio_chapter_position` (`chapterId` TEXT NOT NULL, `productId` TEXT NOT NULL, `lastPosition` INTEGER, PRIMARY KEY(`chapterId`, `productId`))");
        // Local AUTOINCREMENT id declared NOT NULL. orderId and purchaseToken are plain nullable
        // columns without a unique index, so the same purchase can be stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_google_purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `acknowledged` INTEGER, `autoRenewing` INTEGER, `orderId` TEXT, `packageName` TEXT, `productId` TEXT, `purchaseState` INTEGER, `purchaseTime` INTEGER, `purchaseToken` TEXT)");
        // Keyed by text id; the date-time columns are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_purchased_plan` (`id` TEXT NOT NULL, `createdOn` INTEGER, `endDateTime` INTEGER, `paymentStatus` TEXT, `planDurationType` TEXT, `planType` TEXT, `purchaseStatus` TEXT, `purchaseStore` TEXT, `purchaseType` TEXT, `purchasedProvidedProducts` TEXT, `startDateTime` INTEGER, PRIMARY KEY(`id`))");
        // At most one stored locator string per productId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_string_locator` (`productId` TEXT NOT NULL, `locator` TEXT, PRIMARY KEY(`productId`))");
        // Keyed by productId alone: each product keeps a single (chapterId, position) pair, and
        // saving another chapter for the same product conflicts on the key rather than adding a
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_audio_locator` (`productId` TEXT NOT NULL, `chapterId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
        // Three-part key, listed in the order productId, endTimeUnixMilliseconds,
        // startTimeUnixMilliseconds. The position numbers used in validation follow this clause
        // order, not the column order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_goal_log` (`appInstanceId` TEXT NOT NULL, `osName` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `goalDurationInMilliseconds` INTEGER NOT NULL, `startTimeUnixMilliseconds` INTEGER NOT NULL, `endTimeUnixMilliseconds` INTEGER NOT NULL, `productId` TEXT NOT NULL, PRIMARY KEY(`productId`, `endTimeUnixMilliseconds`, `startTimeUnixMilliseconds`))");
        // AUTOINCREMENT id; ignoreEntity is the only NOT NULL column besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_system_action_mobile_api` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `action` TEXT, `actionCode` INTEGER, `actionTimeInUnixMilliseconds` INTEGER, `controller` TEXT, `customerId` TEXT, `entityId` TEXT, `entityName` TEXT, `ignoreEntity` INTEGER NOT NULL)");
        // NOT NULL AUTOINCREMENT id. Nothing stops two rows for the same productId and pageNumber,
        // since neither column is a key or indexed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_pdf_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT NOT NULL, `pageNumber` INTEGER NOT NULL, `isSystemBookmark` INTEGER NOT NULL)");
        // Bookkeeping table that holds the schema identity next to the user tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, overwritten on each create. The
        // hash string must match the identity hash handed to RoomOpenHelper above.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f56621061e81da8660bcc55b0894e0f3')");
      }

      // Runs when a destructive migration replaces the schema: every user table is dropped, and
      // onCreate-style recreation follows through the helper. Callbacks are told only after all
      // the drops, so a callback sees a database with none of these tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop list must name every table created in createAllTables. A table missing here
        // would survive a destructive migration, and IF NOT EXISTS would then keep its old layout.
        _db.execSQL("DROP TABLE IF EXISTS `tbl_user`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_book`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_highlight_book`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_positions`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_logging`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_reviews`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_plan`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_library`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_goal`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_library_Keys`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_i_ching`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_audio_book_mark`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_faq`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_product_token`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_chapter`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_audio_chapter_position`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_google_purchase`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_purchased_plan`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_string_locator`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_audio_locator`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_goal_log`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_system_action_mobile_api`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_pdf_bookmark`");
        // mCallbacks comes from the RoomDatabase base class and is null when no callback was
        // registered. The indexed loop walks the list in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Adds no schema of its own; it forwards the newly created database to each registered
      // callback, in registration order, after the tables exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation, migration or validation has finished. The order
      // matters here: the database is stored first, foreign keys are enabled next, and the tracker
      // is set up before any callback runs, so writes made by a callback are both checked and
      // tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase, from the base class, is what the rest of RoomDatabase uses as the live
        // connection from now on.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that later writes to the tracked
        // tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's full-text-search sync triggers before a migration runs. createAllTables
      // declares no FTS tables, so this schema contributes none of them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No extra work runs after a migration; validation still follows through onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks an existing database against the expected layout, one table at a time, in the same
      // order used for creation. It returns at the first table that differs, with a message
      // holding both the expected and the found TableInfo. Tables later in the order are then not
      // checked. A result of true only comes after all 25 tables match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The HashMap capacity equals the column count; only the entries put below decide
        // equality.
        final HashMap<String, TableInfo.Column> _columnsTblUser = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, SQL type, notNull, primary-key position and default value.
        // Position 1 marks the first key column and 0 marks a non-key column. A null default means
        // no DEFAULT clause is expected.
        _columnsTblUser.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("birthdateInUnixMilliseconds", new TableInfo.Column("birthdateInUnixMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("emailConfirmed", new TableInfo.Column("emailConfirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the table on disk must have no foreign keys either, or the comparison
        // fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblUser = new HashSet<TableInfo.ForeignKey>(0);
        // Likewise, an empty index set expects the stored table to carry no indices that the
        // comparison takes into account.
        final HashSet<TableInfo.Index> _indicesTblUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblUser = new TableInfo("tbl_user", _columnsTblUser, _foreignKeysTblUser, _indicesTblUser);
        // Reads the live columns, keys and indices of the stored table from SQLite, so equality
        // compares real file state with the declared layout.
        final TableInfo _existingTblUser = TableInfo.read(_db, "tbl_user");
        // A missing table reads back as a TableInfo with no columns, which does not equal the
        // expected one, so an absent table also fails here.
        if (!_infoTblUser.equals(_existingTblUser)) {
          // The message names the table and its model class, then prints both TableInfo values, so
          // a mismatch shows exactly which column, key or index differs.
          return new RoomOpenHelper.ValidationResult(false, "tbl_user(com.elsavik.model.User).\n"
                  + " Expected:\n" + _infoTblUser + "\n"
                  + " Found:\n" + _existingTblUser);
        }
        // 86 expected columns, one for each column in the tbl_book CREATE statement; adding a
        // column means changing both places.
        final HashMap<String, TableInfo.Column> _columnsTblBook = new HashMap<String, TableInfo.Column>(86);
        // id is the only primary-key column (position 1) and is notNull.
        _columnsTblBook.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("classTypeId", new TableInfo.Column("classTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("classTypeName", new TableInfo.Column("classTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("displayDiscontinuedMessage", new TableInfo.Column("displayDiscontinuedMessage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("fullDescription", new TableInfo.Column("fullDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("gtin", new TableInfo.Column("gtin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("metaDescription", new TableInfo.Column("metaDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("metaKeywords", new TableInfo.Column("metaKeywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("metaTitle", new TableInfo.Column("metaTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("seName", new TableInfo.Column("seName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("showGtin", new TableInfo.Column("showGtin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("showSku", new TableInfo.Column("showSku", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("showVendor", new TableInfo.Column("showVendor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("similarProducts", new TableInfo.Column("similarProducts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("vendorModel", new TableInfo.Column("vendorModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("productObjectAttribute", new TableInfo.Column("productObjectAttribute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("productReview", new TableInfo.Column("productReview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("productPicture", new TableInfo.Column("productPicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("hasAccess", new TableInfo.Column("hasAccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("existInLibrary", new TableInfo.Column("existInLibrary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("existInWishList", new TableInfo.Column("existInWishList", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("lastChapter", new TableInfo.Column("lastChapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("existedReview", new TableInfo.Column("existedReview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("indexUrl", new TableInfo.Column("indexUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("has_sample_boolean", new TableInfo.Column("has_sample_boolean", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("sampleFileName", new TableInfo.Column("sampleFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("sampleFileUrl", new TableInfo.Column("sampleFileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("originalName", new TableInfo.Column("originalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("contentTypeID", new TableInfo.Column("contentTypeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("shabak", new TableInfo.Column("shabak", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("numOfPages", new TableInfo.Column("numOfPages", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("numOfEdition", new TableInfo.Column("numOfEdition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("active", new TableInfo.Column("active", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("pubDate", new TableInfo.Column("pubDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("shortSummary", new TableInfo.Column("shortSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("fullSummary", new TableInfo.Column("fullSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("bookLanguage", new TableInfo.Column("bookLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("modifiedDateInDatabase", new TableInfo.Column("modifiedDateInDatabase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("isBestSeller", new TableInfo.Column("isBestSeller", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("isSample", new TableInfo.Column("isSample", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("discountPercentage", new TableInfo.Column("discountPercentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("discountedPrice", new TableInfo.Column("discountedPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("discountAmount", new TableInfo.Column("discountAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("categoryID", new TableInfo.Column("categoryID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("isFree", new TableInfo.Column("isFree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("rate", new TableInfo.Column("rate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("audio", new TableInfo.Column("audio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("isSubscriptionAllowed", new TableInfo.Column("isSubscriptionAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("isSampleDownloaded", new TableInfo.Column("isSampleDownloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("isPlan", new TableInfo.Column("isPlan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // planDuration is expected as notNull, matching its NOT NULL in the CREATE statement; a
        // stored table where it is nullable fails validation.
        _columnsTblBook.put("planDuration", new TableInfo.Column("planDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("narrator", new TableInfo.Column("narrator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("audioTotalTime", new TableInfo.Column("audioTotalTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("lastPosition", new TableInfo.Column("lastPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("audioBookmarks", new TableInfo.Column("audioBookmarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("percent", new TableInfo.Column("percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("isRTL", new TableInfo.Column("isRTL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // creation, href, identifier, ext, pictureUrl and durationInMilliseconds are expected as
        // notNull here; in tbl_library the same names are nullable, except durationInMilliseconds.
        _columnsTblBook.put("creation", new TableInfo.Column("creation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("href", new TableInfo.Column("href", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("cover", new TableInfo.Column("cover", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("progression", new TableInfo.Column("progression", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("ext", new TableInfo.Column("ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL affinity: durationInMilliseconds is stored as a floating-point value here, while
        // goalDurationInMilliseconds below is INTEGER.
        _columnsTblBook.put("durationInMilliseconds", new TableInfo.Column("durationInMilliseconds", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("hasContent", new TableInfo.Column("hasContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("breadCrumb", new TableInfo.Column("breadCrumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBook.put("goalDurationInMilliseconds", new TableInfo.Column("goalDurationInMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblBook = new TableInfo("tbl_book", _columnsTblBook, _foreignKeysTblBook, _indicesTblBook);
        final TableInfo _existingTblBook = TableInfo.read(_db, "tbl_book");
        if (!_infoTblBook.equals(_existingTblBook)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_book(com.elsavik.model.Product).\n"
                  + " Expected:\n" + _infoTblBook + "\n"
                  + " Found:\n" + _existingTblBook);
        }
        // Expects 15 columns with a two-column primary key.
        final HashMap<String, TableInfo.Column> _columnsTblHighlightBook = new HashMap<String, TableInfo.Column>(15);
        // highlightID takes key position 1, and bookId (further down) takes position 2, matching
        // PRIMARY KEY(`highlightID`, `bookId`).
        _columnsTblHighlightBook.put("highlightID", new TableInfo.Column("highlightID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("publicationID", new TableInfo.Column("publicationID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("style", new TableInfo.Column("style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("color", new TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("annotation", new TableInfo.Column("annotation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("annotationMarkStyle", new TableInfo.Column("annotationMarkStyle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("resourceIndex", new TableInfo.Column("resourceIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("resourceHref", new TableInfo.Column("resourceHref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("resourceType", new TableInfo.Column("resourceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("resourceTitle", new TableInfo.Column("resourceTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("locatorText", new TableInfo.Column("locatorText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblHighlightBook.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 2 even though bookId is the last column: positions follow the key clause,
        // not the column order.
        _columnsTblHighlightBook.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblHighlightBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblHighlightBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblHighlightBook = new TableInfo("tbl_highlight_book", _columnsTblHighlightBook, _foreignKeysTblHighlightBook, _indicesTblHighlightBook);
        final TableInfo _existingTblHighlightBook = TableInfo.read(_db, "tbl_highlight_book");
        if (!_infoTblHighlightBook.equals(_existingTblHighlightBook)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_highlight_book(com.elsavik.model.HighlightBook).\n"
                  + " Expected:\n" + _infoTblHighlightBook + "\n"
                  + " Found:\n" + _existingTblHighlightBook);
        }
        // Expects 3 columns and no keys or indices beyond the primary key.
        final HashMap<String, TableInfo.Column> _columnsTblPositions = new HashMap<String, TableInfo.Column>(3);
        // The key column is expected with notNull false, because the CREATE statement gives `id
        // INTEGER PRIMARY KEY AUTOINCREMENT` without NOT NULL. Adding NOT NULL on one side only
        // would make validation fail.
        _columnsTblPositions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // bookId is INTEGER here, while the other tables store book and product ids as TEXT.
        _columnsTblPositions.put("bookId", new TableInfo.Column("bookId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPositions.put("syntheticPageList", new TableInfo.Column("syntheticPageList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblPositions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblPositions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblPositions = new TableInfo("tbl_positions", _columnsTblPositions, _foreignKeysTblPositions, _indicesTblPositions);
        final TableInfo _existingTblPositions = TableInfo.read(_db, "tbl_positions");
        if (!_infoTblPositions.equals(_existingTblPositions)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_positions(com.elsavik.repo.highlight.Positions).\n"
                  + " Expected:\n" + _infoTblPositions + "\n"
                  + " Found:\n" + _existingTblPositions);
        }
        // Expects 10 columns plus one foreign key.
        final HashMap<String, TableInfo.Column> _columnsTblBookmark = new HashMap<String, TableInfo.Column>(10);
        _columnsTblBookmark.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("publicationId", new TableInfo.Column("publicationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("resourceIndex", new TableInfo.Column("resourceIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("resourceHref", new TableInfo.Column("resourceHref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("resourceType", new TableInfo.Column("resourceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("resourceTitle", new TableInfo.Column("resourceTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("locatorText", new TableInfo.Column("locatorText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblBookmark.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id holds key position 1 with notNull false, matching `id INTEGER` plus a separate
        // PRIMARY KEY(`id`) clause.
        _columnsTblBookmark.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Exactly one foreign key is expected; the set's size must match the stored table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblBookmark = new HashSet<TableInfo.ForeignKey>(1);
        // Matches FOREIGN KEY(`bookId`) REFERENCES `tbl_book`(`id`): the arguments are the
        // referenced table, the ON DELETE and ON UPDATE actions, the local columns and the
        // referenced columns.
        _foreignKeysTblBookmark.add(new TableInfo.ForeignKey("tbl_book", "NO ACTION", "NO ACTION", Arrays.asList("bookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTblBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblBookmark = new TableInfo("tbl_bookmark", _columnsTblBookmark, _foreignKeysTblBookmark, _indicesTblBookmark);
        final TableInfo _existingTblBookmark = TableInfo.read(_db, "tbl_bookmark");
        if (!_infoTblBookmark.equals(_existingTblBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_bookmark(com.elsavik.model.Bookmark).\n"
                  + " Expected:\n" + _infoTblBookmark + "\n"
                  + " Found:\n" + _existingTblBookmark);
        }
        // Expects 5 columns plus the unique index on word.
        final HashMap<String, TableInfo.Column> _columnsTblSearchHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsTblSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSearchHistory.put("word", new TableInfo.Column("word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSearchHistory.put("filter", new TableInfo.Column("filter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSearchHistory.put("specificAttribute", new TableInfo.Column("specificAttribute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSearchHistory.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        // One index expected: index_tbl_search_history_word.
        final HashSet<TableInfo.Index> _indicesTblSearchHistory = new HashSet<TableInfo.Index>(1);
        // The true flag means unique. It must match CREATE UNIQUE INDEX in createAllTables, where
        // both the name and the column list (word) are compared.
        _indicesTblSearchHistory.add(new TableInfo.Index("index_tbl_search_history_word", true, Arrays.asList("word")));
        final TableInfo _infoTblSearchHistory = new TableInfo("tbl_search_history", _columnsTblSearchHistory, _foreignKeysTblSearchHistory, _indicesTblSearchHistory);
        final TableInfo _existingTblSearchHistory = TableInfo.read(_db, "tbl_search_history");
        if (!_infoTblSearchHistory.equals(_existingTblSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_search_history(com.elsavik.model.SearchHistory).\n"
                  + " Expected:\n" + _infoTblSearchHistory + "\n"
                  + " Found:\n" + _existingTblSearchHistory);
        }
        // Expects 4 columns; action and attribute notNull.
        final HashMap<String, TableInfo.Column> _columnsTblLogging = new HashMap<String, TableInfo.Column>(4);
        _columnsTblLogging.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLogging.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLogging.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLogging.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLogging = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLogging = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblLogging = new TableInfo("tbl_logging", _columnsTblLogging, _foreignKeysTblLogging, _indicesTblLogging);
        final TableInfo _existingTblLogging = TableInfo.read(_db, "tbl_logging");
        if (!_infoTblLogging.equals(_existingTblLogging)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_logging(com.elsavik.model.Logging).\n"
                  + " Expected:\n" + _infoTblLogging + "\n"
                  + " Found:\n" + _existingTblLogging);
        }
        // Expects 12 columns keyed by text id.
        final HashMap<String, TableInfo.Column> _columnsTblReviews = new HashMap<String, TableInfo.Column>(12);
        _columnsTblReviews.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReviews.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReviews.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReviews.put("allowViewingProfiles", new TableInfo.Column("allowViewingProfiles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReviews.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReviews.put("reviewText", new TableInfo.Column("reviewText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReviews.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReviews.put("helpfulYesTotal", new TableInfo.Column("helpfulYesTotal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReviews.put("helpfulNoTotal", new TableInfo.Column("helpfulNoTotal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReviews.put("writtenOnStr", new TableInfo.Column("writtenOnStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is declared after most columns but is still the sole key (position 1).
        _columnsTblReviews.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReviews.put("isHelpful", new TableInfo.Column("isHelpful", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblReviews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblReviews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblReviews = new TableInfo("tbl_reviews", _columnsTblReviews, _foreignKeysTblReviews, _indicesTblReviews);
        final TableInfo _existingTblReviews = TableInfo.read(_db, "tbl_reviews");
        if (!_infoTblReviews.equals(_existingTblReviews)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_reviews(com.elsavik.model.Review).\n"
                  + " Expected:\n" + _infoTblReviews + "\n"
                  + " Found:\n" + _existingTblReviews);
        }
        // Expects 11 columns keyed by text id.
        final HashMap<String, TableInfo.Column> _columnsTblPlan = new HashMap<String, TableInfo.Column>(11);
        _columnsTblPlan.put("androidId", new TableInfo.Column("androidId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlan.put("appleId", new TableInfo.Column("appleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlan.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 on id, the fourth column.
        _columnsTblPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlan.put("googlePlayId", new TableInfo.Column("googlePlayId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlan.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlan.put("periodDuration", new TableInfo.Column("periodDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlan.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlan.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlan.put("subscriptionType", new TableInfo.Column("subscriptionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlan.put("alreadyPurchased", new TableInfo.Column("alreadyPurchased", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblPlan = new TableInfo("tbl_plan", _columnsTblPlan, _foreignKeysTblPlan, _indicesTblPlan);
        final TableInfo _existingTblPlan = TableInfo.read(_db, "tbl_plan");
        if (!_infoTblPlan.equals(_existingTblPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_plan(com.elsavik.model.Plan).\n"
                  + " Expected:\n" + _infoTblPlan + "\n"
                  + " Found:\n" + _existingTblPlan);
        }
        // Expects 87 columns, one more than tbl_book. Each name, type and notNull flag must line
        // up with the tbl_library CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTblLibrary = new HashMap<String, TableInfo.Column>(87);
        _columnsTblLibrary.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("classTypeId", new TableInfo.Column("classTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("classTypeName", new TableInfo.Column("classTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("displayDiscontinuedMessage", new TableInfo.Column("displayDiscontinuedMessage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("fullDescription", new TableInfo.Column("fullDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("gtin", new TableInfo.Column("gtin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("metaDescription", new TableInfo.Column("metaDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("metaKeywords", new TableInfo.Column("metaKeywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("metaTitle", new TableInfo.Column("metaTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("seName", new TableInfo.Column("seName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("showGtin", new TableInfo.Column("showGtin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("showSku", new TableInfo.Column("showSku", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("showVendor", new TableInfo.Column("showVendor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("similarProducts", new TableInfo.Column("similarProducts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("vendorModel", new TableInfo.Column("vendorModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("productObjectAttribute", new TableInfo.Column("productObjectAttribute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("productReview", new TableInfo.Column("productReview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("productPicture", new TableInfo.Column("productPicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("hasAccess", new TableInfo.Column("hasAccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("existInLibrary", new TableInfo.Column("existInLibrary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("existInWishList", new TableInfo.Column("existInWishList", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("lastChapter", new TableInfo.Column("lastChapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("existedReview", new TableInfo.Column("existedReview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("sampleFileName", new TableInfo.Column("sampleFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("sampleFileUrl", new TableInfo.Column("sampleFileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("originalName", new TableInfo.Column("originalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("contentTypeID", new TableInfo.Column("contentTypeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("shabak", new TableInfo.Column("shabak", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("numOfPages", new TableInfo.Column("numOfPages", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("numOfEdition", new TableInfo.Column("numOfEdition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("active", new TableInfo.Column("active", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("pubDate", new TableInfo.Column("pubDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("shortSummary", new TableInfo.Column("shortSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("fullSummary", new TableInfo.Column("fullSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("bookLanguage", new TableInfo.Column("bookLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("modifiedDateInDatabase", new TableInfo.Column("modifiedDateInDatabase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("isBestSeller", new TableInfo.Column("isBestSeller", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("isSample", new TableInfo.Column("isSample", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("discountPercentage", new TableInfo.Column("discountPercentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("discountedPrice", new TableInfo.Column("discountedPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("discountAmount", new TableInfo.Column("discountAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("categoryID", new TableInfo.Column("categoryID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("isFree", new TableInfo.Column("isFree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("rate", new TableInfo.Column("rate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isAudioBook takes the place of the audio column used in tbl_book.
        _columnsTblLibrary.put("isAudioBook", new TableInfo.Column("isAudioBook", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("isSubscriptionAllowed", new TableInfo.Column("isSubscriptionAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("isSampleDownloaded", new TableInfo.Column("isSampleDownloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("isPlan", new TableInfo.Column("isPlan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("planDuration", new TableInfo.Column("planDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("narrator", new TableInfo.Column("narrator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("audioTotalTime", new TableInfo.Column("audioTotalTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("lastPosition", new TableInfo.Column("lastPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("audioBookmarks", new TableInfo.Column("audioBookmarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("isRTL", new TableInfo.Column("isRTL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // creation, href, identifier and ext are nullable here (notNull false), unlike the same
        // columns in tbl_book.
        _columnsTblLibrary.put("creation", new TableInfo.Column("creation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("href", new TableInfo.Column("href", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("cover", new TableInfo.Column("cover", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("progression", new TableInfo.Column("progression", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("durationInMilliseconds", new TableInfo.Column("durationInMilliseconds", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("percent", new TableInfo.Column("percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isSyncSever, isDeleted and progration exist only in this table, spelled as they stand; a
        // renamed column reads as a different column and fails validation.
        _columnsTblLibrary.put("isSyncSever", new TableInfo.Column("isSyncSever", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("progration", new TableInfo.Column("progration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createdAt and updatedAt are notNull INTEGER columns, so every insert into tbl_library
        // must supply both.
        _columnsTblLibrary.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibrary.put("hasContent", new TableInfo.Column("hasContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLibrary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLibrary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblLibrary = new TableInfo("tbl_library", _columnsTblLibrary, _foreignKeysTblLibrary, _indicesTblLibrary);
        final TableInfo _existingTblLibrary = TableInfo.read(_db, "tbl_library");
        if (!_infoTblLibrary.equals(_existingTblLibrary)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_library(com.elsavik.model.Library).\n"
                  + " Expected:\n" + _infoTblLibrary + "\n"
                  + " Found:\n" + _existingTblLibrary);
        }
        // Expects 8 columns, keyed by the summaryDate text.
        final HashMap<String, TableInfo.Column> _columnsTblGoal = new HashMap<String, TableInfo.Column>(8);
        // summaryDate is the sole key. Two summaries for the same date string replace or conflict,
        // depending on how the DAO inserts.
        _columnsTblGoal.put("summaryDate", new TableInfo.Column("summaryDate", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoal.put("goalDurationInMilliseconds", new TableInfo.Column("goalDurationInMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoal.put("summaryDay", new TableInfo.Column("summaryDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoal.put("totalDurationInMilliseconds", new TableInfo.Column("totalDurationInMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoal.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoal.put("summaryDateUnixMilliseconds", new TableInfo.Column("summaryDateUnixMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoal.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoal.put("products", new TableInfo.Column("products", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblGoal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblGoal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblGoal = new TableInfo("tbl_goal", _columnsTblGoal, _foreignKeysTblGoal, _indicesTblGoal);
        final TableInfo _existingTblGoal = TableInfo.read(_db, "tbl_goal");
        if (!_infoTblGoal.equals(_existingTblGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_goal(com.elsavik.model.Goal).\n"
                  + " Expected:\n" + _infoTblGoal + "\n"
                  + " Found:\n" + _existingTblGoal);
        }
        // Expects 3 columns.
        final HashMap<String, TableInfo.Column> _columnsTblLibraryKeys = new HashMap<String, TableInfo.Column>(3);
        // notNull true here because this AUTOINCREMENT id is declared NOT NULL, unlike the ids of
        // tbl_positions and tbl_logging.
        _columnsTblLibraryKeys.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibraryKeys.put("after", new TableInfo.Column("after", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLibraryKeys.put("before", new TableInfo.Column("before", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLibraryKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLibraryKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblLibraryKeys = new TableInfo("tbl_library_Keys", _columnsTblLibraryKeys, _foreignKeysTblLibraryKeys, _indicesTblLibraryKeys);
        final TableInfo _existingTblLibraryKeys = TableInfo.read(_db, "tbl_library_Keys");
        if (!_infoTblLibraryKeys.equals(_existingTblLibraryKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_library_Keys(com.elsavik.model.library.LibraryKeys).\n"
                  + " Expected:\n" + _infoTblLibraryKeys + "\n"
                  + " Found:\n" + _existingTblLibraryKeys);
        }
        // Expects 4 columns keyed by text id.
        final HashMap<String, TableInfo.Column> _columnsTblIChing = new HashMap<String, TableInfo.Column>(4);
        _columnsTblIChing.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblIChing.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblIChing.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblIChing.put("resultCode", new TableInfo.Column("resultCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblIChing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblIChing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblIChing = new TableInfo("tbl_i_ching", _columnsTblIChing, _foreignKeysTblIChing, _indicesTblIChing);
        final TableInfo _existingTblIChing = TableInfo.read(_db, "tbl_i_ching");
        if (!_infoTblIChing.equals(_existingTblIChing)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_i_ching(com.elsavik.model.Iching).\n"
                  + " Expected:\n" + _infoTblIChing + "\n"
                  + " Found:\n" + _existingTblIChing);
        }
        // Expects 11 columns with a three-column key.
        final HashMap<String, TableInfo.Column> _columnsTblAudioBookMark = new HashMap<String, TableInfo.Column>(11);
        // Key positions 1, 2 and 3 go to productId, chapterId and bookmarkDetail, in the order of
        // the PRIMARY KEY clause.
        _columnsTblAudioBookMark.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioBookMark.put("chapterId", new TableInfo.Column("chapterId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioBookMark.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // bookmarkDetail is the third key column and an INTEGER, so two bookmarks in one chapter
        // differ only by this value.
        _columnsTblAudioBookMark.put("bookmarkDetail", new TableInfo.Column("bookmarkDetail", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioBookMark.put("unixTimeInMilliseconds", new TableInfo.Column("unixTimeInMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioBookMark.put("isSyncServer", new TableInfo.Column("isSyncServer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioBookMark.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioBookMark.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioBookMark.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This text id is outside the key and nullable.
        _columnsTblAudioBookMark.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioBookMark.put("os", new TableInfo.Column("os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAudioBookMark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAudioBookMark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblAudioBookMark = new TableInfo("tbl_audio_book_mark", _columnsTblAudioBookMark, _foreignKeysTblAudioBookMark, _indicesTblAudioBookMark);
        final TableInfo _existingTblAudioBookMark = TableInfo.read(_db, "tbl_audio_book_mark");
        if (!_infoTblAudioBookMark.equals(_existingTblAudioBookMark)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_audio_book_mark(com.elsavik.model.AudioBookmark).\n"
                  + " Expected:\n" + _infoTblAudioBookMark + "\n"
                  + " Found:\n" + _existingTblAudioBookMark);
        }
        // Expects 2 columns.
        final HashMap<String, TableInfo.Column> _columnsTblFaq = new HashMap<String, TableInfo.Column>(2);
        _columnsTblFaq.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // answer is the key (position 1), not question.
        _columnsTblFaq.put("answer", new TableInfo.Column("answer", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblFaq = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblFaq = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblFaq = new TableInfo("tbl_faq", _columnsTblFaq, _foreignKeysTblFaq, _indicesTblFaq);
        final TableInfo _existingTblFaq = TableInfo.read(_db, "tbl_faq");
        if (!_infoTblFaq.equals(_existingTblFaq)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_faq(com.elsavik.model.Faq).\n"
                  + " Expected:\n" + _infoTblFaq + "\n"
                  + " Found:\n" + _existingTblFaq);
        }
        // Expects 4 notNull columns.
        final HashMap<String, TableInfo.Column> _columnsTblProductToken = new HashMap<String, TableInfo.Column>(4);
        _columnsTblProductToken.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProductToken.put("customerGuid", new TableInfo.Column("customerGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // productId holds key position 1 and chapterId holds position 2; token and customerGuid
        // are not part of the key.
        _columnsTblProductToken.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProductToken.put("chapterId", new TableInfo.Column("chapterId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblProductToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblProductToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblProductToken = new TableInfo("tbl_product_token", _columnsTblProductToken, _foreignKeysTblProductToken, _indicesTblProductToken);
        final TableInfo _existingTblProductToken = TableInfo.read(_db, "tbl_product_token");
        if (!_infoTblProductToken.equals(_existingTblProductToken)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_product_token(com.elsavik.model.ProductToken).\n"
                  + " Expected:\n" + _infoTblProductToken + "\n"
                  + " Found:\n" + _existingTblProductToken);
        }
        // Expects 8 columns keyed by (id, productId).
        final HashMap<String, TableInfo.Column> _columnsTblChapter = new HashMap<String, TableInfo.Column>(8);
        _columnsTblChapter.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblChapter.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblChapter.put("duration", new TableInfo.Column("duration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblChapter.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblChapter.put("urls", new TableInfo.Column("urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblChapter.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblChapter.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // productId takes key position 2 although it is the last column.
        _columnsTblChapter.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblChapter = new TableInfo("tbl_chapter", _columnsTblChapter, _foreignKeysTblChapter, _indicesTblChapter);
        final TableInfo _existingTblChapter = TableInfo.read(_db, "tbl_chapter");
        if (!_infoTblChapter.equals(_existingTblChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_chapter(com.elsavik.model.Chapter).\n"
                  + " Expected:\n" + _infoTblChapter + "\n"
                  + " Found:\n" + _existingTblChapter);
        }
        // Expects 3 columns.
        final HashMap<String, TableInfo.Column> _columnsTblAudioChapterPosition = new HashMap<String, TableInfo.Column>(3);
        // chapterId holds key position 1 and productId holds position 2, the reverse of
        // tbl_chapter and tbl_product_token.
        _columnsTblAudioChapterPosition.put("chapterId", new TableInfo.Column("chapterId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioChapterPosition.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioChapterPosition.put("lastPosition", new TableInfo.Column("lastPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAudioChapterPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAudioChapterPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblAudioChapterPosition = new TableInfo("tbl_audio_chapter_position", _columnsTblAudioChapterPosition, _foreignKeysTblAudioChapterPosition, _indicesTblAudioChapterPosition);
        final TableInfo _existingTblAudioChapterPosition = TableInfo.read(_db, "tbl_audio_chapter_position");
        if (!_infoTblAudioChapterPosition.equals(_existingTblAudioChapterPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_audio_chapter_position(com.elsavik.model.ChapterPosition).\n"
                  + " Expected:\n" + _infoTblAudioChapterPosition + "\n"
                  + " Found:\n" + _existingTblAudioChapterPosition);
        }
        // Expects 9 columns with a notNull integer key.
        final HashMap<String, TableInfo.Column> _columnsTblGooglePurchase = new HashMap<String, TableInfo.Column>(9);
        // notNull true matches `INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL` in the CREATE
        // statement.
        _columnsTblGooglePurchase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGooglePurchase.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGooglePurchase.put("autoRenewing", new TableInfo.Column("autoRenewing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGooglePurchase.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGooglePurchase.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGooglePurchase.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGooglePurchase.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGooglePurchase.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGooglePurchase.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblGooglePurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblGooglePurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblGooglePurchase = new TableInfo("tbl_google_purchase", _columnsTblGooglePurchase, _foreignKeysTblGooglePurchase, _indicesTblGooglePurchase);
        final TableInfo _existingTblGooglePurchase = TableInfo.read(_db, "tbl_google_purchase");
        if (!_infoTblGooglePurchase.equals(_existingTblGooglePurchase)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_google_purchase(com.elsavik.Purchase).\n"
                  + " Expected:\n" + _infoTblGooglePurchase + "\n"
                  + " Found:\n" + _existingTblGooglePurchase);
        }
        // Expects 11 columns keyed by text id.
        final HashMap<String, TableInfo.Column> _columnsTblPurchasedPlan = new HashMap<String, TableInfo.Column>(11);
        _columnsTblPurchasedPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPurchasedPlan.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPurchasedPlan.put("endDateTime", new TableInfo.Column("endDateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPurchasedPlan.put("paymentStatus", new TableInfo.Column("paymentStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPurchasedPlan.put("planDurationType", new TableInfo.Column("planDurationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPurchasedPlan.put("planType", new TableInfo.Column("planType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPurchasedPlan.put("purchaseStatus", new TableInfo.Column("purchaseStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPurchasedPlan.put("purchaseStore", new TableInfo.Column("purchaseStore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPurchasedPlan.put("purchaseType", new TableInfo.Column("purchaseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPurchasedPlan.put("purchasedProvidedProducts", new TableInfo.Column("purchasedProvidedProducts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPurchasedPlan.put("startDateTime", new TableInfo.Column("startDateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblPurchasedPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblPurchasedPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblPurchasedPlan = new TableInfo("tbl_purchased_plan", _columnsTblPurchasedPlan, _foreignKeysTblPurchasedPlan, _indicesTblPurchasedPlan);
        final TableInfo _existingTblPurchasedPlan = TableInfo.read(_db, "tbl_purchased_plan");
        if (!_infoTblPurchasedPlan.equals(_existingTblPurchasedPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_purchased_plan(com.elsavik.network.user.PurchasedPlan).\n"
                  + " Expected:\n" + _infoTblPurchasedPlan + "\n"
                  + " Found:\n" + _existingTblPurchasedPlan);
        }
        // Expects 2 columns.
        final HashMap<String, TableInfo.Column> _columnsTblStringLocator = new HashMap<String, TableInfo.Column>(2);
        _columnsTblStringLocator.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblStringLocator.put("locator", new TableInfo.Column("locator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblStringLocator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblStringLocator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblStringLocator = new TableInfo("tbl_string_locator", _columnsTblStringLocator, _foreignKeysTblStringLocator, _indicesTblStringLocator);
        final TableInfo _existingTblStringLocator = TableInfo.read(_db, "tbl_string_locator");
        if (!_infoTblStringLocator.equals(_existingTblStringLocator)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_string_locator(com.elsavik.model.StringLocator).\n"
                  + " Expected:\n" + _infoTblStringLocator + "\n"
                  + " Found:\n" + _existingTblStringLocator);
        }
        // Expects 3 notNull columns.
        final HashMap<String, TableInfo.Column> _columnsTblAudioLocator = new HashMap<String, TableInfo.Column>(3);
        // Only productId carries a key position; chapterId and position have 0.
        _columnsTblAudioLocator.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioLocator.put("chapterId", new TableInfo.Column("chapterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAudioLocator.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAudioLocator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAudioLocator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblAudioLocator = new TableInfo("tbl_audio_locator", _columnsTblAudioLocator, _foreignKeysTblAudioLocator, _indicesTblAudioLocator);
        final TableInfo _existingTblAudioLocator = TableInfo.read(_db, "tbl_audio_locator");
        if (!_infoTblAudioLocator.equals(_existingTblAudioLocator)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_audio_locator(com.elsavik.model.AudioLocator).\n"
                  + " Expected:\n" + _infoTblAudioLocator + "\n"
                  + " Found:\n" + _existingTblAudioLocator);
        }
        // Expects 8 notNull columns.
        final HashMap<String, TableInfo.Column> _columnsTblGoalLog = new HashMap<String, TableInfo.Column>(8);
        _columnsTblGoalLog.put("appInstanceId", new TableInfo.Column("appInstanceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoalLog.put("osName", new TableInfo.Column("osName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoalLog.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoalLog.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoalLog.put("goalDurationInMilliseconds", new TableInfo.Column("goalDurationInMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // startTimeUnixMilliseconds has key position 3 and endTimeUnixMilliseconds has position 2,
        // matching PRIMARY KEY(`productId`, `endTimeUnixMilliseconds`,
        // `startTimeUnixMilliseconds`). Swapping them would fail validation against a stored
        // table.
        _columnsTblGoalLog.put("startTimeUnixMilliseconds", new TableInfo.Column("startTimeUnixMilliseconds", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblGoalLog.put("endTimeUnixMilliseconds", new TableInfo.Column("endTimeUnixMilliseconds", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // productId has key position 1 even though it is the last column.
        _columnsTblGoalLog.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblGoalLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblGoalLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblGoalLog = new TableInfo("tbl_goal_log", _columnsTblGoalLog, _foreignKeysTblGoalLog, _indicesTblGoalLog);
        final TableInfo _existingTblGoalLog = TableInfo.read(_db, "tbl_goal_log");
        if (!_infoTblGoalLog.equals(_existingTblGoalLog)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_goal_log(com.elsavik.network.goal.LogGoalBody).\n"
                  + " Expected:\n" + _infoTblGoalLog + "\n"
                  + " Found:\n" + _existingTblGoalLog);
        }
        // Expects 9 columns.
        final HashMap<String, TableInfo.Column> _columnsTblSystemActionMobileApi = new HashMap<String, TableInfo.Column>(9);
        // The AUTOINCREMENT key is expected nullable (notNull false), matching its CREATE
        // statement.
        _columnsTblSystemActionMobileApi.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSystemActionMobileApi.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSystemActionMobileApi.put("actionCode", new TableInfo.Column("actionCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSystemActionMobileApi.put("actionTimeInUnixMilliseconds", new TableInfo.Column("actionTimeInUnixMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSystemActionMobileApi.put("controller", new TableInfo.Column("controller", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSystemActionMobileApi.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSystemActionMobileApi.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblSystemActionMobileApi.put("entityName", new TableInfo.Column("entityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ignoreEntity is the only notNull column besides the key.
        _columnsTblSystemActionMobileApi.put("ignoreEntity", new TableInfo.Column("ignoreEntity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSystemActionMobileApi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSystemActionMobileApi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblSystemActionMobileApi = new TableInfo("tbl_system_action_mobile_api", _columnsTblSystemActionMobileApi, _foreignKeysTblSystemActionMobileApi, _indicesTblSystemActionMobileApi);
        final TableInfo _existingTblSystemActionMobileApi = TableInfo.read(_db, "tbl_system_action_mobile_api");
        if (!_infoTblSystemActionMobileApi.equals(_existingTblSystemActionMobileApi)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_system_action_mobile_api(com.elsavik.network.product.SystemActionMobileApiModel).\n"
                  + " Expected:\n" + _infoTblSystemActionMobileApi + "\n"
                  + " Found:\n" + _existingTblSystemActionMobileApi);
        }
        // Expects 4 columns.
        final HashMap<String, TableInfo.Column> _columnsTblPdfBookmark = new HashMap<String, TableInfo.Column>(4);
        // notNull true matches `INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL`.
        _columnsTblPdfBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPdfBookmark.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPdfBookmark.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPdfBookmark.put("isSystemBookmark", new TableInfo.Column("isSystemBookmark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblPdfBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblPdfBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblPdfBookmark = new TableInfo("tbl_pdf_bookmark", _columnsTblPdfBookmark, _foreignKeysTblPdfBookmark, _indicesTblPdfBookmark);
        final TableInfo _existingTblPdfBookmark = TableInfo.read(_db, "tbl_pdf_bookmark");
        if (!_infoTblPdfBookmark.equals(_existingTblPdfBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_pdf_bookmark(com.elsavik.model.PDFBookmark).\n"
                  + " Expected:\n" + _infoTblPdfBookmark + "\n"
                  + " Found:\n" + _existingTblPdfBookmark);
        }
        // Reached only when all 25 tables match; a null message goes with the valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f56621061e81da8660bcc55b0894e0f3", "a9f0d71ce143d807d51933c9cfc5994b");
    // Ties the delegate-backed callback to the file name and Android context from the
    // configuration, so the platform helper runs the create, upgrade and open steps through that
    // callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration builds the helper. The database is not opened here;
    // the callback runs when a connection is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that onOpen starts. It reports changes to observers by table name.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty map: no table in this schema is backed by a shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty map: the schema declares no views, so no view depends on any of these tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same 25 tables as createAllTables. Observers of a table missing from this list
    // would never be told about its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_user","tbl_book","tbl_highlight_book","tbl_positions","tbl_bookmark","tbl_search_history","tbl_logging","tbl_reviews","tbl_plan","tbl_library","tbl_goal","tbl_library_Keys","tbl_i_ching","tbl_audio_book_mark","tbl_faq","tbl_product_token","tbl_chapter","tbl_audio_chapter_position","tbl_google_purchase","tbl_purchased_plan","tbl_string_locator","tbl_audio_locator","tbl_goal_log","tbl_system_action_mobile_api","tbl_pdf_bookmark");
  }

  // Deletes every row from every table, with table structure and indices left in place.
  // Foreign-key checks are relaxed for the duration, so the delete order does not matter.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM can take a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // LOLLIPOP is API level 21. From there on the code defers foreign-key checks; on older devices
    // it switches them off entirely.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All 25 deletes share one transaction, so a failure partway leaves every table as it was.
      super.beginTransaction();
      // defer_foreign_keys applies only to the current transaction and resets when it ends. That
      // is why it is set after beginTransaction and never turned off again.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With checks deferred to commit, deleting tbl_book before tbl_bookmark succeeds. For
      // example, a bookmark pointing at book "b1" is briefly orphaned after the tbl_book delete,
      // but tbl_bookmark is empty by the time of commit, so no violation remains.
      _db.execSQL("DELETE FROM `tbl_user`");
      _db.execSQL("DELETE FROM `tbl_book`");
      _db.execSQL("DELETE FROM `tbl_highlight_book`");
      _db.execSQL("DELETE FROM `tbl_positions`");
      _db.execSQL("DELETE FROM `tbl_bookmark`");
      _db.execSQL("DELETE FROM `tbl_search_history`");
      _db.execSQL("DELETE FROM `tbl_logging`");
      _db.execSQL("DELETE FROM `tbl_reviews`");
      _db.execSQL("DELETE FROM `tbl_plan`");
      _db.execSQL("DELETE FROM `tbl_library`");
      _db.execSQL("DELETE FROM `tbl_goal`");
      _db.execSQL("DELETE FROM `tbl_library_Keys`");
      _db.execSQL("DELETE FROM `tbl_i_ching`");
      _db.execSQL("DELETE FROM `tbl_audio_book_mark`");
      _db.execSQL("DELETE FROM `tbl_faq`");
      _db.execSQL("DELETE FROM `tbl_product_token`");
      _db.execSQL("DELETE FROM `tbl_chapter`");
      _db.execSQL("DELETE FROM `tbl_audio_chapter_position`");
      _db.execSQL("DELETE FROM `tbl_google_purchase`");
      _db.execSQL("DELETE FROM `tbl_purchased_plan`");
      _db.execSQL("DELETE FROM `tbl_string_locator`");
      _db.execSQL("DELETE FROM `tbl_audio_locator`");
      _db.execSQL("DELETE FROM `tbl_goal_log`");
      _db.execSQL("DELETE FROM `tbl_system_action_mobile_api`");
      _db.execSQL("DELETE FROM `tbl_pdf_bookmark`");
      // Without this call, endTransaction in the finally block rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed before the
      // connection is touched again.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file.
      // The cursor from query is closed straight away, since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it only runs when no outer transaction opened by the
      // caller is still active. When it runs, it rebuilds the file and releases the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the volatile read outside the lock returns quickly once the DAO
  // exists. The second null check inside synchronized(this) stops two threads that both saw null
  // from building two instances.
  @Override
  public UserDao userDao() {
    // Fast path with no locking once _userDao has been set.
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks on the database object itself, the same monitor every DAO getter here uses, so
      // creating different DAOs at the same time is serialised.
      synchronized(this) {
        if(_userDao == null) {
          // The DAO receives this database, so its queries go through this open helper and this
          // invalidation tracker.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Named bookDao but returns the ProductDao cached in _productDao. It uses the same
  // double-checked pattern: the unlocked volatile read, then a recheck under the lock.
  @Override
  public ProductDao bookDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  // Returns the single HighLightBookDao instance, created on the first call under the database
  // lock.
  @Override
  public HighLightBookDao highlightBookDao() {
    if (_highLightBookDao != null) {
      return _highLightBookDao;
    } else {
      synchronized(this) {
        if(_highLightBookDao == null) {
          _highLightBookDao = new HighLightBookDao_Impl(this);
        }
        return _highLightBookDao;
      }
    }
  }

  // Same lazy, locked creation, caching a PositionsDao in _positionsDao.
  @Override
  public PositionsDao positionsDao() {
    if (_positionsDao != null) {
      return _positionsDao;
    } else {
      synchronized(this) {
        if(_positionsDao == null) {
          _positionsDao = new PositionsDao_Impl(this);
        }
        return _positionsDao;
      }
    }
  }

  // Returns the shared BookmarkDao; only the first call, or two racing first calls, take the lock.
  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  // Lazily creates the SearchHistoryDao once and reuses it; the inner null check keeps a racing
  // second caller from replacing the instance.
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // Returns the shared LoggingDao, built on the first call with this database passed in.
  @Override
  public LoggingDao loggingDao() {
    if (_loggingDao != null) {
      return _loggingDao;
    } else {
      synchronized(this) {
        if(_loggingDao == null) {
          _loggingDao = new LoggingDao_Impl(this);
        }
        return _loggingDao;
      }
    }
  }

  // Same double-checked pattern, caching a ReviewDao.
  @Override
  public ReviewDao reviewDao() {
    if (_reviewDao != null) {
      return _reviewDao;
    } else {
      synchronized(this) {
        if(_reviewDao == null) {
          _reviewDao = new ReviewDao_Impl(this);
        }
        return _reviewDao;
      }
    }
  }

  // Returns the single PlanDao; later calls read the volatile field without locking.
  @Override
  public PlanDao planDao() {
    if (_planDao != null) {
      return _planDao;
    } else {
      synchronized(this) {
        if(_planDao == null) {
          _planDao = new PlanDao_Impl(this);
        }
        return _planDao;
      }
    }
  }

  // Lazily builds the LibraryDao once under the database lock and returns the cached instance
  // afterwards.
  @Override
  public LibraryDao libraryDao() {
    if (_libraryDao != null) {
      return _libraryDao;
    } else {
      synchronized(this) {
        if(_libraryDao == null) {
          _libraryDao = new LibraryDao_Impl(this);
        }
        return _libraryDao;
      }
    }
  }

  // Same pattern, caching a GoalDao in _goalDao.
  @Override
  public GoalDao goalDao() {
    if (_goalDao != null) {
      return _goalDao;
    } else {
      synchronized(this) {
        if(_goalDao == null) {
          _goalDao = new GoalDao_Impl(this);
        }
        return _goalDao;
      }
    }
  }

  // Returns the shared IChingDao, created on the first call.
  @Override
  public IChingDao iChingDao() {
    if (_iChingDao != null) {
      return _iChingDao;
    } else {
      synchronized(this) {
        if(_iChingDao == null) {
          _iChingDao = new IChingDao_Impl(this);
        }
        return _iChingDao;
      }
    }
  }

  // Lazily creates the LibraryKeysDao once; concurrent first callers all receive the same
  // instance.
  @Override
  public LibraryKeysDao libraryKeysDao() {
    if (_libraryKeysDao != null) {
      return _libraryKeysDao;
    } else {
      synchronized(this) {
        if(_libraryKeysDao == null) {
          _libraryKeysDao = new LibraryKeysDao_Impl(this);
        }
        return _libraryKeysDao;
      }
    }
  }

  // Returns the single AudioBookmarkDao, built under synchronized(this) when the field is still
  // null.
  @Override
  public AudioBookmarkDao audioBookmarkDao() {
    if (_audioBookmarkDao != null) {
      return _audioBookmarkDao;
    } else {
      synchronized(this) {
        if(_audioBookmarkDao == null) {
          _audioBookmarkDao = new AudioBookmarkDao_Impl(this);
        }
        return _audioBookmarkDao;
      }
    }
  }

  // Same double-checked creation, caching a FaqDao.
  @Override
  public FaqDao faqDao() {
    if (_faqDao != null) {
      return _faqDao;
    } else {
      synchronized(this) {
        if(_faqDao == null) {
          _faqDao = new FaqDao_Impl(this);
        }
        return _faqDao;
      }
    }
  }

  // Returns the shared ProductTokenDao; the lock is taken only while the field is null.
  @Override
  public ProductTokenDao productTokenDao() {
    if (_productTokenDao != null) {
      return _productTokenDao;
    } else {
      synchronized(this) {
        if(_productTokenDao == null) {
          _productTokenDao = new ProductTokenDao_Impl(this);
        }
        return _productTokenDao;
      }
    }
  }

  // Lazily builds the ChapterDao once and reuses it.
  @Override
  public ChapterDao chapterDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDao_Impl(this);
        }
        return _chapterDao;
      }
    }
  }

  // Same pattern, caching a ChapterPositionDao in _chapterPositionDao.
  @Override
  public ChapterPositionDao chapterPositionDao() {
    if (_chapterPositionDao != null) {
      return _chapterPositionDao;
    } else {
      synchronized(this) {
        if(_chapterPositionDao == null) {
          _chapterPositionDao = new ChapterPositionDao_Impl(this);
        }
        return _chapterPositionDao;
      }
    }
  }

  // Returns the single PurchaseDao, created on the first call with this database passed in.
  @Override
  public PurchaseDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  // Lazily creates the StringLocatorDao once under the database lock.
  @Override
  public StringLocatorDao stringLocatorDao() {
    if (_stringLocatorDao != null) {
      return _stringLocatorDao;
    } else {
      synchronized(this) {
        if(_stringLocatorDao == null) {
          _stringLocatorDao = new StringLocatorDao_Impl(this);
        }
        return _stringLocatorDao;
      }
    }
  }

  // Returns the shared AudioLocatorDao; later calls skip the lock.
  @Override
  public AudioLocatorDao audioLocatorDao() {
    if (_audioLocatorDao != null) {
      return _audioLocatorDao;
    } else {
      synchronized(this) {
        if(_audioLocatorDao == null) {
          _audioLocatorDao = new AudioLocatorDao_Impl(this);
        }
        return _audioLocatorDao;
      }
    }
  }

  // Same double-checked creation, caching a GoalLogDao.
  @Override
  public GoalLogDao goalLogDao() {
    if (_goalLogDao != null) {
      return _goalLogDao;
    } else {
      synchronized(this) {
        if(_goalLogDao == null) {
          _goalLogDao = new GoalLogDao_Impl(this);
        }
        return _goalLogDao;
      }
    }
  }

  // Returns the single SystemActionModelDao, built when the field is first found null inside the
  // lock.
  @Override
  public SystemActionModelDao systemActionModelDao() {
    if (_systemActionModelDao != null) {
      return _systemActionModelDao;
    } else {
      synchronized(this) {
        if(_systemActionModelDao == null) {
          _systemActionModelDao = new SystemActionModelDao_Impl(this);
        }
        return _systemActionModelDao;
      }
    }
  }

  // Lazily builds the PDFBookmarkDao once and caches it in _pDFBookmarkDao, following the same
  // volatile-read-then-lock pattern as every other getter here.
  @Override
  public PDFBookmarkDao pdfBookmarkDao() {
    if (_pDFBookmarkDao != null) {
      return _pDFBookmarkDao;
    } else {
      synchronized(this) {
        if(_pDFBookmarkDao == null) {
          _pDFBookmarkDao = new PDFBookmarkDao_Impl(this);
        }
        return _pDFBookmarkDao;
      }
    }
  }
}
