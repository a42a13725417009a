package ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.timer

/** The clickstream's timer, as [TimerHandler] implements it on a looper. */
interface TimerContract
