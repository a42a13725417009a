package com.nordator.app.network.data.download

import com.nordator.app.db.data.Trigger as DBTrigger

/** Copies both trigger conditions, nulls included, into the database Trigger. */
fun Trigger.toDBTrigger(): DBTrigger = DBTrigger(time, geo)
