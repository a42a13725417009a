/*
 * Sealed root for social-account connection results, so a when over it can be exhaustive; Gson
 * parses it with the deserializer named in JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.socialAccount.deserializer.ConnectSocialAccountProcessDeserializer

@JsonAdapter(ConnectSocialAccountProcessDeserializer::class)
sealed class ConnectSocialAccountProcess : Process
