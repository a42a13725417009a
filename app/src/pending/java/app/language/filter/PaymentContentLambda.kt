/*
 * Groups several unrelated three-argument bodies behind one class. Each instance holds one
 * captured value and a variant number, and invoke switches on the variant to cast the capture and
 * its arguments to the types that body needs. Variants 0, 1, 4, 5 and 6 take a composer and a
 * change mask as their second and third arguments, and return Unit after either calling S() or
 * emitting content. Variants 2 and 3 and the default branch instead build a value from their three
 * arguments and return it. A capture or argument of the wrong type for the variant fails with
 * ClassCastException.
 */
package app.language.filter

import Cd.U1_2
import Cd.V1_2
import Cd.W1_2
import Cd.X1_2
import Cd.Y1_2
import Oc.p_2
import Oc.q_2
import Y.t3_2
import Zc.t0_2
import b0.m
import app.dispatch2.V_2
import app.dispatch2.r_2
import cd.A_2
import download.DownloadStatus
import inventory.InventoryViewModel
import kotlin.jvm.internal.Lambda
import rc.h1_2
import sheet.SheetActionLambda
import sheet.SheetComposables
import ud.z0_2

/** Three-argument lambdas shared by several screens; [variant] selects the body. */
class PaymentContentLambda(@JvmField val capture: Any?, @JvmField val variant: Int) :
    Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = second as b0.l
                val changed = (third as Number).toInt()
                // 0x51 keeps bits 0, 4 and 6 of the mask. S() is called only when those bits equal
                // 16 (bit 4 alone) and C() returns true. Example: a changed value of 17 keeps 17,
                // which is not 16, so the header is emitted.
                if ((changed and 0x51) == 16 && (composer as m).C()) {
                    (composer as m).S()
                } else {
                    LanguageFilterComposables.LanguageFilterHeader(capture as LanguageFilterState, composer, 48)
                }
                Unit
            }
            1 -> {
                val composer = second as b0.l
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as m).C()) {
                    (composer as m).S()
                } else {
                    val composerImpl = composer as m
                    // Z(325816457) is matched by q(false) after the lookup, so any code added
                    // between them sits inside that pair.
                    composerImpl.Z(325816457)
                    val viewModel = capture as InventoryViewModel
                    val viewModelChanged = composerImpl.g(viewModel)
                    var remembered = composerImpl.M()
                    // A new SheetActionLambda(viewModel, 6) is built and stored with k0 only when
                    // g reports a different viewModel or M() returns b0.l.a_2.a. Otherwise the
                    // object from M() is reused, so the callback keeps its identity across runs.
                    if (viewModelChanged || remembered === b0.l.a_2.a) {
                        remembered = SheetActionLambda(viewModel, 6)
                        composerImpl.k0(remembered)
                    }
                    val onAction = remembered as Function0<*>
                    composerImpl.q(false)
                    SheetComposables.SheetContent(onAction, composerImpl, 0)
                }
                Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val displayablePaymentMethods = first as List<Hc.i_2>
                val selection = second as q_2?
                val isEditing = third as Boolean
                // Editing is allowed whenever there are two or more methods. With zero or one
                // method, the capture's b flag decides. Example: one method and b false gives
                // canEdit false.
                val canEdit = displayablePaymentMethods.size > 1 || (capture as bd.i_2).b
                var selected: Hc.i_2? = null
                // While editing, selected stays null, so no entry is marked.
                if (!isEditing) {
                    // Only a saved payment method selection maps to a displayed entry
                    when (selection) {
                        // These selection kinds leave selected null. A selection type not listed
                        // here or under p_2 throws NoWhenBranchMatchedException.
                        null, is Oc.d_2, Oc.e_2.a, Oc.f_2.a, is Oc.m -> {}
                        is p_2 -> {
                            val selectedId = selection.a.a
                            // The first entry whose b.a equals the saved id wins. If no entry
                            // matches, for example when the id is not in the list, selected stays
                            // null.
                            selected = displayablePaymentMethods.firstOrNull { it.b.a == selectedId }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                r_2(displayablePaymentMethods, selected, isEditing, canEdit)
            }
            3 -> {
                val isProcessing = first as Boolean
                val cardInput = second as kc.P_2?
                val metadata = third as pc.j_2?
                val arguments = capture as Te.f_2
                val code = arguments.b as String
                // cardInput is forwarded only when the argument code equals the Card code; for any
                // other code null is passed.
                val isCard = code == h1_2.Card.code
                var formValues: nc.a_2? = null
                val cardInputForCode = if (isCard) cardInput else null
                val config = arguments.c as A_2
                // Without metadata, formValues stays null. Otherwise g(code) chooses the source.
                // When it is false, the first definition in i() whose type code matches builds the
                // values. When it is true, e(code) supplies them. A missing definition or a null
                // result from e leaves formValues null.
                if (metadata != null) {
                    val paymentMethodCode = arguments.b as String
                    if (!metadata.g(paymentMethodCode)) {
                        val definition = metadata.i().firstOrNull {
                            (it as pc.i_2).type.code == paymentMethodCode
                        } as pc.i_2?
                        if (definition != null) {
                            formValues = definition.b().a(definition, metadata, metadata.j)
                        }
                    } else {
                        val external = metadata.e(paymentMethodCode)
                        if (external != null) {
                            formValues = external.e()
                        }
                    }
                }
                val formState = arguments.d as Qc.a_2
                val formElements = arguments.e as List<*>
                val formOptions = arguments.f as Rc.o_2
                val configDetails: bc.s_2 = config.j
                // Returns V_2's result rather than Unit; config contributes only its j field.
                V_2(code, isProcessing, formOptions, formState, formElements, cardInputForCode, configDetails, formValues)
            }
            4 -> {
                val composer = second as b0.l
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as m).C()) {
                    (composer as m).S()
                } else {
                    // The capture's b is passed with true to Kh.d_2.F, and the result goes to
                    // t0_2.b with 48 as the mask.
                    t0_2.b(Kh.d_2.F((capture as Hc.i_2).b, true), null, composer, 48)
                }
                Unit
            }
            5 -> {
                val composer = second as b0.l
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as m).C()) {
                    (composer as m).S()
                } else {
                    // Picks the second string resource id only when the status equals DOWNLOADED,
                    // and the first for every other status. The remaining arguments, including
                    // 131070, are fixed values passed to t3_2.b.
                    t3_2.b(S0.h_2.c(composer, if (capture as DownloadStatus != DownloadStatus.DOWNLOADED) 2132018281 else 2132018282), null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                Unit
            }
            // The capture is invoked with the composer and 0, not with the caller's changed bits.
            6 -> {
                val composer = second as b0.l
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as m).C()) {
                    (composer as m).S()
                } else {
                    (capture as j0.h_2).invoke(composer, 0)
                }
                Unit
            }
            else -> {
                // Any variant other than 0 to 6 lands here and returns a brand state built from
                // the typed number, the candidate brands and the chosen brand.
                val number = first as String
                @Suppress("UNCHECKED_CAST")
                val brands = second as List<rc.l>
                val chosen = third as rc.l
                val controller = capture as z0_2
                val brandChoiceEnabled = controller.j
                var selectedBrand: U1_2? = null
                val state: Y1_2
                // A V1_2 state is built only when controller.j is true and the number is
                // non-empty. An empty number always falls through to the icon-only states below.
                if (brandChoiceEnabled && number.length > 0) {
                    val unknownBrand = rc.l.Unknown
                    val othersItem = U1_2(unknownBrand.code, a.b_2.x(2132019214, arrayOf<Any?>()), unknownBrand.icon)
                    // With exactly one candidate, that brand is preselected whatever chosen is.
                    // With several, chosen is used unless it is Unknown, in which case othersItem
                    // becomes current.
                    if (brands.size == 1) {
                        val brand = brands[0]
                        selectedBrand = U1_2(brand.code, a.b_2.w(brand.displayName), brand.icon)
                    } else {
                        when (chosen) {
                            rc.l.Unknown -> {}
                            else -> {
                                selectedBrand = U1_2(chosen.code, a.b_2.w(chosen.displayName), chosen.icon)
                            }
                        }
                    }
                    // One item is built per candidate, in list order. The capacity comes from
                    // Ph.c_2.R(brands, 10).
                    val brandItems = ArrayList<U1_2>(Ph.c_2.R(brands, 10))
                    for (brand in brands) {
                        brandItems.add(U1_2(brand.code, a.b_2.w(brand.displayName), brand.icon))
                    }
                    val title = a.b_2.x(2132019215, arrayOf<Any?>())
                    val current = selectedBrand ?: othersItem
                    // singleOption is true for zero or one candidate. Example: a brands list of
                    // size 1 gives true, and size 2 gives false.
                    val singleOption = brands.size < 2
                    state = V1_2(title, singleOption, current, brandItems)
                } else {
                    val cardBrandSource = controller.q
                    // When a() is non-null, the account range's brand icon becomes the single
                    // state. a() is read twice, and !! throws if the second read returns null.
                    if (cardBrandSource.a() != null) {
                        val accountRange = cardBrandSource.a()!!
                        state = X1_2(accountRange.c.brand.icon, false, null, 10)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val possibleBrands = rc.k_2.b(number) as Iterable<rc.l>
                        val shownIcons = ArrayList<X1_2>(Ph.c_2.R(possibleBrands, 10))
                        for (brand in possibleBrands) {
                            shownIcons.add(X1_2(brand.icon, false, null, 10))
                        }
                        val visible = Ph.f_2.Q0(shownIcons, 3)
                        val hiddenIcons = ArrayList<X1_2>(Ph.c_2.R(possibleBrands, 10))
                        for (brand in possibleBrands) {
                            hiddenIcons.add(X1_2(brand.icon, false, null, 10))
                        }
                        val hidden = Ph.f_2.j0(hiddenIcons, 3)
                        state = W1_2(visible, hidden)
                    }
                }
                state
            }
        }
    }
}
