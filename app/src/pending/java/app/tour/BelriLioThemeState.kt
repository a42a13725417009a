package app.tour

import b0.g
import b0.s0_2
import m0.w_2

/**
 * Each instance gets its own lists and flags by default; both loading flags start false.
 */
data class BelriLioThemeState(
    val themes: w_2<Any> = w_2<Any>(),
    val selectedThemesID: w_2<Any> = w_2<Any>(),
    val showLoading: s0_2<Boolean> = g(false),
    val showNewThemeLoading: s0_2<Boolean> = g(false)
)
