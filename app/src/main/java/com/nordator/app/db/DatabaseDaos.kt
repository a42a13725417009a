package com.nordator.app.db

/**
 * The DAOs under the names their callers read them by (database.tourDao, database.stickerDao, ...),
 * each the accessor of ApplicationDatabase with that name; the events are its data DAO's.
 */
val ApplicationDatabase.stickerDao get() = getStickerDao()
val ApplicationDatabase.tourDao get() = getTourDao()
val ApplicationDatabase.tipDao get() = getTipDao()
val ApplicationDatabase.imageDao get() = getImageDao()
val ApplicationDatabase.textDao get() = getTextDao()
val ApplicationDatabase.optionDao get() = getOptionDao()
val ApplicationDatabase.cityDao get() = getCityDao()
val ApplicationDatabase.productDao get() = getProductDao()
val ApplicationDatabase.eventDao get() = getDataDao()
val ApplicationDatabase.ticketDao get() = getTicketDao()
val ApplicationDatabase.userDao get() = getUserDao()
val ApplicationDatabase.tempFeedbackDao get() = getTempFeedbackDao()

/** The events' sticker records, which the tour's DAO keeps (see TourDao.clearRecords). */
fun ApplicationDatabase.getEventRecordDao() = getStickerDao()

/** The tours' DAO under the name the map size's update reads it by (RegionSizeUpdateJob). */
fun ApplicationDatabase.getComponent() = getStickerDao()
