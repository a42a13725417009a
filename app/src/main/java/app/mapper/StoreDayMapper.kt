package app.mapper

import com.nordator.app.network.dto.ProductAvailabilityCalendarDto
import com.nordator.app.network.dto.ProductAvailabilityCalendarStatusDto
import com.nordator.app.presentation.screens.checkout.data.AvailabilityStatus
import com.nordator.app.presentation.screens.checkout.data.DayData
import com.nordator.app.presentation.checkout.data.PriceCategory
import com.nordator.app.presentation.screens.checkout.data.StoreDay

// toStoreDay, apart from ProductMappers.kt (pending), for the calendar sheet's AvailabilityCalendarCall.
fun toStoreDay(dto: ProductAvailabilityCalendarDto): StoreDay {
    return StoreDay(
        date = DayData(
            day = dto.date.day,
            year = dto.date.year,
            month = dto.date.month
        ),
        available = dto.status == ProductAvailabilityCalendarStatusDto.AVAILABLE,
        minPrices = dto.minPrices?.map {
            PriceCategory(
                categoryId = it.pricingCategoryId,
                price = it.price
            )
        } ?: emptyList(),
        status = when (dto.status) {
            ProductAvailabilityCalendarStatusDto.AVAILABLE -> AvailabilityStatus.AVAILABLE
            ProductAvailabilityCalendarStatusDto.SOLD_OUT -> AvailabilityStatus.SOLD_OUT
            ProductAvailabilityCalendarStatusDto.DAY_OFF -> AvailabilityStatus.DAY_OFF
            ProductAvailabilityCalendarStatusDto.WAITING_FOR_INFO -> AvailabilityStatus.PENDING
        }
    )
}
