/*
 * Data result that wraps a single ProfileMode as a ListResult subtype.
 */
package payment.spay

public data class UserProfile(
    public val mode: ProfileMode,
) : ListResult()
