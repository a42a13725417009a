/*
 * Gson type token for List<StoreCategory>, keeping its element type at runtime.
 */
package com.nordator.app.presentation.screens.checkout.clientdata

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

class ProductPersonalInfoFragmentInitViewModelFromGson1 : TypeToken<List<StoreCategory>>()
