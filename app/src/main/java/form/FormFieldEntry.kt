/*
 * Holds a form field's value, which may be null, and whether it is complete.
 */
package form

data class FormFieldEntry(
    val value: String?,
    val isComplete: Boolean
)
