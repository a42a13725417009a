/*
 * A composable body with no content that only skips its group when Compose permits.
 */
package app.bottomsheet

import androidx.compose.runtime.Composer

internal object RecomposeSkipLambda : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // This skips only if bits 0, 1 and 3 of changed equal 0b0010, so 0b0110 skips and 0b0011
        // does not.
        if (changed and 0b1011 == 0b0010) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
