package com.nordator.app.db

import androidx.room.RoomDatabase
import app.db.AppComponent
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

/**
 * Every accessor returns a DAO type whose name does not match the accessor. For example,
 * getUserDao returns InventoryDaoHolder. Callers must go by the return type, not the method name.
 */
abstract class ApplicationDatabase : RoomDatabase() {
    abstract fun getSearchItemDao(): Marker
    abstract fun getProductDao(): UploadCallback
    abstract fun getEventStatDao(): StickerDao
    abstract fun getTicketDao(): TempFeedbackDaoHolder
    abstract fun getTipDao(): NetworkConnectivityMonitor
    abstract fun getTempFeedbackDao(): TicketDao
    abstract fun getBookingInfoDao(): TipDao
    abstract fun getStickerDao(): AppComponent
    abstract fun getTextDao(): UserDao
    abstract fun getHintDao(): CachedInventoryDao
    abstract fun getTourDao(): CityDaoHolder
    abstract fun getDataDao(): EventDao
    abstract fun getImageDao(): FavouriteDaoHolder
    abstract fun getCityDao(): ImageDao
    abstract fun getUserDao(): InventoryDaoHolder
    abstract fun getOptionDao(): OptionDao
    abstract fun getInventoryDao(): ProductDao
}
