package app.images

/**
 * The kind of an ImagePage; [index] is the view type that ImageCarouselAdapter builds its row
 * from (IMAGE rows show pictures, HINT rows show text).
 */
enum class ItemType(val index: Int) {
    IMAGE(0),
    HINT(1)
}
