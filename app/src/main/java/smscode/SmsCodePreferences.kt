/*
 * Tracks how many SMS code attempts remain, reading a counter and a last-send timestamp from
 * SharedPreferences and refilling the counter to 3 once the stored day has passed.
 */
package smscode

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import prefs.put
import java.util.Calendar

class SmsCodePreferences(val preferences: SharedPreferences, gson: Gson) {

    val smsCodeAttempts: Int get() = preferences.getInt("PREF_SMS_CODE_ATTEMPTS", 3)

    val smsCodeLastDate: Long get() = preferences.getLong("PREF_SMS_CODE_LAST_DATE", 0)

    val remainingAttempts: Int
        get(){
            Log.i("RRR", "check work")
            val smsCodeDate = Calendar.getInstance().apply { timeInMillis = smsCodeLastDate }
            val currentDate = Calendar.getInstance()
            // Compares the calendar day in the default time zone; with the default timestamp of 0
            // the year never matches today, so the counter can refill.
            val notExpired = smsCodeDate[Calendar.YEAR] == currentDate[Calendar.YEAR] &&
                    smsCodeDate[Calendar.MONTH] == currentDate[Calendar.MONTH] &&
                    smsCodeDate[Calendar.DATE] == currentDate[Calendar.DATE]
            Log.i("RRR", "${smsCodeDate[Calendar.DATE].toString()} | ${currentDate[Calendar.DATE].toString()}")
            Log.i("RRR", "${smsCodeLastDate.toString()} | ${currentDate.timeInMillis.toString()}")
            Log.i("RRR", "smsCodeAttempts: ${smsCodeAttempts}")

            // A nonzero count is returned as is, whatever the date.
            if (smsCodeAttempts != 0) {
                return smsCodeAttempts
            }

            // Attempts are restored once the last code was sent on another day
            if (!notExpired) {
                preferences.put("PREF_SMS_CODE_ATTEMPTS", 3)
                return 3
            }
            // Zero attempts on the same day stay at zero.
            return smsCodeAttempts
        }
}
