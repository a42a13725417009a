/*
 * Runs a background job for WorkManager off the calling thread. startWork creates a SettableFuture
 * and passes it, with this worker and the value 6, to a WorkerRunnable on a fresh single-thread
 * executor. Shutting the executor down lets that one task finish before its thread ends. The
 * TourRepository is resolved from the global Koin context only when lazyDependencies is first
 * read, and getKoin throws if Koin was not started.
 */
package com.nordator.app.service

import app.repository.TourRepository
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

import tasks.WorkerRunnable

import android.content.Context

import androidx.work.WorkerParameters

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.Executors

import kotlin.LazyThreadSafetyMode

class StatWorker(context: Context, workerParams: WorkerParameters) :
    ListenableWorker(context, workerParams), KoinComponent {


    override fun getKoin(): Koin {
        return GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
    }

    val lazyDependencies = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<TourRepository>() }

    override fun startWork(): ListenableFuture<Result> {
        return SettableFuture.create<Result>().apply {
            val executor = Executors.newSingleThreadExecutor()
            executor.submit(WorkerRunnable(6, this@StatWorker, this))
            executor.shutdown()
        }
    }


}
