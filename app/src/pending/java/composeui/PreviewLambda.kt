/*
 * Three singleton composable lambdas, each calling a preview by id: ids 0 and 1 both render
 * EdgeToEdgeThreeButtonNavbarPreview, and id 2 renders ButtonsDisabledPreview. Each skips when
 * bits 0xb equal 2 and the composer is skipping.
 */
package composeui

import androidx.compose.runtime.Composer

sealed class PreviewLambda(private val id: Int) : (Composer, Int) -> Unit {
    object FirstVariant : PreviewLambda(0)
    object SecondVariant : PreviewLambda(1)
    object ThirdVariant : PreviewLambda(2)

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (id) {
                0 -> EdgeToEdgeThreeButtonNavbarPreview(composer, 0)
                1 -> EdgeToEdgeThreeButtonNavbarPreview(composer, 0)
                else -> ButtonsDisabledPreview(composer, 0)
            }
        }
    }
}
