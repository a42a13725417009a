/*
 * A TypeToken for List<StoreCategory>, letting Gson parse a JSON array into that list type.
 */
package com.nordator.app.presentation.screens.checkout.payment

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

class ProductPaymentFragmentInitValuesFromGson1 : TypeToken<List<StoreCategory>>()
