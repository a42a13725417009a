package download

/**
 * Where the offline download of a tour or booking stands: PENDING until it starts, DOWNLOADING,
 * then DOWNLOADED, or STOP when the user stops it and ERROR when it fails. Stored by name.
 */
enum class DownloadStatus {
    NONE,
    PENDING,
    DOWNLOADING,
    DOWNLOADED,
    STOP,
    CANCEL,
    ERROR
}
