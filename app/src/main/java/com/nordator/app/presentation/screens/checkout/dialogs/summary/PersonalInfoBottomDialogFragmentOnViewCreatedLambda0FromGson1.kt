/*
 * Subclassing TypeToken keeps List<StoreCategory> visible to Gson, so JSON arrays parse into store
 * categories.
 */
package com.nordator.app.presentation.screens.checkout.dialogs.summary

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

class PersonalInfoBottomDialogFragmentOnViewCreatedLambda0FromGson1 : TypeToken<List<StoreCategory>>()
