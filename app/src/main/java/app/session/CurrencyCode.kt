package app.session

/** The currencies the app shows prices in, with the sign it puts beside an amount. */
enum class CurrencyCode(val sign: String) {
    RUB("₽"),
    GBP("£"),
    EUR("€"),
    USD("$"),
    ;

    /** The code the API takes, e.g. "EUR". */
    val currency: String
        get() = name
}
