/*
 * Returns a service from the Koin root scope when called: WorkerService for any nonzero
 * cleanupService, TourRepository for zero.
 */
package app.download.worker

import app.repository.TourRepository
import app.scope.KoinScopeRegistry
import app.services.WorkerService
import com.nordator.app.download.DownloadWorker

internal class ServiceLookupLambda(val downloadInfo: DownloadWorker, val cleanupService: Int) : () -> Any?
 {

    override fun invoke(): Any? =
        if (this.cleanupService != 0) (downloadInfo.getKoin().scopeRegistry as KoinScopeRegistry).rootScope.get(null, WorkerService::class,null) else
        (downloadInfo.getKoin().scopeRegistry as KoinScopeRegistry).rootScope.get(null, TourRepository::class,null)
}
