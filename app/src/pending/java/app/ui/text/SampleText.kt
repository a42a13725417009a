package app.ui.text

import strings.repeatText

internal object SampleText {
    val singleLineSample = repeatText(10, "H")
    val doubleLineSample = singleLineSample + "\n" + singleLineSample
}
