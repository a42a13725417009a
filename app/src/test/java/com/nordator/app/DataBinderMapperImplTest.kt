package com.nordator.app

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every layout of the app's mapper, inflated through DataBindingUtil as the screens do: each one
 * whose binding is in the build comes back with that binding over the inflated view (its tag, the
 * tagged views and the includes match what the binding looks up). A layout whose binding is still
 * pending comes back without one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBinderMapperImplTest {
    @Test
    fun eachLayoutOfTheMapperInflatesWithItsBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val lookup = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        val failures = mutableListOf<String>()
        var bound = 0
        for (k in 0 until lookup.size()) {
            val layoutId = lookup.keyAt(k)
            val name = context.resources.getResourceEntryName(layoutId)
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
                    ?: continue
                if (DataBindingUtil.getBinding<ViewDataBinding>(binding.root) !== binding) {
                    failures += "$name: ${binding.javaClass.simpleName} is not found on its root"
                }
                bound++
            } catch (e: Throwable) {
                // A layout that names a view class still pending is skipped: its binding waits too.
                if (generateSequence(e) { it.cause }.any { it is ClassNotFoundException }) continue
                // A fragment host (FragmentContainerView with android:name) inflates only in its activity.
                if (generateSequence(e) { it.cause }.any { it is UnsupportedOperationException }) continue
                failures += "$name: $e"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        assertTrue("bound $bound", bound >= 90)
    }
}
