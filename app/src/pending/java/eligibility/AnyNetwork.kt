/*
 * A parcelable EligibilityResult singleton that carries no data.
 */
package eligibility

import kotlinx.parcelize.Parcelize

@Parcelize
object AnyNetwork : EligibilityResult
