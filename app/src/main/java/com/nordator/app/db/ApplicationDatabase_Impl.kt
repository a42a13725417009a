/*
 * Implements ApplicationDatabase for Room. It builds each DAO on demand, creates, drops and
 * validates nineteen tables, and wipes their rows on request. createOpenHelper gives Room a
 * delegate whose methods Room drives from the SQLite open helper: createAllTables then onCreate
 * for a new file, onPreMigrate, the migrations, onValidateSchema and onPostMigrate for an upgrade,
 * dropAllTables then createAllTables for a destructive reset, and onOpen on every open. The
 * identity hash written into room_master_table ties the file to this schema. The table list is
 * repeated in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so a schema change must touch all five.
 */
package com.nordator.app.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.nordator.app.db.dao.TourDao as AppComponent
import app.db.AppDatabaseHolder
import app.db.CachedInventoryDao
import app.db.CityDaoHolder
import app.db.EventDao
import app.db.FavouriteDaoHolder
import app.db.ImageDao
import com.nordator.app.db.dao.UserDao as InventoryDaoHolder
import app.db.Marker
import com.nordator.app.db.dao.TipDao as NetworkConnectivityMonitor
import com.nordator.app.db.dao.OptionDao
import app.db.ProductDao
import app.db.StickerDao
import com.nordator.app.db.dao.TempFeedbackDao as TempFeedbackDaoHolder
import app.db.TicketDao
import app.db.TipDao
import app.db.UploadCallback
import app.db.UserDao
import app.database.migrations.SchemaMigration
import java.util.Collections

/**
 * Each DAO is built lazily once per database instance and is then reused on later calls. Kotlin's
 * lazy is synchronized by default, so concurrent first calls still create only one instance.
 */
class ApplicationDatabase_Impl : ApplicationDatabase() {
    /**
     * Backs getTourDao, although its type is CityDaoHolder. Each lazy belongs to this instance, so
     * every ApplicationDatabase_Impl object builds its own set of DAOs and passes itself to each
     * constructor.
     */
    private val _tourDao: Lazy<CityDaoHolder> = lazy {
        CityDaoHolder(this)
    }

    /**
     * Holds com.nordator.app.db.dao.UserDao under the alias InventoryDaoHolder and backs
     * getUserDao. _textDao holds app.db.UserDao, which is a different class despite the shared
     * simple name.
     */
    private val _userDao: Lazy<InventoryDaoHolder> = lazy {
        InventoryDaoHolder(this)
    }

    /**
     * Holds EventDao and backs getDataDao. getEventStatDao, by contrast, reads _eventDao, whose
     * type is StickerDao.
     */
    private val _dataDao: Lazy<EventDao> = lazy {
        EventDao(this)
    }

    /**
     * The field is typed AppDatabaseHolder, yet getSearchItemDao returns it as Marker. That only
     * compiles if AppDatabaseHolder is a Marker.
     */
    private val _searchItemDao: Lazy<AppDatabaseHolder> = lazy {
        // Runs only on the first read of _searchItemDao.value. If this constructor throws,
        // Kotlin's lazy keeps no value, and the next getSearchItemDao call tries to build it again
        // instead of returning a cached failure.
        AppDatabaseHolder(this)
    }

    /**
     * Holds ProductDao and backs getInventoryDao. A caller that wants the ProductDao class must
     * call getInventoryDao, because getProductDao yields UploadCallback.
     */
    private val _inventoryDao: Lazy<ProductDao> = lazy {
        ProductDao(this)
    }

    /**
     * Its type is the alias TempFeedbackDaoHolder, which names
     * com.nordator.app.db.dao.TempFeedbackDao. It is built here with this database as its
     * argument.
     */
    private val _eventStatDao: Lazy<TempFeedbackDaoHolder> = lazy {
        TempFeedbackDaoHolder(this)
    }

    /**
     * OptionDao comes from com.nordator.app.db.dao without an alias. Here the field name, the type
     * and the getter getOptionDao all agree.
     */
    private val _optionDao: Lazy<OptionDao> = lazy {
        OptionDao(this)
    }

    /**
     * Holds CachedInventoryDao and backs getHintDao.
     */
    private val _hintDao: Lazy<CachedInventoryDao> = lazy {
        CachedInventoryDao(this)
    }

    /**
     * Holds app.db.TipDao and backs getBookingInfoDao. The other TipDao, from
     * com.nordator.app.db.dao, lives in _tipDao under the alias NetworkConnectivityMonitor.
     */
    private val _bookingInfoDao: Lazy<TipDao> = lazy {
        TipDao(this)
    }

    /**
     * Holds UploadCallback and backs getProductDao.
     */
    private val _productDao: Lazy<UploadCallback> = lazy {
        UploadCallback(this)
    }

    /**
     * Holds StickerDao and backs getEventStatDao, while the field named _stickerDao holds
     * AppComponent.
     */
    private val _eventDao: Lazy<StickerDao> = lazy {
        StickerDao(this)
    }

    /**
     * Holds TicketDao and backs getTempFeedbackDao. getTicketDao returns TempFeedbackDaoHolder
     * instead.
     */
    private val _ticketDao: Lazy<TicketDao> = lazy {
        TicketDao(this)
    }

    /**
     * Holds FavouriteDaoHolder and backs getImageDao. The ImageDao class is held in _cityDao.
     */
    private val _imageDao: Lazy<FavouriteDaoHolder> = lazy {
        FavouriteDaoHolder(this)
    }

    /**
     * Holds app.db.UserDao and backs getTextDao.
     */
    private val _textDao: Lazy<UserDao> = lazy {
        UserDao(this)
    }

    /**
     * AppComponent is the import alias of com.nordator.app.db.dao.TourDao. This field backs
     * getStickerDao.
     */
    private val _stickerDao: Lazy<AppComponent> = lazy {
        AppComponent(this)
    }

    /**
     * Holds ImageDao and backs getCityDao.
     */
    private val _cityDao: Lazy<ImageDao> = lazy {
        ImageDao(this)
    }

    /**
     * NetworkConnectivityMonitor is the import alias of com.nordator.app.db.dao.TipDao. This field
     * backs getTipDao.
     */
    private val _tipDao: Lazy<NetworkConnectivityMonitor> = lazy {
        NetworkConnectivityMonitor(this)
    }

    /**
     * Returns the AppDatabaseHolder through its Marker type. Callers therefore see only Marker's
     * members and need a cast for anything specific to AppDatabaseHolder.
     */
    override fun getSearchItemDao(): Marker = _searchItemDao.value

    /**
     * Returns the UploadCallback built in _productDao. The ProductDao class is reached through
     * getInventoryDao.
     */
    override fun getProductDao(): UploadCallback = _productDao.value

    /**
     * The backing field names do not line up with the getters. This getter reads _eventDao, and
     * getTicketDao reads _eventStatDao. Match by type when rewiring them.
     */
    override fun getEventStatDao(): StickerDao = _eventDao.value

    /**
     * TempFeedbackDaoHolder is the alias of com.nordator.app.db.dao.TempFeedbackDao, so this
     * getter is the way to obtain that class.
     */
    override fun getTicketDao(): TempFeedbackDaoHolder = _eventStatDao.value

    /**
     * Returns com.nordator.app.db.dao.TipDao under its alias. getBookingInfoDao returns
     * app.db.TipDao, a different class with the same simple name.
     */
    override fun getTipDao(): NetworkConnectivityMonitor = _tipDao.value

    /**
     * Returns the TicketDao class. Code that needs TicketDao must call this getter rather than
     * getTicketDao.
     */
    override fun getTempFeedbackDao(): TicketDao = _ticketDao.value

    /**
     * After the first call, reading .value returns the cached instance without running the
     * initializer again. With the default synchronized lazy, a thread that arrives during
     * construction waits for construction to finish.
     */
    override fun getBookingInfoDao(): TipDao = _bookingInfoDao.value

    /**
     * Returns com.nordator.app.db.dao.TourDao through the alias AppComponent.
     */
    override fun getStickerDao(): AppComponent = _stickerDao.value

    /**
     * Returns app.db.UserDao. The other UserDao class comes from getUserDao.
     */
    override fun getTextDao(): UserDao = _textDao.value

    override fun getHintDao(): CachedInventoryDao = _hintDao.value

    /**
     * Returns CityDaoHolder. The class com.nordator.app.db.dao.TourDao is reached through
     * getStickerDao.
     */
    override fun getTourDao(): CityDaoHolder = _tourDao.value

    override fun getDataDao(): EventDao = _dataDao.value

    override fun getImageDao(): FavouriteDaoHolder = _imageDao.value

    override fun getCityDao(): ImageDao = _cityDao.value

    /**
     * Returns com.nordator.app.db.dao.UserDao. Code that needs app.db.UserDao must call
     * getTextDao.
     */
    override fun getUserDao(): InventoryDaoHolder = _userDao.value

    override fun getOptionDao(): OptionDao = _optionDao.value

    /**
     * Returns the ProductDao class. The accessor named getProductDao returns UploadCallback.
     */
    override fun getInventoryDao(): ProductDao = _inventoryDao.value

    /**
     * Room calls this once while the database object is initialised. The RoomOpenHelper wraps the
     * delegate below and turns SQLite's create, upgrade and open events into calls on the
     * delegate's methods. It also checks the stored identity hash each time the file is opened.
     */
    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 15 is the schema version. The auto-migrations below reach 15 from 13 through 14.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
                RoomOpenHelper.Delegate(15) {
            // Room runs this on a file that has no tables yet, and again during a destructive
            // reset right after dropAllTables. No table refers to another, so the order of the
            // statements carries no dependency.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Tables are created with IF NOT EXISTS so that running this again against an
                // existing file does not fail. The column types and nullability must match
                // onValidateSchema exactly, or opening the database will fail validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Tour` (`id` INTEGER, `tour_code` TEXT, `productId` INTEGER, `title` TEXT, `media_size` INTEGER NOT NULL, `image` TEXT, `rating` INTEGER, `review` TEXT, `ticketsId` INTEGER, `status` INTEGER, `progress` INTEGER, `is_museum` INTEGER, `link` TEXT, `qr_code` TEXT, `avatar` TEXT, `name` TEXT, `nickname` TEXT, PRIMARY KEY(`id`))")
                // Only confirmed is NOT NULL, so every insert must supply it. id is an INTEGER
                // PRIMARY KEY, which in SQLite aliases the rowid, so inserting null makes SQLite
                // assign the next id. For example, the first such row in an empty table gets id 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER, `username` TEXT, `email` TEXT, `phone` TEXT, `first_name` TEXT, `last_name` TEXT, `avatar` TEXT, `confirmed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // data_id is a TEXT key, so SQLite does not alias it to the rowid. Without the
                // explicit NOT NULL, SQLite would accept NULL in this key. is_right_answers is
                // also required in this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Data` (`data_id` TEXT NOT NULL, `html` TEXT, `text` TEXT, `ratio` TEXT, `audio` TEXT, `autoplay` INTEGER, `video` TEXT, `answer` INTEGER, `user_answer` TEXT, `is_right_answers` INTEGER NOT NULL, PRIMARY KEY(`data_id`))")
                // City and country values are stored as extra columns of each SearchItem row, so a
                // row carries them without any join. Every column except the key accepts null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SearchItem` (`id` INTEGER, `title` TEXT, `name` TEXT, `preview` TEXT, `price` REAL, `currency` TEXT, `currencyCode` TEXT, `available` INTEGER, `type` TEXT, `lastTimeVisited` INTEGER, `city_id` INTEGER, `city_name` TEXT, `city_preview` TEXT, `city_count` INTEGER, `country_id` INTEGER, `country_name` TEXT, `country_count` INTEGER, PRIMARY KEY(`id`))")
                // price, exprice and discount are REAL, so they hold floating-point values.
                // durationMin and durationMax reuse the column names that Product uses.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProductFull` (`id` INTEGER, `title` TEXT, `category` TEXT, `previewImage` TEXT, `durationMin` INTEGER, `durationMax` INTEGER, `price` REAL, `exprice` REAL, `discount` REAL, `currency` TEXT, `currencyCode` TEXT, `productType` INTEGER, `advisoryInformation` TEXT, PRIMARY KEY(`id`))")
                // order is a SQL keyword, so it is wrapped in backticks here and must stay quoted
                // in any query that names it. The key is localId, and the TEXT column id is an
                // ordinary column with no uniqueness rule.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EventStat` (`localId` INTEGER, `cyleRo` TEXT, `id` TEXT, `order` INTEGER, `time` INTEGER, `hints` INTEGER, `penalty` INTEGER, `locationDB_id` INTEGER, `lat` REAL, `lon` REAL, `radius` REAL, `locationDB_time` INTEGER, `sent` INTEGER, PRIMARY KEY(`localId`))")
                // attempt_wasted is NOT NULL, so inserting an Option row requires a value for it.
                // eventId is TEXT here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Option` (`id` INTEGER, `option` TEXT, `attempt_wasted` INTEGER NOT NULL, `eventId` TEXT, PRIMARY KEY(`id`))")
                // eventId is INTEGER here, while Option, Image, Text, Sticker and Tip declare
                // eventId as TEXT. Values matched across those tables are therefore stored with
                // different types.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Hint` (`hint_id` INTEGER, `hint` TEXT, `hint_penalty` INTEGER, `has_error` INTEGER, `eventId` INTEGER, PRIMARY KEY(`hint_id`))")
                // Five columns are NOT NULL: title, size, requiredSize, hasTour and status. An
                // insert that leaves any of them null fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BookingInfoEntity` (`id` INTEGER, `code` TEXT, `hash` TEXT, `title` TEXT NOT NULL, `size` INTEGER NOT NULL, `requiredSize` INTEGER NOT NULL, `image` TEXT, `hasTour` INTEGER NOT NULL, `status` INTEGER NOT NULL, `channel` TEXT, PRIMARY KEY(`id`))")
                // The title column is named product_title here, unlike the plain title column of
                // ProductFull.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER, `slug` TEXT, `product_title` TEXT, `durationMin` INTEGER, `durationMax` INTEGER, `category` TEXT, `preview` TEXT, `questId` INTEGER, PRIMARY KEY(`id`))")
                // With thirty columns, this is the widest table. id, skipped and passed are NOT
                // NULL. The columns from data_id to is_right_answers repeat the Data table's
                // names, but here every one of them is nullable and data_id is not a key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER NOT NULL, `externalId` TEXT, `bonus` INTEGER, `order` INTEGER, `title` TEXT, `type` TEXT, `skipped` INTEGER NOT NULL, `passed` INTEGER NOT NULL, `hints_used` INTEGER, `firstSeen` INTEGER, `next_button` TEXT, `questId` INTEGER, `cyleRo` TEXT, `skipallow` INTEGER, `skippenalty` INTEGER, `skipused` INTEGER, `triggertime` INTEGER, `triggergeolat` REAL, `triggergeolon` REAL, `triggergeoradius` INTEGER, `data_id` TEXT, `html` TEXT, `text` TEXT, `ratio` TEXT, `audio` TEXT, `autoplay` INTEGER, `video` TEXT, `answer` INTEGER, `user_answer` TEXT, `is_right_answers` INTEGER, PRIMARY KEY(`id`))")
                // name is the only NOT NULL column. hasTour is nullable here, although
                // BookingInfoEntity declares its hasTour NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Ticket` (`ticket_id` INTEGER, `name` TEXT NOT NULL, `reservedCapacity` INTEGER, `hasTour` INTEGER, `hasTickets` INTEGER, `ticketsUrl` TEXT, `tour_id` INTEGER, `timeslot_id` INTEGER, `dateDB_id` INTEGER, `year` INTEGER, `month` INTEGER, `day` INTEGER, `timeDB_id` INTEGER, `hour` INTEGER, `minute` INTEGER, `ticket_product_id` INTEGER, `ticket_product_name` TEXT, `venueName` TEXT, `hasTiqets` INTEGER, `hasTimeslots` INTEGER, `mustKnow` TEXT, `prePurchase` TEXT, `postPurchase` TEXT, `goodToKnow` TEXT, `whatIncluded` TEXT, `whatExcluded` TEXT, `usage` TEXT, PRIMARY KEY(`ticket_id`))")
                // Image and Sticker share the shape id, url and eventId, but they are separate
                // tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`id` INTEGER, `url` TEXT, `eventId` TEXT, PRIMARY KEY(`id`))")
                // Text and Tip share the shape id, text_field and eventId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Text` (`id` INTEGER, `text_field` TEXT, `eventId` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`id` INTEGER, `url` TEXT, `eventId` TEXT, PRIMARY KEY(`id`))")
                // City's id is INTEGER NOT NULL. Event is the only other table whose INTEGER key
                // also carries NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER NOT NULL, `name` TEXT, `slug` TEXT, `productId` INTEGER, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Tip` (`id` INTEGER, `text_field` TEXT, `eventId` TEXT, PRIMARY KEY(`id`))")
                // The key is the TEXT column cyleRo, declared NOT NULL, so the table holds at most
                // one row per cyleRo value. A second insert with the same value violates the key
                // unless the insert uses a replacing or ignoring conflict strategy.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TempFeedback` (`cyleRo` TEXT NOT NULL, `rate` INTEGER, `navChecked` INTEGER, `contentChecked` INTEGER, `audioChecked` INTEGER, `recommendationChecked` INTEGER, `message` TEXT, PRIMARY KEY(`cyleRo`))")
                // Seven columns are NOT NULL: the key accessCode, plus title, preview, mediaSize,
                // requiredSize, cachedAt and pageNumber. The table name is lower case with an
                // underscore, and every other statement in this class uses the same spelling.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cached_inventory` (`accessCode` TEXT NOT NULL, `bookingId` INTEGER, `bookingHash` TEXT, `title` TEXT NOT NULL, `preview` TEXT NOT NULL, `locale` TEXT, `ready` INTEGER, `preorder` INTEGER, `bookingStatus` TEXT, `travelDate` TEXT, `link` TEXT, `qrCode` TEXT, `channel` TEXT, `mediaSize` INTEGER NOT NULL, `requiredSize` INTEGER NOT NULL, `tourId` INTEGER, `maxPlayers` INTEGER, `ticketsJson` TEXT, `productsJson` TEXT, `cachedAt` INTEGER NOT NULL, `pageNumber` INTEGER NOT NULL, PRIMARY KEY(`accessCode`))")
                // Records the schema identity hash at row id 42. It must equal the first hash
                // passed to RoomOpenHelper below, or Room treats the file as coming from a
                // different schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // OR REPLACE overwrites an existing row 42 instead of failing on its primary key.
                // Running createAllTables again therefore leaves exactly one identity row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5eb0accaa1b4744a4252bf5fe5eefbe3')")
            }

            // Drops every table and then notifies callbacks of a destructive migration. The list
            // must include every table created above, or stale tables would survive a reset.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                // IF EXISTS lets the reset run even when some tables are missing.
                // room_master_table is not dropped here, and the INSERT OR REPLACE in
                // createAllTables overwrites its row when the tables are rebuilt.
                db.execSQL("DROP TABLE IF EXISTS `Tour`")
                db.execSQL("DROP TABLE IF EXISTS `User`")
                db.execSQL("DROP TABLE IF EXISTS `Data`")
                db.execSQL("DROP TABLE IF EXISTS `SearchItem`")
                db.execSQL("DROP TABLE IF EXISTS `ProductFull`")
                db.execSQL("DROP TABLE IF EXISTS `EventStat`")
                db.execSQL("DROP TABLE IF EXISTS `Option`")
                db.execSQL("DROP TABLE IF EXISTS `Hint`")
                db.execSQL("DROP TABLE IF EXISTS `BookingInfoEntity`")
                db.execSQL("DROP TABLE IF EXISTS `Product`")
                db.execSQL("DROP TABLE IF EXISTS `Event`")
                db.execSQL("DROP TABLE IF EXISTS `Ticket`")
                db.execSQL("DROP TABLE IF EXISTS `Image`")
                db.execSQL("DROP TABLE IF EXISTS `Text`")
                db.execSQL("DROP TABLE IF EXISTS `Sticker`")
                db.execSQL("DROP TABLE IF EXISTS `City`")
                db.execSQL("DROP TABLE IF EXISTS `Tip`")
                db.execSQL("DROP TABLE IF EXISTS `TempFeedback`")
                // The drops follow creation order, which carries no dependency because no table
                // declares foreign keys.
                db.execSQL("DROP TABLE IF EXISTS `cached_inventory`")
                // mCallbacks holds the RoomDatabase.Callback objects given to the builder. Its
                // type allows null, so it is read into a local and checked before iterating.
                val _callbacks: List<Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: Callback in _callbacks) {
                        // Callbacks run after every table is gone and before createAllTables
                        // rebuilds them, so they see an empty schema.
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // Room calls this after createAllTables on a new file, so callbacks see every table,
            // each one still empty. A destructive reset runs only dropAllTables and
            // createAllTables, so this is not called then.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: Callback in _callbacks) {
                        // Callbacks run in the order of the list they were registered in.
                        _callback.onCreate(db)
                    }
                }
            }

            // Room calls this on every open after the identity check, including right after
            // onCreate or an upgrade.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                // The database is stored before the invalidation tracker is initialised, and
                // callbacks run after that, so they see a ready database.
                mDatabase = db
                // Uses the tables passed in createInvalidationTracker to set up change tracking on
                // this connection.
                internalInitInvalidationTracker(db)
                val _callbacks: List<Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            // Room calls this before any migration runs, whether it comes from getAutoMigrations
            // or from the builder.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes full-text search sync triggers before migrations run. With no FTS tables
                // declared, this has nothing to remove.
                dropFtsSyncTriggers(db)
            }

            // Empty. Once the migrations pass onValidateSchema, nothing more is done here before
            // Room records the new identity hash.
            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Compares each expected table with the live schema, in the order tables were created.
            // It stops at the first mismatch and reports both shapes. The fourth Column argument
            // is the primary-key position: 0 means not part of the key.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Capacity 17 matches Tour's seventeen columns, and it only sizes the map. Keys
                // must equal the column names exactly, because the expected and live column maps
                // are compared entry by entry.
                val _columnsTour: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
                // Position 1 marks id as the first and only key column. notNull is false because
                // the CREATE statement gives id no NOT NULL, even though it is the key.
                _columnsTour.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // A null default given from the entity side leaves any DEFAULT clause on the live
                // column unchecked. Types are compared by their SQLite affinity, not by their
                // exact spelling.
                _columnsTour.put("tour_code",
                        TableInfo.Column("tour_code", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("productId",
                        TableInfo.Column("productId", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("title",
                        TableInfo.Column("title", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // true mirrors media_size INTEGER NOT NULL. A migration that adds or removes NOT
                // NULL on this column without this flag changing with it fails validation for
                // Tour.
                _columnsTour.put("media_size",
                        TableInfo.Column("media_size", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("image",
                        TableInfo.Column("image", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("rating",
                        TableInfo.Column("rating", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("review",
                        TableInfo.Column("review", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("ticketsId",
                        TableInfo.Column("ticketsId", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("status",
                        TableInfo.Column("status", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("progress",
                        TableInfo.Column("progress", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("is_museum",
                        TableInfo.Column("is_museum", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("link",
                        TableInfo.Column("link", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("qr_code",
                        TableInfo.Column("qr_code", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("avatar",
                        TableInfo.Column("avatar", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("name",
                        TableInfo.Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("nickname",
                        TableInfo.Column("nickname", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // No foreign keys are declared, so none may exist in the live table either.
                val _foreignKeysTour: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                // Empty, since no index is declared. A migration that creates an index on Tour
                // makes the live index set differ, and this check then fails.
                val _indicesTour: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                // The name must equal the real table name, because TableInfo.read below looks the
                // table up by the same string.
                val _infoTour: TableInfo = TableInfo("Tour",
                        _columnsTour, _foreignKeysTour, _indicesTour)
                val _existingTour: TableInfo = TableInfo.read(db,
                        "Tour")
                // Any difference makes the tables unequal: a column's name, nullability, key
                // position or affinity, or the foreign key or index sets.
                if (!_infoTour.equals(_existingTour)) {
                    // A false result makes Room throw an IllegalStateException that includes this
                    // text. After trimMargin, the text reads as the heading line, a line with
                    // Expected:, the expected description, then a line with Found: and the live
                    // description. For example, if a migration left media_size nullable, Expected
                    // shows it with notNull true and Found shows it with notNull false.
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Tour(com.nordator.app.data.entity.TourDao).
                            | Expected:
                            |""".trimMargin() + _infoTour + """
                            |
                            | Found:
                            |""".trimMargin() + _existingTour)
                }
                // Eight entries, one per User column. Only confirmed, added last, is flagged
                // notNull.
                val _columnsUser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                _columnsUser.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("username",
                        TableInfo.Column("username", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("email",
                        TableInfo.Column("email", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("phone",
                        TableInfo.Column("phone", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("first_name",
                        TableInfo.Column("first_name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("last_name",
                        TableInfo.Column("last_name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("avatar",
                        TableInfo.Column("avatar", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // Stays true only while the CREATE statement declares confirmed INTEGER NOT NULL,
                // so the two must change together.
                _columnsUser.put("confirmed",
                        TableInfo.Column("confirmed", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysUser: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesUser: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoUser: TableInfo = TableInfo("User",
                        _columnsUser, _foreignKeysUser, _indicesUser)
                val _existingUser: TableInfo = TableInfo.read(db,
                        "User")
                if (!_infoUser.equals(_existingUser)) {
                    // The class name inside the parentheses is only message text, and nothing
                    // looks it up.
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle User(app.db.UserDao).
                            | Expected:
                            |""".trimMargin() + _infoUser + """
                            |
                            | Found:
                            |""".trimMargin() + _existingUser)
                }
                // Ten entries. data_id is the TEXT key and is flagged notNull, as is
                // is_right_answers. These are the two NOT NULL columns of Data.
                val _columnsData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                _columnsData.put("data_id",
                        TableInfo.Column("data_id", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsData.put("html",
                        TableInfo.Column("html", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsData.put("text",
                        TableInfo.Column("text", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsData.put("ratio",
                        TableInfo.Column("ratio", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsData.put("audio",
                        TableInfo.Column("audio", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsData.put("autoplay",
                        TableInfo.Column("autoplay", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsData.put("video",
                        TableInfo.Column("video", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsData.put("answer",
                        TableInfo.Column("answer", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsData.put("user_answer",
                        TableInfo.Column("user_answer", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // true here, yet false for the column of the same name in Event. Each table is
                // checked only against its own flags.
                _columnsData.put("is_right_answers",
                        TableInfo.Column("is_right_answers", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysData: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesData: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoData: TableInfo = TableInfo("Data",
                        _columnsData, _foreignKeysData, _indicesData)
                val _existingData: TableInfo = TableInfo.read(db,
                        "Data")
                if (!_infoData.equals(_existingData)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Data(com.nordator.app.data.entity.DataDao).
                            | Expected:
                            |""".trimMargin() + _infoData + """
                            |
                            | Found:
                            |""".trimMargin() + _existingData)
                }
                // Seventeen entries, all flagged nullable. A migration that adds NOT NULL to any
                // SearchItem column therefore fails validation.
                val _columnsSearchItem: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
                _columnsSearchItem.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("title",
                        TableInfo.Column("title", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("name",
                        TableInfo.Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("preview",
                        TableInfo.Column("preview", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // REAL affinity, so a live price column with INTEGER affinity would not match.
                _columnsSearchItem.put("price",
                        TableInfo.Column("price", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("currency",
                        TableInfo.Column("currency", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("currencyCode",
                        TableInfo.Column("currencyCode", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("available",
                        TableInfo.Column("available", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("type",
                        TableInfo.Column("type", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("lastTimeVisited",
                        TableInfo.Column("lastTimeVisited", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("city_id",
                        TableInfo.Column("city_id", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("city_name",
                        TableInfo.Column("city_name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("city_preview",
                        TableInfo.Column("city_preview", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("city_count",
                        TableInfo.Column("city_count", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("country_id",
                        TableInfo.Column("country_id", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("country_name",
                        TableInfo.Column("country_name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("country_count",
                        TableInfo.Column("country_count", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSearchItem: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesSearchItem: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoSearchItem: TableInfo = TableInfo("SearchItem",
                        _columnsSearchItem, _foreignKeysSearchItem, _indicesSearchItem)
                val _existingSearchItem: TableInfo = TableInfo.read(db,
                        "SearchItem")
                if (!_infoSearchItem.equals(_existingSearchItem)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle SearchItem(com.nordator.app.data.entity.SearchItemDao).
                            | Expected:
                            |""".trimMargin() + _infoSearchItem + """
                            |
                            | Found:
                            |""".trimMargin() + _existingSearchItem)
                }
                // Thirteen entries, all nullable, with price, exprice and discount typed REAL.
                val _columnsProductFull: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
                _columnsProductFull.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("title",
                        TableInfo.Column("title", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("category",
                        TableInfo.Column("category", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("previewImage",
                        TableInfo.Column("previewImage", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("durationMin",
                        TableInfo.Column("durationMin", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("durationMax",
                        TableInfo.Column("durationMax", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("price",
                        TableInfo.Column("price", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("exprice",
                        TableInfo.Column("exprice", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("discount",
                        TableInfo.Column("discount", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("currency",
                        TableInfo.Column("currency", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("currencyCode",
                        TableInfo.Column("currencyCode", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("productType",
                        TableInfo.Column("productType", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("advisoryInformation",
                        TableInfo.Column("advisoryInformation", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysProductFull: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesProductFull: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoProductFull: TableInfo = TableInfo("ProductFull",
                        _columnsProductFull, _foreignKeysProductFull, _indicesProductFull)
                val _existingProductFull: TableInfo = TableInfo.read(db,
                        "ProductFull")
                if (!_infoProductFull.equals(_existingProductFull)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle ProductFull(com.nordator.app.data.entity.ProductFullDao).
                            | Expected:
                            |""".trimMargin() + _infoProductFull + """
                            |
                            | Found:
                            |""".trimMargin() + _existingProductFull)
                }
                // Thirteen entries. The key column is localId, and the TEXT column named id is an
                // ordinary nullable column.
                val _columnsEventStat: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
                _columnsEventStat.put("localId",
                        TableInfo.Column("localId", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // cyleRo is nullable TEXT here and in Event, but it is the notNull key of
                // TempFeedback.
                _columnsEventStat.put("cyleRo",
                        TableInfo.Column("cyleRo", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("id",
                        TableInfo.Column("id", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // The map key is the bare word order. Backticks belong only in SQL text, not in
                // these names.
                _columnsEventStat.put("order",
                        TableInfo.Column("order", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("time",
                        TableInfo.Column("time", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("hints",
                        TableInfo.Column("hints", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("penalty",
                        TableInfo.Column("penalty", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("locationDB_id",
                        TableInfo.Column("locationDB_id", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("lat",
                        TableInfo.Column("lat", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("lon",
                        TableInfo.Column("lon", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("radius",
                        TableInfo.Column("radius", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("locationDB_time",
                        TableInfo.Column("locationDB_time", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("sent",
                        TableInfo.Column("sent", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEventStat: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesEventStat: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoEventStat: TableInfo = TableInfo("EventStat",
                        _columnsEventStat, _foreignKeysEventStat, _indicesEventStat)
                val _existingEventStat: TableInfo = TableInfo.read(db,
                        "EventStat")
                if (!_infoEventStat.equals(_existingEventStat)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle EventStat(com.nordator.app.data.entity.EventStatDao).
                            | Expected:
                            |""".trimMargin() + _infoEventStat + """
                            |
                            | Found:
                            |""".trimMargin() + _existingEventStat)
                }
                // Four entries, and only attempt_wasted is flagged notNull.
                val _columnsOption: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                _columnsOption.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsOption.put("option",
                        TableInfo.Column("option", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsOption.put("attempt_wasted",
                        TableInfo.Column("attempt_wasted", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsOption.put("eventId",
                        TableInfo.Column("eventId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysOption: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesOption: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoOption: TableInfo = TableInfo("Option",
                        _columnsOption, _foreignKeysOption, _indicesOption)
                val _existingOption: TableInfo = TableInfo.read(db,
                        "Option")
                if (!_infoOption.equals(_existingOption)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Option(app.db.OptionDao).
                            | Expected:
                            |""".trimMargin() + _infoOption + """
                            |
                            | Found:
                            |""".trimMargin() + _existingOption)
                }
                // Five entries, all nullable, with hint_id as the key.
                val _columnsHint: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsHint.put("hint_id",
                        TableInfo.Column("hint_id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsHint.put("hint",
                        TableInfo.Column("hint", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsHint.put("hint_penalty",
                        TableInfo.Column("hint_penalty", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsHint.put("has_error",
                        TableInfo.Column("has_error", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // INTEGER, unlike the TEXT eventId expected in Option, Image, Text, Sticker and
                // Tip. The live column must have integer affinity to pass.
                _columnsHint.put("eventId",
                        TableInfo.Column("eventId", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysHint: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesHint: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoHint: TableInfo = TableInfo("Hint", _columnsHint,
                        _foreignKeysHint, _indicesHint)
                val _existingHint: TableInfo = TableInfo.read(db,
                        "Hint")
                if (!_infoHint.equals(_existingHint)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Hint(com.nordator.app.data.entity.HintDao).
                            | Expected:
                            |""".trimMargin() + _infoHint + """
                            |
                            | Found:
                            |""".trimMargin() + _existingHint)
                }
                // Ten entries. title, size, requiredSize, hasTour and status are the five flagged
                // notNull.
                val _columnsBookingInfoEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                _columnsBookingInfoEntity.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsBookingInfoEntity.put("code",
                        TableInfo.Column("code", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsBookingInfoEntity.put("hash",
                        TableInfo.Column("hash", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsBookingInfoEntity.put("title",
                        TableInfo.Column("title", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsBookingInfoEntity.put("size",
                        TableInfo.Column("size", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsBookingInfoEntity.put("requiredSize",
                        TableInfo.Column("requiredSize", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsBookingInfoEntity.put("image",
                        TableInfo.Column("image", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // notNull here, while Ticket's hasTour is nullable. Each table is validated
                // against its own flags.
                _columnsBookingInfoEntity.put("hasTour",
                        TableInfo.Column("hasTour", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsBookingInfoEntity.put("status",
                        TableInfo.Column("status", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsBookingInfoEntity.put("channel",
                        TableInfo.Column("channel", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysBookingInfoEntity: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesBookingInfoEntity: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoBookingInfoEntity: TableInfo = TableInfo("BookingInfoEntity",
                        _columnsBookingInfoEntity, _foreignKeysBookingInfoEntity,
                        _indicesBookingInfoEntity)
                val _existingBookingInfoEntity: TableInfo = TableInfo.read(db,
                        "BookingInfoEntity")
                if (!_infoBookingInfoEntity.equals(_existingBookingInfoEntity)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle BookingInfoEntity(com.nordator.app.data.entity.BookingInfoDao).
                            | Expected:
                            |""".trimMargin() + _infoBookingInfoEntity + """
                            |
                            | Found:
                            |""".trimMargin() + _existingBookingInfoEntity)
                }
                // Eight entries, all nullable. The title column is named product_title.
                val _columnsProduct: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                _columnsProduct.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("slug",
                        TableInfo.Column("slug", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("product_title",
                        TableInfo.Column("product_title", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("durationMin",
                        TableInfo.Column("durationMin", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("durationMax",
                        TableInfo.Column("durationMax", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("category",
                        TableInfo.Column("category", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("preview",
                        TableInfo.Column("preview", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("questId",
                        TableInfo.Column("questId", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysProduct: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesProduct: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoProduct: TableInfo = TableInfo("Product",
                        _columnsProduct, _foreignKeysProduct, _indicesProduct)
                val _existingProduct: TableInfo = TableInfo.read(db,
                        "Product")
                if (!_infoProduct.equals(_existingProduct)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Product(app.db.ProductDao).
                            | Expected:
                            |""".trimMargin() + _infoProduct + """
                            |
                            | Found:
                            |""".trimMargin() + _existingProduct)
                }
                // Thirty entries. id, skipped and passed are the ones flagged notNull.
                val _columnsEvent: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(30)
                // The key is also flagged notNull, matching id INTEGER NOT NULL. City's id is
                // flagged the same way.
                _columnsEvent.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("externalId",
                        TableInfo.Column("externalId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("bonus",
                        TableInfo.Column("bonus", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("order",
                        TableInfo.Column("order", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("title",
                        TableInfo.Column("title", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("type",
                        TableInfo.Column("type", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // skipped and passed are notNull, so every Event row must carry both values.
                _columnsEvent.put("skipped",
                        TableInfo.Column("skipped", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("passed",
                        TableInfo.Column("passed", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("hints_used",
                        TableInfo.Column("hints_used", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("firstSeen",
                        TableInfo.Column("firstSeen", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("next_button",
                        TableInfo.Column("next_button", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("questId",
                        TableInfo.Column("questId", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("cyleRo",
                        TableInfo.Column("cyleRo", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("skipallow",
                        TableInfo.Column("skipallow", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("skippenalty",
                        TableInfo.Column("skippenalty", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("skipused",
                        TableInfo.Column("skipused", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("triggertime",
                        TableInfo.Column("triggertime", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("triggergeolat",
                        TableInfo.Column("triggergeolat", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("triggergeolon",
                        TableInfo.Column("triggergeolon", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("triggergeoradius",
                        TableInfo.Column("triggergeoradius", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // From here to is_right_answers, the names repeat Data's columns. In this table,
                // though, data_id has key position 0 and notNull false.
                _columnsEvent.put("data_id",
                        TableInfo.Column("data_id", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("html",
                        TableInfo.Column("html", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("text",
                        TableInfo.Column("text", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("ratio",
                        TableInfo.Column("ratio", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("audio",
                        TableInfo.Column("audio", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("autoplay",
                        TableInfo.Column("autoplay", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("video",
                        TableInfo.Column("video", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("answer",
                        TableInfo.Column("answer", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("user_answer",
                        TableInfo.Column("user_answer", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("is_right_answers",
                        TableInfo.Column("is_right_answers", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEvent: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesEvent: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoEvent: TableInfo = TableInfo("Event",
                        _columnsEvent, _foreignKeysEvent, _indicesEvent)
                // The CREATE statement quotes order with backticks, but the column name read back
                // is plain order, which matches the map key above.
                val _existingEvent: TableInfo = TableInfo.read(db,
                        "Event")
                if (!_infoEvent.equals(_existingEvent)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Event(app.db.EventDao).
                            | Expected:
                            |""".trimMargin() + _infoEvent + """
                            |
                            | Found:
                            |""".trimMargin() + _existingEvent)
                }
                // Twenty-seven entries, and name is the only one flagged notNull.
                val _columnsTicket: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(27)
                _columnsTicket.put("ticket_id",
                        TableInfo.Column("ticket_id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("name",
                        TableInfo.Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("reservedCapacity",
                        TableInfo.Column("reservedCapacity", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("hasTour",
                        TableInfo.Column("hasTour", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("hasTickets",
                        TableInfo.Column("hasTickets", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("ticketsUrl",
                        TableInfo.Column("ticketsUrl", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("tour_id",
                        TableInfo.Column("tour_id", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("timeslot_id",
                        TableInfo.Column("timeslot_id", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("dateDB_id",
                        TableInfo.Column("dateDB_id", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("year",
                        TableInfo.Column("year", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("month",
                        TableInfo.Column("month", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("day",
                        TableInfo.Column("day", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("timeDB_id",
                        TableInfo.Column("timeDB_id", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("hour",
                        TableInfo.Column("hour", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("minute",
                        TableInfo.Column("minute", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("ticket_product_id",
                        TableInfo.Column("ticket_product_id", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("ticket_product_name",
                        TableInfo.Column("ticket_product_name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("venueName",
                        TableInfo.Column("venueName", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("hasTiqets",
                        TableInfo.Column("hasTiqets", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("hasTimeslots",
                        TableInfo.Column("hasTimeslots", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("mustKnow",
                        TableInfo.Column("mustKnow", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("prePurchase",
                        TableInfo.Column("prePurchase", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("postPurchase",
                        TableInfo.Column("postPurchase", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("goodToKnow",
                        TableInfo.Column("goodToKnow", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("whatIncluded",
                        TableInfo.Column("whatIncluded", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("whatExcluded",
                        TableInfo.Column("whatExcluded", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("usage",
                        TableInfo.Column("usage", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTicket: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesTicket: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoTicket: TableInfo = TableInfo("Ticket",
                        _columnsTicket, _foreignKeysTicket, _indicesTicket)
                val _existingTicket: TableInfo = TableInfo.read(db,
                        "Ticket")
                // Passing requires exactly these twenty-seven columns. An extra column left in the
                // live table from an older schema also counts as a difference, because the column
                // maps must be equal.
                if (!_infoTicket.equals(_existingTicket)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Ticket(app.db.TicketDao).
                            | Expected:
                            |""".trimMargin() + _infoTicket + """
                            |
                            | Found:
                            |""".trimMargin() + _existingTicket)
                }
                // Three entries, the same shape expected for Sticker.
                val _columnsImage: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsImage.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsImage.put("url",
                        TableInfo.Column("url", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsImage.put("eventId",
                        TableInfo.Column("eventId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysImage: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesImage: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoImage: TableInfo = TableInfo("Image",
                        _columnsImage, _foreignKeysImage, _indicesImage)
                val _existingImage: TableInfo = TableInfo.read(db,
                        "Image")
                if (!_infoImage.equals(_existingImage)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Image(app.db.ImageDao).
                            | Expected:
                            |""".trimMargin() + _infoImage + """
                            |
                            | Found:
                            |""".trimMargin() + _existingImage)
                }
                // Three entries, the same shape expected for Tip.
                val _columnsText: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsText.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsText.put("text_field",
                        TableInfo.Column("text_field", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsText.put("eventId",
                        TableInfo.Column("eventId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysText: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesText: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoText: TableInfo = TableInfo("Text",
                        _columnsText, _foreignKeysText, _indicesText)
                val _existingText: TableInfo = TableInfo.read(db,
                        "Text")
                if (!_infoText.equals(_existingText)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Text(com.nordator.app.data.entity.TextDao).
                            | Expected:
                            |""".trimMargin() + _infoText + """
                            |
                            | Found:
                            |""".trimMargin() + _existingText)
                }
                val _columnsSticker: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsSticker.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("url",
                        TableInfo.Column("url", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("eventId",
                        TableInfo.Column("eventId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSticker: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesSticker: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoSticker: TableInfo = TableInfo("Sticker",
                        _columnsSticker, _foreignKeysSticker, _indicesSticker)
                val _existingSticker: TableInfo = TableInfo.read(db,
                        "Sticker")
                if (!_infoSticker.equals(_existingSticker)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Sticker(app.db.StickerDao).
                            | Expected:
                            |""".trimMargin() + _infoSticker + """
                            |
                            | Found:
                            |""".trimMargin() + _existingSticker)
                }
                // Four entries. The INTEGER key id is flagged notNull.
                val _columnsCity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                _columnsCity.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCity.put("name",
                        TableInfo.Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCity.put("slug",
                        TableInfo.Column("slug", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCity.put("productId",
                        TableInfo.Column("productId", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCity: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesCity: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoCity: TableInfo = TableInfo("City",
                        _columnsCity, _foreignKeysCity, _indicesCity)
                val _existingCity: TableInfo = TableInfo.read(db,
                        "City")
                if (!_infoCity.equals(_existingCity)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle City(app.db.CityDao).
                            | Expected:
                            |""".trimMargin() + _infoCity + """
                            |
                            | Found:
                            |""".trimMargin() + _existingCity)
                }
                val _columnsTip: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsTip.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTip.put("text_field",
                        TableInfo.Column("text_field", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTip.put("eventId",
                        TableInfo.Column("eventId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTip: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesTip: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoTip: TableInfo = TableInfo("Tip", _columnsTip,
                        _foreignKeysTip, _indicesTip)
                val _existingTip: TableInfo = TableInfo.read(db,
                        "Tip")
                if (!_infoTip.equals(_existingTip)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Tip(app.db.TipDao).
                            | Expected:
                            |""".trimMargin() + _infoTip + """
                            |
                            | Found:
                            |""".trimMargin() + _existingTip)
                }
                // Seven entries. The TEXT key cyleRo is the only notNull one.
                val _columnsTempFeedback: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
                // Key position 1 on a TEXT column. notNull must stay true to match the NOT NULL in
                // the CREATE statement.
                _columnsTempFeedback.put("cyleRo",
                        TableInfo.Column("cyleRo", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTempFeedback.put("rate",
                        TableInfo.Column("rate", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTempFeedback.put("navChecked",
                        TableInfo.Column("navChecked", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTempFeedback.put("contentChecked",
                        TableInfo.Column("contentChecked", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTempFeedback.put("audioChecked",
                        TableInfo.Column("audioChecked", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTempFeedback.put("recommendationChecked",
                        TableInfo.Column("recommendationChecked", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTempFeedback.put("message",
                        TableInfo.Column("message", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTempFeedback: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesTempFeedback: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoTempFeedback: TableInfo = TableInfo("TempFeedback",
                        _columnsTempFeedback, _foreignKeysTempFeedback, _indicesTempFeedback)
                val _existingTempFeedback: TableInfo = TableInfo.read(db,
                        "TempFeedback")
                if (!_infoTempFeedback.equals(_existingTempFeedback)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle TempFeedback(com.nordator.app.data.entity.TempFeedbackDao).
                            | Expected:
                            |""".trimMargin() + _infoTempFeedback + """
                            |
                            | Found:
                            |""".trimMargin() + _existingTempFeedback)
                }
                // Twenty-one entries. Seven are flagged notNull: accessCode, title, preview,
                // mediaSize, requiredSize, cachedAt and pageNumber.
                val _columnsCachedInventory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(21)
                _columnsCachedInventory.put("accessCode",
                        TableInfo.Column("accessCode", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("bookingId",
                        TableInfo.Column("bookingId", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("bookingHash",
                        TableInfo.Column("bookingHash", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("title",
                        TableInfo.Column("title", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("preview",
                        TableInfo.Column("preview", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("locale",
                        TableInfo.Column("locale", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("ready",
                        TableInfo.Column("ready", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("preorder",
                        TableInfo.Column("preorder", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("bookingStatus",
                        TableInfo.Column("bookingStatus", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("travelDate",
                        TableInfo.Column("travelDate", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("link",
                        TableInfo.Column("link", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("qrCode",
                        TableInfo.Column("qrCode", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("channel",
                        TableInfo.Column("channel", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("mediaSize",
                        TableInfo.Column("mediaSize", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("requiredSize",
                        TableInfo.Column("requiredSize", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("tourId",
                        TableInfo.Column("tourId", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("maxPlayers",
                        TableInfo.Column("maxPlayers", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("ticketsJson",
                        TableInfo.Column("ticketsJson", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("productsJson",
                        TableInfo.Column("productsJson", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // SQLite refuses ALTER TABLE ADD COLUMN with NOT NULL unless a non-null DEFAULT is
                // given. A DEFAULT on the live column passes here, because this side declares no
                // default.
                _columnsCachedInventory.put("cachedAt",
                        TableInfo.Column("cachedAt", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("pageNumber",
                        TableInfo.Column("pageNumber", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCachedInventory: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesCachedInventory: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                // The name is cached_inventory, lower case with an underscore. It must match the
                // CREATE statement and the TableInfo.read call below.
                val _infoCachedInventory: TableInfo = TableInfo("cached_inventory",
                        _columnsCachedInventory, _foreignKeysCachedInventory, _indicesCachedInventory)
                val _existingCachedInventory: TableInfo = TableInfo.read(db,
                        "cached_inventory")
                if (!_infoCachedInventory.equals(_existingCachedInventory)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle cached_inventory(app.db.CachedInventoryDao).
                            | Expected:
                            |""".trimMargin() + _infoCachedInventory + """
                            |
                            | Found:
                            |""".trimMargin() + _existingCachedInventory)
                }
                // Validation passes only when all nineteen tables match.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "5eb0accaa1b4744a4252bf5fe5eefbe3", "5c4048299426f1e1c0a8a48ce418d156")
        // The two strings passed with the delegate are the identity hash and a legacy hash. On
        // open, Room accepts a stored hash equal to either one and throws otherwise. The file name
        // comes from the builder, and a null name gives an in-memory database that is created
        // afresh on each open.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The factory comes from the builder configuration, so the SQLite implementation is chosen
        // there. This method only supplies the name and the callback.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // No full-text search tables exist, so no table maps to a shadow table.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        // No database views are declared, so no view maps to the tables it reads.
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Lists every table the tracker watches. A table added to the schema but left out here
        // would not notify observers when it changes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Tour", "User", "Data",
                "SearchItem", "ProductFull", "EventStat", "Option", "Hint", "BookingInfoEntity",
                "Product", "Event", "Ticket", "Image", "Text", "Sticker", "City", "Tip",
                "TempFeedback", "cached_inventory")
    }

    /**
     * Deletes every row inside a single transaction, so a failure partway through leaves all
     * tables unchanged. This throws if called on the main thread.
     */
    public override fun clearAllTables() {
        // assertNotMainThread throws on the main thread unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread()
        // Getting the writable database opens the file if needed, which runs create or migration
        // first.
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // DELETE without WHERE empties the table but keeps the table and its schema, so
            // onValidateSchema still passes afterwards. With no foreign keys, the delete order
            // carries no dependency.
            _db.execSQL("DELETE FROM `Tour`")
            _db.execSQL("DELETE FROM `User`")
            _db.execSQL("DELETE FROM `Data`")
            _db.execSQL("DELETE FROM `SearchItem`")
            _db.execSQL("DELETE FROM `ProductFull`")
            _db.execSQL("DELETE FROM `EventStat`")
            _db.execSQL("DELETE FROM `Option`")
            _db.execSQL("DELETE FROM `Hint`")
            _db.execSQL("DELETE FROM `BookingInfoEntity`")
            _db.execSQL("DELETE FROM `Product`")
            _db.execSQL("DELETE FROM `Event`")
            _db.execSQL("DELETE FROM `Ticket`")
            _db.execSQL("DELETE FROM `Image`")
            _db.execSQL("DELETE FROM `Text`")
            _db.execSQL("DELETE FROM `Sticker`")
            _db.execSQL("DELETE FROM `City`")
            _db.execSQL("DELETE FROM `Tip`")
            _db.execSQL("DELETE FROM `TempFeedback`")
            _db.execSQL("DELETE FROM `cached_inventory`")
            // If any DELETE throws, this line is skipped, and endTransaction then rolls back every
            // delete made so far.
            super.setTransactionSuccessful()
        } finally {
            // Room's endTransaction also refreshes the invalidation tracker once the outermost
            // transaction ends, so observers of the cleared tables learn of the change.
            super.endTransaction()
            // Checkpointing the write-ahead log moves the deletions into the main file. VACUUM
            // then shrinks the file, but only outside a transaction, since VACUUM fails inside
            // one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // If the caller wrapped clearAllTables in its own transaction, the database is still
            // inside it here. VACUUM is then skipped, and the file keeps its size.
            if (!_db.inTransaction()) {
                // This sits in the finally block, so it also runs when the deletes were rolled
                // back. VACUUM rewrites the whole file.
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Room merges this list with any migrations given to the builder when it looks for an upgrade
     * path. With this list alone, files at version 13 or 14 can reach 15.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
        // Each SchemaMigration covers one version step, here 13 to 14 and then 14 to 15. The third
        // argument differs between the two steps.
        _autoMigrations.add(SchemaMigration(13, 14, 0))
        // When upgrading from 13, Room chains this step after the 13-to-14 one, because each
        // step's end version is the next step's start.
        _autoMigrations.add(SchemaMigration(14, 15, 1))
        return _autoMigrations
    }

    /**
     * Every DAO is registered with an empty list, so no DAO needs a type converter supplied at
     * build time.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Seventeen keys, one for each DAO type the accessors return. Marker is listed rather than
        // AppDatabaseHolder, matching getSearchItemDao's declared return type.
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(UserDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(FavouriteDaoHolder::class.java, Collections.emptyList())
        _typeConvertersMap.put(Marker::class.java, Collections.emptyList())
        _typeConvertersMap.put(TicketDao::class.java, Collections.emptyList())
        // InventoryDaoHolder and UserDao are separate keys because they name different classes,
        // com.nordator.app.db.dao.UserDao and app.db.UserDao.
        _typeConvertersMap.put(InventoryDaoHolder::class.java, Collections.emptyList())
        _typeConvertersMap.put(AppComponent::class.java, Collections.emptyList())
        _typeConvertersMap.put(EventDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(UploadCallback::class.java, Collections.emptyList())
        _typeConvertersMap.put(ProductDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ImageDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(OptionDao::class.java, Collections.emptyList())
        // NetworkConnectivityMonitor and TipDao likewise name two classes,
        // com.nordator.app.db.dao.TipDao and app.db.TipDao.
        _typeConvertersMap.put(NetworkConnectivityMonitor::class.java, Collections.emptyList())
        _typeConvertersMap.put(StickerDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(TipDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CityDaoHolder::class.java, Collections.emptyList())
        _typeConvertersMap.put(TempFeedbackDaoHolder::class.java, Collections.emptyList())
        _typeConvertersMap.put(CachedInventoryDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * An empty set means Room requires no AutoMigrationSpec instances when the database is built.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // Adding a spec class here would make building the database require a matching spec
        // instance from the builder.
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
                HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }
}
