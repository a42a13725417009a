/*
 * Wraps a platform haptic feedback constant as a distinct, allocation-free type.
 */
package ui.haptics

@JvmInline
value class HapticConstant(val value: Int)
