package app.download.worker

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.net.URL

/** The offline download's file step: a tour file fetched from the backend stand-in, resumed after a break. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadFileHelperTest {

    @Test
    fun anInterruptedFileIsResumedAndThenCountsAsComplete() {
        BackendServer.startForApp()
        val link = System.getProperty("nordator.backend.url") + "img/tallinn.jpg"
        val whole = URL(link).readBytes()
        val helper = DownloadFileHelper(RuntimeEnvironment.getApplication())
        val target = helper.resolveTargetFile(link, "TOUR1", "tallinn.jpg")
        // The first try stopped after 10 bytes.
        target.parentFile?.mkdirs()
        target.writeBytes(whole.copyOfRange(0, 10))

        val connection = helper.resolveConnection(URL(link), target)
        assertNotNull(connection)
        runBlocking { helper.writeStreamToFile(connection!!, target) }

        assertArrayEquals(whole, target.readBytes())
        assertNull(helper.resolveConnection(URL(link), target))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aFileNameThatLeavesTheTourFolderIsRefused() {
        DownloadFileHelper(RuntimeEnvironment.getApplication())
            .resolveTargetFile("http://127.0.0.1/img/x.jpg", "TOUR1", "../x.jpg")
    }
}
