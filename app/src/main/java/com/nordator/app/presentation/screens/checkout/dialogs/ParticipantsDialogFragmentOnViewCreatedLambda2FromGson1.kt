/*
 * Gives Gson the full List<StoreCategory> type, which erasure would otherwise hide at runtime.
 */
package com.nordator.app.presentation.screens.checkout.dialogs

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

class ParticipantsDialogFragmentOnViewCreatedLambda2FromGson1 : TypeToken<List<StoreCategory>>()
