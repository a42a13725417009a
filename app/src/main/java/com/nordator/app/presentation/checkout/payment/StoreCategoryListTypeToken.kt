/*
 * Captures the generic type List<StoreCategory> in a Gson TypeToken so the full type is kept at
 * runtime.
 */
package com.nordator.app.presentation.checkout.payment

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

class StoreCategoryListTypeToken : TypeToken<List<StoreCategory>>() {

}
