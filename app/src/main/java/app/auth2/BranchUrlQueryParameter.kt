package app.auth2

import java.util.Date

/** Represents a Branch URL query parameter. */
data class BranchUrlQueryParameter(
    /** The name of the parameter. */
    var name: String? = null,

    /** The value of the parameter. */
    var value: String? = null,

    /** The timestamp of the parameter. */
    var timestamp: Date? = null,

    /** Whether this is a deep linked query parameter. */
    var isDeepLink: Boolean = false,

    /** How long this parameter is valid. */
    var validityWindow: Long = 0
)
