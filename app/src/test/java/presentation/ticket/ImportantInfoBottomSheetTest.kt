package presentation.ticket

import android.os.Bundle
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The ticket's important-info sheet (only the pending ticket sheet opens it, so the test shows it as that sheet does,
 * with the info as a JSON list): its non-blank lines are listed and the close button dismisses it.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ImportantInfoBottomSheetTest {
    @Test
    fun theSheetListsTheInfoLinesAndCloses() {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = ImportantInfoBottomSheet()
        sheet.arguments = Bundle().apply { putString("info", """["Bring your passport"," ","Meet at the fountain"]""") }
        sheet.show(main.supportFragmentManager, null)
        idleUntil { sheet.dialog?.isShowing == true }
        val root = sheet.dialog!!.window!!.decorView
        idleUntil { ScreenTexts.collect(root).containsAll(listOf("Bring your passport", "Meet at the fountain")) }
        assertEquals(3, (sheet.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.nordator.app.R.id.view_2_699)).adapter!!.itemCount)
        (sheet.view as android.view.ViewGroup).getChildAt(0).performClick()
        idleUntil { !sheet.isAdded }
        main.finish()
    }
}
