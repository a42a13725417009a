/*
 * Rebuilds a DownloadBlockInfo from a Parcel for Android's Parcelable machinery.
 */
package app.fileio

import android.os.Parcel
import android.os.Parcelable

class BlockInfoCreator : Parcelable.Creator<DownloadBlockInfo>
{
    override fun createFromParcel(source: Parcel): DownloadBlockInfo
    {
        val downloadBlockInfo = DownloadBlockInfo()
        // Reads two ints and then three longs, in the exact order DownloadBlockInfo.writeToParcel
        // writes them; changing either side alone shifts every later field.
        downloadBlockInfo.downloadId = source.readInt()
        downloadBlockInfo.blockPosition = source.readInt()
        downloadBlockInfo.startByte = source.readLong()
        downloadBlockInfo.endByte = source.readLong()
        downloadBlockInfo.downloadedBytes = source.readLong()
        return downloadBlockInfo
    }

    override fun newArray(size: Int): Array<DownloadBlockInfo?>
    {
        return arrayOfNulls(size)
    }
}
