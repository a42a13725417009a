/*
 * Gson type token that keeps the generic List<Category> type at runtime for deserialising.
 */
package com.nordator.app.presentation.screens.city.dialogs.date

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.common.data.Category

class DateFilterCategoryListToken : TypeToken<List<Category>>()
