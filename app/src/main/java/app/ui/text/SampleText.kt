/*
 * Provides fixed sample strings, ten characters each on one or two lines.
 */
package app.ui.text


internal object SampleText {
    val singleLineSample = "H".repeat(10)
    val doubleLineSample = singleLineSample + "\n" + singleLineSample
}
