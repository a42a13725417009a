package app.deeplink

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.LinkedList

/** The path segments MainActivity reads from a deep link: the typed ones at the end of the path, in path order. */
class DeepLinkFilterTest {
    private fun segments(link: String) = DeepLinkFilter.filterSegments(link.split("/"), LinkedList()).toList()

    @Test
    fun keepsTheTypedSegmentsAtTheEndOfThePath() {
        // A city with its category: MainActivity pops "d12" first, then "c5" as the category.
        assertEquals(listOf("d12", "c5"), segments("https://nordator.example/d12/c5"))
        // A product slug keeps its id only; a booking request follows the product.
        assertEquals(listOf("p7", "booking_hash"), segments("https://nordator.example/p7-old-town-walk/booking_hash"))
        // A segment of no known type ends the walk.
        assertEquals(listOf("a3"), segments("https://nordator.example/city/x/a3"))
        assertEquals(emptyList<String>(), segments("https://nordator.example/"))
    }
}
