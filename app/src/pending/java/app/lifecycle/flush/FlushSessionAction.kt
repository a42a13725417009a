/*
 * Flushes the uploader session, building the UploaderHolder singleton on first use from lazily
 * created ServiceLocator and AppComponent instances.
 */
package app.lifecycle.flush

import app.db.AppComponent
import app.media2.UploaderHolder
import app.setup.ServiceLocator
import kotlinx.coroutines.CoroutineScope

object FlushSessionAction {
    suspend operator fun invoke(scope: CoroutineScope) {
    // Later calls reuse the stored holder without rebuilding it.
    if (UploaderHolder.instance == null) {
        if (ServiceLocator.instance == null) {
            ServiceLocator.instance = ServiceLocator()
        }
        val serviceLocator = ServiceLocator.instance!!
        if (AppComponent.instance == null) {
            AppComponent.instance = AppComponent()
        }
        val appComponent = AppComponent.instance!!
        UploaderHolder.instance = UploaderHolder(serviceLocator, appComponent)
    }
    val uploaderHolder = UploaderHolder.instance!!
    uploaderHolder.session().flush()
}
}
