/*
 * Screen identifiers, each with a display string that mostly follows the constant name. The
 * exceptions include BNPL_PARTS_VIEW, stored as PartPayView. The field name sits beside
 * Enum.name(), which still returns the constant's Java name.
 */
package payment.spay;

public enum ScreenType {
    NONE("None"),
    MERCHANT_VIEW("MerchantView"),
    AUTH_VIEW("AuthView"),
    PAY_VIEW("PayView"),
    LIST_CARD_VIEW("ListCardView"),
    BNPL_VIEW("BNPLView"),
    BNPL_PARTS_VIEW("PartPayView"),
    WEB_VIEW("WebView"),
    OTP_VIEW("OTPView"),
    STATUS_VIEW("StatusView"),
    PROFILE_VIEW("ProfileView"),
    HELPERS_VIEW("HelpersView"),
    NO_ACTIVE_CARDS_VIEW("NoActiveCardsView"),
    OTP_REVIEW_VIEW("OtpReviewView"),
    REVIEW_HINT_VIEW("ReviewHintView"),
    DENY_VIEW("DenyView"),
    DENY_BLOCK_VIEW("DenyBlockView"),
    ;

    public final String name;

    ScreenType(String name) {
        this.name = name;
    }
}
