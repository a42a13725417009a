package com.nordator.app.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.AppComponent
import app.db.AppDatabaseHolder
import app.db.CachedInventoryDao
import app.db.CityDaoHolder
import app.db.EventDao
import app.db.FavouriteDaoHolder
import app.db.ImageDao
import app.db.InventoryDaoHolder
import app.db.Marker
import app.db.NetworkConnectivityMonitor
import app.db.OptionDao
import app.db.ProductDao
import app.db.StickerDao
import app.db.TempFeedbackDaoHolder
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
    private val _tourDao: Lazy<CityDaoHolder> = lazy {
        CityDaoHolder(this)
    }

    private val _userDao: Lazy<InventoryDaoHolder> = lazy {
        InventoryDaoHolder(this)
    }

    private val _dataDao: Lazy<EventDao> = lazy {
        EventDao(this)
    }

    /**
     * The field is typed AppDatabaseHolder, yet getSearchItemDao returns it as Marker. That only
     * compiles if AppDatabaseHolder is a Marker.
     */
    private val _searchItemDao: Lazy<AppDatabaseHolder> = lazy {
        AppDatabaseHolder(this)
    }

    private val _inventoryDao: Lazy<ProductDao> = lazy {
        ProductDao(this)
    }

    private val _eventStatDao: Lazy<TempFeedbackDaoHolder> = lazy {
        TempFeedbackDaoHolder(this)
    }

    private val _optionDao: Lazy<OptionDao> = lazy {
        OptionDao(this)
    }

    private val _hintDao: Lazy<CachedInventoryDao> = lazy {
        CachedInventoryDao(this)
    }

    private val _bookingInfoDao: Lazy<TipDao> = lazy {
        TipDao(this)
    }

    private val _productDao: Lazy<UploadCallback> = lazy {
        UploadCallback(this)
    }

    private val _eventDao: Lazy<StickerDao> = lazy {
        StickerDao(this)
    }

    private val _ticketDao: Lazy<TicketDao> = lazy {
        TicketDao(this)
    }

    private val _imageDao: Lazy<FavouriteDaoHolder> = lazy {
        FavouriteDaoHolder(this)
    }

    private val _textDao: Lazy<UserDao> = lazy {
        UserDao(this)
    }

    private val _stickerDao: Lazy<AppComponent> = lazy {
        AppComponent(this)
    }

    private val _cityDao: Lazy<ImageDao> = lazy {
        ImageDao(this)
    }

    private val _tipDao: Lazy<NetworkConnectivityMonitor> = lazy {
        NetworkConnectivityMonitor(this)
    }

    override fun getSearchItemDao(): Marker = _searchItemDao.value

    override fun getProductDao(): UploadCallback = _productDao.value

    /**
     * The backing field names do not line up with the getters. This getter reads _eventDao, and
     * getTicketDao reads _eventStatDao. Match by type when rewiring them.
     */
    override fun getEventStatDao(): StickerDao = _eventDao.value

    override fun getTicketDao(): TempFeedbackDaoHolder = _eventStatDao.value

    override fun getTipDao(): NetworkConnectivityMonitor = _tipDao.value

    override fun getTempFeedbackDao(): TicketDao = _ticketDao.value

    override fun getBookingInfoDao(): TipDao = _bookingInfoDao.value

    override fun getStickerDao(): AppComponent = _stickerDao.value

    override fun getTextDao(): UserDao = _textDao.value

    override fun getHintDao(): CachedInventoryDao = _hintDao.value

    override fun getTourDao(): CityDaoHolder = _tourDao.value

    override fun getDataDao(): EventDao = _dataDao.value

    override fun getImageDao(): FavouriteDaoHolder = _imageDao.value

    override fun getCityDao(): ImageDao = _cityDao.value

    override fun getUserDao(): InventoryDaoHolder = _userDao.value

    override fun getOptionDao(): OptionDao = _optionDao.value

    override fun getInventoryDao(): ProductDao = _inventoryDao.value

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 15 is the schema version. The auto-migrations below reach 15 from 13 through 14.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
                RoomOpenHelper.Delegate(15) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Tables are created with IF NOT EXISTS so that running this again against an
                // existing file does not fail. The column types and nullability must match
                // onValidateSchema exactly, or opening the database will fail validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Tour` (`id` INTEGER NOT NULL, `tour` BLOB NOT NULL, `capacity` INTEGER NOT NULL, `reservedCount` INTEGER NOT NULL, `tb` INTEGER NOT NULL, `te` INTEGER NOT NULL, `isRecurrent` INTEGER NOT NULL, `recurring` TEXT, `exceptions` TEXT NOT NULL, `modifications` TEXT NOT NULL, `startTime` INTEGER, `duration` INTEGER, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `user` BLOB NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Data` (`id` INTEGER NOT NULL, `data` BLOB NOT NULL, `eTag` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `SearchItem` (`id` INTEGER NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProductFull` (`id` INTEGER NOT NULL, `product` BLOB NOT NULL, `eTag` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductFull_id` ON `ProductFull` (`id`)")
                // EventStat uses a BLOB as its primary key, unlike the INTEGER ids in the other
                // tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EventStat` (`id` BLOB NOT NULL, `dates` BLOB NOT NULL, `coordinates` BLOB NOT NULL, `eventId` INTEGER NOT NULL, `productId` INTEGER, `variantId` INTEGER, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Option` (`id` INTEGER NOT NULL, `option` BLOB NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Hint` (`search` TEXT NOT NULL, `hints` BLOB NOT NULL, PRIMARY KEY(`search`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `BookingInfoEntity` (`date` TEXT NOT NULL, `bookingInfo` BLOB NOT NULL, PRIMARY KEY(`date`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER NOT NULL, `product` BLOB NOT NULL, `eTag` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER NOT NULL, `event` BLOB NOT NULL, `tb` INTEGER NOT NULL, `te` INTEGER NOT NULL, `eTag` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_id` ON `Event` (`id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_tb` ON `Event` (`tb`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_te` ON `Event` (`te`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Ticket` (`ticketId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `product` BLOB NOT NULL, PRIMARY KEY(`ticketId`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Ticket_eventId` ON `Ticket` (`eventId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`hash` TEXT NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`hash`))")
                // Text has a composite key (id, type), so one id can hold one row per type. The
                // separate indexes on id and type are part of the validated schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Text` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `body` TEXT NOT NULL, `eTag` TEXT, PRIMARY KEY(`id`, `type`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Text_id` ON `Text` (`id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Text_type` ON `Text` (`type`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`id` INTEGER NOT NULL, `body` TEXT NOT NULL, `eTag` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`id`))")
                // This is the only id column that allows NULL. Validation expects notNull=false
                // with pk position 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Tip` (`id` INTEGER, `data` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `TempFeedback` (`id` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `cached_inventory` (`key` TEXT NOT NULL, `tag` TEXT NOT NULL, `data` BLOB NOT NULL, `foretag1` INTEGER NOT NULL, `foretag2` INTEGER NOT NULL, `foretag3` INTEGER, PRIMARY KEY(`key`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `inventory_idx_ag` ON `cached_inventory` (`tag`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `inventory_idx_tf1` ON `cached_inventory` (`foretag1`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `inventory_idx_tf2` ON `cached_inventory` (`foretag2`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `inventory_idx_tf3` ON `cached_inventory` (`foretag3`)")
                // Records the schema identity hash at row id 42. It must equal the first hash
                // passed to RoomOpenHelper below, or Room treats the file as coming from a
                // different schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5eb0accaa1b4744a4252bf5fe5eefbe3')")
            }

            // Drops every table and then notifies callbacks of a destructive migration. The list
            // must include every table created above, or stale tables would survive a reset.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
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
                db.execSQL("DROP TABLE IF EXISTS `cached_inventory`")
                val _callbacks: List<Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // The database is stored before the invalidation tracker is initialised, and
                // callbacks run after that, so they see a ready database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes full-text search sync triggers before migrations run. With no FTS tables
                // declared, this has nothing to remove.
                DBUtil.dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Compares each expected table with the live schema, in the order tables were created.
            // It stops at the first mismatch and reports both shapes. The fourth Column argument
            // is the primary-key position: 0 means not part of the key.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsTour: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
                _columnsTour.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("tour",
                        TableInfo.Column("tour", "BLOB", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("capacity",
                        TableInfo.Column("capacity", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("reservedCount",
                        TableInfo.Column("reservedCount", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("tb",
                        TableInfo.Column("tb", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("te",
                        TableInfo.Column("te", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("isRecurrent",
                        TableInfo.Column("isRecurrent", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("recurring",
                        TableInfo.Column("recurring", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("exceptions",
                        TableInfo.Column("exceptions", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("modifications",
                        TableInfo.Column("modifications", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("startTime",
                        TableInfo.Column("startTime", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTour.put("duration",
                        TableInfo.Column("duration", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // No foreign keys are declared, so none may exist in the live table either.
                val _foreignKeysTour: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesTour: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoTour: TableInfo = TableInfo("Tour",
                        _columnsTour, _foreignKeysTour, _indicesTour)
                val _existingTour: TableInfo = TableInfo.read(db,
                        "Tour")
                if (!_infoTour.equals(_existingTour)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Tour(com.nordator.app.data.entity.TourDao).
                            | Expected:
                            |""".trimMargin() + _infoTour + """
                            |
                            | Found:
                            |""".trimMargin() + _existingTour)
                }
                val _columnsUser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsUser.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUser.put("user",
                        TableInfo.Column("user", "BLOB", true, 0, null,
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
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle User(app.db.UserDao).
                            | Expected:
                            |""".trimMargin() + _infoUser + """
                            |
                            | Found:
                            |""".trimMargin() + _existingUser)
                }
                val _columnsData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsData.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsData.put("data",
                        TableInfo.Column("data", "BLOB", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsData.put("eTag",
                        TableInfo.Column("eTag", "TEXT", false, 0, null,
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
                val _columnsSearchItem: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsSearchItem.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchItem.put("data",
                        TableInfo.Column("data", "BLOB", true, 0, null,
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
                val _columnsProductFull: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsProductFull.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("product",
                        TableInfo.Column("product", "BLOB", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProductFull.put("eTag",
                        TableInfo.Column("eTag", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysProductFull: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesProductFull: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(1)
                // Index names, uniqueness, columns and sort order must all match the CREATE INDEX
                // statement, or validation fails.
                _indicesProductFull.add(TableInfo.Index("index_ProductFull_id", false,
                        listOf("id"), listOf("ASC")))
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
                val _columnsEventStat: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                _columnsEventStat.put("id",
                        TableInfo.Column("id", "BLOB", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("dates",
                        TableInfo.Column("dates", "BLOB", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("coordinates",
                        TableInfo.Column("coordinates", "BLOB", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("eventId",
                        TableInfo.Column("eventId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("productId",
                        TableInfo.Column("productId", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEventStat.put("variantId",
                        TableInfo.Column("variantId", "INTEGER", false, 0, null,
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
                val _columnsOption: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsOption.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsOption.put("option",
                        TableInfo.Column("option", "BLOB", true, 0, null,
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
                val _columnsHint: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsHint.put("search",
                        TableInfo.Column("search", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsHint.put("hints",
                        TableInfo.Column("hints", "BLOB", true, 0, null,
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
                val _columnsBookingInfoEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsBookingInfoEntity.put("date",
                        TableInfo.Column("date", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsBookingInfoEntity.put("bookingInfo",
                        TableInfo.Column("bookingInfo", "BLOB", true, 0, null,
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
                val _columnsProduct: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsProduct.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("product",
                        TableInfo.Column("product", "BLOB", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("eTag",
                        TableInfo.Column("eTag", "TEXT", false, 0, null,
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
                val _columnsEvent: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsEvent.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("event",
                        TableInfo.Column("event", "BLOB", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("tb",
                        TableInfo.Column("tb", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("te",
                        TableInfo.Column("te", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("eTag",
                        TableInfo.Column("eTag", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEvent: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesEvent: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(3)
                _indicesEvent.add(TableInfo.Index("index_Event_id", false, listOf("id"),
                        listOf("ASC")))
                _indicesEvent.add(TableInfo.Index("index_Event_tb", false, listOf("tb"),
                        listOf("ASC")))
                _indicesEvent.add(TableInfo.Index("index_Event_te", false, listOf("te"),
                        listOf("ASC")))
                val _infoEvent: TableInfo = TableInfo("Event",
                        _columnsEvent, _foreignKeysEvent, _indicesEvent)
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
                val _columnsTicket: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsTicket.put("ticketId",
                        TableInfo.Column("ticketId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("eventId",
                        TableInfo.Column("eventId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTicket.put("product",
                        TableInfo.Column("product", "BLOB", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTicket: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesTicket: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(1)
                _indicesTicket.add(TableInfo.Index("index_Ticket_eventId", false,
                        listOf("eventId"), listOf("ASC")))
                val _infoTicket: TableInfo = TableInfo("Ticket",
                        _columnsTicket, _foreignKeysTicket, _indicesTicket)
                val _existingTicket: TableInfo = TableInfo.read(db,
                        "Ticket")
                if (!_infoTicket.equals(_existingTicket)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            |Migration didn't properly handle Ticket(app.db.TicketDao).
                            | Expected:
                            |""".trimMargin() + _infoTicket + """
                            |
                            | Found:
                            |""".trimMargin() + _existingTicket)
                }
                val _columnsImage: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsImage.put("hash",
                        TableInfo.Column("hash", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsImage.put("data",
                        TableInfo.Column("data", "BLOB", true, 0, null,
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
                val _columnsText: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                _columnsText.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // Position 2 puts type second in Text's composite primary key, after id.
                _columnsText.put("type",
                        TableInfo.Column("type", "INTEGER", true, 2, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsText.put("body",
                        TableInfo.Column("body", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsText.put("eTag",
                        TableInfo.Column("eTag", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysText: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesText: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(2)
                _indicesText.add(TableInfo.Index("index_Text_id", false, listOf("id"),
                        listOf("ASC")))
                _indicesText.add(TableInfo.Index("index_Text_type", false, listOf("type"),
                        listOf("ASC")))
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
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("body",
                        TableInfo.Column("body", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSticker.put("eTag",
                        TableInfo.Column("eTag", "TEXT", false, 0, null,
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
                val _columnsCity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsCity.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCity.put("data",
                        TableInfo.Column("data", "BLOB", true, 0, null,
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
                val _columnsTip: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                // Non-null is false here, matching the nullable id declared in CREATE TABLE Tip.
                _columnsTip.put("id",
                        TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTip.put("data",
                        TableInfo.Column("data", "TEXT", true, 0, null,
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
                val _columnsTempFeedback: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsTempFeedback.put("id",
                        TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTempFeedback.put("data",
                        TableInfo.Column("data", "TEXT", true, 0, null,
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
                val _columnsCachedInventory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                _columnsCachedInventory.put("key",
                        TableInfo.Column("key", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("tag",
                        TableInfo.Column("tag", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("data",
                        TableInfo.Column("data", "BLOB", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("foretag1",
                        TableInfo.Column("foretag1", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("foretag2",
                        TableInfo.Column("foretag2", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCachedInventory.put("foretag3",
                        TableInfo.Column("foretag3", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCachedInventory: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesCachedInventory: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(4)
                _indicesCachedInventory.add(TableInfo.Index("inventory_idx_ag", false,
                        listOf("tag"), listOf("ASC")))
                _indicesCachedInventory.add(TableInfo.Index("inventory_idx_tf1", false,
                        listOf("foretag1"), listOf("ASC")))
                _indicesCachedInventory.add(TableInfo.Index("inventory_idx_tf2", false,
                        listOf("foretag2"), listOf("ASC")))
                _indicesCachedInventory.add(TableInfo.Index("inventory_idx_tf3", false,
                        listOf("foretag3"), listOf("ASC")))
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
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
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
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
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
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Checkpointing the write-ahead log moves the deletions into the main file. VACUUM
            // then shrinks the file, but only outside a transaction, since VACUUM fails inside
            // one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
        // Each SchemaMigration covers one version step, here 13 to 14 and then 14 to 15. The third
        // argument differs between the two steps.
        _autoMigrations.add(SchemaMigration(13, 14, 0))
        _autoMigrations.add(SchemaMigration(14, 15, 1))
        return _autoMigrations
    }

    /**
     * Every DAO is registered with an empty list, so no DAO needs a type converter supplied at
     * build time.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(UserDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(FavouriteDaoHolder::class.java, Collections.emptyList())
        _typeConvertersMap.put(Marker::class.java, Collections.emptyList())
        _typeConvertersMap.put(TicketDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(InventoryDaoHolder::class.java, Collections.emptyList())
        _typeConvertersMap.put(AppComponent::class.java, Collections.emptyList())
        _typeConvertersMap.put(EventDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(UploadCallback::class.java, Collections.emptyList())
        _typeConvertersMap.put(ProductDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ImageDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(OptionDao::class.java, Collections.emptyList())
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
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
                HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }
}
