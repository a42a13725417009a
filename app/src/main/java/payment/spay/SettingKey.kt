package payment.spay

/** The keys [SettingsStore] answers, by ordinal: whether the SDK's version is outside the supported list, the custom value. */
enum class SettingKey : PayItem {
    SUPPORTED_VERSIONS, CUSTOM_VALUE
}
