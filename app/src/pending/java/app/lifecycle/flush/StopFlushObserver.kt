/*
 * On each stop, launches DelayedFlushTask in a new Default-dispatcher scope, so onStop returns at
 * once while the wait and flush continue in the background.
 */
package app.lifecycle.flush

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.media2.ScreenController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StopFlushObserver(val controller: ScreenController) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        CoroutineScope(Dispatchers.Default).launch {
        DelayedFlushTask(this@StopFlushObserver).run()
    }
        super.onStop(owner)
    }
}
