/*
 * Holds a set of search filter values. The nullable constructor fields are sent under their Gson
 * serialized names, while the fields marked Exclude carry state that is kept out of the request.
 * Assigning categories rebuilds the comma-joined id strings that are sent and the slug strings
 * that are shown. toMap turns the filter into a string map through a Gson round trip. mergeInto
 * copies one group of fields from another filter into a target, picked by a MergeMode that is
 * looked up from a request code.
 */
package com.nordator.app.presentation.screens.city.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.common.data.Category
import dateutils.DateFormatter
import exclusion.Exclude
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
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

    /**
     * Written only by the categories setter. It is never serialized, so it has no effect on toMap.
     */
    @field:Exclude
    var subcategoriesSlugList: String? = null
        private set

    @field:Exclude
    var categoriesSlugList: String? = null
        private set

    /**
     * Records which mergeInto branch last wrote into this filter. It stays null until then.
     */
    @field:Exclude
    var mergeMode: MergeMode? = null

    @field:Exclude
    var categories: List<Category>? = null
        set(value) {
            field = value

            val idCategoriesList = mutableListOf<String>()
            val idSubcategoriesList = mutableListOf<String>()

            // A selected category with no subcategories adds its own id. A selected category that
            // has subcategories adds every subcategory id, whatever each one's flag, and does not
            // add its own id. Example: category 3 is selected and has subcategories 7 and 8, which
            // gives subcategoriesIdList "7,8" and categoriesIdList null.
            value?.forEach {
                if (it.selected) {
                    if (it.subcategories.isNullOrEmpty()) {
                        idCategoriesList.add(it.id.toString())
                    } else {
                        it.subcategories?.forEach { s -> idSubcategoriesList.add(s.id.toString()) }
                    }
                } else {
                    // An unselected category contributes only the subcategories that are selected
                    // themselves.
                    val selectedSubcategories =
                        it.subcategories?.filter { c -> c.selected } ?: emptyList()
                    selectedSubcategories.forEach { s ->
                        idSubcategoriesList.add(s.id.toString())
                    }
                }
            }
            // Empty results become null. Gson leaves out null fields by default, so the key is
            // absent from toMap instead of being sent empty.
            categoriesIdList = idCategoriesList.joinToString(",")
                .let { slug -> if (slug.isEmpty()) null else slug }
            subcategoriesIdList = idSubcategoriesList.joinToString(",")
                .let { slug -> if (slug.isEmpty()) null else slug }

            // This uses ", " rather than ",". It lists a selected category's slug even when its
            // subcategory ids were sent instead. A non-null list with nothing selected gives an
            // empty string, not null.
            categoriesSlugList =
                value?.filter { it.selected }?.map { it.slug }?.joinToString(", ")

            // Only subcategories whose own flag is set appear here, so the unselected
            // subcategories of a selected parent are missing even though their ids were sent.
            subcategoriesSlugList =
                value
                    ?.flatMap { it.subcategories ?: emptyList() }
                    ?.filter { it.selected }
                    ?.map { it.slug }
                    ?.joinToString(", ")
        }

    private fun getDaysPeriod(calendarFrom: Calendar, calendarTo: Calendar): String {
        // Days of one month (same month and year) get the short "dd - date" form.
        return if (calendarFrom.get(Calendar.YEAR) == calendarTo.get(Calendar.YEAR) && calendarFrom.get(Calendar.MONTH) == calendarTo.get(Calendar.MONTH)) {
            "${
                SimpleDateFormat(
                    "dd",
                    Locale.getDefault()
                ).format(calendarFrom.time)
            } - ${DateFormatter.formatDate(calendarTo.time)}"
        } else {

            "${DateFormatter.formatDate(calendarFrom.time)} - ${
                DateFormatter.formatDate(calendarTo.time)
            }"
        }
    }

    /**
     * A selected category counts as 1 however many subcategories it has; otherwise its selected
     * subcategories are counted. Example: A is selected, and B is unselected with 2 selected
     * subcategories, so the result is 1 + 2 = 3. Null categories give 0.
     */
    fun countFilterCategories(): Int {
        return categories?.map {
            if (it.selected)
                1
            else it.subcategories?.count { s -> s.selected }
        }?.sumBy { it ?: 0 } ?: 0
    }

    /**
     * Each group adds at most 1, and price, dates and the Boolean flags are not counted. Language
     * is counted only from the argument, never from lang. Only top-level selection counts for
     * categories. Example: durationTo = 60, rating = 4 and one selected category give 3.
     */
    fun countFilterParams(newLanguagesSelected: Boolean = false): Int {
        val langCount = if (newLanguagesSelected) 1 else 0
        val durationCount = if (durationFrom != null || durationTo != null) 1 else 0
        val ratingCount = if (rating != null) 1 else 0
        val categoriesCount = categories?.any { it.selected }
            ?.let { if (it) 1 else 0 } ?: 0
        return categoriesCount + durationCount + ratingCount + langCount
    }

    /**
     * Only the two-ended case goes through getDaysPeriod. A start date alone gives one formatted
     * date, and an end date without a start gives null.
     */
    fun getDateLabel(): String? {
        val calendarFrom = availableFrom?.let { DateFormatter.parseCalendar(it) }
        val calendarTo = availableTo?.let { DateFormatter.parseCalendar(it) }

        return when {
            calendarFrom != null && calendarTo != null -> {
                getDaysPeriod(calendarFrom, calendarTo)
            }
            calendarFrom != null -> {
                DateFormatter.formatDate(calendarFrom.time)
            }
            else -> {
                null
            }
        }
    }

    fun availableFromAsDate(): Date? {
        return availableFrom?.let { DateFormatter.parseDate(it) }
    }

    /**
     * Clears only the top-level flags; subcategory flags stay as they were. The returned list
     * holds one Unit per category, or is null when categories is null. Category ids and slugs are
     * not rebuilt, because the setter does not run.
     */
    fun clearCategories(): List<Unit>? {
        return this.categories?.map { it.selected = false }
    }

    /** The filter sheets' request codes, the codes of the merge modes their results take (the language sheet's own: it sets its filter). */
    object RequestCode {
        const val CATEGORY = 247
        const val DATE = 246
        const val PRICE = 245
        const val LANGUAGE = 244
    }

    /**
     * Each code must equal the matching RequestCode value for getModeFromRequestCode to find it.
     * An unmatched code gives null, and mergeInto then only returns its target.
     */
    enum class MergeMode(val code: Int) {

        BY_FILTER_PARAMS(245),
        BY_CATEGORIES_QUICK_SELECT(247),
        BY_DATE(246);

        companion object {

            /**
             * Converts the receiver to [O] through its JSON form,
             * serialized with [AnnotationExclusionStrategy].
             */
            inline fun <I, reified O> I.convert(): O {
                // Only serialization uses the builder with the exclusion strategy. Decoding uses a
                // plain Gson, and when O is a String map, numbers and booleans are read back as
                // strings, for example rating 4 becoming "4".
                return Gson().run {
                    val gson = this.newBuilder()
                            .setExclusionStrategies(AnnotationExclusionStrategy())
                            .create()
                    // this@convert is the receiver being converted, not the Gson instance that run
                    // is scoped to.
                    val json = gson.toJson(this@convert)
                    Gson().fromJson(json, object : TypeToken<O>() {}.type)
                }
            }

            fun getModeFromRequestCode(code: Int): MergeMode? {
                return values().firstOrNull { it.code == code }
            }
        }
    }

    fun toMap(): Map<String, String> {
        // The with block brings convert, declared in MergeMode's companion, into scope for this
        // filter.
        return with(MergeMode) { this@Filter.convert<Filter, Map<String, String>>() }
    }

    /**
     * Merges the filter input parameters to the output filter
     *
     * @param out the output filter to be merged into; nothing is merged
     * if the provided filter equals to null
     * @param mode defines the input parameters of the merge
     *
     * @return the output filter with merged data
     */
    fun mergeInto(out: Filter?, mode: MergeMode?): Filter? {
        // A null out returns null with nothing copied.
        when(mode) {
            MergeMode.BY_FILTER_PARAMS -> {
                out?.apply {
                    lang = this@Filter.lang
                    priceFrom = this@Filter.priceFrom
                    priceTo = this@Filter.priceTo
                    durationFrom = this@Filter.durationFrom
                    durationTo = this@Filter.durationTo
                    rating = this@Filter.rating
                    skipTheLine = this@Filter.skipTheLine
                    audio = this@Filter.audio
                    ar = this@Filter.ar
                    discount = this@Filter.discount
                    // This assignment runs out's categories setter, so out's id and slug strings
                    // are rebuilt. Both filters now share the same list and Category objects.
                    categories = this@Filter.categories
                    mergeMode = MergeMode.BY_FILTER_PARAMS
                }
                return out
            }
            // Copies only the date range. The other fields of out keep their values.
            MergeMode.BY_DATE -> {
                out?.apply {
                    availableFrom = this@Filter.availableFrom
                    availableTo = this@Filter.availableTo
                    mergeMode = MergeMode.BY_DATE
                }
                return out
            }
            // Returns out unchanged, and its mergeMode is not updated.
            MergeMode.BY_CATEGORIES_QUICK_SELECT -> {
                return out
            }
            else -> return out
        }
    }
}
