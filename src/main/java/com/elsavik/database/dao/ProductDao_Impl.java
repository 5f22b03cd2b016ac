/*
 * Stores and loads Product rows in the SQLite table tbl_book through Room. The constructor builds
 * six statement helpers over one RoomDatabase: an INSERT OR REPLACE adapter and a full-row UPDATE
 * adapter, which share the same positional layout of 86 columns, and four single-column UPDATE
 * statements that find their row by id. Each write and each eager read opens its own transaction,
 * runs its statement and ends the transaction in a finally block. The category lookup instead
 * returns a paging factory whose data sources run the query later, one page at a time. Every read
 * path rebuilds a Product from a cursor row: it looks columns up by name, turns integer flags back
 * into nullable Booleans and passes stored text through the same converter classes the writers
 * use.
 */
package com.elsavik.database.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavik.database.converters.BreadCrumbConverter;
import com.elsavik.database.converters.ChaptersConverter;
import com.elsavik.database.converters.ExistReviewConvert;
import com.elsavik.database.converters.LongArrayConverters;
import com.elsavik.database.converters.PictureConverter;
import com.elsavik.database.converters.ProductObjectAttributeConverter;
import com.elsavik.database.converters.ProductReviewConverter;
import com.elsavik.database.converters.SimilarProductConverter;
import com.elsavik.model.BreadCrumb;
import com.elsavik.model.Chapter;
import com.elsavik.model.ExistedReview;
import com.elsavik.model.Product;
import com.elsavik.model.ProductObjectAttribute;
import com.elsavik.model.ProductPicture;
import com.elsavik.model.ProductReview;
import com.elsavik.model.SimilarProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences unchecked and deprecation warnings for the whole class, including the anonymous
 * adapters and the paging factory below, so a member added later also compiles without those
 * warnings being reported.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
    // The one database every helper below is built on. Each method starts and ends its own
    // transaction on it, and the paging sources created in getBooksByCategory keep a reference to
    // it so they can run page queries and watch tbl_book for changes.
    private final RoomDatabase db;

    // Writes a whole Product as one row with INSERT OR REPLACE. Both insert overloads go through
    // it, and its bind method fills all 86 placeholders in the fixed column order of its query.
    private final EntityInsertionAdapter<Product> insertionAdapterOfProduct;

    // Rewrites every column of the row whose id equals the Product's id. Only update(Product) uses
    // it, and the count it returns is the number of rows the statement changed.
    private final EntityDeletionOrUpdateAdapter<Product> updateAdapterOfProduct;

    // Reusable statement that replaces only the serialized chapter list of one row. updateChapter
    // acquires it, binds the text and the id, runs it and then releases it.
    private final SharedSQLiteStatement preparedStmtOfUpdateChapter;

    // Reusable statement that sets only the token column of one row and leaves every other column
    // as stored. updateToken is its only user.
    private final SharedSQLiteStatement preparedStmtOfUpdateToken;

    // Reusable statement that stores a chapter id in the lastChapter column of one row.
    // updateLastChapter acquires and releases it.
    private final SharedSQLiteStatement preparedStmtOfUpdateLastChapter;

    // Reusable statement that sets the existInWishList flag of one row to 0 or 1. updateWishList
    // binds the flag first and the id second.
    private final SharedSQLiteStatement preparedStmtOfUpdateWishList;

    // Keeps the database and builds the six statement helpers. No SQL runs or compiles here: each
    // helper hands back its text from createQuery and compiles it when a method first acquires a
    // statement, so building this object stays cheap even though the two entity queries are long.
    public ProductDao_Impl(RoomDatabase __db) {
        this.db = __db;
        // Anonymous insertion adapter. Room asks createQuery for the SQL once, then calls bind for
        // each Product before executing, so bind has to set every placeholder on every call.
        this.insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // The order of the column list fixes the slot each value takes: id is slot 1, name
                // slot 2, and so on through goalDurationInMilliseconds at slot 86. That matches
                // the 86 question marks, four rows of 20 plus 6. OR REPLACE makes SQLite delete
                // any row that conflicts on a unique or primary key and insert this one in its
                // place. As a result every column takes the incoming Product's value, including
                // flags that the single-column updates wrote earlier.
                return "INSERT OR REPLACE INTO "
                        + "`tbl_book` (`id`,`name`,`classTypeId`,`classTypeName`,"
                        + "`displayDiscontinuedMessage`,`flag`,`fullDescription`,`gtin`,`metaDescription`,"
                        + "`metaKeywords`,`metaTitle`,`seName`,`shortDescription`,"
                        + "`showGtin`,`showSku`,`showVendor`,`sku`,`similarProducts`,"
                        + "`startDate`,`vendorModel`,`productObjectAttribute`,`productReview`,`productPicture`,"
                        + "`hasAccess`,`existInLibrary`,`existInWishList`,`lastChapter`,`link`,"
                        + "`existedReview`,`indexUrl`,`has_sample_boolean`,`contents`,`token`,`imageUrl`,`fileUrl`,"
                        + "`sampleFileName`,`sampleFileUrl`,`originalName`,`category`,`author`,`contentTypeID`,"
                        + "`publisher`,`shabak`,`price`,`numOfPages`,`numOfEdition`,`active`,`pubDate`,"
                        + "`shortSummary`,`fullSummary`,`bookLanguage`,`modifiedDateInDatabase`,`version`,"
                        + "`isNew`,`isBestSeller`,`isSample`,`format`,`discountPercentage`,`discountedPrice`,"
                        + "`discountAmount`,`categoryID`,`isFree`,`rate`,`audio`,`isSubscriptionAllowed`,`isDownloaded`,"
                        + "`isSampleDownloaded`,`isPlan`,`planDuration`,`narrator`,`audioTotalTime`,`lastPosition`,"
                        + "`audioBookmarks`,`percent`,`isRTL`,`creation`,`href`,`identifier`,"
                        + "`cover`,`progression`,`ext`,`pictureUrl`,"
                        + "`durationInMilliseconds`,`hasContent`,`breadCrumb`,`goalDurationInMilliseconds`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?)";
            }

            // Fills slots 1 to 86 from the Product in the same order as the column list. Each
            // nullable getter is checked first and bound as SQL NULL when it returns null. The
            // NULL branch is required because a statement reused for a list keeps its earlier
            // bindings, so a skipped slot would carry over the previous Product's value.
            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // Slot 1 is the id column. The update adapter and all four single-column updates
                // match rows on this value. A null id is stored as NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // Plain String columns such as name are bound as TEXT unchanged. An empty string
                // stays an empty string, and only a null becomes NULL.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getClassTypeId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClassTypeId());
                }
                if (value.getClassTypeName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getClassTypeName());
                }
                // A nullable Boolean goes through an Integer so that three states survive: null
                // binds NULL, true binds 1 and false binds 0. For example, a Product whose
                // displayDiscontinuedMessage is false writes 0 into slot 5, and the readers below
                // turn that 0 back into false.
                final Integer _tmp;
                if (value.getDisplayDiscontinuedMessage() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getDisplayDiscontinuedMessage() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                // flag is kept as text in slot 6 with no conversion, so whatever string the
                // Product holds is stored as it is.
                if (value.getFlag() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFlag());
                }
                if (value.getFullDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFullDescription());
                }
                // gtin in slot 8 is stored as text, so leading zeros and any other characters in
                // it are kept exactly.
                if (value.getGtin() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGtin());
                }
                // The three meta fields in slots 9 to 11 are independent text columns. Each has
                // its own null check, so one missing value does not affect the others.
                if (value.getMetaDescription() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMetaDescription());
                }
                if (value.getMetaKeywords() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMetaKeywords());
                }
                if (value.getMetaTitle() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMetaTitle());
                }
                // seName goes to slot 12 as text. Like the other string columns, it is stored
                // without trimming or validation.
                if (value.getSeName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSeName());
                }
                if (value.getShortDescription() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getShortDescription());
                }
                // showGtin, showSku and showVendor in slots 14 to 16 each use the same three-state
                // Boolean mapping. Each has its own temporary, so a null in one never leaks into
                // another.
                final Integer _tmp_1;
                if (value.getShowGtin() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getShowGtin() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getShowSku() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getShowSku() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_2);
                }
                final Integer _tmp_3;
                if (value.getShowVendor() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getShowVendor() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_3);
                }
                // sku goes to slot 17 as text, just before the first converted list column.
                if (value.getSku() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSku());
                }
                // similarProducts is a list, which SQLite cannot store directly, so
                // SimilarProductConverter.fromInstant turns it into one string for slot 18. If the
                // converter returns null, the slot is bound as NULL. The readers pass the stored
                // text back through SimilarProductConverter.toInstant, so the two directions must
                // stay paired.
                final String _tmp_4 = SimilarProductConverter.fromInstant(value.getSimilarProducts());
                if (_tmp_4 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_4);
                }
                // startDate is kept as text in slot 19 rather than as a number, so any ordering or
                // comparison done in SQL would compare strings.
                if (value.getStartDate() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getStartDate());
                }
                if (value.getVendorModel() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getVendorModel());
                }
                // The attribute list is serialized by ProductObjectAttributeConverter into slot
                // 21. The readers rebuild it with the same converter's toInstant.
                final String _tmp_5 = ProductObjectAttributeConverter.fromInstant(value.getProductObjectAttribute());
                if (_tmp_5 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_5);
                }
                // A single ProductReview object, not a list, is turned into text for slot 22
                // through ProductReviewConverter.
                final String _tmp_6 = ProductReviewConverter.fromInstant(value.getProductReview());
                if (_tmp_6 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_6);
                }
                // The picture list is serialized by PictureConverter into slot 23, the
                // productPicture column.
                final String _tmp_7 = PictureConverter.fromInstant(value.getProductPicture());
                if (_tmp_7 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp_7);
                }
                // hasAccess uses the three-state Boolean mapping into slot 24.
                final Integer _tmp_8;
                if (value.getHasAccess() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = value.getHasAccess() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, _tmp_8);
                }
                // existInLibrary in slot 25 is mapped like the other Boolean flags: null to NULL,
                // true to 1, false to 0.
                final Integer _tmp_9;
                if (value.getExistInLibrary() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = value.getExistInLibrary() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, _tmp_9);
                }
                // existInWishList lands in slot 26, the same column updateWishList writes. Because
                // this insert replaces the whole row, inserting a Product whose existInWishList is
                // null stores NULL there, even if updateWishList had set it to 1 earlier.
                final Integer _tmp_10;
                if (value.getExistInWishList() == null) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = value.getExistInWishList() ? 1 : 0;
                }
                if (_tmp_10 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, _tmp_10);
                }
                // lastChapter in slot 27 is the column updateLastChapter sets on its own. A full
                // insert overwrites it with whatever this Product holds.
                if (value.getLastChapter() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getLastChapter());
                }
                // link goes to slot 28 and is the value getBookByLink searches for.
                if (value.getLink() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getLink());
                }
                // ExistReviewConvert serializes the existedReview object into slot 29. A null
                // result from it is stored as NULL.
                final String _tmp_11 = ExistReviewConvert.fromInstant(value.getExistedReview());
                if (_tmp_11 == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, _tmp_11);
                }
                // indexUrl is plain text in slot 30, stored without any conversion.
                if (value.getIndexUrl() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getIndexUrl());
                }
                // The getter getHasSampleProduct feeds the column named has_sample_boolean in slot
                // 31. The property and column names differ, and the readers look this column up by
                // the has_sample_boolean name.
                final Integer _tmp_12;
                if (value.getHasSampleProduct() == null) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = value.getHasSampleProduct() ? 1 : 0;
                }
                if (_tmp_12 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, _tmp_12);
                }
                // contents holds the chapter list, serialized by ChaptersConverter into slot 32.
                // updateChapter uses the same converter, so a row written by either path decodes
                // the same way.
                final String _tmp_13 = ChaptersConverter.fromInstant(value.getContents());
                if (_tmp_13 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_13);
                }
                // token in slot 33 is also written on its own by updateToken. A full insert
                // replaces it with this Product's token, including null.
                if (value.getToken() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getToken());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getImageUrl());
                }
                // fileUrl and the two sample fields after it in slots 35 to 37 are independent
                // text columns, each bound as NULL when its getter returns null.
                if (value.getFileUrl() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getFileUrl());
                }
                if (value.getSampleFileName() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getSampleFileName());
                }
                if (value.getSampleFileUrl() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getSampleFileUrl());
                }
                // originalName is text in slot 38, separate from name in slot 2; each is bound
                // from its own getter.
                if (value.getOriginalName() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getOriginalName());
                }
                // category in slot 39 is free text. The paging query filters on the separate
                // categoryID column instead.
                if (value.getCategory() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getCategory());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getAuthor());
                }
                // contentTypeID is stored as text in slot 41, not as a number, even though its
                // name ends in ID.
                if (value.getContentTypeID() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getContentTypeID());
                }
                if (value.getPublisher() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getPublisher());
                }
                // shabak is bound as text in slot 43, like the other plain String columns.
                if (value.getShabak() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getShabak());
                }
                // price is a String in the Product and is stored as text in slot 44, so SQL sees
                // text, not a number. The three discount fields in slots 58 to 60 are handled the
                // same way.
                if (value.getPrice() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getPrice());
                }
                // numOfPages is a nullable Integer. A value is widened to long for bindLong, and
                // null is kept as NULL rather than turned into 0.
                if (value.getNumOfPages() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindLong(45, value.getNumOfPages());
                }
                // numOfEdition in slot 46 follows the same nullable Integer rule as numOfPages.
                if (value.getNumOfEdition() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindLong(46, value.getNumOfEdition());
                }
                // active is a String, not a Boolean, so it is bound as text in slot 47 without the
                // 0/1 mapping.
                if (value.getActive() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getActive());
                }
                if (value.getPubDate() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.getPubDate());
                }
                if (value.getShortSummary() == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, value.getShortSummary());
                }
                if (value.getFullSummary() == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, value.getFullSummary());
                }
                if (value.getBookLanguage() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getBookLanguage());
                }
                // modifiedDateInDatabase is stored as text in slot 52. Nothing here fills it in
                // automatically; it takes whatever the Product carries.
                if (value.getModifiedDateInDatabase() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.getModifiedDateInDatabase());
                }
                // version is text in slot 53, kept as given and not compared or incremented here.
                if (value.getVersion() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getVersion());
                }
                // isNew, isBestSeller and isSample use getters named isX, but they still return
                // nullable Booleans. That is why each is compared with null before the ternary:
                // unboxing a null directly would throw NullPointerException.
                final Integer _tmp_14;
                if (value.isNew() == null) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = value.isNew() ? 1 : 0;
                }
                if (_tmp_14 == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindLong(54, _tmp_14);
                }
                final Integer _tmp_15;
                if (value.isBestSeller() == null) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = value.isBestSeller() ? 1 : 0;
                }
                if (_tmp_15 == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindLong(55, _tmp_15);
                }
                final Integer _tmp_16;
                if (value.isSample() == null) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = value.isSample() ? 1 : 0;
                }
                if (_tmp_16 == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindLong(56, _tmp_16);
                }
                // format is plain text in slot 57 and goes through no converter.
                if (value.getFormat() == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, value.getFormat());
                }
                if (value.getDiscountPercentage() == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, value.getDiscountPercentage());
                }
                if (value.getDiscountedPrice() == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.getDiscountedPrice());
                }
                if (value.getDiscountAmount() == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.getDiscountAmount());
                }
                // categoryID in slot 61 is the column getBooksByCategory filters on. The separate
                // category column in slot 39 plays no part in that query.
                if (value.getCategoryID() == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, value.getCategoryID());
                }
                // isFree in slot 62 uses the three-state mapping, so a Product whose free state is
                // unknown stores NULL, not 0.
                final Integer _tmp_17;
                if (value.isFree() == null) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = value.isFree() ? 1 : 0;
                }
                if (_tmp_17 == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindLong(62, _tmp_17);
                }
                // rate is a nullable Integer bound as a whole number in slot 63, and null stays
                // NULL.
                if (value.getRate() == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindLong(63, value.getRate());
                }
                // getAudio returns a nullable Boolean that is stored with the 0/1 mapping in slot
                // 64.
                final Integer _tmp_18;
                if (value.getAudio() == null) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = value.getAudio() ? 1 : 0;
                }
                if (_tmp_18 == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindLong(64, _tmp_18);
                }
                // isSubscriptionAllowed in slot 65 is an independent three-state flag with its own
                // temporary.
                final Integer _tmp_19;
                if (value.isSubscriptionAllowed() == null) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = value.isSubscriptionAllowed() ? 1 : 0;
                }
                if (_tmp_19 == null) {
                    stmt.bindNull(65);
                } else {
                    stmt.bindLong(65, _tmp_19);
                }
                // isDownloaded and isSampleDownloaded in slots 66 and 67 are separate flags. Each
                // has its own null check, so setting one never changes the other.
                final Integer _tmp_20;
                if (value.isDownloaded() == null) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = value.isDownloaded() ? 1 : 0;
                }
                if (_tmp_20 == null) {
                    stmt.bindNull(66);
                } else {
                    stmt.bindLong(66, _tmp_20);
                }
                final Integer _tmp_21;
                if (value.isSampleDownloaded() == null) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = value.isSampleDownloaded() ? 1 : 0;
                }
                if (_tmp_21 == null) {
                    stmt.bindNull(67);
                } else {
                    stmt.bindLong(67, _tmp_21);
                }
                // isPlan in slot 68 is the last Boolean before the first primitive column.
                final Integer _tmp_22;
                if (value.isPlan() == null) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = value.isPlan() ? 1 : 0;
                }
                if (_tmp_22 == null) {
                    stmt.bindNull(68);
                } else {
                    stmt.bindLong(68, _tmp_22);
                }
                // planDuration comes from a primitive getter, so there is no null branch: slot 69
                // always receives a number, 0 included.
                stmt.bindLong(69, value.getPlanDuration());
                // narrator is text in slot 70.
                if (value.getNarrator() == null) {
                    stmt.bindNull(70);
                } else {
                    stmt.bindString(70, value.getNarrator());
                }
                // audioTotalTime is a String in slot 71, not a number, unlike lastPosition right
                // after it.
                if (value.getAudioTotalTime() == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, value.getAudioTotalTime());
                }
                // lastPosition is a nullable Long in slot 72. It is bound with bindLong unchanged,
                // so large values keep their full 64-bit range.
                if (value.getLastPosition() == null) {
                    stmt.bindNull(72);
                } else {
                    stmt.bindLong(72, value.getLastPosition());
                }
                // The bookmark list of Long values is serialized by LongArrayConverters into text
                // for slot 73. The readers rebuild an ArrayList<Long> from it with the same
                // converter.
                final String _tmp_23 = LongArrayConverters.fromInstant(value.getAudioBookmarks());
                if (_tmp_23 == null) {
                    stmt.bindNull(73);
                } else {
                    stmt.bindString(73, _tmp_23);
                }
                // percent is a nullable Double bound as a floating value in slot 74. NULL marks an
                // unknown value, as opposed to 0.0.
                if (value.getPercent() == null) {
                    stmt.bindNull(74);
                } else {
                    stmt.bindDouble(74, value.getPercent());
                }
                // isRTL in slot 75 uses the same three-state Boolean mapping as the other flags.
                final Integer _tmp_24;
                if (value.isRTL() == null) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = value.isRTL() ? 1 : 0;
                }
                if (_tmp_24 == null) {
                    stmt.bindNull(75);
                } else {
                    stmt.bindLong(75, _tmp_24);
                }
                // creation comes from a primitive long, so slot 76 is always bound with a number.
                stmt.bindLong(76, value.getCreation());
                if (value.getHref() == null) {
                    stmt.bindNull(77);
                } else {
                    stmt.bindString(77, value.getHref());
                }
                // identifier in slot 78 is plain text, separate from id in slot 1; neither is
                // derived from the other here.
                if (value.getIdentifier() == null) {
                    stmt.bindNull(78);
                } else {
                    stmt.bindString(78, value.getIdentifier());
                }
                // cover is a byte array stored as a BLOB in slot 79. The readers get it back with
                // getBlob, without any converter.
                if (value.getCover() == null) {
                    stmt.bindNull(79);
                } else {
                    stmt.bindBlob(79, value.getCover());
                }
                // progression is kept as text in slot 80, with no parsing here.
                if (value.getProgression() == null) {
                    stmt.bindNull(80);
                } else {
                    stmt.bindString(80, value.getProgression());
                }
                if (value.getExt() == null) {
                    stmt.bindNull(81);
                } else {
                    stmt.bindString(81, value.getExt());
                }
                // pictureUrl in slot 82 is separate from imageUrl in slot 34; each comes from its
                // own getter.
                if (value.getPictureUrl() == null) {
                    stmt.bindNull(82);
                } else {
                    stmt.bindString(82, value.getPictureUrl());
                }
                // durationInMilliseconds is a primitive double with no null branch, so slot 83
                // always holds a floating value. A duration of 1500 ms is stored as 1500.0.
                stmt.bindDouble(83, value.getDurationInMilliseconds());
                // hasContent in slot 84 is a nullable Boolean mapped to NULL, 1 or 0.
                final Integer _tmp_25;
                if (value.getHasContent() == null) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = value.getHasContent() ? 1 : 0;
                }
                if (_tmp_25 == null) {
                    stmt.bindNull(84);
                } else {
                    stmt.bindLong(84, _tmp_25);
                }
                // BreadCrumbConverter serializes the breadCrumb object into slot 85.
                final String _tmp_26 = BreadCrumbConverter.fromInstant(value.getBreadCrumb());
                if (_tmp_26 == null) {
                    stmt.bindNull(85);
                } else {
                    stmt.bindString(85, _tmp_26);
                }
                // goalDurationInMilliseconds fills slot 86, the last placeholder. A column added
                // to the query needs its bind here with the next slot number, or the positions of
                // the statement stop lining up.
                if (value.getGoalDurationInMilliseconds() == null) {
                    stmt.bindNull(86);
                } else {
                    stmt.bindLong(86, value.getGoalDurationInMilliseconds());
                }
            }
        };
        // Anonymous update adapter used by update(Product). Room binds one Product per execution
        // and counts the rows it changes.
        this.updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT undoes just this statement and throws if it would break a
                // constraint such as a unique index; it never deletes other rows. All 86 columns
                // appear in the same order as in the insert, so slots 1 to 86 mean the same thing
                // in both, and slot 87 is the id in the WHERE clause. A Product whose id matches
                // no row changes nothing and yields 0.
                return "UPDATE OR ABORT `tbl_book` SET `id` = ?,`name` = ?,`classTypeId` = ?,`classTypeName` = ?,`displayDiscontinuedMessage` = ?,`flag` = ?,`fullDescription` = ?,`gtin` = ?,`metaDescription` = ?,`metaKeywords` = ?,`metaTitle` = ?,`seName` = ?,`shortDescription` = ?,`showGtin` = ?,`showSku` = ?,`showVendor` = ?,`sku` = ?,`similarProducts` = ?,`startDate` = ?,`vendorModel` = ?,`productObjectAttribute` = ?,`productReview` = ?,`productPicture` = ?,`hasAccess` = ?,`existInLibrary` = ?,`existInWishList` = ?,`lastChapter` = ?,`link` = ?,`existedReview` = ?,`indexUrl` = ?,`has_sample_boolean` = ?,`contents` = ?,`token` = ?,`imageUrl` = ?,`fileUrl` = ?,`sampleFileName` = ?,`sampleFileUrl` = ?,`originalName` = ?,`category` = ?,`author` = ?,`contentTypeID` = ?,`publisher` = ?,`shabak` = ?,`price` = ?,`numOfPages` = ?,`numOfEdition` = ?,`active` = ?,`pubDate` = ?,`shortSummary` = ?,`fullSummary` = ?,`bookLanguage` = ?,`modifiedDateInDatabase` = ?,`version` = ?,`isNew` = ?,`isBestSeller` = ?,`isSample` = ?,`format` = ?,`discountPercentage` = ?,`discountedPrice` = ?,`discountAmount` = ?,`categoryID` = ?,`isFree` = ?,`rate` = ?,`audio` = ?,`isSubscriptionAllowed` = ?,`isDownloaded` = ?,`isSampleDownloaded` = ?,`isPlan` = ?,`planDuration` = ?,`narrator` = ?,`audioTotalTime` = ?,`lastPosition` = ?,`audioBookmarks` = ?,`percent` = ?,`isRTL` = ?,`creation` = ?,`href` = ?,`identifier` = ?,`cover` = ?,`progression` = ?,`ext` = ?,`pictureUrl` = ?,`durationInMilliseconds` = ?,`hasContent` = ?,`breadCrumb` = ?,`goalDurationInMilliseconds` = ? WHERE `id` = ?";
            }

            // Binds slots 1 to 86 exactly as the insertion adapter's bind does, then binds the id
            // again at slot 87 for the WHERE clause. The two bind methods must stay in step: a
            // column added to one needs the same position in the other.
            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // Slot 1 rewrites id with the same value used in the WHERE match, so the row keeps
                // its id.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getClassTypeId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClassTypeId());
                }
                if (value.getClassTypeName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getClassTypeName());
                }
                // The same three-state Boolean mapping as in the insert applies here: null stays
                // NULL, true becomes 1 and false becomes 0, written to the fifth SET entry.
                final Integer _tmp;
                if (value.getDisplayDiscontinuedMessage() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getDisplayDiscontinuedMessage() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                // The string columns are written exactly as in the insert. With UPDATE, a null
                // here clears the stored value rather than leaving the column unchanged.
                if (value.getFlag() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFlag());
                }
                if (value.getFullDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFullDescription());
                }
                if (value.getGtin() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGtin());
                }
                if (value.getMetaDescription() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMetaDescription());
                }
                if (value.getMetaKeywords() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMetaKeywords());
                }
                if (value.getMetaTitle() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMetaTitle());
                }
                if (value.getSeName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSeName());
                }
                if (value.getShortDescription() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getShortDescription());
                }
                // showGtin, showSku and showVendor again take slots 14 to 16, matching their SET
                // positions.
                final Integer _tmp_1;
                if (value.getShowGtin() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getShowGtin() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getShowSku() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getShowSku() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_2);
                }
                final Integer _tmp_3;
                if (value.getShowVendor() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getShowVendor() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_3);
                }
                if (value.getSku() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSku());
                }
                // Serialized through the same SimilarProductConverter as the insert, so an updated
                // row decodes exactly like a newly inserted one.
                final String _tmp_4 = SimilarProductConverter.fromInstant(value.getSimilarProducts());
                if (_tmp_4 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_4);
                }
                if (value.getStartDate() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getStartDate());
                }
                if (value.getVendorModel() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getVendorModel());
                }
                // The attribute, review and picture converters in slots 21 to 23 are the same ones
                // the insert and the readers use.
                final String _tmp_5 = ProductObjectAttributeConverter.fromInstant(value.getProductObjectAttribute());
                if (_tmp_5 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_5);
                }
                final String _tmp_6 = ProductReviewConverter.fromInstant(value.getProductReview());
                if (_tmp_6 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_6);
                }
                final String _tmp_7 = PictureConverter.fromInstant(value.getProductPicture());
                if (_tmp_7 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp_7);
                }
                final Integer _tmp_8;
                if (value.getHasAccess() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = value.getHasAccess() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, _tmp_8);
                }
                final Integer _tmp_9;
                if (value.getExistInLibrary() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = value.getExistInLibrary() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, _tmp_9);
                }
                // Updating the whole row also rewrites existInWishList from the Product. The flag
                // stored afterwards is whatever this Product carries, even if updateWishList
                // changed it after the Product was loaded.
                final Integer _tmp_10;
                if (value.getExistInWishList() == null) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = value.getExistInWishList() ? 1 : 0;
                }
                if (_tmp_10 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, _tmp_10);
                }
                // lastChapter is rewritten too, so a full update overrides a value that
                // updateLastChapter set after the Product was read.
                if (value.getLastChapter() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getLastChapter());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getLink());
                }
                final String _tmp_11 = ExistReviewConvert.fromInstant(value.getExistedReview());
                if (_tmp_11 == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, _tmp_11);
                }
                if (value.getIndexUrl() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getIndexUrl());
                }
                final Integer _tmp_12;
                if (value.getHasSampleProduct() == null) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = value.getHasSampleProduct() ? 1 : 0;
                }
                if (_tmp_12 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, _tmp_12);
                }
                // contents in slot 32 uses ChaptersConverter, as updateChapter does, so either
                // path leaves text the readers can decode.
                final String _tmp_13 = ChaptersConverter.fromInstant(value.getContents());
                if (_tmp_13 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_13);
                }
                // token is overwritten here as well. updateToken is the path in this class that
                // changes that column alone.
                if (value.getToken() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getToken());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getImageUrl());
                }
                if (value.getFileUrl() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getFileUrl());
                }
                if (value.getSampleFileName() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getSampleFileName());
                }
                if (value.getSampleFileUrl() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getSampleFileUrl());
                }
                if (value.getOriginalName() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getOriginalName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getCategory());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getAuthor());
                }
                if (value.getContentTypeID() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getContentTypeID());
                }
                if (value.getPublisher() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getPublisher());
                }
                if (value.getShabak() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getShabak());
                }
                // price and the other text-valued numbers keep their String form in the update,
                // exactly as in the insert.
                if (value.getPrice() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getPrice());
                }
                if (value.getNumOfPages() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindLong(45, value.getNumOfPages());
                }
                if (value.getNumOfEdition() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindLong(46, value.getNumOfEdition());
                }
                if (value.getActive() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getActive());
                }
                if (value.getPubDate() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.getPubDate());
                }
                if (value.getShortSummary() == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, value.getShortSummary());
                }
                if (value.getFullSummary() == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, value.getFullSummary());
                }
                if (value.getBookLanguage() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getBookLanguage());
                }
                if (value.getModifiedDateInDatabase() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.getModifiedDateInDatabase());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getVersion());
                }
                final Integer _tmp_14;
                if (value.isNew() == null) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = value.isNew() ? 1 : 0;
                }
                if (_tmp_14 == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindLong(54, _tmp_14);
                }
                final Integer _tmp_15;
                if (value.isBestSeller() == null) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = value.isBestSeller() ? 1 : 0;
                }
                if (_tmp_15 == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindLong(55, _tmp_15);
                }
                final Integer _tmp_16;
                if (value.isSample() == null) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = value.isSample() ? 1 : 0;
                }
                if (_tmp_16 == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindLong(56, _tmp_16);
                }
                if (value.getFormat() == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, value.getFormat());
                }
                if (value.getDiscountPercentage() == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, value.getDiscountPercentage());
                }
                if (value.getDiscountedPrice() == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.getDiscountedPrice());
                }
                if (value.getDiscountAmount() == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.getDiscountAmount());
                }
                if (value.getCategoryID() == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, value.getCategoryID());
                }
                final Integer _tmp_17;
                if (value.isFree() == null) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = value.isFree() ? 1 : 0;
                }
                if (_tmp_17 == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindLong(62, _tmp_17);
                }
                // rate is written as a whole number or NULL, the same as in the insert.
                if (value.getRate() == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindLong(63, value.getRate());
                }
                final Integer _tmp_18;
                if (value.getAudio() == null) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = value.getAudio() ? 1 : 0;
                }
                if (_tmp_18 == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindLong(64, _tmp_18);
                }
                final Integer _tmp_19;
                if (value.isSubscriptionAllowed() == null) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = value.isSubscriptionAllowed() ? 1 : 0;
                }
                if (_tmp_19 == null) {
                    stmt.bindNull(65);
                } else {
                    stmt.bindLong(65, _tmp_19);
                }
                final Integer _tmp_20;
                if (value.isDownloaded() == null) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = value.isDownloaded() ? 1 : 0;
                }
                if (_tmp_20 == null) {
                    stmt.bindNull(66);
                } else {
                    stmt.bindLong(66, _tmp_20);
                }
                final Integer _tmp_21;
                if (value.isSampleDownloaded() == null) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = value.isSampleDownloaded() ? 1 : 0;
                }
                if (_tmp_21 == null) {
                    stmt.bindNull(67);
                } else {
                    stmt.bindLong(67, _tmp_21);
                }
                final Integer _tmp_22;
                if (value.isPlan() == null) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = value.isPlan() ? 1 : 0;
                }
                if (_tmp_22 == null) {
                    stmt.bindNull(68);
                } else {
                    stmt.bindLong(68, _tmp_22);
                }
                // planDuration has no null case in the update either; the primitive value is
                // always written.
                stmt.bindLong(69, value.getPlanDuration());
                if (value.getNarrator() == null) {
                    stmt.bindNull(70);
                } else {
                    stmt.bindString(70, value.getNarrator());
                }
                if (value.getAudioTotalTime() == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, value.getAudioTotalTime());
                }
                if (value.getLastPosition() == null) {
                    stmt.bindNull(72);
                } else {
                    stmt.bindLong(72, value.getLastPosition());
                }
                final String _tmp_23 = LongArrayConverters.fromInstant(value.getAudioBookmarks());
                if (_tmp_23 == null) {
                    stmt.bindNull(73);
                } else {
                    stmt.bindString(73, _tmp_23);
                }
                // percent is written as a floating value or NULL at slot 74.
                if (value.getPercent() == null) {
                    stmt.bindNull(74);
                } else {
                    stmt.bindDouble(74, value.getPercent());
                }
                final Integer _tmp_24;
                if (value.isRTL() == null) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = value.isRTL() ? 1 : 0;
                }
                if (_tmp_24 == null) {
                    stmt.bindNull(75);
                } else {
                    stmt.bindLong(75, _tmp_24);
                }
                // creation is always written from the primitive, so an update carries this
                // Product's creation value into the row.
                stmt.bindLong(76, value.getCreation());
                if (value.getHref() == null) {
                    stmt.bindNull(77);
                } else {
                    stmt.bindString(77, value.getHref());
                }
                if (value.getIdentifier() == null) {
                    stmt.bindNull(78);
                } else {
                    stmt.bindString(78, value.getIdentifier());
                }
                // cover is rewritten as a BLOB on every update, so updating a Product whose cover
                // is null clears any stored image data.
                if (value.getCover() == null) {
                    stmt.bindNull(79);
                } else {
                    stmt.bindBlob(79, value.getCover());
                }
                if (value.getProgression() == null) {
                    stmt.bindNull(80);
                } else {
                    stmt.bindString(80, value.getProgression());
                }
                if (value.getExt() == null) {
                    stmt.bindNull(81);
                } else {
                    stmt.bindString(81, value.getExt());
                }
                if (value.getPictureUrl() == null) {
                    stmt.bindNull(82);
                } else {
                    stmt.bindString(82, value.getPictureUrl());
                }
                // durationInMilliseconds is always written as a double at slot 83, with no null
                // case.
                stmt.bindDouble(83, value.getDurationInMilliseconds());
                final Integer _tmp_25;
                if (value.getHasContent() == null) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = value.getHasContent() ? 1 : 0;
                }
                if (_tmp_25 == null) {
                    stmt.bindNull(84);
                } else {
                    stmt.bindLong(84, _tmp_25);
                }
                final String _tmp_26 = BreadCrumbConverter.fromInstant(value.getBreadCrumb());
                if (_tmp_26 == null) {
                    stmt.bindNull(85);
                } else {
                    stmt.bindString(85, _tmp_26);
                }
                // Slot 86 ends the SET list; the next bind targets the WHERE clause.
                if (value.getGoalDurationInMilliseconds() == null) {
                    stmt.bindNull(86);
                } else {
                    stmt.bindLong(86, value.getGoalDurationInMilliseconds());
                }
                // Slot 87 is the WHERE id = ? value. A null id binds NULL, and id = NULL is never
                // true in SQL, so such an update matches no row and returns 0.
                if (value.getId() == null) {
                    stmt.bindNull(87);
                } else {
                    stmt.bindString(87, value.getId());
                }
            }
        };
        // Statement helper for updateChapter. Placeholder 1 is the new contents text and
        // placeholder 2 is the id of the row to change.
        this.preparedStmtOfUpdateChapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tbl_book SET contents=? WHERE id=?";
                return _query;
            }
        };
        // Helper for updateToken. Placeholder 1 is the token and placeholder 2 the row id; only
        // that one column changes, unlike update(Product).
        this.preparedStmtOfUpdateToken = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tbl_book SET token=? WHERE id=?";
                return _query;
            }
        };
        // Helper for updateLastChapter. The chapter id goes into lastChapter, and the row is found
        // by id.
        this.preparedStmtOfUpdateLastChapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tbl_book SET lastChapter=? WHERE id=?";
                return _query;
            }
        };
        // Helper for updateWishList. existInWishList takes 1 or 0, and the row is found by id.
        this.preparedStmtOfUpdateWishList = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tbl_book SET existInWishList=? WHERE id=?";
                return _query;
            }
        };
    }

    // Inserts one Product inside its own transaction and returns the rowid SQLite assigns. The
    // result is returned only after setTransactionSuccessful. If binding or inserting throws,
    // endTransaction in the finally block runs without that mark and the insert is rolled back.
    @Override
    public long insert(final Product product) {
        // Throws if the calling thread is inside a suspending Room transaction, where this
        // blocking call is not allowed.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // With OR REPLACE, a Product that conflicts with an existing row replaces it. The
            // returned rowid belongs to the new row and may differ from the old row's rowid.
            long _result = this.insertionAdapterOfProduct.insertAndReturnId(product);
            // Marks success before returning; the commit itself happens when endTransaction runs
            // in the finally block.
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    // Inserts the whole list in one transaction and returns one rowid per Product, in list order.
    // If any row fails, the exception skips setTransactionSuccessful and none of the list is kept.
    // For two Products with the same id, the later one in the list replaces the earlier one, and
    // both rowids are still returned.
    @Override
    public List<Long> insert(final List<Product> products) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The adapter reuses one compiled statement for the whole list, binding each Product
            // in turn. This is why the bind method sets every slot explicitly, including NULLs.
            List<Long> _result = this.insertionAdapterOfProduct.insertAndReturnIdsList(products);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    // Rewrites the row whose id matches the Product and returns how many rows changed, which is 0
    // when no row has that id.
    @Override
    public int update(final Product product) {
        this.db.assertNotSuspendingTransaction();
        // _total starts at 0 and takes the count from handle. With a single Product it is that one
        // statement's change count.
        int _total = 0;
        this.db.beginTransaction();
        try {
            // handle binds the Product through the update adapter and runs the UPDATE. A
            // constraint failure throws here, so the transaction ends without being marked
            // successful.
            _total += this.updateAdapterOfProduct.handle(product);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    // Replaces only the contents column of one row with the chapters serialized by
    // ChaptersConverter. Returns the number of rows changed, 0 when productId matches nothing. The
    // statement is acquired and bound before the transaction begins; the finally block ends the
    // transaction first and only then releases the statement back to its helper.
    @Override
    public int updateChapter(final String productId, final ArrayList<Chapter> chapters) {
        this.db.assertNotSuspendingTransaction();
        // acquire hands out the helper's shared compiled statement when it is free, or a new one
        // when another call is using it.
        final SupportSQLiteStatement _stmt = this.preparedStmtOfUpdateChapter.acquire();
        int _argIndex = 1;
        // Chapters are converted with the same ChaptersConverter the adapters use for slot 32, so
        // readers decode the result the same way. A null from the converter stores NULL.
        final String _tmp = ChaptersConverter.fromInstant(chapters);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // Placeholder 2 is the WHERE id value. A null productId binds NULL, which matches no row.
        _argIndex = 2;
        if (productId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, productId);
        }
        // The transaction begins after binding, so only the execution runs inside it, and a
        // failure in executeUpdateDelete rolls it back.
        this.db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the UPDATE touched, and the method
            // returns that number.
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            // Releasing the statement after the transaction ends lets the helper hand the same
            // compiled statement to the next caller. Without the release, the shared statement
            // would stay marked as in use, and later calls would compile a fresh one each time.
            this.preparedStmtOfUpdateChapter.release(_stmt);
        }
    }

    // Sets only the token column of the row with productId and returns the number of rows changed.
    // The signature takes productId first, but the SQL binds token first and the id second.
    @Override
    public int updateToken(final String productId, final String token) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.preparedStmtOfUpdateToken.acquire();
        int _argIndex = 1;
        // A null token is stored as NULL, which clears the column.
        if (token == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, token);
        }
        _argIndex = 2;
        // The id is bound last because it fills the WHERE placeholder that follows SET in the SQL.
        if (productId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, productId);
        }
        this.db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            // Released after endTransaction, as in updateChapter, so the statement returns to its
            // helper only once the write has finished.
            this.preparedStmtOfUpdateToken.release(_stmt);
        }
    }

    // Stores chapterId in the lastChapter column of the row with productId and returns the number
    // of rows changed. All other columns are left untouched.
    @Override
    public int updateLastChapter(final String productId, final String chapterId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.preparedStmtOfUpdateLastChapter.acquire();
        int _argIndex = 1;
        // chapterId goes to placeholder 1; a null clears lastChapter to NULL.
        if (chapterId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, chapterId);
        }
        _argIndex = 2;
        if (productId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, productId);
        }
        this.db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfUpdateLastChapter.release(_stmt);
        }
    }

    // Sets existInWishList for one row and returns the number of rows changed. The flag is a
    // primitive boolean, so this path can never write NULL, unlike insert or update where a null
    // Boolean does.
    @Override
    public int updateWishList(final String productId, final boolean isExistWishList) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.preparedStmtOfUpdateWishList.acquire();
        int _argIndex = 1;
        // true becomes 1 and false becomes 0, the same encoding the adapters use, so the readers
        // map it back with the nonzero-is-true rule.
        final int _tmp = isExistWishList ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (productId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, productId);
        }
        this.db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfUpdateWishList.release(_stmt);
        }
    }

    // Loads every row of tbl_book as a Product list. The query runs in a transaction, so all rows
    // come from one state of the table. The inner finally closes the cursor and releases the
    // pooled query, then the outer finally ends the transaction. An empty table gives an empty
    // list, never null.
    @Override
    public List<Product> getBooks() {
        final String _sql = "SELECT * FROM tbl_book";
        // RoomSQLiteQuery.acquire takes a pooled query object sized for 0 arguments. It must be
        // released after use, which the inner finally does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // DBUtil.query with maybeCopy false reads straight from the database cursor without
            // first copying it into memory; null means no cancellation signal.
            final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
            try {
                // Each column index is looked up by name once, before the loop, so the order in
                // which SELECT * returns columns does not matter. A missing column makes
                // getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfClassTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "classTypeId");
                final int _cursorIndexOfClassTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "classTypeName");
                final int _cursorIndexOfDisplayDiscontinuedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDiscontinuedMessage");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfFullDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDescription");
                final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
                final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDescription");
                final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "metaKeywords");
                final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "metaTitle");
                final int _cursorIndexOfSeName = CursorUtil.getColumnIndexOrThrow(_cursor, "seName");
                final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
                final int _cursorIndexOfShowGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "showGtin");
                final int _cursorIndexOfShowSku = CursorUtil.getColumnIndexOrThrow(_cursor, "showSku");
                final int _cursorIndexOfShowVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "showVendor");
                final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                final int _cursorIndexOfSimilarProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "similarProducts");
                final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                final int _cursorIndexOfVendorModel = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorModel");
                final int _cursorIndexOfProductObjectAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "productObjectAttribute");
                final int _cursorIndexOfProductReview = CursorUtil.getColumnIndexOrThrow(_cursor, "productReview");
                final int _cursorIndexOfProductPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "productPicture");
                final int _cursorIndexOfHasAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccess");
                final int _cursorIndexOfExistInLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "existInLibrary");
                final int _cursorIndexOfExistInWishList = CursorUtil.getColumnIndexOrThrow(_cursor, "existInWishList");
                final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapter");
                final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                final int _cursorIndexOfExistedReview = CursorUtil.getColumnIndexOrThrow(_cursor, "existedReview");
                final int _cursorIndexOfIndexUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "indexUrl");
                // The constructor's hasSampleProduct value is read from the column named
                // has_sample_boolean, the name the adapters write to.
                final int _cursorIndexOfHasSampleProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "has_sample_boolean");
                final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
                final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
                final int _cursorIndexOfSampleFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleFileName");
                final int _cursorIndexOfSampleFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleFileUrl");
                final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
                final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                final int _cursorIndexOfContentTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeID");
                final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
                final int _cursorIndexOfShabak = CursorUtil.getColumnIndexOrThrow(_cursor, "shabak");
                final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                final int _cursorIndexOfNumOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfPages");
                final int _cursorIndexOfNumOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfEdition");
                final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
                final int _cursorIndexOfShortSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "shortSummary");
                final int _cursorIndexOfFullSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "fullSummary");
                final int _cursorIndexOfBookLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "bookLanguage");
                final int _cursorIndexOfModifiedDateInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateInDatabase");
                final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
                final int _cursorIndexOfIsBestSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "isBestSeller");
                final int _cursorIndexOfIsSample = CursorUtil.getColumnIndexOrThrow(_cursor, "isSample");
                final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
                final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
                final int _cursorIndexOfDiscountedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountedPrice");
                final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
                final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
                final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
                final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
                final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
                final int _cursorIndexOfIsSubscriptionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscriptionAllowed");
                final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
                final int _cursorIndexOfIsSampleDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isSampleDownloaded");
                final int _cursorIndexOfIsPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlan");
                final int _cursorIndexOfPlanDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "planDuration");
                final int _cursorIndexOfNarrator = CursorUtil.getColumnIndexOrThrow(_cursor, "narrator");
                final int _cursorIndexOfAudioTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audioTotalTime");
                final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
                final int _cursorIndexOfAudioBookmarks = CursorUtil.getColumnIndexOrThrow(_cursor, "audioBookmarks");
                final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
                final int _cursorIndexOfIsRTL = CursorUtil.getColumnIndexOrThrow(_cursor, "isRTL");
                final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
                final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
                final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                final int _cursorIndexOfProgression = CursorUtil.getColumnIndexOrThrow(_cursor, "progression");
                final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
                final int _cursorIndexOfDurationInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMilliseconds");
                final int _cursorIndexOfHasContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasContent");
                final int _cursorIndexOfBreadCrumb = CursorUtil.getColumnIndexOrThrow(_cursor, "breadCrumb");
                final int _cursorIndexOfGoalDurationInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "goalDurationInMilliseconds");
                // The list is sized to the cursor's row count up front. With 0 rows the loop body
                // never runs and the empty list is returned.
                final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
                // moveToNext starts before the first row, so the first call lands on row 1, and
                // the loop ends when it returns false after the last row.
                while(_cursor.moveToNext()) {
                    final Product _item;
                    final String _tmpId;
                    // getString reads the id as text; plain String columns get no conversion after
                    // it.
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpClassTypeId;
                    _tmpClassTypeId = _cursor.getString(_cursorIndexOfClassTypeId);
                    final String _tmpClassTypeName;
                    _tmpClassTypeName = _cursor.getString(_cursorIndexOfClassTypeName);
                    final Boolean _tmpDisplayDiscontinuedMessage;
                    // Nullable Boolean columns are read in two steps: isNull keeps SQL NULL as
                    // null, and any other integer counts as true unless it is 0. A stored 1 or 2
                    // becomes true, a stored 0 becomes false and NULL becomes null, matching the
                    // 1, 0 or NULL the adapters write.
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfDisplayDiscontinuedMessage)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfDisplayDiscontinuedMessage);
                    }
                    if (_tmp == null) {
                        _tmpDisplayDiscontinuedMessage = null;
                    } else {
                        _tmpDisplayDiscontinuedMessage = _tmp != 0;
                    }
                    final String _tmpFlag;
                    _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
                    final String _tmpFullDescription;
                    _tmpFullDescription = _cursor.getString(_cursorIndexOfFullDescription);
                    final String _tmpGtin;
                    _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
                    final String _tmpMetaDescription;
                    _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
                    final String _tmpMetaKeywords;
                    _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
                    final String _tmpMetaTitle;
                    _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
                    final String _tmpSeName;
                    _tmpSeName = _cursor.getString(_cursorIndexOfSeName);
                    final String _tmpShortDescription;
                    _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                    final Boolean _tmpShowGtin;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfShowGtin)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShowGtin);
                    }
                    if (_tmp_1 == null) {
                        _tmpShowGtin = null;
                    } else {
                        _tmpShowGtin = _tmp_1 != 0;
                    }
                    final Boolean _tmpShowSku;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfShowSku)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfShowSku);
                    }
                    if (_tmp_2 == null) {
                        _tmpShowSku = null;
                    } else {
                        _tmpShowSku = _tmp_2 != 0;
                    }
                    final Boolean _tmpShowVendor;
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfShowVendor)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShowVendor);
                    }
                    if (_tmp_3 == null) {
                        _tmpShowVendor = null;
                    } else {
                        _tmpShowVendor = _tmp_3 != 0;
                    }
                    final String _tmpSku;
                    _tmpSku = _cursor.getString(_cursorIndexOfSku);
                    final ArrayList<SimilarProduct> _tmpSimilarProducts;
                    final String _tmp_4;
                    // The stored text goes to SimilarProductConverter.toInstant with no null check
                    // here, so the converter receives whatever the cursor returns for a NULL
                    // column.
                    _tmp_4 = _cursor.getString(_cursorIndexOfSimilarProducts);
                    _tmpSimilarProducts = SimilarProductConverter.toInstant(_tmp_4);
                    final String _tmpStartDate;
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    final String _tmpVendorModel;
                    _tmpVendorModel = _cursor.getString(_cursorIndexOfVendorModel);
                    final ArrayList<ProductObjectAttribute> _tmpProductObjectAttribute;
                    final String _tmp_5;
                    _tmp_5 = _cursor.getString(_cursorIndexOfProductObjectAttribute);
                    // Attributes are rebuilt with ProductObjectAttributeConverter, the same
                    // converter that wrote slot 21.
                    _tmpProductObjectAttribute = ProductObjectAttributeConverter.toInstant(_tmp_5);
                    final ProductReview _tmpProductReview;
                    final String _tmp_6;
                    _tmp_6 = _cursor.getString(_cursorIndexOfProductReview);
                    // productReview decodes to one ProductReview object, not a list, mirroring the
                    // single object the adapters serialize into that column.
                    _tmpProductReview = ProductReviewConverter.toInstant(_tmp_6);
                    final ArrayList<ProductPicture> _tmpProductPicture;
                    final String _tmp_7;
                    _tmp_7 = _cursor.getString(_cursorIndexOfProductPicture);
                    // Pictures come back through PictureConverter into an
                    // ArrayList<ProductPicture>.
                    _tmpProductPicture = PictureConverter.toInstant(_tmp_7);
                    final Boolean _tmpHasAccess;
                    final Integer _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfHasAccess)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getInt(_cursorIndexOfHasAccess);
                    }
                    if (_tmp_8 == null) {
                        _tmpHasAccess = null;
                    } else {
                        _tmpHasAccess = _tmp_8 != 0;
                    }
                    final Boolean _tmpExistInLibrary;
                    final Integer _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfExistInLibrary)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getInt(_cursorIndexOfExistInLibrary);
                    }
                    if (_tmp_9 == null) {
                        _tmpExistInLibrary = null;
                    } else {
                        _tmpExistInLibrary = _tmp_9 != 0;
                    }
                    final Boolean _tmpExistInWishList;
                    final Integer _tmp_10;
                    // existInWishList reads back whatever updateWishList or the last full write
                    // stored.
                    if (_cursor.isNull(_cursorIndexOfExistInWishList)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getInt(_cursorIndexOfExistInWishList);
                    }
                    if (_tmp_10 == null) {
                        _tmpExistInWishList = null;
                    } else {
                        _tmpExistInWishList = _tmp_10 != 0;
                    }
                    final String _tmpLastChapter;
                    _tmpLastChapter = _cursor.getString(_cursorIndexOfLastChapter);
                    final String _tmpLink;
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                    final ExistedReview _tmpExistedReview;
                    final String _tmp_11;
                    _tmp_11 = _cursor.getString(_cursorIndexOfExistedReview);
                    // existedReview is decoded by ExistReviewConvert, the converter that wrote
                    // slot 29.
                    _tmpExistedReview = ExistReviewConvert.toInstant(_tmp_11);
                    final String _tmpIndexUrl;
                    _tmpIndexUrl = _cursor.getString(_cursorIndexOfIndexUrl);
                    final Boolean _tmpHasSampleProduct;
                    final Integer _tmp_12;
                    if (_cursor.isNull(_cursorIndexOfHasSampleProduct)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _cursor.getInt(_cursorIndexOfHasSampleProduct);
                    }
                    if (_tmp_12 == null) {
                        _tmpHasSampleProduct = null;
                    } else {
                        _tmpHasSampleProduct = _tmp_12 != 0;
                    }
                    final ArrayList<Chapter> _tmpContents;
                    final String _tmp_13;
                    _tmp_13 = _cursor.getString(_cursorIndexOfContents);
                    // contents is decoded with ChaptersConverter, the same converter updateChapter
                    // writes with.
                    _tmpContents = ChaptersConverter.toInstant(_tmp_13);
                    final String _tmpToken;
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                    final String _tmpImageUrl;
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    final String _tmpFileUrl;
                    _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                    final String _tmpSampleFileName;
                    _tmpSampleFileName = _cursor.getString(_cursorIndexOfSampleFileName);
                    final String _tmpSampleFileUrl;
                    _tmpSampleFileUrl = _cursor.getString(_cursorIndexOfSampleFileUrl);
                    final String _tmpOriginalName;
                    _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
                    final String _tmpCategory;
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                    final String _tmpAuthor;
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                    final String _tmpContentTypeID;
                    _tmpContentTypeID = _cursor.getString(_cursorIndexOfContentTypeID);
                    final String _tmpPublisher;
                    _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                    final String _tmpShabak;
                    _tmpShabak = _cursor.getString(_cursorIndexOfShabak);
                    final String _tmpPrice;
                    _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                    final Integer _tmpNumOfPages;
                    // numOfPages is read only when it is not NULL, so an absent page count stays
                    // null instead of becoming a number.
                    if (_cursor.isNull(_cursorIndexOfNumOfPages)) {
                        _tmpNumOfPages = null;
                    } else {
                        _tmpNumOfPages = _cursor.getInt(_cursorIndexOfNumOfPages);
                    }
                    final Integer _tmpNumOfEdition;
                    if (_cursor.isNull(_cursorIndexOfNumOfEdition)) {
                        _tmpNumOfEdition = null;
                    } else {
                        _tmpNumOfEdition = _cursor.getInt(_cursorIndexOfNumOfEdition);
                    }
                    final String _tmpActive;
                    _tmpActive = _cursor.getString(_cursorIndexOfActive);
                    final String _tmpPubDate;
                    _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
                    final String _tmpShortSummary;
                    _tmpShortSummary = _cursor.getString(_cursorIndexOfShortSummary);
                    final String _tmpFullSummary;
                    _tmpFullSummary = _cursor.getString(_cursorIndexOfFullSummary);
                    final String _tmpBookLanguage;
                    _tmpBookLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
                    final String _tmpModifiedDateInDatabase;
                    _tmpModifiedDateInDatabase = _cursor.getString(_cursorIndexOfModifiedDateInDatabase);
                    final String _tmpVersion;
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                    final Boolean _tmpIsNew;
                    final Integer _tmp_14;
                    if (_cursor.isNull(_cursorIndexOfIsNew)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsNew);
                    }
                    if (_tmp_14 == null) {
                        _tmpIsNew = null;
                    } else {
                        _tmpIsNew = _tmp_14 != 0;
                    }
                    final Boolean _tmpIsBestSeller;
                    final Integer _tmp_15;
                    if (_cursor.isNull(_cursorIndexOfIsBestSeller)) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _cursor.getInt(_cursorIndexOfIsBestSeller);
                    }
                    if (_tmp_15 == null) {
                        _tmpIsBestSeller = null;
                    } else {
                        _tmpIsBestSeller = _tmp_15 != 0;
                    }
                    final Boolean _tmpIsSample;
                    final Integer _tmp_16;
                    if (_cursor.isNull(_cursorIndexOfIsSample)) {
                        _tmp_16 = null;
                    } else {
                        _tmp_16 = _cursor.getInt(_cursorIndexOfIsSample);
                    }
                    if (_tmp_16 == null) {
                        _tmpIsSample = null;
                    } else {
                        _tmpIsSample = _tmp_16 != 0;
                    }
                    final String _tmpFormat;
                    _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                    final String _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getString(_cursorIndexOfDiscountPercentage);
                    final String _tmpDiscountedPrice;
                    _tmpDiscountedPrice = _cursor.getString(_cursorIndexOfDiscountedPrice);
                    final String _tmpDiscountAmount;
                    _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
                    final String _tmpCategoryID;
                    _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
                    final Boolean _tmpIsFree;
                    final Integer _tmp_17;
                    if (_cursor.isNull(_cursorIndexOfIsFree)) {
                        _tmp_17 = null;
                    } else {
                        _tmp_17 = _cursor.getInt(_cursorIndexOfIsFree);
                    }
                    if (_tmp_17 == null) {
                        _tmpIsFree = null;
                    } else {
                        _tmpIsFree = _tmp_17 != 0;
                    }
                    final Integer _tmpRate;
                    // rate is read the same way: NULL gives null, any stored number gives that
                    // Integer.
                    if (_cursor.isNull(_cursorIndexOfRate)) {
                        _tmpRate = null;
                    } else {
                        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
                    }
                    final Boolean _tmpAudio;
                    final Integer _tmp_18;
                    if (_cursor.isNull(_cursorIndexOfAudio)) {
                        _tmp_18 = null;
                    } else {
                        _tmp_18 = _cursor.getInt(_cursorIndexOfAudio);
                    }
                    if (_tmp_18 == null) {
                        _tmpAudio = null;
                    } else {
                        _tmpAudio = _tmp_18 != 0;
                    }
                    final Boolean _tmpIsSubscriptionAllowed;
                    final Integer _tmp_19;
                    if (_cursor.isNull(_cursorIndexOfIsSubscriptionAllowed)) {
                        _tmp_19 = null;
                    } else {
                        _tmp_19 = _cursor.getInt(_cursorIndexOfIsSubscriptionAllowed);
                    }
                    if (_tmp_19 == null) {
                        _tmpIsSubscriptionAllowed = null;
                    } else {
                        _tmpIsSubscriptionAllowed = _tmp_19 != 0;
                    }
                    final Boolean _tmpIsDownloaded;
                    final Integer _tmp_20;
                    if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
                        _tmp_20 = null;
                    } else {
                        _tmp_20 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                    }
                    if (_tmp_20 == null) {
                        _tmpIsDownloaded = null;
                    } else {
                        _tmpIsDownloaded = _tmp_20 != 0;
                    }
                    final Boolean _tmpIsSampleDownloaded;
                    final Integer _tmp_21;
                    if (_cursor.isNull(_cursorIndexOfIsSampleDownloaded)) {
                        _tmp_21 = null;
                    } else {
                        _tmp_21 = _cursor.getInt(_cursorIndexOfIsSampleDownloaded);
                    }
                    if (_tmp_21 == null) {
                        _tmpIsSampleDownloaded = null;
                    } else {
                        _tmpIsSampleDownloaded = _tmp_21 != 0;
                    }
                    final Boolean _tmpIsPlan;
                    final Integer _tmp_22;
                    if (_cursor.isNull(_cursorIndexOfIsPlan)) {
                        _tmp_22 = null;
                    } else {
                        _tmp_22 = _cursor.getInt(_cursorIndexOfIsPlan);
                    }
                    if (_tmp_22 == null) {
                        _tmpIsPlan = null;
                    } else {
                        _tmpIsPlan = _tmp_22 != 0;
                    }
                    // planDuration is read straight into a primitive int with no isNull check,
                    // mirroring the adapters, which always write a number here.
                    final int _tmpPlanDuration;
                    _tmpPlanDuration = _cursor.getInt(_cursorIndexOfPlanDuration);
                    final String _tmpNarrator;
                    _tmpNarrator = _cursor.getString(_cursorIndexOfNarrator);
                    final String _tmpAudioTotalTime;
                    _tmpAudioTotalTime = _cursor.getString(_cursorIndexOfAudioTotalTime);
                    final Long _tmpLastPosition;
                    // lastPosition is read with getLong after an isNull check, which keeps its
                    // full 64-bit value and leaves NULL as null.
                    if (_cursor.isNull(_cursorIndexOfLastPosition)) {
                        _tmpLastPosition = null;
                    } else {
                        _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
                    }
                    final ArrayList<Long> _tmpAudioBookmarks;
                    final String _tmp_23;
                    _tmp_23 = _cursor.getString(_cursorIndexOfAudioBookmarks);
                    // The bookmark text is rebuilt into an ArrayList<Long> by LongArrayConverters,
                    // the counterpart of the writer in slot 73.
                    _tmpAudioBookmarks = LongArrayConverters.toInstant(_tmp_23);
                    final Double _tmpPercent;
                    // percent stays null when the column is NULL; otherwise getDouble returns the
                    // stored floating value.
                    if (_cursor.isNull(_cursorIndexOfPercent)) {
                        _tmpPercent = null;
                    } else {
                        _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
                    }
                    final Boolean _tmpIsRTL;
                    final Integer _tmp_24;
                    if (_cursor.isNull(_cursorIndexOfIsRTL)) {
                        _tmp_24 = null;
                    } else {
                        _tmp_24 = _cursor.getInt(_cursorIndexOfIsRTL);
                    }
                    if (_tmp_24 == null) {
                        _tmpIsRTL = null;
                    } else {
                        _tmpIsRTL = _tmp_24 != 0;
                    }
                    final long _tmpCreation;
                    // creation is read into a primitive long with no null check, matching the
                    // adapters, which always bind it.
                    _tmpCreation = _cursor.getLong(_cursorIndexOfCreation);
                    final String _tmpHref;
                    _tmpHref = _cursor.getString(_cursorIndexOfHref);
                    final String _tmpIdentifier;
                    _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                    final byte[] _tmpCover;
                    // cover comes back as the raw byte array stored as a BLOB, with no converter.
                    _tmpCover = _cursor.getBlob(_cursorIndexOfCover);
                    final String _tmpProgression;
                    _tmpProgression = _cursor.getString(_cursorIndexOfProgression);
                    final String _tmpExt;
                    _tmpExt = _cursor.getString(_cursorIndexOfExt);
                    final String _tmpPictureUrl;
                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                    final double _tmpDurationInMilliseconds;
                    // durationInMilliseconds is read as a primitive double, so a stored 1500.0
                    // comes back as 1500.0.
                    _tmpDurationInMilliseconds = _cursor.getDouble(_cursorIndexOfDurationInMilliseconds);
                    final Boolean _tmpHasContent;
                    final Integer _tmp_25;
                    if (_cursor.isNull(_cursorIndexOfHasContent)) {
                        _tmp_25 = null;
                    } else {
                        _tmp_25 = _cursor.getInt(_cursorIndexOfHasContent);
                    }
                    if (_tmp_25 == null) {
                        _tmpHasContent = null;
                    } else {
                        _tmpHasContent = _tmp_25 != 0;
                    }
                    final BreadCrumb _tmpBreadCrumb;
                    final String _tmp_26;
                    _tmp_26 = _cursor.getString(_cursorIndexOfBreadCrumb);
                    // breadCrumb is rebuilt by BreadCrumbConverter from the text in slot 85.
                    _tmpBreadCrumb = BreadCrumbConverter.toInstant(_tmp_26);
                    final Long _tmpGoalDurationInMilliseconds;
                    // goalDurationInMilliseconds keeps NULL as null through the isNull check
                    // before getLong.
                    if (_cursor.isNull(_cursorIndexOfGoalDurationInMilliseconds)) {
                        _tmpGoalDurationInMilliseconds = null;
                    } else {
                        _tmpGoalDurationInMilliseconds = _cursor.getLong(_cursorIndexOfGoalDurationInMilliseconds);
                    }
                    // Product is built by position, with 86 arguments in the same order as the
                    // table columns. Many neighbouring arguments share the String type, so
                    // swapping two of them here would still compile but would put values in the
                    // wrong fields.
                    _item = new Product(_tmpId,_tmpName,_tmpClassTypeId,_tmpClassTypeName,_tmpDisplayDiscontinuedMessage,_tmpFlag,_tmpFullDescription,_tmpGtin,_tmpMetaDescription,_tmpMetaKeywords,_tmpMetaTitle,_tmpSeName,_tmpShortDescription,_tmpShowGtin,_tmpShowSku,_tmpShowVendor,_tmpSku,_tmpSimilarProducts,_tmpStartDate,_tmpVendorModel,_tmpProductObjectAttribute,_tmpProductReview,_tmpProductPicture,_tmpHasAccess,_tmpExistInLibrary,_tmpExistInWishList,_tmpLastChapter,_tmpLink,_tmpExistedReview,_tmpIndexUrl,_tmpHasSampleProduct,_tmpContents,_tmpToken,_tmpImageUrl,_tmpFileUrl,_tmpSampleFileName,_tmpSampleFileUrl,_tmpOriginalName,_tmpCategory,_tmpAuthor,_tmpContentTypeID,_tmpPublisher,_tmpShabak,_tmpPrice,_tmpNumOfPages,_tmpNumOfEdition,_tmpActive,_tmpPubDate,_tmpShortSummary,_tmpFullSummary,_tmpBookLanguage,_tmpModifiedDateInDatabase,_tmpVersion,_tmpIsNew,_tmpIsBestSeller,_tmpIsSample,_tmpFormat,_tmpDiscountPercentage,_tmpDiscountedPrice,_tmpDiscountAmount,_tmpCategoryID,_tmpIsFree,_tmpRate,_tmpAudio,_tmpIsSubscriptionAllowed,_tmpIsDownloaded,_tmpIsSampleDownloaded,_tmpIsPlan,_tmpPlanDuration,_tmpNarrator,_tmpAudioTotalTime,_tmpLastPosition,_tmpAudioBookmarks,_tmpPercent,_tmpIsRTL,_tmpCreation,_tmpHref,_tmpIdentifier,_tmpCover,_tmpProgression,_tmpExt,_tmpPictureUrl,_tmpDurationInMilliseconds,_tmpHasContent,_tmpBreadCrumb,_tmpGoalDurationInMilliseconds);
                    // Rows are added in the order the cursor returns them; the query has no ORDER
                    // BY, so that order is not fixed.
                    _result.add(_item);
                }
                // Success is marked only after every row is converted. An exception from a
                // converter or the constructor skips this mark, and the outer finally ends the
                // transaction without committing, which for a read changes no data.
                this.db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the pooled query is returned before the transaction
                // ends, since the outer finally runs after this one.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.db.endTransaction();
        }
    }

    // Looks up one Product by id. A null id binds NULL, and id = NULL matches nothing, so the
    // result is null. A found row is converted the same way as in getBooks; when no row is found
    // the method returns null rather than throwing.
    @Override
    public Product getBookById(final String id) {
        final String _sql = "SELECT * FROM tbl_book WHERE id=?";
        // A pooled query sized for one argument. The bound id is released with it in the inner
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Binding happens before the assertion and the transaction; only the query and the row
        // conversion run inside the transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
            try {
                // Column positions are resolved by name even though at most one row is read, so a
                // missing column fails here, before moveToFirst.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfClassTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "classTypeId");
                final int _cursorIndexOfClassTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "classTypeName");
                final int _cursorIndexOfDisplayDiscontinuedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDiscontinuedMessage");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfFullDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDescription");
                final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
                final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDescription");
                final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "metaKeywords");
                final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "metaTitle");
                final int _cursorIndexOfSeName = CursorUtil.getColumnIndexOrThrow(_cursor, "seName");
                final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
                final int _cursorIndexOfShowGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "showGtin");
                final int _cursorIndexOfShowSku = CursorUtil.getColumnIndexOrThrow(_cursor, "showSku");
                final int _cursorIndexOfShowVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "showVendor");
                final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                final int _cursorIndexOfSimilarProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "similarProducts");
                final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                final int _cursorIndexOfVendorModel = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorModel");
                final int _cursorIndexOfProductObjectAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "productObjectAttribute");
                final int _cursorIndexOfProductReview = CursorUtil.getColumnIndexOrThrow(_cursor, "productReview");
                final int _cursorIndexOfProductPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "productPicture");
                final int _cursorIndexOfHasAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccess");
                final int _cursorIndexOfExistInLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "existInLibrary");
                final int _cursorIndexOfExistInWishList = CursorUtil.getColumnIndexOrThrow(_cursor, "existInWishList");
                final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapter");
                final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                final int _cursorIndexOfExistedReview = CursorUtil.getColumnIndexOrThrow(_cursor, "existedReview");
                final int _cursorIndexOfIndexUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "indexUrl");
                final int _cursorIndexOfHasSampleProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "has_sample_boolean");
                final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
                final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
                final int _cursorIndexOfSampleFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleFileName");
                final int _cursorIndexOfSampleFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleFileUrl");
                final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
                final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                final int _cursorIndexOfContentTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeID");
                final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
                final int _cursorIndexOfShabak = CursorUtil.getColumnIndexOrThrow(_cursor, "shabak");
                final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                final int _cursorIndexOfNumOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfPages");
                final int _cursorIndexOfNumOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfEdition");
                final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
                final int _cursorIndexOfShortSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "shortSummary");
                final int _cursorIndexOfFullSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "fullSummary");
                final int _cursorIndexOfBookLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "bookLanguage");
                final int _cursorIndexOfModifiedDateInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateInDatabase");
                final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
                final int _cursorIndexOfIsBestSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "isBestSeller");
                final int _cursorIndexOfIsSample = CursorUtil.getColumnIndexOrThrow(_cursor, "isSample");
                final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
                final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
                final int _cursorIndexOfDiscountedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountedPrice");
                final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
                final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
                final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
                final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
                final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
                final int _cursorIndexOfIsSubscriptionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscriptionAllowed");
                final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
                final int _cursorIndexOfIsSampleDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isSampleDownloaded");
                final int _cursorIndexOfIsPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlan");
                final int _cursorIndexOfPlanDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "planDuration");
                final int _cursorIndexOfNarrator = CursorUtil.getColumnIndexOrThrow(_cursor, "narrator");
                final int _cursorIndexOfAudioTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audioTotalTime");
                final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
                final int _cursorIndexOfAudioBookmarks = CursorUtil.getColumnIndexOrThrow(_cursor, "audioBookmarks");
                final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
                final int _cursorIndexOfIsRTL = CursorUtil.getColumnIndexOrThrow(_cursor, "isRTL");
                final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
                final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
                final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                final int _cursorIndexOfProgression = CursorUtil.getColumnIndexOrThrow(_cursor, "progression");
                final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
                final int _cursorIndexOfDurationInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMilliseconds");
                final int _cursorIndexOfHasContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasContent");
                final int _cursorIndexOfBreadCrumb = CursorUtil.getColumnIndexOrThrow(_cursor, "breadCrumb");
                final int _cursorIndexOfGoalDurationInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "goalDurationInMilliseconds");
                final Product _result;
                // Only the first row is converted. moveToFirst returns false on an empty result,
                // which leads to the null branch.
                if(_cursor.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpClassTypeId;
                    _tmpClassTypeId = _cursor.getString(_cursorIndexOfClassTypeId);
                    final String _tmpClassTypeName;
                    _tmpClassTypeName = _cursor.getString(_cursorIndexOfClassTypeName);
                    final Boolean _tmpDisplayDiscontinuedMessage;
                    final Integer _tmp;
                    // Same NULL, zero and nonzero rule as in getBooks: a stored 0 gives false, and
                    // any other stored integer gives true.
                    if (_cursor.isNull(_cursorIndexOfDisplayDiscontinuedMessage)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfDisplayDiscontinuedMessage);
                    }
                    if (_tmp == null) {
                        _tmpDisplayDiscontinuedMessage = null;
                    } else {
                        _tmpDisplayDiscontinuedMessage = _tmp != 0;
                    }
                    final String _tmpFlag;
                    _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
                    final String _tmpFullDescription;
                    _tmpFullDescription = _cursor.getString(_cursorIndexOfFullDescription);
                    final String _tmpGtin;
                    _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
                    final String _tmpMetaDescription;
                    _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
                    final String _tmpMetaKeywords;
                    _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
                    final String _tmpMetaTitle;
                    _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
                    final String _tmpSeName;
                    _tmpSeName = _cursor.getString(_cursorIndexOfSeName);
                    final String _tmpShortDescription;
                    _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                    final Boolean _tmpShowGtin;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfShowGtin)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShowGtin);
                    }
                    if (_tmp_1 == null) {
                        _tmpShowGtin = null;
                    } else {
                        _tmpShowGtin = _tmp_1 != 0;
                    }
                    final Boolean _tmpShowSku;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfShowSku)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfShowSku);
                    }
                    if (_tmp_2 == null) {
                        _tmpShowSku = null;
                    } else {
                        _tmpShowSku = _tmp_2 != 0;
                    }
                    final Boolean _tmpShowVendor;
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfShowVendor)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShowVendor);
                    }
                    if (_tmp_3 == null) {
                        _tmpShowVendor = null;
                    } else {
                        _tmpShowVendor = _tmp_3 != 0;
                    }
                    final String _tmpSku;
                    _tmpSku = _cursor.getString(_cursorIndexOfSku);
                    final ArrayList<SimilarProduct> _tmpSimilarProducts;
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfSimilarProducts);
                    // similarProducts is decoded with the same converter pairing as the insert's
                    // slot 18.
                    _tmpSimilarProducts = SimilarProductConverter.toInstant(_tmp_4);
                    final String _tmpStartDate;
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    final String _tmpVendorModel;
                    _tmpVendorModel = _cursor.getString(_cursorIndexOfVendorModel);
                    final ArrayList<ProductObjectAttribute> _tmpProductObjectAttribute;
                    final String _tmp_5;
                    _tmp_5 = _cursor.getString(_cursorIndexOfProductObjectAttribute);
                    _tmpProductObjectAttribute = ProductObjectAttributeConverter.toInstant(_tmp_5);
                    final ProductReview _tmpProductReview;
                    final String _tmp_6;
                    _tmp_6 = _cursor.getString(_cursorIndexOfProductReview);
                    _tmpProductReview = ProductReviewConverter.toInstant(_tmp_6);
                    final ArrayList<ProductPicture> _tmpProductPicture;
                    final String _tmp_7;
                    _tmp_7 = _cursor.getString(_cursorIndexOfProductPicture);
                    _tmpProductPicture = PictureConverter.toInstant(_tmp_7);
                    final Boolean _tmpHasAccess;
                    final Integer _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfHasAccess)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getInt(_cursorIndexOfHasAccess);
                    }
                    if (_tmp_8 == null) {
                        _tmpHasAccess = null;
                    } else {
                        _tmpHasAccess = _tmp_8 != 0;
                    }
                    final Boolean _tmpExistInLibrary;
                    final Integer _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfExistInLibrary)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getInt(_cursorIndexOfExistInLibrary);
                    }
                    if (_tmp_9 == null) {
                        _tmpExistInLibrary = null;
                    } else {
                        _tmpExistInLibrary = _tmp_9 != 0;
                    }
                    final Boolean _tmpExistInWishList;
                    final Integer _tmp_10;
                    // A row last written by updateWishList(id, true) reads back here as true. A
                    // Product inserted with a null flag and never updated reads back as null.
                    if (_cursor.isNull(_cursorIndexOfExistInWishList)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getInt(_cursorIndexOfExistInWishList);
                    }
                    if (_tmp_10 == null) {
                        _tmpExistInWishList = null;
                    } else {
                        _tmpExistInWishList = _tmp_10 != 0;
                    }
                    final String _tmpLastChapter;
                    // lastChapter returns the chapter id last stored by updateLastChapter or by a
                    // full write, whichever ran later.
                    _tmpLastChapter = _cursor.getString(_cursorIndexOfLastChapter);
                    final String _tmpLink;
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                    final ExistedReview _tmpExistedReview;
                    final String _tmp_11;
                    _tmp_11 = _cursor.getString(_cursorIndexOfExistedReview);
                    _tmpExistedReview = ExistReviewConvert.toInstant(_tmp_11);
                    final String _tmpIndexUrl;
                    _tmpIndexUrl = _cursor.getString(_cursorIndexOfIndexUrl);
                    final Boolean _tmpHasSampleProduct;
                    final Integer _tmp_12;
                    if (_cursor.isNull(_cursorIndexOfHasSampleProduct)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _cursor.getInt(_cursorIndexOfHasSampleProduct);
                    }
                    if (_tmp_12 == null) {
                        _tmpHasSampleProduct = null;
                    } else {
                        _tmpHasSampleProduct = _tmp_12 != 0;
                    }
                    final ArrayList<Chapter> _tmpContents;
                    final String _tmp_13;
                    _tmp_13 = _cursor.getString(_cursorIndexOfContents);
                    // The chapter list decoded here is what the most recent updateChapter or full
                    // write stored.
                    _tmpContents = ChaptersConverter.toInstant(_tmp_13);
                    final String _tmpToken;
                    // token reflects the latest of updateToken or a full write, since all of them
                    // set this same column.
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                    final String _tmpImageUrl;
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    final String _tmpFileUrl;
                    _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                    final String _tmpSampleFileName;
                    _tmpSampleFileName = _cursor.getString(_cursorIndexOfSampleFileName);
                    final String _tmpSampleFileUrl;
                    _tmpSampleFileUrl = _cursor.getString(_cursorIndexOfSampleFileUrl);
                    final String _tmpOriginalName;
                    _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
                    final String _tmpCategory;
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                    final String _tmpAuthor;
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                    final String _tmpContentTypeID;
                    _tmpContentTypeID = _cursor.getString(_cursorIndexOfContentTypeID);
                    final String _tmpPublisher;
                    _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                    final String _tmpShabak;
                    _tmpShabak = _cursor.getString(_cursorIndexOfShabak);
                    final String _tmpPrice;
                    _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                    final Integer _tmpNumOfPages;
                    if (_cursor.isNull(_cursorIndexOfNumOfPages)) {
                        _tmpNumOfPages = null;
                    } else {
                        _tmpNumOfPages = _cursor.getInt(_cursorIndexOfNumOfPages);
                    }
                    final Integer _tmpNumOfEdition;
                    if (_cursor.isNull(_cursorIndexOfNumOfEdition)) {
                        _tmpNumOfEdition = null;
                    } else {
                        _tmpNumOfEdition = _cursor.getInt(_cursorIndexOfNumOfEdition);
                    }
                    final String _tmpActive;
                    _tmpActive = _cursor.getString(_cursorIndexOfActive);
                    final String _tmpPubDate;
                    _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
                    final String _tmpShortSummary;
                    _tmpShortSummary = _cursor.getString(_cursorIndexOfShortSummary);
                    final String _tmpFullSummary;
                    _tmpFullSummary = _cursor.getString(_cursorIndexOfFullSummary);
                    final String _tmpBookLanguage;
                    _tmpBookLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
                    final String _tmpModifiedDateInDatabase;
                    _tmpModifiedDateInDatabase = _cursor.getString(_cursorIndexOfModifiedDateInDatabase);
                    final String _tmpVersion;
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                    final Boolean _tmpIsNew;
                    final Integer _tmp_14;
                    if (_cursor.isNull(_cursorIndexOfIsNew)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsNew);
                    }
                    if (_tmp_14 == null) {
                        _tmpIsNew = null;
                    } else {
                        _tmpIsNew = _tmp_14 != 0;
                    }
                    final Boolean _tmpIsBestSeller;
                    final Integer _tmp_15;
                    if (_cursor.isNull(_cursorIndexOfIsBestSeller)) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _cursor.getInt(_cursorIndexOfIsBestSeller);
                    }
                    if (_tmp_15 == null) {
                        _tmpIsBestSeller = null;
                    } else {
                        _tmpIsBestSeller = _tmp_15 != 0;
                    }
                    final Boolean _tmpIsSample;
                    final Integer _tmp_16;
                    if (_cursor.isNull(_cursorIndexOfIsSample)) {
                        _tmp_16 = null;
                    } else {
                        _tmp_16 = _cursor.getInt(_cursorIndexOfIsSample);
                    }
                    if (_tmp_16 == null) {
                        _tmpIsSample = null;
                    } else {
                        _tmpIsSample = _tmp_16 != 0;
                    }
                    final String _tmpFormat;
                    _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                    final String _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getString(_cursorIndexOfDiscountPercentage);
                    final String _tmpDiscountedPrice;
                    _tmpDiscountedPrice = _cursor.getString(_cursorIndexOfDiscountedPrice);
                    final String _tmpDiscountAmount;
                    _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
                    final String _tmpCategoryID;
                    _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
                    final Boolean _tmpIsFree;
                    final Integer _tmp_17;
                    if (_cursor.isNull(_cursorIndexOfIsFree)) {
                        _tmp_17 = null;
                    } else {
                        _tmp_17 = _cursor.getInt(_cursorIndexOfIsFree);
                    }
                    if (_tmp_17 == null) {
                        _tmpIsFree = null;
                    } else {
                        _tmpIsFree = _tmp_17 != 0;
                    }
                    final Integer _tmpRate;
                    if (_cursor.isNull(_cursorIndexOfRate)) {
                        _tmpRate = null;
                    } else {
                        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
                    }
                    final Boolean _tmpAudio;
                    final Integer _tmp_18;
                    if (_cursor.isNull(_cursorIndexOfAudio)) {
                        _tmp_18 = null;
                    } else {
                        _tmp_18 = _cursor.getInt(_cursorIndexOfAudio);
                    }
                    if (_tmp_18 == null) {
                        _tmpAudio = null;
                    } else {
                        _tmpAudio = _tmp_18 != 0;
                    }
                    final Boolean _tmpIsSubscriptionAllowed;
                    final Integer _tmp_19;
                    if (_cursor.isNull(_cursorIndexOfIsSubscriptionAllowed)) {
                        _tmp_19 = null;
                    } else {
                        _tmp_19 = _cursor.getInt(_cursorIndexOfIsSubscriptionAllowed);
                    }
                    if (_tmp_19 == null) {
                        _tmpIsSubscriptionAllowed = null;
                    } else {
                        _tmpIsSubscriptionAllowed = _tmp_19 != 0;
                    }
                    final Boolean _tmpIsDownloaded;
                    final Integer _tmp_20;
                    if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
                        _tmp_20 = null;
                    } else {
                        _tmp_20 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                    }
                    if (_tmp_20 == null) {
                        _tmpIsDownloaded = null;
                    } else {
                        _tmpIsDownloaded = _tmp_20 != 0;
                    }
                    final Boolean _tmpIsSampleDownloaded;
                    final Integer _tmp_21;
                    if (_cursor.isNull(_cursorIndexOfIsSampleDownloaded)) {
                        _tmp_21 = null;
                    } else {
                        _tmp_21 = _cursor.getInt(_cursorIndexOfIsSampleDownloaded);
                    }
                    if (_tmp_21 == null) {
                        _tmpIsSampleDownloaded = null;
                    } else {
                        _tmpIsSampleDownloaded = _tmp_21 != 0;
                    }
                    final Boolean _tmpIsPlan;
                    final Integer _tmp_22;
                    if (_cursor.isNull(_cursorIndexOfIsPlan)) {
                        _tmp_22 = null;
                    } else {
                        _tmp_22 = _cursor.getInt(_cursorIndexOfIsPlan);
                    }
                    if (_tmp_22 == null) {
                        _tmpIsPlan = null;
                    } else {
                        _tmpIsPlan = _tmp_22 != 0;
                    }
                    final int _tmpPlanDuration;
                    // planDuration is read into a primitive int with no null case, as in getBooks.
                    _tmpPlanDuration = _cursor.getInt(_cursorIndexOfPlanDuration);
                    final String _tmpNarrator;
                    _tmpNarrator = _cursor.getString(_cursorIndexOfNarrator);
                    final String _tmpAudioTotalTime;
                    _tmpAudioTotalTime = _cursor.getString(_cursorIndexOfAudioTotalTime);
                    final Long _tmpLastPosition;
                    if (_cursor.isNull(_cursorIndexOfLastPosition)) {
                        _tmpLastPosition = null;
                    } else {
                        _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
                    }
                    final ArrayList<Long> _tmpAudioBookmarks;
                    final String _tmp_23;
                    _tmp_23 = _cursor.getString(_cursorIndexOfAudioBookmarks);
                    _tmpAudioBookmarks = LongArrayConverters.toInstant(_tmp_23);
                    final Double _tmpPercent;
                    if (_cursor.isNull(_cursorIndexOfPercent)) {
                        _tmpPercent = null;
                    } else {
                        _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
                    }
                    final Boolean _tmpIsRTL;
                    final Integer _tmp_24;
                    if (_cursor.isNull(_cursorIndexOfIsRTL)) {
                        _tmp_24 = null;
                    } else {
                        _tmp_24 = _cursor.getInt(_cursorIndexOfIsRTL);
                    }
                    if (_tmp_24 == null) {
                        _tmpIsRTL = null;
                    } else {
                        _tmpIsRTL = _tmp_24 != 0;
                    }
                    final long _tmpCreation;
                    _tmpCreation = _cursor.getLong(_cursorIndexOfCreation);
                    final String _tmpHref;
                    _tmpHref = _cursor.getString(_cursorIndexOfHref);
                    final String _tmpIdentifier;
                    _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                    final byte[] _tmpCover;
                    // cover returns the stored bytes as they are, or whatever getBlob gives for a
                    // NULL column.
                    _tmpCover = _cursor.getBlob(_cursorIndexOfCover);
                    final String _tmpProgression;
                    _tmpProgression = _cursor.getString(_cursorIndexOfProgression);
                    final String _tmpExt;
                    _tmpExt = _cursor.getString(_cursorIndexOfExt);
                    final String _tmpPictureUrl;
                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                    final double _tmpDurationInMilliseconds;
                    _tmpDurationInMilliseconds = _cursor.getDouble(_cursorIndexOfDurationInMilliseconds);
                    final Boolean _tmpHasContent;
                    final Integer _tmp_25;
                    if (_cursor.isNull(_cursorIndexOfHasContent)) {
                        _tmp_25 = null;
                    } else {
                        _tmp_25 = _cursor.getInt(_cursorIndexOfHasContent);
                    }
                    if (_tmp_25 == null) {
                        _tmpHasContent = null;
                    } else {
                        _tmpHasContent = _tmp_25 != 0;
                    }
                    final BreadCrumb _tmpBreadCrumb;
                    final String _tmp_26;
                    _tmp_26 = _cursor.getString(_cursorIndexOfBreadCrumb);
                    _tmpBreadCrumb = BreadCrumbConverter.toInstant(_tmp_26);
                    final Long _tmpGoalDurationInMilliseconds;
                    if (_cursor.isNull(_cursorIndexOfGoalDurationInMilliseconds)) {
                        _tmpGoalDurationInMilliseconds = null;
                    } else {
                        _tmpGoalDurationInMilliseconds = _cursor.getLong(_cursorIndexOfGoalDurationInMilliseconds);
                    }
                    // Product is assembled with the same argument order as in getBooks, so both
                    // must change together if Product's constructor changes.
                    _result = new Product(_tmpId,_tmpName,_tmpClassTypeId,_tmpClassTypeName,_tmpDisplayDiscontinuedMessage,_tmpFlag,_tmpFullDescription,_tmpGtin,_tmpMetaDescription,_tmpMetaKeywords,_tmpMetaTitle,_tmpSeName,_tmpShortDescription,_tmpShowGtin,_tmpShowSku,_tmpShowVendor,_tmpSku,_tmpSimilarProducts,_tmpStartDate,_tmpVendorModel,_tmpProductObjectAttribute,_tmpProductReview,_tmpProductPicture,_tmpHasAccess,_tmpExistInLibrary,_tmpExistInWishList,_tmpLastChapter,_tmpLink,_tmpExistedReview,_tmpIndexUrl,_tmpHasSampleProduct,_tmpContents,_tmpToken,_tmpImageUrl,_tmpFileUrl,_tmpSampleFileName,_tmpSampleFileUrl,_tmpOriginalName,_tmpCategory,_tmpAuthor,_tmpContentTypeID,_tmpPublisher,_tmpShabak,_tmpPrice,_tmpNumOfPages,_tmpNumOfEdition,_tmpActive,_tmpPubDate,_tmpShortSummary,_tmpFullSummary,_tmpBookLanguage,_tmpModifiedDateInDatabase,_tmpVersion,_tmpIsNew,_tmpIsBestSeller,_tmpIsSample,_tmpFormat,_tmpDiscountPercentage,_tmpDiscountedPrice,_tmpDiscountAmount,_tmpCategoryID,_tmpIsFree,_tmpRate,_tmpAudio,_tmpIsSubscriptionAllowed,_tmpIsDownloaded,_tmpIsSampleDownloaded,_tmpIsPlan,_tmpPlanDuration,_tmpNarrator,_tmpAudioTotalTime,_tmpLastPosition,_tmpAudioBookmarks,_tmpPercent,_tmpIsRTL,_tmpCreation,_tmpHref,_tmpIdentifier,_tmpCover,_tmpProgression,_tmpExt,_tmpPictureUrl,_tmpDurationInMilliseconds,_tmpHasContent,_tmpBreadCrumb,_tmpGoalDurationInMilliseconds);
                } else {
                    // No matching row: the method returns null instead of throwing.
                    _result = null;
                }
                // The read is marked successful only when the row, if any, converted without an
                // exception.
                this.db.setTransactionSuccessful();
                return _result;
            } finally {
                // Cursor and query are released here even when conversion throws, because this
                // finally runs before the outer one ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.db.endTransaction();
        }
    }

    // Looks up a Product by its link column. If several rows share the link, only the first the
    // cursor yields is converted, and with no ORDER BY which row comes first is not fixed. A null
    // link binds NULL and matches no row, giving null.
    @Override
    public Product getBookByLink(final String link) {
        final String _sql = "SELECT * FROM tbl_book WHERE link=?";
        // One pooled query with a single argument, released in the inner finally like the other
        // lookups.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (link == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, link);
        }
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The query runs inside the transaction begun just before, so the row read is
            // consistent with the table at that moment.
            final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfClassTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "classTypeId");
                final int _cursorIndexOfClassTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "classTypeName");
                final int _cursorIndexOfDisplayDiscontinuedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDiscontinuedMessage");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfFullDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDescription");
                final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
                final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "metaDescription");
                final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "metaKeywords");
                final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "metaTitle");
                final int _cursorIndexOfSeName = CursorUtil.getColumnIndexOrThrow(_cursor, "seName");
                final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
                final int _cursorIndexOfShowGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "showGtin");
                final int _cursorIndexOfShowSku = CursorUtil.getColumnIndexOrThrow(_cursor, "showSku");
                final int _cursorIndexOfShowVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "showVendor");
                final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                final int _cursorIndexOfSimilarProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "similarProducts");
                final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                final int _cursorIndexOfVendorModel = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorModel");
                final int _cursorIndexOfProductObjectAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "productObjectAttribute");
                final int _cursorIndexOfProductReview = CursorUtil.getColumnIndexOrThrow(_cursor, "productReview");
                final int _cursorIndexOfProductPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "productPicture");
                final int _cursorIndexOfHasAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccess");
                final int _cursorIndexOfExistInLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "existInLibrary");
                final int _cursorIndexOfExistInWishList = CursorUtil.getColumnIndexOrThrow(_cursor, "existInWishList");
                final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapter");
                // The link column itself is also read back into the Product, so the returned
                // object carries the value that was searched for.
                final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                final int _cursorIndexOfExistedReview = CursorUtil.getColumnIndexOrThrow(_cursor, "existedReview");
                final int _cursorIndexOfIndexUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "indexUrl");
                final int _cursorIndexOfHasSampleProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "has_sample_boolean");
                final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
                final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
                final int _cursorIndexOfSampleFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleFileName");
                final int _cursorIndexOfSampleFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleFileUrl");
                final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
                final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                final int _cursorIndexOfContentTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeID");
                final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
                final int _cursorIndexOfShabak = CursorUtil.getColumnIndexOrThrow(_cursor, "shabak");
                final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                final int _cursorIndexOfNumOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfPages");
                final int _cursorIndexOfNumOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfEdition");
                final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
                final int _cursorIndexOfShortSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "shortSummary");
                final int _cursorIndexOfFullSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "fullSummary");
                final int _cursorIndexOfBookLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "bookLanguage");
                final int _cursorIndexOfModifiedDateInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateInDatabase");
                final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
                final int _cursorIndexOfIsBestSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "isBestSeller");
                final int _cursorIndexOfIsSample = CursorUtil.getColumnIndexOrThrow(_cursor, "isSample");
                final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
                final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
                final int _cursorIndexOfDiscountedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountedPrice");
                final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
                final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
                final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
                final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
                final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
                final int _cursorIndexOfIsSubscriptionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscriptionAllowed");
                final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
                final int _cursorIndexOfIsSampleDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isSampleDownloaded");
                final int _cursorIndexOfIsPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlan");
                final int _cursorIndexOfPlanDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "planDuration");
                final int _cursorIndexOfNarrator = CursorUtil.getColumnIndexOrThrow(_cursor, "narrator");
                final int _cursorIndexOfAudioTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audioTotalTime");
                final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
                final int _cursorIndexOfAudioBookmarks = CursorUtil.getColumnIndexOrThrow(_cursor, "audioBookmarks");
                final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
                final int _cursorIndexOfIsRTL = CursorUtil.getColumnIndexOrThrow(_cursor, "isRTL");
                final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "creation");
                final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
                final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                final int _cursorIndexOfProgression = CursorUtil.getColumnIndexOrThrow(_cursor, "progression");
                final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
                final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
                final int _cursorIndexOfDurationInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMilliseconds");
                final int _cursorIndexOfHasContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasContent");
                final int _cursorIndexOfBreadCrumb = CursorUtil.getColumnIndexOrThrow(_cursor, "breadCrumb");
                final int _cursorIndexOfGoalDurationInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "goalDurationInMilliseconds");
                final Product _result;
                // As in getBookById, only the first row is used, and an empty result gives null.
                if(_cursor.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpClassTypeId;
                    _tmpClassTypeId = _cursor.getString(_cursorIndexOfClassTypeId);
                    final String _tmpClassTypeName;
                    _tmpClassTypeName = _cursor.getString(_cursorIndexOfClassTypeName);
                    final Boolean _tmpDisplayDiscontinuedMessage;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfDisplayDiscontinuedMessage)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfDisplayDiscontinuedMessage);
                    }
                    if (_tmp == null) {
                        _tmpDisplayDiscontinuedMessage = null;
                    } else {
                        _tmpDisplayDiscontinuedMessage = _tmp != 0;
                    }
                    final String _tmpFlag;
                    _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
                    final String _tmpFullDescription;
                    _tmpFullDescription = _cursor.getString(_cursorIndexOfFullDescription);
                    final String _tmpGtin;
                    _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
                    final String _tmpMetaDescription;
                    _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
                    final String _tmpMetaKeywords;
                    _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
                    final String _tmpMetaTitle;
                    _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
                    final String _tmpSeName;
                    _tmpSeName = _cursor.getString(_cursorIndexOfSeName);
                    final String _tmpShortDescription;
                    _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                    final Boolean _tmpShowGtin;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfShowGtin)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShowGtin);
                    }
                    if (_tmp_1 == null) {
                        _tmpShowGtin = null;
                    } else {
                        _tmpShowGtin = _tmp_1 != 0;
                    }
                    final Boolean _tmpShowSku;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfShowSku)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfShowSku);
                    }
                    if (_tmp_2 == null) {
                        _tmpShowSku = null;
                    } else {
                        _tmpShowSku = _tmp_2 != 0;
                    }
                    final Boolean _tmpShowVendor;
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfShowVendor)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShowVendor);
                    }
                    if (_tmp_3 == null) {
                        _tmpShowVendor = null;
                    } else {
                        _tmpShowVendor = _tmp_3 != 0;
                    }
                    final String _tmpSku;
                    _tmpSku = _cursor.getString(_cursorIndexOfSku);
                    final ArrayList<SimilarProduct> _tmpSimilarProducts;
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfSimilarProducts);
                    // The same converter pairing as in the other readers rebuilds similarProducts
                    // from text.
                    _tmpSimilarProducts = SimilarProductConverter.toInstant(_tmp_4);
                    final String _tmpStartDate;
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    final String _tmpVendorModel;
                    _tmpVendorModel = _cursor.getString(_cursorIndexOfVendorModel);
                    final ArrayList<ProductObjectAttribute> _tmpProductObjectAttribute;
                    final String _tmp_5;
                    _tmp_5 = _cursor.getString(_cursorIndexOfProductObjectAttribute);
                    _tmpProductObjectAttribute = ProductObjectAttributeConverter.toInstant(_tmp_5);
                    final ProductReview _tmpProductReview;
                    final String _tmp_6;
                    _tmp_6 = _cursor.getString(_cursorIndexOfProductReview);
                    _tmpProductReview = ProductReviewConverter.toInstant(_tmp_6);
                    final ArrayList<ProductPicture> _tmpProductPicture;
                    final String _tmp_7;
                    _tmp_7 = _cursor.getString(_cursorIndexOfProductPicture);
                    _tmpProductPicture = PictureConverter.toInstant(_tmp_7);
                    final Boolean _tmpHasAccess;
                    final Integer _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfHasAccess)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getInt(_cursorIndexOfHasAccess);
                    }
                    if (_tmp_8 == null) {
                        _tmpHasAccess = null;
                    } else {
                        _tmpHasAccess = _tmp_8 != 0;
                    }
                    final Boolean _tmpExistInLibrary;
                    final Integer _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfExistInLibrary)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getInt(_cursorIndexOfExistInLibrary);
                    }
                    if (_tmp_9 == null) {
                        _tmpExistInLibrary = null;
                    } else {
                        _tmpExistInLibrary = _tmp_9 != 0;
                    }
                    final Boolean _tmpExistInWishList;
                    final Integer _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfExistInWishList)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getInt(_cursorIndexOfExistInWishList);
                    }
                    if (_tmp_10 == null) {
                        _tmpExistInWishList = null;
                    } else {
                        // existInWishList here follows the same nonzero-is-true rule as the other
                        // readers.
                        _tmpExistInWishList = _tmp_10 != 0;
                    }
                    final String _tmpLastChapter;
                    _tmpLastChapter = _cursor.getString(_cursorIndexOfLastChapter);
                    final String _tmpLink;
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                    final ExistedReview _tmpExistedReview;
                    final String _tmp_11;
                    _tmp_11 = _cursor.getString(_cursorIndexOfExistedReview);
                    _tmpExistedReview = ExistReviewConvert.toInstant(_tmp_11);
                    final String _tmpIndexUrl;
                    _tmpIndexUrl = _cursor.getString(_cursorIndexOfIndexUrl);
                    final Boolean _tmpHasSampleProduct;
                    final Integer _tmp_12;
                    if (_cursor.isNull(_cursorIndexOfHasSampleProduct)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _cursor.getInt(_cursorIndexOfHasSampleProduct);
                    }
                    if (_tmp_12 == null) {
                        _tmpHasSampleProduct = null;
                    } else {
                        _tmpHasSampleProduct = _tmp_12 != 0;
                    }
                    final ArrayList<Chapter> _tmpContents;
                    final String _tmp_13;
                    _tmp_13 = _cursor.getString(_cursorIndexOfContents);
                    // contents decodes with ChaptersConverter, matching the writers.
                    _tmpContents = ChaptersConverter.toInstant(_tmp_13);
                    final String _tmpToken;
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                    final String _tmpImageUrl;
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    final String _tmpFileUrl;
                    _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                    final String _tmpSampleFileName;
                    _tmpSampleFileName = _cursor.getString(_cursorIndexOfSampleFileName);
                    final String _tmpSampleFileUrl;
                    _tmpSampleFileUrl = _cursor.getString(_cursorIndexOfSampleFileUrl);
                    final String _tmpOriginalName;
                    _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
                    final String _tmpCategory;
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                    final String _tmpAuthor;
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                    final String _tmpContentTypeID;
                    _tmpContentTypeID = _cursor.getString(_cursorIndexOfContentTypeID);
                    final String _tmpPublisher;
                    _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                    final String _tmpShabak;
                    _tmpShabak = _cursor.getString(_cursorIndexOfShabak);
                    final String _tmpPrice;
                    _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                    final Integer _tmpNumOfPages;
                    if (_cursor.isNull(_cursorIndexOfNumOfPages)) {
                        _tmpNumOfPages = null;
                    } else {
                        _tmpNumOfPages = _cursor.getInt(_cursorIndexOfNumOfPages);
                    }
                    final Integer _tmpNumOfEdition;
                    if (_cursor.isNull(_cursorIndexOfNumOfEdition)) {
                        _tmpNumOfEdition = null;
                    } else {
                        _tmpNumOfEdition = _cursor.getInt(_cursorIndexOfNumOfEdition);
                    }
                    final String _tmpActive;
                    _tmpActive = _cursor.getString(_cursorIndexOfActive);
                    final String _tmpPubDate;
                    _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
                    final String _tmpShortSummary;
                    _tmpShortSummary = _cursor.getString(_cursorIndexOfShortSummary);
                    final String _tmpFullSummary;
                    _tmpFullSummary = _cursor.getString(_cursorIndexOfFullSummary);
                    final String _tmpBookLanguage;
                    _tmpBookLanguage = _cursor.getString(_cursorIndexOfBookLanguage);
                    final String _tmpModifiedDateInDatabase;
                    _tmpModifiedDateInDatabase = _cursor.getString(_cursorIndexOfModifiedDateInDatabase);
                    final String _tmpVersion;
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                    final Boolean _tmpIsNew;
                    final Integer _tmp_14;
                    if (_cursor.isNull(_cursorIndexOfIsNew)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsNew);
                    }
                    if (_tmp_14 == null) {
                        _tmpIsNew = null;
                    } else {
                        _tmpIsNew = _tmp_14 != 0;
                    }
                    final Boolean _tmpIsBestSeller;
                    final Integer _tmp_15;
                    if (_cursor.isNull(_cursorIndexOfIsBestSeller)) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _cursor.getInt(_cursorIndexOfIsBestSeller);
                    }
                    if (_tmp_15 == null) {
                        _tmpIsBestSeller = null;
                    } else {
                        _tmpIsBestSeller = _tmp_15 != 0;
                    }
                    final Boolean _tmpIsSample;
                    final Integer _tmp_16;
                    if (_cursor.isNull(_cursorIndexOfIsSample)) {
                        _tmp_16 = null;
                    } else {
                        _tmp_16 = _cursor.getInt(_cursorIndexOfIsSample);
                    }
                    if (_tmp_16 == null) {
                        _tmpIsSample = null;
                    } else {
                        _tmpIsSample = _tmp_16 != 0;
                    }
                    final String _tmpFormat;
                    _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                    final String _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getString(_cursorIndexOfDiscountPercentage);
                    final String _tmpDiscountedPrice;
                    _tmpDiscountedPrice = _cursor.getString(_cursorIndexOfDiscountedPrice);
                    final String _tmpDiscountAmount;
                    _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
                    final String _tmpCategoryID;
                    _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
                    final Boolean _tmpIsFree;
                    final Integer _tmp_17;
                    if (_cursor.isNull(_cursorIndexOfIsFree)) {
                        _tmp_17 = null;
                    } else {
                        _tmp_17 = _cursor.getInt(_cursorIndexOfIsFree);
                    }
                    if (_tmp_17 == null) {
                        _tmpIsFree = null;
                    } else {
                        _tmpIsFree = _tmp_17 != 0;
                    }
                    final Integer _tmpRate;
                    if (_cursor.isNull(_cursorIndexOfRate)) {
                        _tmpRate = null;
                    } else {
                        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
                    }
                    final Boolean _tmpAudio;
                    final Integer _tmp_18;
                    if (_cursor.isNull(_cursorIndexOfAudio)) {
                        _tmp_18 = null;
                    } else {
                        _tmp_18 = _cursor.getInt(_cursorIndexOfAudio);
                    }
                    if (_tmp_18 == null) {
                        _tmpAudio = null;
                    } else {
                        _tmpAudio = _tmp_18 != 0;
                    }
                    final Boolean _tmpIsSubscriptionAllowed;
                    final Integer _tmp_19;
                    if (_cursor.isNull(_cursorIndexOfIsSubscriptionAllowed)) {
                        _tmp_19 = null;
                    } else {
                        _tmp_19 = _cursor.getInt(_cursorIndexOfIsSubscriptionAllowed);
                    }
                    if (_tmp_19 == null) {
                        _tmpIsSubscriptionAllowed = null;
                    } else {
                        _tmpIsSubscriptionAllowed = _tmp_19 != 0;
                    }
                    final Boolean _tmpIsDownloaded;
                    final Integer _tmp_20;
                    if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
                        _tmp_20 = null;
                    } else {
                        _tmp_20 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                    }
                    if (_tmp_20 == null) {
                        _tmpIsDownloaded = null;
                    } else {
                        _tmpIsDownloaded = _tmp_20 != 0;
                    }
                    final Boolean _tmpIsSampleDownloaded;
                    final Integer _tmp_21;
                    if (_cursor.isNull(_cursorIndexOfIsSampleDownloaded)) {
                        _tmp_21 = null;
                    } else {
                        _tmp_21 = _cursor.getInt(_cursorIndexOfIsSampleDownloaded);
                    }
                    if (_tmp_21 == null) {
                        _tmpIsSampleDownloaded = null;
                    } else {
                        _tmpIsSampleDownloaded = _tmp_21 != 0;
                    }
                    final Boolean _tmpIsPlan;
                    final Integer _tmp_22;
                    if (_cursor.isNull(_cursorIndexOfIsPlan)) {
                        _tmp_22 = null;
                    } else {
                        _tmp_22 = _cursor.getInt(_cursorIndexOfIsPlan);
                    }
                    if (_tmp_22 == null) {
                        _tmpIsPlan = null;
                    } else {
                        _tmpIsPlan = _tmp_22 != 0;
                    }
                    final int _tmpPlanDuration;
                    // planDuration has no null check, as in every reader.
                    _tmpPlanDuration = _cursor.getInt(_cursorIndexOfPlanDuration);
                    final String _tmpNarrator;
                    _tmpNarrator = _cursor.getString(_cursorIndexOfNarrator);
                    final String _tmpAudioTotalTime;
                    _tmpAudioTotalTime = _cursor.getString(_cursorIndexOfAudioTotalTime);
                    final Long _tmpLastPosition;
                    if (_cursor.isNull(_cursorIndexOfLastPosition)) {
                        _tmpLastPosition = null;
                    } else {
                        _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
                    }
                    final ArrayList<Long> _tmpAudioBookmarks;
                    final String _tmp_23;
                    _tmp_23 = _cursor.getString(_cursorIndexOfAudioBookmarks);
                    _tmpAudioBookmarks = LongArrayConverters.toInstant(_tmp_23);
                    final Double _tmpPercent;
                    if (_cursor.isNull(_cursorIndexOfPercent)) {
                        _tmpPercent = null;
                    } else {
                        _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
                    }
                    final Boolean _tmpIsRTL;
                    final Integer _tmp_24;
                    if (_cursor.isNull(_cursorIndexOfIsRTL)) {
                        _tmp_24 = null;
                    } else {
                        _tmp_24 = _cursor.getInt(_cursorIndexOfIsRTL);
                    }
                    if (_tmp_24 == null) {
                        _tmpIsRTL = null;
                    } else {
                        _tmpIsRTL = _tmp_24 != 0;
                    }
                    final long _tmpCreation;
                    _tmpCreation = _cursor.getLong(_cursorIndexOfCreation);
                    final String _tmpHref;
                    _tmpHref = _cursor.getString(_cursorIndexOfHref);
                    final String _tmpIdentifier;
                    _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                    final byte[] _tmpCover;
                    // cover is returned as raw BLOB bytes.
                    _tmpCover = _cursor.getBlob(_cursorIndexOfCover);
                    final String _tmpProgression;
                    _tmpProgression = _cursor.getString(_cursorIndexOfProgression);
                    final String _tmpExt;
                    _tmpExt = _cursor.getString(_cursorIndexOfExt);
                    final String _tmpPictureUrl;
                    _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                    final double _tmpDurationInMilliseconds;
                    _tmpDurationInMilliseconds = _cursor.getDouble(_cursorIndexOfDurationInMilliseconds);
                    final Boolean _tmpHasContent;
                    final Integer _tmp_25;
                    if (_cursor.isNull(_cursorIndexOfHasContent)) {
                        _tmp_25 = null;
                    } else {
                        _tmp_25 = _cursor.getInt(_cursorIndexOfHasContent);
                    }
                    if (_tmp_25 == null) {
                        _tmpHasContent = null;
                    } else {
                        _tmpHasContent = _tmp_25 != 0;
                    }
                    final BreadCrumb _tmpBreadCrumb;
                    final String _tmp_26;
                    _tmp_26 = _cursor.getString(_cursorIndexOfBreadCrumb);
                    _tmpBreadCrumb = BreadCrumbConverter.toInstant(_tmp_26);
                    final Long _tmpGoalDurationInMilliseconds;
                    if (_cursor.isNull(_cursorIndexOfGoalDurationInMilliseconds)) {
                        _tmpGoalDurationInMilliseconds = null;
                    } else {
                        _tmpGoalDurationInMilliseconds = _cursor.getLong(_cursorIndexOfGoalDurationInMilliseconds);
                    }
                    // The Product is built with the same positional argument list used by every
                    // reader in this class.
                    _result = new Product(_tmpId,_tmpName,_tmpClassTypeId,_tmpClassTypeName,_tmpDisplayDiscontinuedMessage,_tmpFlag,_tmpFullDescription,_tmpGtin,_tmpMetaDescription,_tmpMetaKeywords,_tmpMetaTitle,_tmpSeName,_tmpShortDescription,_tmpShowGtin,_tmpShowSku,_tmpShowVendor,_tmpSku,_tmpSimilarProducts,_tmpStartDate,_tmpVendorModel,_tmpProductObjectAttribute,_tmpProductReview,_tmpProductPicture,_tmpHasAccess,_tmpExistInLibrary,_tmpExistInWishList,_tmpLastChapter,_tmpLink,_tmpExistedReview,_tmpIndexUrl,_tmpHasSampleProduct,_tmpContents,_tmpToken,_tmpImageUrl,_tmpFileUrl,_tmpSampleFileName,_tmpSampleFileUrl,_tmpOriginalName,_tmpCategory,_tmpAuthor,_tmpContentTypeID,_tmpPublisher,_tmpShabak,_tmpPrice,_tmpNumOfPages,_tmpNumOfEdition,_tmpActive,_tmpPubDate,_tmpShortSummary,_tmpFullSummary,_tmpBookLanguage,_tmpModifiedDateInDatabase,_tmpVersion,_tmpIsNew,_tmpIsBestSeller,_tmpIsSample,_tmpFormat,_tmpDiscountPercentage,_tmpDiscountedPrice,_tmpDiscountAmount,_tmpCategoryID,_tmpIsFree,_tmpRate,_tmpAudio,_tmpIsSubscriptionAllowed,_tmpIsDownloaded,_tmpIsSampleDownloaded,_tmpIsPlan,_tmpPlanDuration,_tmpNarrator,_tmpAudioTotalTime,_tmpLastPosition,_tmpAudioBookmarks,_tmpPercent,_tmpIsRTL,_tmpCreation,_tmpHref,_tmpIdentifier,_tmpCover,_tmpProgression,_tmpExt,_tmpPictureUrl,_tmpDurationInMilliseconds,_tmpHasContent,_tmpBreadCrumb,_tmpGoalDurationInMilliseconds);
                } else {
                    // No row with this link gives null.
                    _result = null;
                }
                // Success is marked after conversion, so a failure in a converter leaves the
                // transaction unmarked.
                this.db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and the pooled query are always released, whether conversion
                // succeeded or threw.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Ends the read transaction last, after the cursor has been closed.
            this.db.endTransaction();
        }
    }

    // Returns a paging factory over the rows whose categoryID equals categoryId. Nothing is
    // queried here: the statement is only acquired and bound, and each data source the factory
    // creates runs it later, one page at a time, through LimitOffsetDataSource. A null categoryId
    // binds NULL and every page comes back empty, since categoryID = NULL never matches.
    @Override
    public DataSource.Factory<Integer, Product> getBooksByCategory(
            final String categoryId) {
        // Filters on categoryID, slot 61 in the adapters, not on the category text column.
        final String _sql = "SELECT * FROM tbl_book WHERE categoryID=?";
        // The bound query object is created once and captured by every data source the factory
        // creates, so all of them share the same bound argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoryId);
        }
        // No transaction is begun and no assertion runs here, because no database work happens
        // until the paging library loads a page.
        return new DataSource.Factory<Integer, Product>() {
            @Override
            public LimitOffsetDataSource<Product> create() {
                // LimitOffsetDataSource counts the matching rows and wraps the query with LIMIT
                // and OFFSET to load each page. Passing true runs those loads in a transaction.
                // Watching tbl_book means any write to that table, including the single-column
                // updates in this class, invalidates the source so the paged list reloads.
                return new LimitOffsetDataSource<Product>(db, _statement, true, new String[]{"tbl_book"}) {
                    @Override
                    protected List<Product> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfClassTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "classTypeId");
                        final int _cursorIndexOfClassTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "classTypeName");
                        final int _cursorIndexOfDisplayDiscontinuedMessage = CursorUtil.getColumnIndexOrThrow(cursor, "displayDiscontinuedMessage");
                        final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
                        final int _cursorIndexOfFullDescription = CursorUtil.getColumnIndexOrThrow(cursor, "fullDescription");
                        final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(cursor, "gtin");
                        final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(cursor, "metaDescription");
                        final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "metaKeywords");
                        final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(cursor, "metaTitle");
                        final int _cursorIndexOfSeName = CursorUtil.getColumnIndexOrThrow(cursor, "seName");
                        final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(cursor, "shortDescription");
                        final int _cursorIndexOfShowGtin = CursorUtil.getColumnIndexOrThrow(cursor, "showGtin");
                        final int _cursorIndexOfShowSku = CursorUtil.getColumnIndexOrThrow(cursor, "showSku");
                        final int _cursorIndexOfShowVendor = CursorUtil.getColumnIndexOrThrow(cursor, "showVendor");
                        final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                        final int _cursorIndexOfSimilarProducts = CursorUtil.getColumnIndexOrThrow(cursor, "similarProducts");
                        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
                        final int _cursorIndexOfVendorModel = CursorUtil.getColumnIndexOrThrow(cursor, "vendorModel");
                        final int _cursorIndexOfProductObjectAttribute = CursorUtil.getColumnIndexOrThrow(cursor, "productObjectAttribute");
                        final int _cursorIndexOfProductReview = CursorUtil.getColumnIndexOrThrow(cursor, "productReview");
                        final int _cursorIndexOfProductPicture = CursorUtil.getColumnIndexOrThrow(cursor, "productPicture");
                        final int _cursorIndexOfHasAccess = CursorUtil.getColumnIndexOrThrow(cursor, "hasAccess");
                        final int _cursorIndexOfExistInLibrary = CursorUtil.getColumnIndexOrThrow(cursor, "existInLibrary");
                        final int _cursorIndexOfExistInWishList = CursorUtil.getColumnIndexOrThrow(cursor, "existInWishList");
                        final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapter");
                        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                        final int _cursorIndexOfExistedReview = CursorUtil.getColumnIndexOrThrow(cursor, "existedReview");
                        final int _cursorIndexOfIndexUrl = CursorUtil.getColumnIndexOrThrow(cursor, "indexUrl");
                        final int _cursorIndexOfHasSampleProduct = CursorUtil.getColumnIndexOrThrow(cursor, "has_sample_boolean");
                        final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(cursor, "contents");
                        final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                        final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fileUrl");
                        final int _cursorIndexOfSampleFileName = CursorUtil.getColumnIndexOrThrow(cursor, "sampleFileName");
                        final int _cursorIndexOfSampleFileUrl = CursorUtil.getColumnIndexOrThrow(cursor, "sampleFileUrl");
                        final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(cursor, "originalName");
                        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                        final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                        final int _cursorIndexOfContentTypeID = CursorUtil.getColumnIndexOrThrow(cursor, "contentTypeID");
                        final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
                        final int _cursorIndexOfShabak = CursorUtil.getColumnIndexOrThrow(cursor, "shabak");
                        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                        final int _cursorIndexOfNumOfPages = CursorUtil.getColumnIndexOrThrow(cursor, "numOfPages");
                        final int _cursorIndexOfNumOfEdition = CursorUtil.getColumnIndexOrThrow(cursor, "numOfEdition");
                        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                        final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(cursor, "pubDate");
                        final int _cursorIndexOfShortSummary = CursorUtil.getColumnIndexOrThrow(cursor, "shortSummary");
                        final int _cursorIndexOfFullSummary = CursorUtil.getColumnIndexOrThrow(cursor, "fullSummary");
                        final int _cursorIndexOfBookLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "bookLanguage");
                        final int _cursorIndexOfModifiedDateInDatabase = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDateInDatabase");
                        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                        final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                        final int _cursorIndexOfIsBestSeller = CursorUtil.getColumnIndexOrThrow(cursor, "isBestSeller");
                        final int _cursorIndexOfIsSample = CursorUtil.getColumnIndexOrThrow(cursor, "isSample");
                        final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
                        final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "discountPercentage");
                        final int _cursorIndexOfDiscountedPrice = CursorUtil.getColumnIndexOrThrow(cursor, "discountedPrice");
                        final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(cursor, "discountAmount");
                        final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(cursor, "categoryID");
                        final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
                        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
                        final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(cursor, "audio");
                        final int _cursorIndexOfIsSubscriptionAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscriptionAllowed");
                        final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
                        final int _cursorIndexOfIsSampleDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isSampleDownloaded");
                        final int _cursorIndexOfIsPlan = CursorUtil.getColumnIndexOrThrow(cursor, "isPlan");
                        final int _cursorIndexOfPlanDuration = CursorUtil.getColumnIndexOrThrow(cursor, "planDuration");
                        final int _cursorIndexOfNarrator = CursorUtil.getColumnIndexOrThrow(cursor, "narrator");
                        final int _cursorIndexOfAudioTotalTime = CursorUtil.getColumnIndexOrThrow(cursor, "audioTotalTime");
                        final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(cursor, "lastPosition");
                        final int _cursorIndexOfAudioBookmarks = CursorUtil.getColumnIndexOrThrow(cursor, "audioBookmarks");
                        final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(cursor, "percent");
                        final int _cursorIndexOfIsRTL = CursorUtil.getColumnIndexOrThrow(cursor, "isRTL");
                        final int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(cursor, "creation");
                        final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(cursor, "href");
                        final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
                        final int _cursorIndexOfProgression = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
                        final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(cursor, "ext");
                        final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(cursor, "pictureUrl");
                        final int _cursorIndexOfDurationInMilliseconds = CursorUtil.getColumnIndexOrThrow(cursor, "durationInMilliseconds");
                        final int _cursorIndexOfHasContent = CursorUtil.getColumnIndexOrThrow(cursor, "hasContent");
                        final int _cursorIndexOfBreadCrumb = CursorUtil.getColumnIndexOrThrow(cursor, "breadCrumb");
                        final int _cursorIndexOfGoalDurationInMilliseconds = CursorUtil.getColumnIndexOrThrow(cursor, "goalDurationInMilliseconds");
                        // Sized to this page's row count: a page of 20 rows gives a list of 20
                        // Products, and an empty page gives an empty list.
                        final List<Product> _result = new ArrayList<Product>(cursor.getCount());
                        // Reads every row of this page's cursor; the LIMIT and OFFSET added by the
                        // data source decide which rows that is.
                        while(cursor.moveToNext()) {
                            final Product _item;
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            final String _tmpClassTypeId;
                            _tmpClassTypeId = cursor.getString(_cursorIndexOfClassTypeId);
                            final String _tmpClassTypeName;
                            _tmpClassTypeName = cursor.getString(_cursorIndexOfClassTypeName);
                            final Boolean _tmpDisplayDiscontinuedMessage;
                            final Integer _tmp;
                            // Flags read here use the same NULL, zero and nonzero rule as the
                            // eager readers.
                            if (cursor.isNull(_cursorIndexOfDisplayDiscontinuedMessage)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getInt(_cursorIndexOfDisplayDiscontinuedMessage);
                            }
                            if (_tmp == null) {
                                _tmpDisplayDiscontinuedMessage = null;
                            } else {
                                _tmpDisplayDiscontinuedMessage = _tmp != 0;
                            }
                            final String _tmpFlag;
                            _tmpFlag = cursor.getString(_cursorIndexOfFlag);
                            final String _tmpFullDescription;
                            _tmpFullDescription = cursor.getString(_cursorIndexOfFullDescription);
                            final String _tmpGtin;
                            _tmpGtin = cursor.getString(_cursorIndexOfGtin);
                            final String _tmpMetaDescription;
                            _tmpMetaDescription = cursor.getString(_cursorIndexOfMetaDescription);
                            final String _tmpMetaKeywords;
                            _tmpMetaKeywords = cursor.getString(_cursorIndexOfMetaKeywords);
                            final String _tmpMetaTitle;
                            _tmpMetaTitle = cursor.getString(_cursorIndexOfMetaTitle);
                            final String _tmpSeName;
                            _tmpSeName = cursor.getString(_cursorIndexOfSeName);
                            final String _tmpShortDescription;
                            _tmpShortDescription = cursor.getString(_cursorIndexOfShortDescription);
                            final Boolean _tmpShowGtin;
                            final Integer _tmp_1;
                            if (cursor.isNull(_cursorIndexOfShowGtin)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getInt(_cursorIndexOfShowGtin);
                            }
                            if (_tmp_1 == null) {
                                _tmpShowGtin = null;
                            } else {
                                _tmpShowGtin = _tmp_1 != 0;
                            }
                            final Boolean _tmpShowSku;
                            final Integer _tmp_2;
                            if (cursor.isNull(_cursorIndexOfShowSku)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfShowSku);
                            }
                            if (_tmp_2 == null) {
                                _tmpShowSku = null;
                            } else {
                                _tmpShowSku = _tmp_2 != 0;
                            }
                            final Boolean _tmpShowVendor;
                            final Integer _tmp_3;
                            if (cursor.isNull(_cursorIndexOfShowVendor)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = cursor.getInt(_cursorIndexOfShowVendor);
                            }
                            if (_tmp_3 == null) {
                                _tmpShowVendor = null;
                            } else {
                                _tmpShowVendor = _tmp_3 != 0;
                            }
                            final String _tmpSku;
                            _tmpSku = cursor.getString(_cursorIndexOfSku);
                            final ArrayList<SimilarProduct> _tmpSimilarProducts;
                            final String _tmp_4;
                            _tmp_4 = cursor.getString(_cursorIndexOfSimilarProducts);
                            // similarProducts is rebuilt from text with SimilarProductConverter,
                            // the same as in getBooks.
                            _tmpSimilarProducts = SimilarProductConverter.toInstant(_tmp_4);
                            final String _tmpStartDate;
                            _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
                            final String _tmpVendorModel;
                            _tmpVendorModel = cursor.getString(_cursorIndexOfVendorModel);
                            final ArrayList<ProductObjectAttribute> _tmpProductObjectAttribute;
                            final String _tmp_5;
                            _tmp_5 = cursor.getString(_cursorIndexOfProductObjectAttribute);
                            _tmpProductObjectAttribute = ProductObjectAttributeConverter.toInstant(_tmp_5);
                            final ProductReview _tmpProductReview;
                            final String _tmp_6;
                            _tmp_6 = cursor.getString(_cursorIndexOfProductReview);
                            _tmpProductReview = ProductReviewConverter.toInstant(_tmp_6);
                            final ArrayList<ProductPicture> _tmpProductPicture;
                            final String _tmp_7;
                            _tmp_7 = cursor.getString(_cursorIndexOfProductPicture);
                            _tmpProductPicture = PictureConverter.toInstant(_tmp_7);
                            final Boolean _tmpHasAccess;
                            final Integer _tmp_8;
                            if (cursor.isNull(_cursorIndexOfHasAccess)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = cursor.getInt(_cursorIndexOfHasAccess);
                            }
                            if (_tmp_8 == null) {
                                _tmpHasAccess = null;
                            } else {
                                _tmpHasAccess = _tmp_8 != 0;
                            }
                            final Boolean _tmpExistInLibrary;
                            final Integer _tmp_9;
                            if (cursor.isNull(_cursorIndexOfExistInLibrary)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = cursor.getInt(_cursorIndexOfExistInLibrary);
                            }
                            if (_tmp_9 == null) {
                                _tmpExistInLibrary = null;
                            } else {
                                _tmpExistInLibrary = _tmp_9 != 0;
                            }
                            final Boolean _tmpExistInWishList;
                            final Integer _tmp_10;
                            // existInWishList on a paged row reflects updateWishList, and such a
                            // write also invalidates this source through the tbl_book observer.
                            if (cursor.isNull(_cursorIndexOfExistInWishList)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = cursor.getInt(_cursorIndexOfExistInWishList);
                            }
                            if (_tmp_10 == null) {
                                _tmpExistInWishList = null;
                            } else {
                                _tmpExistInWishList = _tmp_10 != 0;
                            }
                            final String _tmpLastChapter;
                            _tmpLastChapter = cursor.getString(_cursorIndexOfLastChapter);
                            final String _tmpLink;
                            _tmpLink = cursor.getString(_cursorIndexOfLink);
                            final ExistedReview _tmpExistedReview;
                            final String _tmp_11;
                            _tmp_11 = cursor.getString(_cursorIndexOfExistedReview);
                            _tmpExistedReview = ExistReviewConvert.toInstant(_tmp_11);
                            final String _tmpIndexUrl;
                            _tmpIndexUrl = cursor.getString(_cursorIndexOfIndexUrl);
                            final Boolean _tmpHasSampleProduct;
                            final Integer _tmp_12;
                            if (cursor.isNull(_cursorIndexOfHasSampleProduct)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = cursor.getInt(_cursorIndexOfHasSampleProduct);
                            }
                            if (_tmp_12 == null) {
                                _tmpHasSampleProduct = null;
                            } else {
                                _tmpHasSampleProduct = _tmp_12 != 0;
                            }
                            final ArrayList<Chapter> _tmpContents;
                            final String _tmp_13;
                            _tmp_13 = cursor.getString(_cursorIndexOfContents);
                            // contents decodes with ChaptersConverter. An updateChapter call
                            // changes tbl_book, so the next source created shows the new chapters.
                            _tmpContents = ChaptersConverter.toInstant(_tmp_13);
                            final String _tmpToken;
                            _tmpToken = cursor.getString(_cursorIndexOfToken);
                            final String _tmpImageUrl;
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                            final String _tmpFileUrl;
                            _tmpFileUrl = cursor.getString(_cursorIndexOfFileUrl);
                            final String _tmpSampleFileName;
                            _tmpSampleFileName = cursor.getString(_cursorIndexOfSampleFileName);
                            final String _tmpSampleFileUrl;
                            _tmpSampleFileUrl = cursor.getString(_cursorIndexOfSampleFileUrl);
                            final String _tmpOriginalName;
                            _tmpOriginalName = cursor.getString(_cursorIndexOfOriginalName);
                            final String _tmpCategory;
                            _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                            final String _tmpAuthor;
                            _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
                            final String _tmpContentTypeID;
                            _tmpContentTypeID = cursor.getString(_cursorIndexOfContentTypeID);
                            final String _tmpPublisher;
                            _tmpPublisher = cursor.getString(_cursorIndexOfPublisher);
                            final String _tmpShabak;
                            _tmpShabak = cursor.getString(_cursorIndexOfShabak);
                            final String _tmpPrice;
                            _tmpPrice = cursor.getString(_cursorIndexOfPrice);
                            final Integer _tmpNumOfPages;
                            if (cursor.isNull(_cursorIndexOfNumOfPages)) {
                                _tmpNumOfPages = null;
                            } else {
                                _tmpNumOfPages = cursor.getInt(_cursorIndexOfNumOfPages);
                            }
                            final Integer _tmpNumOfEdition;
                            if (cursor.isNull(_cursorIndexOfNumOfEdition)) {
                                _tmpNumOfEdition = null;
                            } else {
                                _tmpNumOfEdition = cursor.getInt(_cursorIndexOfNumOfEdition);
                            }
                            final String _tmpActive;
                            _tmpActive = cursor.getString(_cursorIndexOfActive);
                            final String _tmpPubDate;
                            _tmpPubDate = cursor.getString(_cursorIndexOfPubDate);
                            final String _tmpShortSummary;
                            _tmpShortSummary = cursor.getString(_cursorIndexOfShortSummary);
                            final String _tmpFullSummary;
                            _tmpFullSummary = cursor.getString(_cursorIndexOfFullSummary);
                            final String _tmpBookLanguage;
                            _tmpBookLanguage = cursor.getString(_cursorIndexOfBookLanguage);
                            final String _tmpModifiedDateInDatabase;
                            _tmpModifiedDateInDatabase = cursor.getString(_cursorIndexOfModifiedDateInDatabase);
                            final String _tmpVersion;
                            _tmpVersion = cursor.getString(_cursorIndexOfVersion);
                            final Boolean _tmpIsNew;
                            final Integer _tmp_14;
                            if (cursor.isNull(_cursorIndexOfIsNew)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = cursor.getInt(_cursorIndexOfIsNew);
                            }
                            if (_tmp_14 == null) {
                                _tmpIsNew = null;
                            } else {
                                _tmpIsNew = _tmp_14 != 0;
                            }
                            final Boolean _tmpIsBestSeller;
                            final Integer _tmp_15;
                            if (cursor.isNull(_cursorIndexOfIsBestSeller)) {
                                _tmp_15 = null;
                            } else {
                                _tmp_15 = cursor.getInt(_cursorIndexOfIsBestSeller);
                            }
                            if (_tmp_15 == null) {
                                _tmpIsBestSeller = null;
                            } else {
                                _tmpIsBestSeller = _tmp_15 != 0;
                            }
                            final Boolean _tmpIsSample;
                            final Integer _tmp_16;
                            if (cursor.isNull(_cursorIndexOfIsSample)) {
                                _tmp_16 = null;
                            } else {
                                _tmp_16 = cursor.getInt(_cursorIndexOfIsSample);
                            }
                            if (_tmp_16 == null) {
                                _tmpIsSample = null;
                            } else {
                                _tmpIsSample = _tmp_16 != 0;
                            }
                            final String _tmpFormat;
                            _tmpFormat = cursor.getString(_cursorIndexOfFormat);
                            final String _tmpDiscountPercentage;
                            _tmpDiscountPercentage = cursor.getString(_cursorIndexOfDiscountPercentage);
                            final String _tmpDiscountedPrice;
                            _tmpDiscountedPrice = cursor.getString(_cursorIndexOfDiscountedPrice);
                            final String _tmpDiscountAmount;
                            _tmpDiscountAmount = cursor.getString(_cursorIndexOfDiscountAmount);
                            final String _tmpCategoryID;
                            // categoryID read here equals the argument for every row this source
                            // returns, since the query filters on that column.
                            _tmpCategoryID = cursor.getString(_cursorIndexOfCategoryID);
                            final Boolean _tmpIsFree;
                            final Integer _tmp_17;
                            if (cursor.isNull(_cursorIndexOfIsFree)) {
                                _tmp_17 = null;
                            } else {
                                _tmp_17 = cursor.getInt(_cursorIndexOfIsFree);
                            }
                            if (_tmp_17 == null) {
                                _tmpIsFree = null;
                            } else {
                                _tmpIsFree = _tmp_17 != 0;
                            }
                            final Integer _tmpRate;
                            if (cursor.isNull(_cursorIndexOfRate)) {
                                _tmpRate = null;
                            } else {
                                _tmpRate = cursor.getInt(_cursorIndexOfRate);
                            }
                            final Boolean _tmpAudio;
                            final Integer _tmp_18;
                            if (cursor.isNull(_cursorIndexOfAudio)) {
                                _tmp_18 = null;
                            } else {
                                _tmp_18 = cursor.getInt(_cursorIndexOfAudio);
                            }
                            if (_tmp_18 == null) {
                                _tmpAudio = null;
                            } else {
                                _tmpAudio = _tmp_18 != 0;
                            }
                            final Boolean _tmpIsSubscriptionAllowed;
                            final Integer _tmp_19;
                            if (cursor.isNull(_cursorIndexOfIsSubscriptionAllowed)) {
                                _tmp_19 = null;
                            } else {
                                _tmp_19 = cursor.getInt(_cursorIndexOfIsSubscriptionAllowed);
                            }
                            if (_tmp_19 == null) {
                                _tmpIsSubscriptionAllowed = null;
                            } else {
                                _tmpIsSubscriptionAllowed = _tmp_19 != 0;
                            }
                            final Boolean _tmpIsDownloaded;
                            final Integer _tmp_20;
                            if (cursor.isNull(_cursorIndexOfIsDownloaded)) {
                                _tmp_20 = null;
                            } else {
                                _tmp_20 = cursor.getInt(_cursorIndexOfIsDownloaded);
                            }
                            if (_tmp_20 == null) {
                                _tmpIsDownloaded = null;
                            } else {
                                _tmpIsDownloaded = _tmp_20 != 0;
                            }
                            final Boolean _tmpIsSampleDownloaded;
                            final Integer _tmp_21;
                            if (cursor.isNull(_cursorIndexOfIsSampleDownloaded)) {
                                _tmp_21 = null;
                            } else {
                                _tmp_21 = cursor.getInt(_cursorIndexOfIsSampleDownloaded);
                            }
                            if (_tmp_21 == null) {
                                _tmpIsSampleDownloaded = null;
                            } else {
                                _tmpIsSampleDownloaded = _tmp_21 != 0;
                            }
                            final Boolean _tmpIsPlan;
                            final Integer _tmp_22;
                            if (cursor.isNull(_cursorIndexOfIsPlan)) {
                                _tmp_22 = null;
                            } else {
                                _tmp_22 = cursor.getInt(_cursorIndexOfIsPlan);
                            }
                            if (_tmp_22 == null) {
                                _tmpIsPlan = null;
                            } else {
                                _tmpIsPlan = _tmp_22 != 0;
                            }
                            final int _tmpPlanDuration;
                            // planDuration is read into a primitive int with no null check, as in
                            // the other readers.
                            _tmpPlanDuration = cursor.getInt(_cursorIndexOfPlanDuration);
                            final String _tmpNarrator;
                            _tmpNarrator = cursor.getString(_cursorIndexOfNarrator);
                            final String _tmpAudioTotalTime;
                            _tmpAudioTotalTime = cursor.getString(_cursorIndexOfAudioTotalTime);
                            final Long _tmpLastPosition;
                            if (cursor.isNull(_cursorIndexOfLastPosition)) {
                                _tmpLastPosition = null;
                            } else {
                                _tmpLastPosition = cursor.getLong(_cursorIndexOfLastPosition);
                            }
                            final ArrayList<Long> _tmpAudioBookmarks;
                            final String _tmp_23;
                            _tmp_23 = cursor.getString(_cursorIndexOfAudioBookmarks);
                            // The bookmark list is rebuilt with LongArrayConverters for each row
                            // of the page.
                            _tmpAudioBookmarks = LongArrayConverters.toInstant(_tmp_23);
                            final Double _tmpPercent;
                            if (cursor.isNull(_cursorIndexOfPercent)) {
                                _tmpPercent = null;
                            } else {
                                _tmpPercent = cursor.getDouble(_cursorIndexOfPercent);
                            }
                            final Boolean _tmpIsRTL;
                            final Integer _tmp_24;
                            if (cursor.isNull(_cursorIndexOfIsRTL)) {
                                _tmp_24 = null;
                            } else {
                                _tmp_24 = cursor.getInt(_cursorIndexOfIsRTL);
                            }
                            if (_tmp_24 == null) {
                                _tmpIsRTL = null;
                            } else {
                                _tmpIsRTL = _tmp_24 != 0;
                            }
                            final long _tmpCreation;
                            _tmpCreation = cursor.getLong(_cursorIndexOfCreation);
                            final String _tmpHref;
                            _tmpHref = cursor.getString(_cursorIndexOfHref);
                            final String _tmpIdentifier;
                            _tmpIdentifier = cursor.getString(_cursorIndexOfIdentifier);
                            final byte[] _tmpCover;
                            // cover bytes are read per row. Every Product in the page holds its
                            // own byte array, so large covers add to the memory each page takes.
                            _tmpCover = cursor.getBlob(_cursorIndexOfCover);
                            final String _tmpProgression;
                            _tmpProgression = cursor.getString(_cursorIndexOfProgression);
                            final String _tmpExt;
                            _tmpExt = cursor.getString(_cursorIndexOfExt);
                            final String _tmpPictureUrl;
                            _tmpPictureUrl = cursor.getString(_cursorIndexOfPictureUrl);
                            final double _tmpDurationInMilliseconds;
                            // durationInMilliseconds is read as a primitive double, with no null
                            // case.
                            _tmpDurationInMilliseconds = cursor.getDouble(_cursorIndexOfDurationInMilliseconds);
                            final Boolean _tmpHasContent;
                            final Integer _tmp_25;
                            if (cursor.isNull(_cursorIndexOfHasContent)) {
                                _tmp_25 = null;
                            } else {
                                _tmp_25 = cursor.getInt(_cursorIndexOfHasContent);
                            }
                            if (_tmp_25 == null) {
                                _tmpHasContent = null;
                            } else {
                                _tmpHasContent = _tmp_25 != 0;
                            }
                            final BreadCrumb _tmpBreadCrumb;
                            final String _tmp_26;
                            _tmp_26 = cursor.getString(_cursorIndexOfBreadCrumb);
                            _tmpBreadCrumb = BreadCrumbConverter.toInstant(_tmp_26);
                            final Long _tmpGoalDurationInMilliseconds;
                            if (cursor.isNull(_cursorIndexOfGoalDurationInMilliseconds)) {
                                _tmpGoalDurationInMilliseconds = null;
                            } else {
                                _tmpGoalDurationInMilliseconds = cursor.getLong(_cursorIndexOfGoalDurationInMilliseconds);
                            }
                            // Product is built in the same positional order as in the eager
                            // readers; all four construction sites must follow any change to
                            // Product's constructor.
                            _item = new Product(_tmpId,_tmpName,_tmpClassTypeId,_tmpClassTypeName,_tmpDisplayDiscontinuedMessage,_tmpFlag,_tmpFullDescription,_tmpGtin,_tmpMetaDescription,_tmpMetaKeywords,_tmpMetaTitle,_tmpSeName,_tmpShortDescription,_tmpShowGtin,_tmpShowSku,_tmpShowVendor,_tmpSku,_tmpSimilarProducts,_tmpStartDate,_tmpVendorModel,_tmpProductObjectAttribute,_tmpProductReview,_tmpProductPicture,_tmpHasAccess,_tmpExistInLibrary,_tmpExistInWishList,_tmpLastChapter,_tmpLink,_tmpExistedReview,_tmpIndexUrl,_tmpHasSampleProduct,_tmpContents,_tmpToken,_tmpImageUrl,_tmpFileUrl,_tmpSampleFileName,_tmpSampleFileUrl,_tmpOriginalName,_tmpCategory,_tmpAuthor,_tmpContentTypeID,_tmpPublisher,_tmpShabak,_tmpPrice,_tmpNumOfPages,_tmpNumOfEdition,_tmpActive,_tmpPubDate,_tmpShortSummary,_tmpFullSummary,_tmpBookLanguage,_tmpModifiedDateInDatabase,_tmpVersion,_tmpIsNew,_tmpIsBestSeller,_tmpIsSample,_tmpFormat,_tmpDiscountPercentage,_tmpDiscountedPrice,_tmpDiscountAmount,_tmpCategoryID,_tmpIsFree,_tmpRate,_tmpAudio,_tmpIsSubscriptionAllowed,_tmpIsDownloaded,_tmpIsSampleDownloaded,_tmpIsPlan,_tmpPlanDuration,_tmpNarrator,_tmpAudioTotalTime,_tmpLastPosition,_tmpAudioBookmarks,_tmpPercent,_tmpIsRTL,_tmpCreation,_tmpHref,_tmpIdentifier,_tmpCover,_tmpProgression,_tmpExt,_tmpPictureUrl,_tmpDurationInMilliseconds,_tmpHasContent,_tmpBreadCrumb,_tmpGoalDurationInMilliseconds);
                            _result.add(_item);
                        }
                        // Returns this page's Products to the data source, which hands them to the
                        // paged list in cursor order.
                        return _result;
                    }
                };
            }
        };
    }
}
