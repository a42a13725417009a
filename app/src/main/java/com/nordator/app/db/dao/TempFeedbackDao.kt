package com.nordator.app.db.dao

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getTicketDao: the feedback drafts (TempFeedback) and tickets.
 */
class TempFeedbackDao(@JvmField val database: RoomDatabase)
