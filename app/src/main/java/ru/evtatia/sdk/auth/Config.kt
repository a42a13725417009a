package ru.evtatia.sdk.auth

/**
 * The sign-in SDK's settings that the host app hands in.
 *
 * @property enableAutoEnrollment an unknown login starts a registration instead of showing a failure
 * @property processType the sign-in the host app asks for
 * @property identificationAccessible the user may go on to identification from the SDK's screens
 * @property productType the host product, whose texts ([remoteConfig]) some screens show
 * @property showServices account rows show the services each account is used in
 * @property showNewAccountInformer the account list ends with a note on new accounts
 * @property supportEmail where the screens send the user who has to write to support
 * @property partnerCardsSdkVersion the version of the host's partner cards SDK that the terms name, none when null
 * @property accessToken the signed-in account's token, which the profile loads with
 * @property availableSocialAccounts the services the profile offers to bind, only the bound ones when null
 * @property emailFillingReason why the e-mail screen asks for an address (its subtitle), none given when null
 */
data class Config(
    val enableAutoEnrollment: Boolean = false,
    val processType: ProcessType = ProcessType.LOGIN,
    val identificationAccessible: Boolean = false,
    val productType: ProductType = ProductType.DEFAULT,
    val remoteConfig: RemoteConfig? = null,
    val showServices: Boolean = false,
    val showNewAccountInformer: Boolean = false,
    val supportEmail: String = "",
    val emailFillingReason: EmailFillingReason? = null,
    val partnerCardsSdkVersion: String? = null,
    val accessToken: String? = null,
    val availableSocialAccounts: List<ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider>? = null,
) {
    enum class ProductType {
        DEFAULT,
        WEBBANKIR
    }

    enum class EmailFillingReason {
        UPGRADE_STATUS,
        STATEMENTS
    }

    enum class ProcessType {
        LOGIN,
        LOGIN_SBER,
        REGISTRATION,
        ENROLLMENT,
        EMAIL
    }
}
