package com.elsavik.database

import androidx.room.RoomDatabase
import com.elsavik.database.dao.AudioBookmarkDao
import com.elsavik.database.dao.AudioLocatorDao
import com.elsavik.database.dao.BookmarkDao
import com.elsavik.database.dao.ChapterDao
import com.elsavik.database.dao.ChapterPositionDao
import com.elsavik.database.dao.FaqDao
import com.elsavik.database.dao.GoalDao
import com.elsavik.database.dao.GoalLogDao
import com.elsavik.database.dao.HighLightBookDao
import com.elsavik.database.dao.IChingDao
import com.elsavik.database.dao.LibraryDao
import com.elsavik.database.dao.LibraryKeysDao
import com.elsavik.database.dao.LoggingDao
import com.elsavik.database.dao.PDFBookmarkDao
import com.elsavik.database.dao.PlanDao
import com.elsavik.database.dao.PositionsDao
import com.elsavik.database.dao.ProductDao
import com.elsavik.database.dao.ProductTokenDao
import com.elsavik.database.dao.PurchaseDao
import com.elsavik.database.dao.ReviewDao
import com.elsavik.database.dao.SearchHistoryDao
import com.elsavik.database.dao.StringLocatorDao
import com.elsavik.database.dao.SystemActionModelDao
import com.elsavik.database.dao.UserDao

/**
 * Room generates the subclass that implements each of these abstract accessors, so each one must
 * stay abstract and take no arguments.
 */
abstract class MainDataBase : RoomDatabase() {
    /**
     * The accessor name and the returned type differ here: callers reach ProductDao through
     * bookDao().
     */
    abstract fun bookDao(): ProductDao

    abstract fun libraryDao(): LibraryDao

    abstract fun highlightBookDao(): HighLightBookDao

    abstract fun pdfBookmarkDao(): PDFBookmarkDao

    abstract fun chapterDao(): ChapterDao

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun productTokenDao(): ProductTokenDao
    abstract fun faqDao(): FaqDao

    abstract fun chapterPositionDao(): ChapterPositionDao

    abstract fun goalLogDao(): GoalLogDao
    abstract fun goalDao(): GoalDao

    abstract fun planDao(): PlanDao

    /**
     * Purchase records from billing are stored and read through this DAO, separate from the
     * product token records kept by productTokenDao().
     */
    abstract fun purchaseDao(): PurchaseDao

    abstract fun reviewDao(): ReviewDao

    abstract fun systemActionModelDao(): SystemActionModelDao

    abstract fun userDao(): UserDao

    abstract fun audioBookmarkDao(): AudioBookmarkDao

    abstract fun positionsDao(): PositionsDao

    abstract fun libraryKeysDao(): LibraryKeysDao

    abstract fun iChingDao(): IChingDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun loggingDao(): LoggingDao

    abstract fun stringLocatorDao(): StringLocatorDao

    /**
     * Adding a new DAO means adding another abstract accessor here so Room generates its
     * implementation.
     */
    abstract fun audioLocatorDao(): AudioLocatorDao
}
