/*
 * Builds the phone entry screen in Compose and checks the number as it is typed. PhoneEnterScreen
 * draws a scaffold with a back bar and a snackbar host, and it hands each Notice from the channel
 * to the notice service. For the Content state it renders ContentState, which owns the phone text
 * and its validity flag. ContentState picks either a masked input or a plain text field and passes
 * the validity flag to ButtonBlock, whose primary button sends the current phone to onActionClick.
 * Password recovery only needs a non-empty value; every other process type must pass a
 * libphonenumber possibility check for the selected country.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.utils.getPhoneUtil
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButtonView
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Lays out the actions under the form. The primary button is enabled only while the phone is
 * valid, shows a spinner while content.isProgress is true and sends the phone string as
 * ContentState holds it.
 */
@Composable
private fun ButtonBlock(
    content: PhoneEnterUiState.Content,
    phone: String,
    isEnabled: Boolean,
    config: Config?,
    type: ProcessType,
    status: OauthResult.OauthLinkStatus?,
    onActionClick: (String) -> Unit,
    onPhoneDisabledClick: () -> Unit,
    onUrlClick: (url: String) -> Unit
) {
    val currentTheme = YooTheme
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        PrimaryButtonView(
            text = stringResource(id = R.string.auth_phone_enter_action_text),
            modifier = Modifier
                .padding(
                    start = currentTheme.dimens.spaceM,
                    top = currentTheme.dimens.spaceL,
                    end = currentTheme.dimens.spaceM,
                    bottom = currentTheme.dimens.spaceM,
                )
                .fillMaxWidth(),
            isProgress = content.isProgress,
            enabled = isEnabled
        ) {
            // On the masked path the value holds only digits and '+'. The country prefix is a
            // visual transformation, so it is never part of the value sent here.
            onActionClick.invoke(phone)
        }
        // Only password recovery offers the way out for a number the user can no longer reach.
        if (type == ProcessType.PASSWORD_RECOVERY) {
            SecondaryButtonView(
                text = stringResource(id = R.string.auth_password_recovery_phone_disable),
                modifier = Modifier
                    .padding(
                        start = currentTheme.dimens.spaceM,
                        end = currentTheme.dimens.spaceM,
                        bottom = currentTheme.dimens.spaceM,
                    )
                    .fillMaxWidth()
            ) {
                onPhoneDisabledClick()
            }
        }
        // The informer shows only when all of these hold: config is not null, identification is
        // accessible, the process is LOGIN_SBER and the link status is ACCOUNT_CREATED. A null
        // config or status hides it.
        if (config != null && config.identificationAccessible
            && config.processType == Config.ProcessType.LOGIN_SBER
            && status == OauthResult.OauthLinkStatus.ACCOUNT_CREATED
        ) {
            ClickableHtmlText(
                modifier = Modifier
                    .padding(bottom = currentTheme.dimens.spaceM)
                    .padding(horizontal = currentTheme.dimens.spaceM),
                text = stringResource(R.string.auth_enter_phone_identification_informer_text),
                style = currentTheme.typography.caption1
                    .copy(color = currentTheme.colors.type.secondary),
                onUrlClick = onUrlClick
            )
        }
    }
}

/**
 * Holds the editable phone and its validity flag for one Content state. Here isEnabled does not
 * enable editing; it picks the masked input (true) or the plain field (false). Editing itself is
 * blocked only while content.isProgress is true.
 */
@Composable
private fun ContentState(
    content: PhoneEnterUiState.Content,
    config: Config?,
    type: ProcessType,
    status: OauthResult.OauthLinkStatus?,
    isEnabled: Boolean,
    onCountryClick: () -> Unit,
    onActionClick: (String) -> Unit,
    onPhoneDisabledClick: () -> Unit,
    onUrlClick: (url: String) -> Unit
) {
    // Survives recreation. The first value comes from the prefilled phone: "+7 (912) 345-67-89"
    // becomes "+79123456789", and then "9123456789" after the prefix is stripped. A null
    // predefinedPhone gives an empty string.
    var phone: String by rememberSaveable {
        mutableStateOf(filterPrefilledPhone(content.predefinedPhone.orEmpty()))
    }
    // This is plain remember, not saveable. After recreation it is recomputed from the restored
    // phone, so both stay consistent. A country picked in the sheet checks the typed phone again.
    var isPhoneValid: Boolean by remember(content.selectedCountry) {
        mutableStateOf(phoneValidate(type, phone, content.selectedCountry.countryCode))
    }
    val currentTheme = YooTheme
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // CHANGE_PHONE gets its own title; every other process type shares the enter title.
            Text(
                text = stringResource(
                    id = if (type == ProcessType.CHANGE_PHONE) {
                        R.string.auth_phone_change_screen_title
                    } else {
                        R.string.auth_phone_enter_screen_title
                    }
                ),
                modifier = Modifier.padding(horizontal = currentTheme.dimens.spaceM),
                style = currentTheme.typography.title1
            )
            if (isEnabled) {
                // The prefix is the selected country's phonePrefix plus a space. The prefix and
                // mask go to PhoneMaskTransformation only, so the display changes while the stored
                // phone does not.
                PhoneInputView(
                    phone = phone,
                    prefix = content.selectedCountry.phonePrefix + " ",
                    modifier = Modifier.padding(
                        start = currentTheme.dimens.spaceM,
                        top = currentTheme.dimens.spaceM,
                        end = currentTheme.dimens.spaceM,
                    ),
                    mask = "000 000-00-00",
                    label = stringResource(id = R.string.auth_phone_enter_label, content.selectedCountry.title),
                    isEnabled = !content.isProgress
                ) {
                    // Filters every change before storing it, so "912 34" is stored as "91234".
                    // Validity is recomputed at once against the current country, so the button
                    // follows each keystroke.
                    phone = it.replace(phoneFilterRegex, "")
                    isPhoneValid = phoneValidate(type, phone, content.selectedCountry.countryCode)
                }
            } else {
                // Stores the text exactly as typed with no filtering, so spaces or dashes reach
                // onActionClick unchanged.
                TextInputView(
                    value = phone,
                    onValueChange = {
                        phone = it
                        isPhoneValid = phoneValidate(type, phone, content.selectedCountry.countryCode)
                    },
                    modifier = Modifier.padding(
                        start = currentTheme.dimens.spaceM,
                        top = currentTheme.dimens.spaceM,
                        end = currentTheme.dimens.spaceM,
                    ),
                    label = stringResource(id = R.string.auth_password_recovery_phone),
                    enabled = !content.isProgress,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true
                )
            }
            // The country link is hidden in password recovery and disabled while a request is in
            // progress.
            if (type != ProcessType.PASSWORD_RECOVERY) {
                Text(
                    text = stringResource(id = R.string.auth_phone_action_change_country),
                    modifier = Modifier
                        .padding(currentTheme.dimens.space2XS)
                        .padding(horizontal = currentTheme.dimens.spaceM)
                        .clickable(
                            enabled = !content.isProgress,
                            role = Role.Button,
                            onClick = onCountryClick
                        ),
                    color = currentTheme.colors.theme.tint,
                    style = currentTheme.typography.bodyMedium
                )
            }
        }
        // ButtonBlock's isEnabled receives the validity flag, not the screen's isEnabled
        // parameter.
        ButtonBlock(
            content = content,
            phone = phone,
            isEnabled = isPhoneValid,
            config = config,
            type = type,
            status = status,
            onActionClick = onActionClick,
            onPhoneDisabledClick = onPhoneDisabledClick,
            onUrlClick = onUrlClick
        )
    }
}

/**
 * Entry point for the screen. The caller supplies the state, a notice channel and callbacks; any
 * logic beyond validation lives with the caller.
 */
@Composable
internal fun PhoneEnterScreen(
    state: PhoneEnterUiState,
    notices: ReceiveChannel<Notice>,
    config: Config?,
    processType: ProcessType,
    oauthLinkStatus: OauthResult.OauthLinkStatus?,
    isEnabled: Boolean,
    onBack: () -> Unit,
    onCountryClick: () -> Unit,
    onActionClick: (phone: String) -> Unit,
    onPhoneDisabledClick: () -> Unit,
    onUrlClick: (url: String) -> Unit
) {
    // Kept across recompositions so the notice service and NoticeHost share one snackbar state.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each Notice read from the channel is shown through the service tied to the host below.
    notices.observe { it.show(noticeService) }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(title = "", onNavigationClick = onBack)
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeService)
        },
        backgroundColor = YooTheme.colors.theme.tintBg
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // PreLoad draws nothing in the body, so only the top bar and background are visible.
            when (state) {
                is PhoneEnterUiState.PreLoad -> Unit
                is PhoneEnterUiState.Content -> ContentState(
                    state,
                    config,
                    processType,
                    oauthLinkStatus,
                    isEnabled,
                    onCountryClick,
                    onActionClick,
                    onPhoneDisabledClick,
                    onUrlClick
                )
            }
        }
    }
}

/**
 * Reusable masked phone field. The value stays unformatted, and the prefix and mask appear only
 * through the visual transformation. The caller gets the raw input in onPhoneChanged and decides
 * how to filter it. The default mask differs from the one ContentState passes.
 */
@Composable
fun PhoneInputView(
    phone: String,
    prefix: String,
    modifier: Modifier = Modifier,
    mask: String = "000 000 00 00",
    maskChar: Char = '0',
    label: String? = null,
    isEnabled: Boolean = true,
    onPhoneChanged: (String) -> Unit
) {
    // The phone keyboard type is only a hint to the keyboard; pasted text can still hold other
    // characters, which is why the caller filters.
    TextInputView(
        value = phone,
        onValueChange = onPhoneChanged,
        modifier = modifier,
        label = label,
        enabled = isEnabled,
        visualTransformation = PhoneMaskTransformation(prefix, mask, maskChar),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        singleLine = true
    )
}

/**
 * Removes every character except digits and '+'.
 */
private val phoneFilterRegex = Regex("[^\\d+]")

// Strips a leading country prefix (+7, 7 or 8) from a prefilled phone
private val phonePrefixFilterRegex = Regex("^(\\+7|7|8)")

/**
 * Order matters: the non-digits are removed first so the anchored prefix regex can match. For
 * example, "8 (912) 345-67-89" becomes "89123456789" and then "9123456789". Only one leading match
 * is removed.
 */
private fun filterPrefilledPhone(phone: String): String =
    phone.replace(phoneFilterRegex, "").replace(phonePrefixFilterRegex, "")

/**
 * Parses with countryCode as the default region, so a number without '+' is read as belonging to
 * that country.
 */
private fun isPossibleNumber(phone: String, countryCode: String): Boolean {
    try {
        // A parse failure, such as on empty or non-numeric input, throws; the catch turns it into
        // false.
        val phoneNumber: Phonenumber.PhoneNumber = getPhoneUtil().parse(phone, countryCode)
        val phoneUtil: PhoneNumberUtil = getPhoneUtil()
        // Only IS_POSSIBLE counts. Other results such as TOO_SHORT or TOO_LONG give false. This is
        // a length check, not a check that the number is assigned.
        if (phoneUtil.isPossibleNumberWithReason(phoneNumber) == PhoneNumberUtil.ValidationResult.IS_POSSIBLE) {
            return true
        }
    } catch (e: Exception) {
    }
    return false
}

/**
 * For "91234" with region "RU", the number is too short, so the result is false. In password
 * recovery any non-empty text passes.
 */
private fun phoneValidate(processType: ProcessType, phone: String, countryCode: String): Boolean =
    if (processType != ProcessType.PASSWORD_RECOVERY) isPossibleNumber(phone, countryCode) else phone.isNotEmpty()
