/*
 * An OtpResult carrying a UserProfileMode value.
 */
package payment.spay

data class ShowUserProfile(val mode: UserProfileMode) : OtpResult()
