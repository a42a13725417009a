package mapper

import com.nordator.app.network.dto.ProductAvailabilityDto
import com.nordator.app.presentation.screens.checkout.data.DatePojo
import com.nordator.app.presentation.screens.checkout.data.Time
import com.nordator.app.presentation.screens.checkout.data.Timeslot

/** One available slot as the time slot screen shows it: its date, time, free seats and each category's price. */
fun ProductAvailabilityDto.toDomain(): Timeslot = Timeslot(
    date = DatePojo(date.year, date.month, date.day),
    time = Time(time.hour, time.minute),
    capacity = capacity,
    price = HashMap(pricingCategories.associate { it.pricingCategoryId to it.price.toFloat() }),
)
