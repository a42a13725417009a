package com.mitaro.materialprogressbutton

import android.app.Application
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.nordator.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class MaterialProgressButtonTest {

    /** While loading the label gives way to the spinner; stopping brings the last label back. */
    @Test
    fun loadingHidesLabelAndStopRestoresIt() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val button = MaterialProgressButton(context, Robolectric.buildAttributeSet().build())
        button.text = "Apply"
        button.layout(0, 0, 300, 100)

        button.startLoading()
        assertEquals("", button.text.toString())
        // A label set while loading is not kept as the one to restore.
        button.text = "ignored"

        button.stopLoading()
        assertEquals("Apply", button.text.toString())
    }
}
