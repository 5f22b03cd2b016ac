/*
 * Declares the app's Room database. The entity list fixes which tables exist, the version number
 * marks their layout, and the class-level type converters let entities and DAOs store field types
 * that Room cannot map by itself. Room generates the concrete subclass and an implementation for
 * each abstract accessor. Each accessor returns a DAO that runs its queries against this database,
 * so callers reach data only through these functions once they have an instance.
 */
package com.elsavik.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.elsavik.model.User
import com.elsavik.model.Product
import com.elsavik.model.HighlightBook
import com.elsavik.repo.highlight.Positions
import com.elsavik.model.Bookmark
import com.elsavik.model.SearchHistory
import com.elsavik.model.Logging
import com.elsavik.model.Review
import com.elsavik.model.Plan
import com.elsavik.model.Library
import com.elsavik.model.Goal
import com.elsavik.model.library.LibraryKeys
import com.elsavik.model.Iching
import com.elsavik.model.AudioBookmark
import com.elsavik.model.Faq
import com.elsavik.model.ProductToken
import com.elsavik.model.Chapter
import com.elsavik.model.ChapterPosition
import com.elsavik.Purchase
import com.elsavik.network.user.PurchasedPlan
import com.elsavik.model.StringLocator
import com.elsavik.model.AudioLocator
import com.elsavik.network.goal.LogGoalBody
import com.elsavik.network.product.SystemActionMobileApiModel
import com.elsavik.model.PDFBookmark
import com.elsavik.database.converters.BreadCrumbConverter
import com.elsavik.database.converters.ChaptersConverter
import com.elsavik.database.converters.ChapterUrlsConverter
import com.elsavik.database.converters.ExistReviewConvert
import com.elsavik.database.converters.FilterConverters
import com.elsavik.database.converters.LocationConverters
import com.elsavik.database.converters.LocatorTextConverters
import com.elsavik.database.converters.LongArrayConverters
import com.elsavik.database.converters.PictureConverter
import com.elsavik.database.converters.ProductConverter
import com.elsavik.database.converters.ProductObjectAttributeConverter
import com.elsavik.database.converters.ProductReviewConverter
import com.elsavik.database.converters.SimilarProductConverter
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

@Database(
    entities = [User::class, Product::class, HighlightBook::class, Positions::class, Bookmark::class, SearchHistory::class, Logging::class, Review::class, Plan::class, Library::class, Goal::class, LibraryKeys::class, Iching::class, AudioBookmark::class, Faq::class, ProductToken::class, Chapter::class, ChapterPosition::class, Purchase::class, PurchasedPlan::class, StringLocator::class, AudioLocator::class, LogGoalBody::class, SystemActionMobileApiModel::class, PDFBookmark::class],
    version = 37,
    exportSchema = false
)
/**
 * Converters registered on the database apply to every entity, DAO and query in it, so a field
 * type covered by any of them can appear in any table.
 */
@TypeConverters(BreadCrumbConverter::class, ChaptersConverter::class, ChapterUrlsConverter::class, ExistReviewConvert::class, FilterConverters::class, LocationConverters::class, LocatorTextConverters::class, LongArrayConverters::class, PictureConverter::class, ProductConverter::class, ProductObjectAttributeConverter::class, ProductReviewConverter::class, SimilarProductConverter::class)
abstract class MainDataBase : RoomDatabase() {
    /**
     * Despite its name, this accessor returns ProductDao.
     */
    abstract fun bookDao(): ProductDao

    abstract fun libraryDao(): LibraryDao

    abstract fun highlightBookDao(): HighLightBookDao

    abstract fun pdfBookmarkDao(): PDFBookmarkDao

    abstract fun chapterDao(): ChapterDao

    abstract fun bookmarkDao(): BookmarkDao

    /**
     * Room implements each abstract accessor, and every DAO it returns shares this database's
     * connections, so no DAO needs its own setup.
     */
    abstract fun productTokenDao(): ProductTokenDao
    abstract fun faqDao(): FaqDao

    abstract fun chapterPositionDao(): ChapterPositionDao

    /**
     * Both goal accessors come from the same database, so work done through them can be grouped in
     * one runInTransaction call.
     */
    abstract fun goalLogDao(): GoalLogDao
    abstract fun goalDao(): GoalDao

    abstract fun planDao(): PlanDao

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
     * To add a DAO, declare another abstract function here and Room generates its implementation.
     * Its queries may only use tables of the entities listed above, because Room checks them
     * against this schema at compile time.
     */
    abstract fun audioLocatorDao(): AudioLocatorDao
}
