package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * A binding process that waits for the other service's authorization code: [oauthCodeParameters]
 * (EsiaOauthCodeParameters, SberOauthCodeParameters or VkOauthCodeParameters) say where the user
 * gets it.
 */
data class ConnectSocialAccountEnterOAuthCode(
    override val id: String,
    override val expireAt: OffsetDateTime,
    override val addToBackStack: Boolean,
    val oauthService: OauthServiceProvider,
    val oauthCodeParameters: Parcelable?,
) : ConnectSocialAccountProcess()
