/*
 * Gson type token that keeps the generic ArrayList<Category> type at runtime for deserialising.
 */
package com.nordator.app.presentation.screens.city.dialogs.main

import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.common.data.Category

class FilterCategoryListToken : TypeToken<ArrayList<Category>>()
