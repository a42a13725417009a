package ru.evtatia.sdk.gui.dialog

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evtatia.sdk.gui.gui.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressDialogTest {

    @Test
    fun showsOncePerFragmentManagerThenResultThenHides() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager

        val dialog = ProgressDialog.showWithDescription(manager, "Paying", successText = "Paid")
        // A second show finds the shown dialog instead of adding another.
        assertSame(dialog, ProgressDialog.show(manager))
        assertEquals(1, manager.fragments.count { it is ProgressDialog })
        assertTrue(dialog.requireDialog().isShowing)
        val description = dialog.requireView().findViewById<TextSwitcher>(R.id.description)
        assertEquals("Paying", (description.currentView as TextView).text.toString())

        dialog.showSuccess()
        val texts = (0 until description.childCount).map { (description.getChildAt(it) as TextView).text.toString() }
        assertTrue(texts.toString(), "Paid" in texts)
        val result = dialog.requireView().findViewById<ViewGroup>(R.id.result)
        assertEquals(View.VISIBLE, result.getChildAt(0).visibility)
        assertEquals(View.GONE, result.getChildAt(1).visibility)

        ProgressDialog.hide(manager)
        manager.executePendingTransactions()
        assertNull(ProgressDialog.getIfShown(manager))
    }

    @Test
    fun aDialogWithoutDescriptionTakesATextUpdateAndStaysWithoutText() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val dialog = ProgressDialog.show(activity.supportFragmentManager)
        dialog.updateText("Paying")

        // The plain dialog has no description: the update leaves it hidden, and the dialog stays up.
        assertTrue(dialog.requireDialog().isShowing)
        assertEquals(View.GONE, dialog.requireView().findViewById<TextSwitcher>(R.id.description).visibility)
    }
}
