package ru.evtatia.sdk.auth.phone.enter

import ru.evtatia.sdk.auth.phone.enter.impl.ChangePhoneEnterInteractor
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeApi
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.enter.impl.PasswordRecoveryPhoneEnterInteractor
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterInteractorImpl
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterViewModelFactory
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterController
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.getPhoneUtil
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel
import java.text.Collator
import java.util.Locale

/**
 * Hosts the phone screen of the process given in its arguments (processType, processId, expireAt)
 * and hands it the countries the phone library knows, Russia's first, the rest by name in the language's order.
 */
class PhoneEnterFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val processType = ProcessType.valueOf(args.getString("processType")!!)
            val processId = args.getString("processId")!!
            val countries = phoneCountries()
            val entry = requireActivity() as AuthEntryActivity
            val interactor = when (processType) {
                ProcessType.PASSWORD_RECOVERY -> PasswordRecoveryPhoneEnterInteractor(entry.passwordRecoveryRepository, ServerTimeRepository())
                ProcessType.CHANGE_PHONE -> ChangePhoneEnterInteractor(
                    PhoneChangeRepository(entry.retrofit.create(PhoneChangeApi::class.java), args.getString("accessToken")!!), ServerTimeRepository()
                )
                else -> PhoneEnterInteractorImpl(entry.enrollmentRepository, ServerTimeRepository())
            }
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@PhoneEnterFragment, PhoneEnterViewModelFactory(interactor, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>
            if (savedInstanceState == null) {
                viewModel.handleAction(PhoneEnter.Action.LoadData(processType, processId, countries.first(), null))
            }
            setContent {
                YooTheme {
                    PhoneEnterController(
                        viewModel, Config(), processType, processId, args.getString("expireAt")?.let(OffsetDateTime::parse),
                        null, countries, ResourceMapper(context), ::showEffect
                    ) { findNavController().popBackStack() }
                }
            }
        }

    private fun showEffect(effect: PhoneEnter.Effect) {
        when (effect) {
            is PhoneEnter.Effect.ShowNextStep -> showNextStep(effect.process)
            is PhoneEnter.Effect.ResetProcess -> resetProcess()
            else -> Unit
        }
    }

    private fun phoneCountries(): List<CountryCallingCode> {
        val phoneUtil = getPhoneUtil()
        return phoneUtil.supportedRegions
            .map { region ->
                CountryCallingCode("+" + phoneUtil.getCountryCodeForRegion(region), region, Locale("", region).displayCountry)
            }
            .sortedWith(compareBy<CountryCallingCode> { it.countryCode != RUSSIA }.thenBy(Collator.getInstance()) { it.title })
    }

    private companion object {
        const val RUSSIA = "RU"
    }
}
