package payment.spay

/**
 * Holds the list of supported versions as a ValueHolder value (SettingsStore replaces its list with it).
 */
class CardListValue(@JvmField val versions: List<String>) : ValueHolder(versions)
