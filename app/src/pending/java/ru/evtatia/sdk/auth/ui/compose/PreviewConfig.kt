/*
 * Builds fixed sample objects as top-level read-only vals: remote text sets, full SDK configs,
 * account lists, a user profile, application scopes and a colour palette. The two RemoteConfig
 * values are passed into the two Config values declared below them. Every value is set up once
 * with literals, blank strings or sample image URIs, and no function here changes them.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.ui.graphics.Color

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.auth.api.account.model.AvatarInfo
import ru.evtatia.sdk.auth.api.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.api.account.model.EmailInfo
import ru.evtatia.sdk.auth.api.account.model.Language
import ru.evtatia.sdk.auth.api.account.model.LanguageInfo
import ru.evtatia.sdk.auth.api.account.model.PasswordInfo
import ru.evtatia.sdk.auth.api.account.model.PhoneInfo
import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.api.account.model.ServiceType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Scope
import ru.evtatia.sdk.guiCompose.theme.Palette
import ru.evtatia.sdk.guiCompose.theme.ThemeColors
import ru.evtatia.sdk.guiCompose.theme.YooColors
import ru.evtatia.sdk.guiCompose.theme.colors.ButtonColors
import ru.evtatia.sdk.guiCompose.theme.colors.IconColors

val remoteConfigWebbankir = RemoteConfig(
    termsOfService = "Нажимая кнопку, я подтверждаю осведомлённость и согласие <a " +
            "href=\"https://^1/legal\"> со всеми юридическими условиями ЭкоПэй </a> и <a " +
            "href=\"https://^1/page\\?id=522990\"> правилами использования сервиса «Электронный кошелёк " +
            "NORDCARD» </a>",
    enrollTermsOfService = "Нажимая кнопку, я подтверждаю осведомлённость и согласие <a " +
            "href=\"https://^1/legal\"> со всеми юридическими условиями ЭкоПэй </a> и <a " +
            "href=\"https://^1/page\\?id=522990\"> правилами использования сервиса «Электронный кошелёк " +
            "NORDCARD» </a>",
    promoConsentSwitch = "Даю <a href=\"https://%s/page?id=524358\"> согласие на получение</a> рекламных " +
            "писем и специальных предложений",
    defaultHeaderTitle = "Для карты нужен кошелёк ЭкоПэй",
    defaultHeaderSubtitle = "Чтобы получить карту NORDCARD, войдите в свой кошелёк или создайте новый. У кошелька и карты будет единый баланс.",
    tosFooter = "Для привязанного кошелька будут действовать <a href=\"https://%s/page?id=522990\"> правила использования сервиса «\u042Dлектронный кошелёк NORDCARD» </a>",
    passwordEnterHeader = "Введите пароль от\u00A0ЭкоПэй",
    authScreenSubheaderTitle = "Карта NORDCARD и\u00A0кошелёк ЭкоПэй",
    codeEnterHeader = "Введите код \nиз письма",
    confirmEmailCodeSecondary = "Это необходимо, чтобы открыть кошелёк ЭкоПэй и выпустить карту NORDCARD — у них единый баланс",
    emailCodeAddress = "Код из письма",
    otherMailLabel = "Другая почта",
    offer = "Немного юридической информации: <br><br> Для выпуска карты необходимо открыть кошелёк ЭкоПэй " +
            "или использовать существующий — он будет привязан к сервису «<a href=\"https://$baseHost/page?id=522990\">" +
            "Электронный кошелёк NORDCARD</a>». Для этого вы даёте согласие на передачу данных между NORDCARD и ЭкоПэй — " +
            "<a href=\"https://$baseHost/page?id=523600\"> подробнее про данные </a> <br><br> Продолжая, вы соглашаетесь " +
            "с условиями обработки персональных данных из <a href=\"https://$baseHost/page?id=527708\"> " +
            "Политики конфиденциальности </a>",
    continueBtn = "Дальше"
)

/**
 * Minimal remote text set: only the two terms fields are passed, and every other field keeps
 * RemoteConfig's default.
 */
val remoteConfigDefault = RemoteConfig(
    termsOfService = "",
    enrollTermsOfService = ""
)

/**
 * Enrollment-process config that pairs the WEBBANKIR product type with the filled-in remote texts.
 * Its client and application fields are blank, the host is the plain word host, and the feature
 * list is empty.
 */
val previewConfigWebbankir = Config(
    origin = Config.Origin.WALLET,
    clientId = "",
    processType = Config.ProcessType.ENROLLMENT,
    host = "host",
    applicationName = "",
    applicationVersion = "",
    userAgent = "",
    remoteConfig = remoteConfigWebbankir,
    productType = Config.ProductType.WEBBANKIR,
    enabledFeatures = emptyList()
)

/**
 * Registration-process counterpart with the DEFAULT product type and the minimal remote texts.
 * Apart from processType, productType and remoteConfig, every argument equals the one in
 * previewConfigWebbankir.
 */
val previewConfigDefault = Config(
    origin = Config.Origin.WALLET,
    clientId = "",
    host = "host",
    applicationName = "",
    applicationVersion = "",
    userAgent = "",
    remoteConfig = remoteConfigDefault,
    processType = Config.ProcessType.REGISTRATION,
    productType = Config.ProductType.DEFAULT,
    enabledFeatures = emptyList()
)

/**
 * Two accounts, each with an avatar URI, a null tmxSessionId and two WALLET services. The two
 * service entries in each account are equal in every field, so code grouping by serviceType will
 * see a duplicate.
 */
val accounts = listOf(
    Account(
        uid = "uid1",
        email = "test1@mail.example",
        avatarUri = "https://random.imagecdn.app/200/200",
        tmxSessionId = null,
        services = listOf(
            Service(
                serviceType = ServiceType.WALLET,
                description = "",
                logoUri = "https://random.imagecdn.app/100/100"
            ),
            Service(
                serviceType = ServiceType.WALLET,
                description = "",
                logoUri = "https://random.imagecdn.app/100/100"
            )
        )
    ),
    Account(
        uid = "uid2",
        email = "test2@mail.example",
        avatarUri = "https://random.imagecdn.app/200/200",
        tmxSessionId = null,
        services = listOf(
            Service(
                serviceType = ServiceType.WALLET,
                description = "",
                logoUri = "https://random.imagecdn.app/100/100"
            ),
            Service(
                serviceType = ServiceType.WALLET,
                description = "",
                logoUri = "https://random.imagecdn.app/100/100"
            )
        )
    )
)
/**
 * Ten accounts, uid1 to uid10, built with positional arguments after the named uid. The arguments
 * come in the order email, avatar URI, tmxSessionId, services, which matches the named order used
 * in accounts. Only uid1 has an avatar URI, every tmxSessionId is null, and no account has
 * services.
 */
val accountsMax = listOf(
    Account(uid = "uid1", "test1@mail.example", "https://random.imagecdn.app/200/200", null, emptyList()),
    Account(uid = "uid2", "test2@mail.example", null, null, emptyList()),
    Account(uid = "uid3", "test3@mail.example", null, null, emptyList()),
    Account(uid = "uid4", "test4@mail.example", null, null, emptyList()),
    Account(uid = "uid5", "test5@mail.example", null, null, emptyList()),
    Account(uid = "uid6", "test6@mail.example", null, null, emptyList()),
    Account(uid = "uid7", "test7@mail.example", null, null, emptyList()),
    Account(uid = "uid8", "test8@mail.example", null, null, emptyList()),
    Account(uid = "uid9", "test9@mail.example", null, null, emptyList()),
    Account(uid = "uid10", "test10@mail.example", null, null, emptyList())
)

/**
 * A single user profile in which the email, phone, display name, password and language blocks are
 * all marked visible. The language is RU, the avatar is a sample image URI, one WALLET service is
 * listed with positional type, title and logo arguments, and the switch list is empty.
 */
val userAccount = UserAccount(
    uid = "uid",
    email = EmailInfo(title = "email title", visible = true),
    phone = PhoneInfo(title = "phone title", visible = true),
    displayName = DisplayNameInfo(title = "displayName title", visible = true),
    password = PasswordInfo(visible = true),
    avatar = AvatarInfo("https://random.imagecdn.app/200/200"),
    language = LanguageInfo(language = Language.RU, visible = true),
    services = listOf(Service(
        ServiceType.WALLET,
        "service title",
        "http://sdk-vendor.example/logo",
    )),
    switches = emptyList()
)

/**
 * Application info built positionally: a title string, then two scopes, each made of a string
 * followed by a list of two title strings.
 */
val applicationInfo = ApplicationInfo(
    "title1",
    listOf(
        Scope(
            "id1",
            listOf("title11", "title12")
        ),
        Scope(
            "id2",
            listOf("title21", "title22")
        )
    )
)

/**
 * Palette built from a light colour set and a dark colour set. The light set copies the default
 * light colours and replaces only primary, and the default dark colours pass through unchanged.
 * Inside primary, 0xFFFED31A is used for primary text, accent, the default button action and the
 * icon primary text. 0xFF1D2431 fills the button inverse and white text slots as well as the icon
 * dark and white slots, so the button's inverse text differs from the primary inverse text.
 */
val webbankirPalette = Palette(
    YooColors.defaultColorsLight.copy(
        primary = ThemeColors(
            textColorPrimary = Color(0XFFFED31A),
            textColorInverse = Color(0XFFF7F7F7),
            textColorWhite = Color(0XFFFFFFFF),
            accentColor = Color(0XFFFED31A),
            buttonColors = ButtonColors(
                defaultAction = Color(0XFFFED31A),
                textColorInverse = Color(0XFF1D2431),
                textColorWhite = Color(0XFF1D2431),
                textColorAlways = Color(0XFF4D92E3),
            ),
            iconColors = IconColors(
                textColorPrimary = Color(0XFFFED31A),
                iconColorColor = Color(0XFF4D92E3),
                iconColorColorDark = Color(0XFF1D2431),
                textColorWhite = Color(0XFF1D2431),
            )
        ),
    ),
    YooColors.defaultColorsDark
)
