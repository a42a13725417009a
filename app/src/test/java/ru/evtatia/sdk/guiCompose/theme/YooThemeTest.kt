package ru.evtatia.sdk.guiCompose.theme

import android.app.Application
import android.os.Looper
import android.os.Parcel
import androidx.activity.ComponentActivity
import androidx.compose.material.SnackbarHostState
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle
import ru.evtatia.sdk.guiCompose.theme.style.FontResource
import ru.evtatia.sdk.guiCompose.theme.style.PaletteParcelable
import ru.evtatia.sdk.guiCompose.theme.utils.fragmentComposeView
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.chips.ChipView
import ru.evtatia.sdk.guiCompose.views.chips.ChipViewStyle
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateLargeView
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinePrimaryActionView
import ru.evtatia.sdk.guiCompose.views.informers.InformerView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault

// The kit needs no Application of its own; the app's is not needed here.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class YooThemeTest {

    /**
     * A screen of the kit's pieces in a dark ComposeStyle lays out, and the window bars take the
     * dark palette's tintBg.
     */
    @Test
    fun composeViewDrawsKitScreenAndPaintsBarsFromPalette() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = fragmentComposeView(activity, ComposeStyle(darkTheme = true)) {
            Column {
                TopBarDefault(title = "Sign in")
                HeadlinePrimaryActionView(text = "Cards", action = "All")
                ChipView(text = "Filter", style = ChipViewStyle.FadeTint)
                InformerView(message = "Check the code", action = "Retry")
                TextInputView(value = "", onValueChange = {}, label = "Email", error = "Wrong address")
                EmptyStateLargeView(
                    icon = painterResource(R.drawable.ic_close_m),
                    title = "Nothing here",
                    description = "Try again later",
                    actionText = "Reload"
                )
                PrimaryButtonView(text = "Pay", onClick = {})
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        val tintBg = YooColors.defaultColorsDark.theme.tintBg.toArgb()
        assertEquals(tintBg, activity.window.navigationBarColor)
        assertTrue("the button is laid out", view.height > 0)
    }

    /** A custom palette survives the parcel, each color group in its place. */
    @Test
    fun composeStyleParcelKeepsPaletteAndFonts() {
        val light = YooColors.defaultColorsLight.let {
            it.copy(theme = it.theme.copy(tint = Color(0xFFFED31A)), type = it.type.copy(alert = Color.Red))
        }
        val style = ComposeStyle(
            darkTheme = true,
            palette = PaletteParcelable(Palette(light, YooColors.defaultColorsDark)),
            fontResources = listOf(FontResource(resId = 7, weight = 600))
        )
        val parcel = Parcel.obtain()
        parcel.writeParcelable(style, 0)
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val read = parcel.readParcelable<ComposeStyle>(ComposeStyle::class.java.classLoader)!!
        parcel.recycle()

        assertEquals(Palette(light, YooColors.defaultColorsDark), read.palette?.value)
        assertEquals(style.fontResources, read.fontResources)
        assertTrue(read.darkTheme)
    }

    /** A notice queued behind another is drawn in its own type's colours only once it shows (the host reads noticeType). */
    @Test
    fun queuedNoticeKeepsTheShownNoticeType() {
        val hostState = SnackbarHostState()
        val scope = MainScope()
        val service = NoticeService(hostState, scope)
        Notice.alert("Wrong code").show(service)
        Notice.success("Code sent").show(service)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Wrong code", hostState.currentSnackbarData?.message)
        assertEquals(Notice.Type.ALERT, service.noticeType.value)

        hostState.currentSnackbarData?.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Code sent", hostState.currentSnackbarData?.message)
        assertEquals(Notice.Type.SUCCESS, service.noticeType.value)
        scope.cancel()
    }
}
