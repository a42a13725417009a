/*
 * Captures an event's state for sending. fromEvent reads an Event and the device's last known
 * location. It packs the timing, the penalty and a hint bitmask from createHintsFromEvent into a
 * new EventStat, leaving localId and sent null.
 */
package com.nordator.app.db.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import java.util.Calendar

data class EventStat(
    var localId: Int? = null,//локальный id пакета
    var cyleRo: String? = null,
    var id: String? = null,//id события
    var order: Int? = null,//порядковый номер
    var time: Long? = null,//время начала или первый запуск в секундах по unix
    var hints: Int? = null,//подсказки битовая маска после запуска
    var penalty: Int? = null,//штрафные баллы после запуска
    var geo: LocationDB? = null,//геопозиция при запуске
    var sent: Boolean? = null
) {
    fun fromEvent(context: Context, event: Event): EventStat {

        val geo: LocationDB =
            if (context.checkSelfPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without coarse location permission, a zeroed location is stored instead of null.
                LocationDB(
                    id = null,
                    lat = 0.0,
                    lon = 0.0,
                    radius = 0.0,
                    time = 0
                )
            } else {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // getLastKnownLocation may return null; each field then falls back to zero, and
                // the fix time is turned from milliseconds into seconds.
                val loc: Location? =
                    locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)

                LocationDB(
                    null,
                    loc?.latitude ?: 0.0,
                    loc?.longitude ?: 0.0,
                    loc?.accuracy?.toDouble() ?: 0.0,
                    (loc?.time ?: 0) / 1000
                )
            }
        // penalty is bonus minus the current bonus points; for example, bonus 10 with 7 points
        // left gives 3. It is null when no points value is observed.
        return EventStat(
            cyleRo = event.cyleRo,
            id = event.externalId,
            order = event.order,
            time = (event.firstSeen?.time ?: Calendar.getInstance().timeInMillis) / 1000,
            hints = createHintsFromEvent(event),
            penalty = (event.bonusPointsObservable.get()?.minus(event.bonus ?: 0))?.times(-1),
            geo = geo
        )
    }

    /**
     * Bit 0 marks a skip; bit k+1 marks either hint k used (open question) or answer option k
     * marked wrong (closed question).
     */
    private fun createHintsFromEvent(event: Event): Int {
        var temp = 0
        //Пропуск
        temp += if (event.skippedObservable.get() == true) 1 else 0
        //ответы
        if (event.data?.isOpenQuestion == true) {
            //открытый вопрос - подсказки
            if (event.hintsTotal > 0) {
                for (x in 0 until event.hintsTotal) {
                    // (used ?: 0) > x becomes 1 or 0 through compareTo; with 2 of 3 hints used,
                    // bits 1 and 2 give 6.
                    temp =
                        temp or (((event.hintsUsedObservable.get() ?: 0 > x).compareTo(false)) shl x + 1)
                }
            }
        } else {
            //закрытый вопрос - выбор варианта ответа
            if (!event.data?.answerOptionsSafe.isNullOrEmpty()) {
                val count = event.data?.answerOptionsSafe?.size ?: 1
                for (i in 0 until count) {
                    val v: Boolean =
                        event.data?.answerOptionsSafe?.get(i)?.isClosedQuestionWrongObservable?.get()
                            ?: false
                    // With three options and only the second marked wrong, this yields 4.
                    temp = temp or (v.compareTo(false) shl i + 1)
                }
            }
        }
        return temp
    }

}
