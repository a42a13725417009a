/*
 * Body of the language sheet. It lists the parameter state's selected language and its available
 * languages and voices, with onDismiss as the pick handler. It then calls Y.k_2.a with
 * LaunchLoadAction(scope, viewModel, onClose, context, 1) as its first argument and a full-width
 * modifier built on the base colour.
 */
package app.ui.compose

import H.H_2
import Y.v2_2
import android.content.Context
import androidx.compose.foundation.layout.K_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import app.generation.state.ParametersState
import v0.b0_2

class BottomSheetContentLambda(
    val sheetScope: ParametersState,
    val onDismiss: Function1<Any, Unit>,
    val scope: CoroutineScope,
    val viewModel: v2_2,
    val onClose: Function0<Unit>,
    val context: Context
) : Function3<H.o_2, b0.l, Int, Unit> {
    override fun invoke(columnScope: H.o_2, composer: b0.l, changed: Int) {
        // Example: changed = 16 gives 16 and 0x51 = 16, so S() runs if C() is also true. With
        // changed = 17, bit 0 stays set and the result is 17, so the content is emitted.
        if ((changed and 0x51) == 16 && (composer as b0.m).C()) {
            (composer as b0.m).S()
        } else {
            LanguagePickers.LanguageList(
                sheetScope.selectedLanguage,
                sheetScope.availableLanguagesAndVoices,
                onDismiss,
                composer,
                3144
            )

            // The 8 and 16 values feed the corner shape, the modifier padding and H_2, so changing
            // them changes all of these together.
            val smallPadding = 8f
            val shape = O.j_2.a(smallPadding)
            val containerColor = S0.a_2.a(composer, 2131099726)
            val baseColor = v0.A_2.e
            val disabledColor = v0.A_2.j
            val inputColors = Y.d_2(containerColor, baseColor, disabledColor, baseColor)
            val padding = 16f
            val inputState = H_2(padding, padding, padding, padding)

            Y.k_2.a(
                LaunchLoadAction(scope, viewModel, onClose, context, 1),
                K_2.j(
                    S_2.c(
                        androidx.compose.foundation.c_2.b(Modifier, baseColor, b0_2.a),
                        1.0f
                    ),
                    padding,
                    smallPadding,
                    padding,
                    32
                ),
                false,
                shape,
                inputColors,
                null,
                null,
                inputState,
                null,
                ActivityLauncher.content,
                composer,
                805306368,
                356
            )
        }
    }
}
