package payment.spay

/** Thrown by [SettingsStore] for a key it does not keep. */
class UnsupportedKeyException(key: String) : IllegalArgumentException(key)
