/*
 * A parcelable EligibilityResult that carries the preferred network choices as an ordered list.
 */
package eligibility

import brand.BrandChoice
import kotlinx.parcelize.Parcelize

@Parcelize
data class Eligible(val preferredNetworks: ArrayList<BrandChoice>) : EligibilityResult
