package app.text

/** Takes the product page's clicks (ProductDetailFragment implements it). */
interface ProductReceiver {
    fun onCalendarClick()
}
