package payment.spay

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyStateFragmentTest {

    @Test
    fun showsTheEmptyStateLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EmptyStateFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "EmptyStateFragment")
            .commitNow()

        val root = fragment.requireView()
        assertTrue(root is FrameLayout)
        assertTrue(root.isShown)
    }
}
