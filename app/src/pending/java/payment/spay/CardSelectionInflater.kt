/*
 * Provides SpayRvItemCardSelectionBinding.inflate as a function object, so callers can pass it
 * where a (LayoutInflater, ViewGroup?, Boolean) -> binding factory is expected.
 */
package payment.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

class CardSelectionInflater :
    FunctionReferenceImpl(
        3,
        SpayRvItemCardSelectionBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lspay/sdk/databinding/SpayRvItemCardSelectionBinding;",
        0
    ),
    Function3<LayoutInflater, ViewGroup?, Boolean, SpayRvItemCardSelectionBinding> {
    /**
     * Forwards inflater, parent and attach flag unchanged to the static inflate.
     */
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean
    ): SpayRvItemCardSelectionBinding = SpayRvItemCardSelectionBinding.inflate(p0, p1, p2)
    companion object {
        // One shared instance is enough because the object keeps no per-call state.
        val instance = CardSelectionInflater()
    }
}
