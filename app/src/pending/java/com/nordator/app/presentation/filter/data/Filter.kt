/*
 * Holds search criteria whose Gson field names serve as request keys, and turns them into a string
 * map with toMap. Assigning categories fills the comma-joined id and slug strings from the
 * selected categories and subcategories. Those strings change only when the list is reassigned,
 * not when selection flags are toggled in place, as clearCategories does. mergeInto copies either
 * the parameter group or the date range into another filter and tags it with the mode.
 * getDateLabel builds display text from the date strings.
 */
package com.nordator.app.presentation.filter.data

import utils.formatForDisplay
import utils.toCalendar

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.common.data.Category

import annotations.ExcludeFromJson

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class Filter(
    var lang: String? = null,

    @SerializedName("duration_gte")
    var durationFrom: Int? = null,
    @SerializedName("duration_lte")
    var durationTo: Int? = null,
    @SerializedName("rating_gte")
    var rating: Int? = null,
    @SerializedName("price_gte")
    var priceFrom: Float? = null,
    @SerializedName("price_lte")
    var priceTo: Float? = null,
    @SerializedName("available_from")
    var availableFrom: String? = null,
    @SerializedName("available_till")
    var availableTo: String? = null,
    @SerializedName("category")
    var categoriesIdList: String? = null,
    @SerializedName("subcategory")
    var subcategoriesIdList: String? = null,
    @SerializedName("skip_the_line")
    var skipTheLine: Boolean? = null,

    var audio: Boolean? = null,
    var ar: Boolean? = null,
    var discount: Boolean? = null
) : Serializable {

  @ExcludeFromJson
  var categories: List<Category>? = null
    set(value) {
      field = value
      // Selected ids 3 and 7 give "3, 7"; with none selected the result is an empty string, and
      // with a null list it is null.
      categoriesIdList = value?.filter { it.selected }?.map { it.id }?.joinToString(", ")
      // Subcategories are gathered from every category, so a selected subcategory counts even when
      // its parent is not selected.
      val subcategoriesTree = value?.flatMap { it.subcategories ?: emptyList() }
      subcategoriesIdList = subcategoriesTree?.filter { it.selected }?.map { it.id }?.joinToString(", ")
      categoriesSlugList = value?.filter { it.selected }?.map { it.slug }?.joinToString(", ")
      subcategoriesSlugList = subcategoriesTree?.filter { it.selected }?.map { it.slug }?.joinToString(", ")
    }

  @ExcludeFromJson
  var categoriesSlugList: String? = null
    private set

  @ExcludeFromJson
  var subcategoriesSlugList: String? = null
    private set

  @ExcludeFromJson
  var mergeMode: MergeMode? = null


  fun clearCategories() = categories?.map {
    it.selected = false
  }


  /**
   * Counts groups rather than values: the language flag, duration when either bound is set,
   * rating, and categories once however many are selected, so the result is at most 4; price,
   * dates and boolean flags are ignored.
   */
  fun countFilterParams(newLanguagesSelected: Boolean = false): Int {
    var count = 0
    if (newLanguagesSelected) count ++
    if (durationFrom != null || durationTo != null) count++
    if (rating != null) count++
    val selectedCategory = categories?.find { it.selected }
    if (selectedCategory != null) count++
    return count
  }

  /**
   * A selected category counts once and its subcategories are skipped; e.g. selected A with two
   * selected subs plus unselected B with one selected sub gives 2.
   */
  fun countFilterCategories(): Int {
    var count = 0
    categories?.forEach { optionCategory ->
      if (optionCategory.selected) count++ else optionCategory.subcategories?.let {
        it.forEach { subCategory ->
          if (subCategory.selected) count++
        }
      }
    }
    return count
  }

  fun getDateLabel(): String? {
    val startDate = availableFrom?.toCalendar()
    val endDate = availableTo?.toCalendar()
    // Both dates give a period; only a start gives one date; an end without a start gives null.
    return if (startDate != null && endDate != null) {
      startDate.getDaysPeriod(endDate)
    } else {
      if (startDate != null) {
        startDate.time.formatForDisplay()
      } else {
        null
      }
    }
  }

  private fun Calendar.getDaysPeriod(calendarTo: Calendar): String {
    // The same month of the same year takes the short form,
    // e.g. "05 - " plus the full end date.
    return if (this[Calendar.MONTH] == calendarTo[Calendar.MONTH] && this[Calendar.YEAR] == calendarTo[Calendar.YEAR]) {
      // in one month
      SimpleDateFormat("dd", Locale.getDefault()).format(this.time) + " - " + calendarTo.time.formatForDisplay()
    } else {
      // different months
      this.time.formatForDisplay() + " - " + calendarTo.time.formatForDisplay()
    }
  }

  /**
   * Changes and returns the passed object itself; a null target returns null, and
   * BY_CATEGORIES_QUICK_SELECT or a null mode leave it unchanged.
   */
  fun mergeInto(
      filter: Filter?,
      mergeMode: MergeMode?
  ): Filter? {
    when (mergeMode) {
      MergeMode.BY_FILTER_PARAMS -> {
        filter?.lang = lang
        filter?.priceFrom = priceFrom
        filter?.priceTo = priceTo
        filter?.durationFrom = durationFrom
        filter?.durationTo = durationTo
        filter?.rating = rating
        filter?.skipTheLine = skipTheLine
        filter?.audio = audio
        filter?.ar = ar
        filter?.discount = discount
        // Goes through the target's setter, so its id and slug strings are recomputed; the
        // Category objects are shared, not copied.
        filter?.categories = categories
        filter?.mergeMode = MergeMode.BY_FILTER_PARAMS
      }
      MergeMode.BY_DATE -> {
        filter?.availableFrom = availableFrom
        filter?.availableTo = availableTo
        filter?.mergeMode = MergeMode.BY_DATE
      }
      else -> {
      }
    }
    return filter
  }

  fun availableFromAsDate() = availableFrom?.let {
    try {
      // Expects "yyyy-MM-dd"; any parse failure yields null instead of throwing.
      SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)
    } catch (e: Exception) {
      null
    }
  }

  fun toMap(): Map<String, String>? {
    // Gson leaves out null fields by default, so only criteria that are set become map entries.
    var mapToTranslate = Gson().newBuilder().setExclusionStrategies(AnnotationExclusionStrategy()).create().toJson(this)
    val type = object : TypeToken<Map<String, String>>() {}.type
    // Numbers and booleans are read back as their text, e.g. a price of 10 becomes "10.0".
    return Gson().fromJson(mapToTranslate, type)
  }

  /**
   * Codes are not in declaration order, so look modes up by code, never by ordinal.
   */
  enum class MergeMode(val code: Int) {

    BY_FILTER_PARAMS(245),
    BY_CATEGORIES_QUICK_SELECT(247),
    BY_DATE(246);

    companion object {

      // Round-trips the value through JSON, skipping excluded fields, into the requested type
      inline fun <I, reified O> I.convert(): O {
        val json = Gson().newBuilder().setExclusionStrategies(AnnotationExclusionStrategy()).create().toJson(this)
        return Gson().fromJson(json, object : TypeToken<O>() {}.type)
      }

      fun getModeFromRequestCode(code: Int): MergeMode? {
        for (type in values()) {
          if (type.code == code) return type
        }
        // An unknown code returns null rather than throwing.
        return null
      }
    }

  }

}
