/*
 * Declares the database's seventeen DAO accessors as abstract methods, which
 * ApplicationDatabase_Impl implements. Five return types come from com.nordator.app.db.dao, four
 * of them under import aliases, and the other twelve come from app.db.
 */
package com.nordator.app.db

import androidx.room.RoomDatabase
import com.nordator.app.db.dao.TourDao as AppComponent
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
    /**
     * TipDao here is app.db.TipDao. getTipDao returns com.nordator.app.db.dao.TipDao through the
     * alias NetworkConnectivityMonitor, which is a separate class.
     */
    abstract fun getBookingInfoDao(): TipDao
    abstract fun getStickerDao(): AppComponent
    /**
     * UserDao here is app.db.UserDao. It is a separate class from com.nordator.app.db.dao.UserDao,
     * which the alias InventoryDaoHolder names.
     */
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
