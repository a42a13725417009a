package ru.evtatia.sdk.auth.passport.presentation.item

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.registrationV2.api.model.SocialAccount

/** A row of the profile's social accounts: the service's name, icon and whether it is bound ([tag] says so). */
internal data class SocialAccountListItem(
    val title: Int,
    val tag: Int,
    val icon: Int,
    val oauthService: OauthServiceProvider,
    val oauthServiceLinked: Boolean,
)

internal object SocialAccountResourceManager {

    /**
     * A row for each service on offer ([availableSocialAccounts]; the bound ones when it is null),
     * bound or not; services the screen has no name for are left out.
     */
    fun createList(socialAccounts: List<SocialAccount>?, availableSocialAccounts: List<OauthServiceProvider>?): List<SocialAccountListItem> {
        val linked = socialAccounts.orEmpty().map { it.service }.toSet()
        return (availableSocialAccounts ?: linked.toList()).distinct().mapNotNull { service ->
            val (title, icon) = when (service) {
                OauthServiceProvider.SBER -> R.string.auth_social_account_sber to R.drawable.ic_sber_logo
                OauthServiceProvider.VK -> R.string.auth_social_account_vk to R.drawable.ic_vk_logo
                OauthServiceProvider.ESIA -> R.string.auth_social_account_esia to R.drawable.ic_esia_logo
                else -> return@mapNotNull null
            }
            val bound = service in linked
            SocialAccountListItem(title, if (bound) R.string.auth_social_account_tag_linked else R.string.auth_social_account_tag_link, icon, service, bound)
        }
    }
}
