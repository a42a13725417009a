/*
 * Gives Gson a runtime Type for List<StoreCategory> so list elements deserialize as StoreCategory.
 */
package com.nordator.app.presentation.checkout.clientdata

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

class InitViewModelStoreCategoryListType :
	TypeToken<List<StoreCategory>>()
