/*
 * Captures the generic type List<StoreCategory> so Gson can deserialize a JSON array into it.
 */
package com.nordator.app.presentation.screens.checkout.dialogs

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

class CalendarDialogFragmentInitCalendarViewFromGson1 : TypeToken<List<StoreCategory>>()
