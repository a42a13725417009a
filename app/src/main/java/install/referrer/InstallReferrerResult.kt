package install.referrer

/**
 * Класс данных с информацией о реферере установки приложения.
 */
data class InstallReferrerResult(
    var appStore: String?,
    var latestInstallTimestamp: Long,
    var latestRawReferrer: String?,
    var latestClickTimestamp: Long,
    var isClickThrough: Boolean
)
