/*
 * Hosts the hand-off to openSbol and waits for the return deeplink. On the first resume it either
 * sends Open directly or shows a confirmation dialog first, depending on a stored preference.
 * States from the RuntimeViewModel drive window dimming, the flipper view and the dialog. Effects
 * finish the activity, with the deeplink Uri as RESULT_OK data for FinishWithData, or launch
 * openSbol with the extras that createIntent put into the starting Intent. resumedOnce is saved
 * across recreation, so any later resume schedules a deeplink check instead of repeating the first
 * step.
 */
package ru.evtatia.sdk.auth.openSbol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.openSbol.impl.OpenSbolViewModelFactoryImpl
import ru.evtatia.sdk.auth.openSbol.prefs.OpenSbolPrefs
import ru.evtatia.sdk.auth.openSbol.prefs.OpenSbolPrefsImpl
import ru.evtatia.sdk.gui.dialog.YmAlertDialog as AlertDialog
import ru.evtatia.sdk.auth.ui.EmptyStateLargeView
import ru.evtatia.sdk.auth.ui.TopBarDefault
import ru.evtatia.sdk.auth.utils.openSbol
import ru.evtatia.sdk.gui.dialog.YmAlertDialog
import ru.evtatia.sdk.gui.widget.StateFlipViewGroup
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.observe

class OpenSbolActivity : AppCompatActivity() {

    private val factory: ViewModelProvider.Factory by lazy {
        OpenSbolViewModelFactoryImpl()
    }
    internal val viewModel: RuntimeViewModel<OpenSbol.State, OpenSbol.Action, OpenSbol.Effect> by viewModels { factory }
    private val stateFlipper: StateFlipViewGroup? by lazy {
        findViewById<StateFlipViewGroup>(R.id.stateFlipper)
    }
    private val waitingView: EmptyStateLargeView? by lazy {
        findViewById<EmptyStateLargeView>(R.id.waiting)
    }
    private val topBar: TopBarDefault? by lazy {
        findViewById<TopBarDefault>(R.id.top_bar)
    }
    private val prefs: OpenSbolPrefs by lazy {
        OpenSbolPrefsImpl.getOpenSbolPrefs(this)
    }
    /**
     * Stays false until the first onResume has sent Open or ShowDialog; this decides which branch
     * onResume takes.
     */
    private var resumedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved bundle, as on a fresh start, this is false.
        resumedOnce = savedInstanceState?.getBoolean(RESUMED_ONCE) ?: false
        setContentView(R.layout.activity_open_sbol)
        // Failures are ignored
        observe(viewModel, this, ::showState, ::showEffect) { }
        setSupportActionBar(topBar?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        waitingView?.setActionListener(OpenSbolActionListener(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(RESUMED_ONCE, resumedOnce)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent that carries data is taken as the return deeplink; any other intent puts
        // the flow back to waiting.
        val data = intent?.data
        if (data != null) {
            viewModel.handleAction(OpenSbol.Action.DeeplinkReceived(data))
        } else {
            viewModel.handleAction(OpenSbol.Action.WaitForDeeplink)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow sends Cancel through the view model instead of calling finish, so the
        // business logic chooses the resulting effect.
        return if (item.itemId == android.R.id.home) {
            viewModel.handleAction(OpenSbol.Action.Cancel)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumedOnce) {
            // Any resume after the first runs onDeeplinkTimeout 300 ms later on the main thread,
            // after this resume has completed.
            Handler(Looper.getMainLooper()).postDelayed({ onDeeplinkTimeout() }, 300L)
        } else {
            // A stored preference can skip the confirmation dialog and go straight to Open.
            if (prefs.shouldSkipDialog) {
                viewModel.handleAction(OpenSbol.Action.Open)
            } else {
                viewModel.handleAction(OpenSbol.Action.ShowDialog)
            }
            // Set only after the first action has been dispatched, so that action is sent once per
            // activity, including across recreation.
            resumedOnce = true
        }
    }

    private fun onDeeplinkTimeout() {
        val intent = intent
        // This checks the activity's current intent; WaitForDeeplink is sent only when that intent
        // carries no data.
        if (intent?.data == null) {
            viewModel.handleAction(OpenSbol.Action.WaitForDeeplink)
        }
    }

    /**
     * The Waiting state shows the content, and both the Empty and dialog states show the empty
     * view.
     */
    fun setContentVisible(isVisible: Boolean) {
        if (isVisible) {
            stateFlipper?.showContent()
        } else {
            stateFlipper?.showEmpty()
        }
    }

    private fun setDimmed(isEnabled: Boolean) {
        // Copying the current window attributes first keeps every other attribute; assigning fresh
        // LayoutParams would reset them. Only dimAmount changes, to 0.6 or 0.
        val params = WindowManager.LayoutParams()
        params.copyFrom(window.attributes)
        params.dimAmount = if (isEnabled) 0.6f else 0.0f
        window.attributes = params
    }

    private fun showEffect(effect: OpenSbol.Effect) {
        when (effect) {
            is OpenSbol.Effect.Finish -> {
                finish()
            }

            is OpenSbol.Effect.FinishWithData -> {
                val data = effect.data
                setResult(RESULT_OK, Intent().apply { this.data = data })
                finish()
            }

            is OpenSbol.Effect.Open -> {
                // Both extras are put in by createIntent; if either one is missing, the flow is
                // cancelled instead of launching.
                val sberReturnUrl = intent.getStringExtra(SBER_RETURN_URL)
                val sberParameters = intent.getParcelableExtra<SberOauthCodeParameters>(
                    SBER_OAUTH_CODE_PARAMETERS
                )
                if (sberReturnUrl != null && sberParameters != null) {
                    openSbol(sberParameters, sberReturnUrl)
                } else {
                    viewModel.handleAction(OpenSbol.Action.Cancel)
                }
            }
        }
    }

    private fun showState(state: OpenSbol.State) {
        when (state) {
            is OpenSbol.State.OpenSbolDialog -> {
                setDimmed(true)
                setContentVisible(false)
                // The title uses the caller's dialog text when the extra is non-null, and
                // otherwise falls back to the default string resource.
                val dialogContent =
                    YmAlertDialog.DialogContent(
                        title = intent.getStringExtra(SBER_OAUTH_DIALOG_TEXT)
                            ?: getString(R.string.auth_loading_sber_dialog_title),
                        positiveButtonText = getString(R.string.auth_loading_sber_dialog_ok),
                        negativeButtonText = getString(R.string.auth_loading_sber_dialog_cancel)
                    )
                // The dialog is created on each OpenSbolDialog state, and its buttons report back
                // to this activity through OpenSberDialogListener.
                AlertDialog.create(supportFragmentManager, dialogContent).apply {
                    attachListener(OpenSberDialogListener(this@OpenSbolActivity))
                    show(supportFragmentManager)
                }
            }

            is OpenSbol.State.Empty -> {
                setDimmed(false)
                setContentVisible(false)
            }

            is OpenSbol.State.Waiting -> {
                setDimmed(false)
                setContentVisible(true)
            }
        }
    }

    /**
     * The extra keys are namespaced by package so they do not collide with other extras in the
     * same Intent.
     */
    companion object {
        const val SBER_RETURN_URL = "ru.evtatia.sdk.auth.openSbol.sberReturnUrl"
        const val SBER_OAUTH_CODE_PARAMETERS =
            "ru.evtatia.sdk.auth.openSbol.sberOauthCodeParameters"
        const val SBER_OAUTH_DIALOG_TEXT = "ru.evtatia.sdk.auth.openSbol.sberOauthDialogText"
        private const val RESUMED_ONCE = "ru.evtatia.sdk.auth.openSbol.resumedOnce"

        /**
         * @param parameters параметры авторизации в СберБанк онлайн
         * @param sberDialogText текст диалога запроса авторизации в СберБанк онлайн
         * для отображения перед открытием Сбербанк онлайна
         */
        fun createIntent(
            context: Context,
            parameters: SberOauthCodeParameters,
            sberReturnUrl: String,
            sberDialogText: String?
        ): Intent {
            // A null sberDialogText is stored as a null extra, which makes showState fall back to
            // the default dialog title.
            return Intent(context, OpenSbolActivity::class.java).apply {
                putExtra(SBER_RETURN_URL, sberReturnUrl)
                putExtra(SBER_OAUTH_CODE_PARAMETERS, parameters)
                putExtra(SBER_OAUTH_DIALOG_TEXT, sberDialogText)
            }
        }
    }
}
