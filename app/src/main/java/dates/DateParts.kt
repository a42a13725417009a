package dates

/**
 * A calendar date given as its parts; month runs from 1 to 12. Any part may be missing.
 */
interface DateParts {
    val year: Int?
    val month: Int?
    val day: Int?
}
