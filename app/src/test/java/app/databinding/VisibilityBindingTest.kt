package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.nordator.app.R
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/** The account divider (item_account_divider, through the app's mapper) shows while visible is set and is gone without it. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VisibilityBindingTest {
    @Test
    fun theDividerShowsWhenVisibleIsSet() {
        grantManifestPermissions()
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val divider = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_account_divider,
            FrameLayout(context), false) as VisibilityBinding
        divider.visible = true
        divider.invalidateAll()
        divider.executePendingBindings()
        assertEquals(View.VISIBLE, divider.root.visibility)

        divider.visible = false
        divider.invalidateAll()
        divider.executePendingBindings()
        assertEquals(View.GONE, divider.root.visibility)
    }
}
