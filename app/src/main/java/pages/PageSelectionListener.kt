package pages

/** Told which page of a pager to show (the image carousel's CarPageSelector). */
interface PageSelectionListener {
    fun selectTab(index: Int)
}
