/*
 * Immutable banner entry implementing BannerItem from five strings, where deeplink and type fill
 * the interface's properties. Equality compares all five fields, and the hash combines them in the
 * same order through ObjectHelper.combineHash.
 */
package payment.spay

import helper.ObjectHelper

class SingleHelperBannerItem(
    val header: String,
    val text: String,
    override val deeplink: String,
    val iconUrl: String,
    override val type: String
) : BannerItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleHelperBannerItem) return false
        val that = other as SingleHelperBannerItem
        return this.header == that.header &&
                this.text == that.text &&
                this.deeplink == that.deeplink &&
                this.iconUrl == that.iconUrl &&
                this.type == that.type
    }

    override fun hashCode(): Int {
        // The header hash times 31 seeds the chain, and each combineHash call takes the running
        // value, 31 and the next field. The type hash is added last with no further scaling.
        val result = this.header.hashCode() * 31
        val withText = ObjectHelper.combineHash(result, 31, this.text)
        val withDeeplink = ObjectHelper.combineHash(withText, 31, this.deeplink)
        val withIcon = ObjectHelper.combineHash(withDeeplink, 31, this.iconUrl)
        return withIcon + this.type.hashCode()
    }

    /**
     * Lists the fields in constructor order.
     */
    override fun toString(): String =
        StringBuilder().append("SingleHelperBannerItem(header=").append(this.header).append(", text=")
            .append(this.text).append(", deeplink=").append(this.deeplink)
            .append(", iconUrl=").append(this.iconUrl).append(", type=")
            .append(this.type).append(')').toString()
}
