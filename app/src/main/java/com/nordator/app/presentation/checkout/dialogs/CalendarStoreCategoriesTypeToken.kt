/*
 * Captures List<StoreCategory> as a generic type so Gson can decode calendar categories into it.
 */
package com.nordator.app.presentation.checkout.dialogs

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

class CalendarStoreCategoriesTypeToken : TypeToken<List<StoreCategory>>()
