package app.fileio

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One byte range of a download. It can be parcelled and serialized, and every field stays at -1 or
 * -1L until it is assigned.
 */
class DownloadBlockInfo : Parcelable, Serializable
{
    /** Id associated with the download of this block. */
    var downloadId = -1

    /** The position of this block amongst all the blocks in the file */
    var blockPosition = -1

    /** The starting IO byte position for this block. */
    var startByte = -1L

    /** The ending IO byte position for this block. */
    var endByte = -1L

    /** The IO byte progress for this block */
    var downloadedBytes = -1L

    constructor()
    {
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override operator fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        // Classes must match exactly, so an instance of a subclass never equals a plain
        // DownloadBlockInfo.
        if (javaClass != other?.javaClass) return false

        other as DownloadBlockInfo

        if (downloadId != other.downloadId) return false
        if (blockPosition != other.blockPosition) return false
        if (startByte != other.startByte) return false
        if (endByte != other.endByte) return false
        if (downloadedBytes != other.downloadedBytes) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = downloadId
        result = 31 * result + blockPosition
        // Long fields go through hashCode(), which folds the high and low 32 bits into one Int.
        result = 31 * result + startByte.hashCode()
        result = 31 * result + endByte.hashCode()
        result = 31 * result + downloadedBytes.hashCode()
        return result
    }

    override fun toString() =
        "DownloadBlock(downloadId=$downloadId, blockPosition=$blockPosition, startByte=$startByte, endByte=$endByte, downloadedBytes=$downloadedBytes)"

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // This order is the parcel format that BlockInfoCreator reads; keep both in step.
        dest.writeInt(downloadId)
        dest.writeInt(blockPosition)
        dest.writeLong(startByte)
        dest.writeLong(endByte)
        dest.writeLong(downloadedBytes)
    }

    companion object
    {
        @JvmField
        val CREATOR = BlockInfoCreator()
    }
}
