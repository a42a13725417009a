package com.nordator.app.presentation.screens.city.data

import com.nordator.app.presentation.common.data.Category
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterTest {

    @Test
    fun toMapGivesTheRequestParametersOfTheSelectedCategoriesAndLeavesOutExcludedFields() {
        val walks = Category(1, "Walks", "walks", listOf(Category(11, "Old town", "old-town"), Category(12, "Parks", "parks")), selected = true)
        val boats = Category(2, "Boats", "boats", listOf(Category(21, "Canals", "canals", selected = true), Category(22, "Sea", "sea")))
        val filter = Filter(lang = "en", rating = 4, availableFrom = "2026-12-20")
        filter.categories = listOf(walks, boats, Category(3, "Museums", "museums", selected = true))
        filter.mergeMode = Filter.MergeMode.BY_FILTER_PARAMS

        assertEquals(
            mapOf(
                "lang" to "en",
                "rating_gte" to "4",
                "available_from" to "2026-12-20",
                "category" to "3",
                "subcategory" to "11,12,21",
            ),
            filter.toMap(),
        )
        assertEquals(3, filter.countFilterParams(newLanguagesSelected = true))
        assertEquals(3, filter.countFilterCategories())
    }

    /** The date chip's label: days of one month share it, a range over two months (the same month a year on too) names both dates, a start alone names it. */
    @Test
    fun dateLabelNamesTheChosenDays() {
        assertEquals("20 - 24.12.2026", Filter(availableFrom = "2026-12-20", availableTo = "2026-12-24").getDateLabel())
        assertEquals("30.12.2026 - 02.01.2027", Filter(availableFrom = "2026-12-30", availableTo = "2027-01-02").getDateLabel())
        assertEquals("20.12.2026 - 24.12.2027", Filter(availableFrom = "2026-12-20", availableTo = "2027-12-24").getDateLabel())
        assertEquals("20.12.2026", Filter(availableFrom = "2026-12-20").getDateLabel())
        assertEquals(null, Filter(availableTo = "2026-12-24").getDateLabel())
    }
}
