package app.deeplink

/**
 * The screen that a deep link's path segment opens (MainActivity.handleIntent): "d" a city (with
 * the category segment after it), "a" an attraction, "p" a product; NONE for any other segment.
 */
enum class DeepLinkCategory {
    CATEGORY,
    ATTRACTION,
    PRODUCT,
    NONE,
}
