package app.databinding

import android.app.Application
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.nordator.app.R
import com.nordator.app.db.data.Country
import com.nordator.app.db.data.SearchItem
import com.nordator.app.network.data.store.response.City
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The search screen's result card, inflated through DataBindingUtil as StoreSearchAdapter does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchItemCardBindingTest {
    private fun card(item: SearchItem): SearchItemCardBinding {
        val context = RuntimeEnvironment.getApplication()
        val binding: SearchItemCardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.search_item_card, FrameLayout(context), false)
        binding.searchItem = item
        binding.invalidateAll()
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun tourShowsItsPriceAndPlaceAndNoTypeIcon() {
        val tour = SearchItem(title = "Old Town walk", price = 12.5, currency = "€", currencyCode = "EUR",
            city = City(name = "Riga"), country = Country(name = "Latvia"), type = SearchItem.SearchItemType.TOUR)
        val binding = card(tour)
        assertEquals("Old Town walk", binding.titleText.text.toString())
        assertEquals("€12.5", binding.priceText.text.toString())
        assertEquals("Riga, Latvia", binding.locationText.text.toString())
        assertEquals(View.GONE, binding.typeIcon.visibility)
        assertEquals(View.GONE, binding.unavailableText.visibility)
        // On a phone's width the card's texts stand apart.
        val card = binding.root as android.view.ViewGroup
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        card.layout(0, 0, card.measuredWidth, card.measuredHeight)
        val boxes = listOf(binding.titleText, binding.priceText, binding.locationText)
            .map { Rect(0, 0, it.width, it.height).apply { card.offsetDescendantRectToMyCoords(it, this) } }
        boxes.forEachIndexed { i, a -> boxes.drop(i + 1).forEach { b -> assertFalse("$a over $b", Rect.intersects(a, b)) } }
    }

    @Test
    fun unavailableCityGetsTheCityLabelAndItsIcon() {
        val city = SearchItem(name = "Riga", available = false, country = Country(name = "Latvia"),
            type = SearchItem.SearchItemType.CITY)
        val binding = card(city)
        assertEquals("Riga, Latvia", binding.titleText.text.toString())
        assertEquals("No tours here yet", binding.unavailableText.text.toString())
        assertEquals(View.VISIBLE, binding.unavailableText.visibility)
        assertEquals(View.VISIBLE, binding.typeIcon.visibility)
        assertEquals(View.GONE, binding.priceText.visibility)
    }
}
