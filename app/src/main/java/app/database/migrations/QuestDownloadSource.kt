package app.database.migrations

import android.content.Context
import com.nordator.app.db.data.OfflineDownloaderEntity
import com.nordator.app.network.data.download.Quest

/**
 * Where a downloaded tour goes: [prepareQuestDownload] stores a quest fetched from the backend in
 * the app's database and lists the media files that the download worker then fetches (see
 * QuestOfflineDownloader, the app's one source); [context] is the app's, whose files folder holds them.
 */
interface QuestDownloadSource {
    val context: Context

    suspend fun prepareQuestDownload(quest: Quest, questId: String): OfflineDownloaderEntity
}
