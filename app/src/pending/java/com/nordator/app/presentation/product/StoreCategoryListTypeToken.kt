/*
 * Lets Gson read the generic List<StoreCategory> type at runtime.
 */
package com.nordator.app.presentation.product

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.checkout.data.StoreCategory

class StoreCategoryListTypeToken : TypeToken<List<StoreCategory>>()
