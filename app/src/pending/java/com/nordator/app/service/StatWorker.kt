package com.nordator.app.service

import app.coroutines.DispatchLambda

import Aa.f_2

import Ck.a_2

import tasks.WorkerRunnable

import android.content.Context

import androidx.work.WorkerParameters

import b4.A_2

import com.google.common.util.concurrent.G_2
import com.google.common.util.concurrent.z_2

import java.util.concurrent.Executors

import kotlin.LazyThreadSafetyMode

class StatWorker(context: Context, workerParams: WorkerParameters) :
    A_2(context, workerParams), a_2 {


    /**
     * Fails fast when the dependency container has not been started, instead of returning null.
     */
    override fun a(): f_2 {
        return Dk.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
    }

    private val lazyDependencies = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DispatchLambda(this, 18))

    override fun startWork(): z_2<Result?> {
        return G_2().apply {
            // Each run starts a fresh single-thread executor; the future it is handed completes
            // the returned result.
            Executors.newSingleThreadExecutor().submit(WorkerRunnable(6, this@StatWorker, this))
        }
    }


}
