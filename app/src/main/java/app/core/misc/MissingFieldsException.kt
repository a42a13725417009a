/*
 * A FormException that also carries missing field names, chained only to another
 * MissingFieldsException.
 */
package app.core.misc

class MissingFieldsException(
    val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldsException?,
) : FormException(message, cause)
