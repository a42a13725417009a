/*
 * Generation action carrying a possibly null DownloadItemsState, the lazyPendingItems type.
 */
package app.aigeneration

import app.downloads.DownloadItemsState

data class UpdateLazyPendingItems(val lazyPendingItems: DownloadItemsState?) :
    GenerationAction()
