package payments.repository

import android.os.Parcel
import android.os.Parcelable
import model.FraudPayload

data class FraudDetectionData(
    val timestamp: Long,
    val guid: String,
    val muid: String,
    val sid: String
) : FraudPayload {
    
    /**
     * The timestamp is left out of the map.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "guid" to guid,
            "muid" to muid,
            "sid" to sid
        )
    }
    
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Combines all four fields, so equal objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = result * 31 + muid.hashCode()
        result = result * 31 + sid.hashCode()
        return result * 31 + timestamp.hashCode()
    }

    override fun toString(): String {
        return "FraudDetectionData(guid=$guid, muid=$muid, sid=$sid, timestamp=$timestamp)"
    }
    
    /**
     * Write order guid, muid, sid, timestamp must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeString(muid)
        dest.writeString(sid)
        dest.writeLong(timestamp)
    }
    
    companion object {
        private const val TIMEOUT_MINUTES = 30L
        /**
         * 30 * 60 * 1000 = 1,800,000 ms.
         */
        const val TIMEOUT_MILLIS = TIMEOUT_MINUTES * 60 * 1000
        
        @JvmField
        val CREATOR: Parcelable.Creator<FraudDetectionData> = object : Parcelable.Creator<FraudDetectionData> {
            override fun createFromParcel(source: Parcel): FraudDetectionData {
                return FraudDetectionData(
                    guid = source.readString() ?: "",
                    muid = source.readString() ?: "",
                    sid = source.readString() ?: "",
                    timestamp = source.readLong()
                )
            }
            
            override fun newArray(size: Int): Array<FraudDetectionData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
