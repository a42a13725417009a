/*
 * Serves as several helpers whose five untyped fields change meaning with the role an instance
 * plays: a disk cache with per-key write locks, a token-keyed scheduler of delayed runnables, a
 * one-at-a-time task launcher, and a bridge that mirrors a player onto a legacy media session. In
 * the session role owner is the LegacyStub, and the other fields hold the last published metadata
 * snapshot. Artwork that is still loading is delivered to a second instance built with the Int
 * constructor, which publishes only while it is the stub's pendingBitmapCallback.
 */
package app.media

import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.VolumeProvider
import android.net.Uri
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import cachetools.FutureListener
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture
import compat.ControllerImpl
import compat.SessionCallbackBinder
import diskcache.DiskStore
import diskcache.WriteLock
import disklru.LruDiskCache
import futures.FutureResults
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger
import keys.CacheKey
import keys.DataEncoder
import keys.EncodeOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import player.Commands
import player.PaymentViewModel
import player.PlayerAudioAttributes
import player.Timeline
import player.TimelineWindow
import player.TrackMediaItem
import pools.LockPool
import queueing.QueueUpdateTask
import session.ControllerCallback
import session.Conversions
import session.HandlerExecutor
import session.LegacyStub
import session.PlayerInfo
import session.PlayerWrapper
import session.SessionRunnable
import shared.SafeKeys
import shared.WriteLocker
import support.Logger
import tasks.BoundTask
import timeouts.TimeoutRunnable
import util.Logs
import util.Threads
import volume.RemoteVolume
import work.DelayedScheduler
import work.WorkToken
import writers.CacheWriter

class MediaSessionLegacyStub :
    DiskStore,
    FutureCallback<Any?>,
    ControllerCallback {

    /**
     * Session role: the duration last published. Disk-cache role: the second argument to
     * LruDiskCache.open. Scheduler role: the delay in milliseconds used by postCallback.
     */
    var position: Long = 0
    /**
     * Session role: the metadata last published. Disk-cache role: SafeKeys. Scheduler role:
     * DelayedScheduler. release treats it as a ScheduledExecutorService.
     */
    var state: Any? = null
    /**
     * Session role: the last media id, or an empty string when there is no item. Disk-cache role:
     * the cache directory. Task role: the CoroutineScope that tasks are launched in.
     */
    var mediaId: Any? = null
    /**
     * Session role: the last item URI. Disk-cache role: WriteLocker. Scheduler role: the monitor
     * object. Task role: the running task, or null when idle.
     */
    var artworkUri: Any? = null
    /**
     * Depending on role this holds the LegacyStub, the outer instance of a bitmap callback, the
     * lazily opened LruDiskCache, the token-to-runnable map, or the next pending task.
     */
    var owner: Any? = null

    constructor() {
        owner = BoundTask(this, 13)
    }

    /**
     * Leaves every field at its default; updateMetadata fills them in when it uses the instance as
     * a bitmap callback.
     */
    constructor(i: Int)

    override fun onPlayerInfoChanged(
        sequence: Int,
        playerInfo: PlayerInfo,
        excludeTimeline: Boolean,
        excludeTracks: Boolean,
        version: Int
    ) {
        val stub = owner as LegacyStub
        stub.updatePlaybackState(stub.sessionImpl.playerWrapper)
    }

    override fun clear() {}

    /**
     * Maps the key to its safe key and returns the first file of the cached entry. It returns null
     * when the entry is missing or the read throws IOException; that exception is logged only when
     * WARN logging is enabled for the tag.
     */
    override fun get(key: CacheKey): File? {
        val safeKey = (state as SafeKeys).getSafeKey(key)
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Log.v("DiskLruCacheWrapper", "Get: Obtained: $safeKey for for Key: $key")
        }
        var file: File? = null
        try {
            val value = getDiskCache().get(safeKey)
            if (value != null) {
                file = (value.files as Array<File>)[0]
            }
        } catch (ex: IOException) {
            if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                Logger.warn("DiskLruCacheWrapper", "Unable to get from disk cache", ex)
            }
        }
        return file
    }

    /**
     * Writes each safe key at most once. It holds a per-key write lock, skips the write when an
     * entry already exists, and commits only when the encoder reports success.
     */
    override fun put(key: CacheKey, writer: CacheWriter) {
        val safeKey = (state as SafeKeys).getSafeKey(key)
        val locker = artworkUri as WriteLocker
        // Under the locker's monitor this reuses the key's WriteLock, or else takes one from the
        // pool or creates one, and counts this caller as a holder. Concurrent puts for the same
        // key therefore contend for one lock.
        val writeLock = synchronized(locker) {
            val locks = locker.locks as HashMap<String, WriteLock>
            var entry = locks[safeKey]
            if (entry == null) {
                val pool = locker.pool as LockPool
                val queue = pool.queue as ArrayDeque<WriteLock>
                entry = synchronized(queue) {
                    queue.poll()
                }
                if (entry == null) {
                    entry = WriteLock()
                }
                locks[safeKey] = entry
            }
            entry.holders++
            entry
        }
        writeLock.lock.lock()
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Log.v("DiskLruCacheWrapper", "Put: Obtained: $safeKey for for Key: $key")
            }
            try {
                val cache = getDiskCache()
                // This early return still runs the outer finally, so the key is released.
                if (cache.get(safeKey) != null) {
                    return
                }
                // A null editor means another edit of this key is open. The IllegalStateException
                // is not an IOException, so it leaves the method after the finally releases the
                // key.
                val editor = cache.edit(safeKey)
                    ?: throw IllegalStateException(
                        "Had two simultaneous puts for: " + safeKey
                    )
                try {
                    val file = editor.getFile()
                    val data = writer.data
                    val options = writer.options as EncodeOptions
                    if ((writer.encoder as DataEncoder).encode(data, file, options)) {
                        // completeEdit runs before committed is set, so if it throws, the finally
                        // below aborts the edit.
                        LruDiskCache.completeEdit(editor.cache as LruDiskCache, editor, true)
                        editor.committed = true
                    }
                } finally {
                    // Runs when the encoder returns false or anything throws. An IOException from
                    // abort is ignored so that the earlier outcome stands.
                    if (!editor.committed) {
                        try {
                            editor.abort()
                        } catch (e: IOException) {
                        }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                    Logger.warn("DiskLruCacheWrapper", "Unable to put to disk cache", e)
                }
            }
        } finally {
            (this.artworkUri as WriteLocker).release(safeKey)
        }
    }

    override fun onAvailableCommandsChanged(sequence: Int, commands: Commands) {
        val stub = owner as LegacyStub
        val player = stub.sessionImpl.playerWrapper
        LegacyStub.syncCommands(stub, player)
        stub.updatePlaybackState(player)
    }

    @Synchronized
    fun release() {
        val executor: ExecutorService? = state as ScheduledExecutorService?
        if (executor != null) {
            executor.shutdownNow()
            state = null
        }
        mediaId = null
        artworkUri = null
    }

    /**
     * Cancels what postCallback scheduled for the token. The runnable is removed from the map
     * under the artworkUri monitor and then removed from the handler outside that lock; an unknown
     * token does nothing.
     */
    fun removeCallback(token: WorkToken) {
        val runnable = synchronized(artworkUri!!) {
            (owner as LinkedHashMap<Any?, Any?>).remove(token) as Runnable?
        }
        if (runnable != null) {
            ((state as DelayedScheduler).handler as Handler).removeCallbacks(runnable)
        }
    }

    @Synchronized
    @Throws(IOException::class)
    fun getDiskCache(): LruDiskCache {
        val cache = owner
        if (cache == null) {
            owner = LruDiskCache.open(mediaId as File?, position)
        }
        return owner as LruDiskCache
    }

    /**
     * Acts only when the device playback type is 0. It then switches the session to local playback
     * with the legacy stream type derived from the attributes.
     */
    fun updateStreamType(audioAttributes: PlayerAudioAttributes) {
        val stub = owner as LegacyStub
        if (stub.sessionImpl.playerWrapper.getDeviceInfo().playbackType == 0) {
            val stream = Conversions.getLegacyStreamType(audioAttributes)
            val impl = stub.sessionCompat.impl
            val builder = AudioAttributes.Builder()
            builder.setLegacyStreamType(stream)
            impl.session.setPlaybackToLocal(builder.build())
        }
    }

    /**
     * Playback type 0 selects local playback with a legacy stream type. Any other type builds a
     * RemoteVolume and hands its VolumeProvider to the session.
     */
    fun updatePlaybackType() {
        val stub = owner as LegacyStub
        val player = stub.sessionImpl.playerWrapper
        val remoteVolume: RemoteVolume?
        if (player.getDeviceInfo().playbackType == 0) {
            remoteVolume = null
        } else {
            val commands = player.getAvailableCommands()
            // The control type is 0 when neither command 26 nor 34 is present, 2 when one of those
            // and one of 25 or 33 are present, and 1 otherwise. For example, commands {26, 25}
            // give 2 and {34} gives 1.
            val volumeControlType = if (commands.flags.containsAny(26, 34)) {
                if (commands.flags.containsAny(25, 33)) 2 else 1
            } else {
                0
            }
            val handler = Handler(player.player.applicationLooper)
            val currentVolume = if (player.isCommandAvailable(23)) {
                player.getDeviceVolume()
            } else {
                0
            }
            val deviceInfo = player.getDeviceInfo()
            remoteVolume = RemoteVolume(
                player,
                volumeControlType,
                deviceInfo.maxVolume,
                currentVolume,
                deviceInfo.routingControllerId,
                handler
            )
        }
        // Stored even when null, which replaces any earlier remote volume.
        stub.volumeProvider = remoteVolume
        val session = stub.sessionCompat
        if (remoteVolume == null) {
            val streamType = Conversions.getLegacyStreamType(
                if (player.isCommandAvailable(21)) player.getAudioAttributes() else PlayerAudioAttributes.DEFAULT
            )
            val impl = session.impl
            val builder = AudioAttributes.Builder()
            builder.setLegacyStreamType(streamType)
            impl.session.setPlaybackToLocal(builder.build())
        } else {
            val impl = session.impl
            val provider: VolumeProvider = remoteVolume.getVolumeProvider()
            impl.session.setPlaybackToRemote(provider)
        }
    }

    /**
     * Refreshes metadata first, then sets the rating type: 0 when there is no current item,
     * otherwise the type mapped from the item's user rating. It finishes by rebuilding the
     * playback state.
     */
    fun updateRating(r: TrackMediaItem?) {
        updateMetadata()
        val stub = owner as LegacyStub
        if (r == null) {
            stub.sessionCompat.impl.session.setRatingType(0)
        } else {
            val ratingStyle = Conversions.getRatingType(r.metadata.userRating)
            stub.sessionCompat.impl.session.setRatingType(ratingStyle)
        }
        stub.updatePlaybackState(stub.sessionImpl.playerWrapper)
    }

    /**
     * Logs only while this is still the stub's pending callback. updateMetadata clears or replaces
     * pendingBitmapCallback, which turns older callbacks into no-ops.
     */
    override fun onFailure(e: Throwable) {
        val stub = (owner as MediaSessionLegacyStub).owner as LegacyStub
        if (this !== stub.pendingBitmapCallback) return
        Logs.warn(TAG, "Failed to load bitmap: " + e.message)
    }

    /**
     * Bitmap-callback role: owner is the outer instance, and that instance's owner is the
     * LegacyStub. A current callback republishes the snapshot captured when the load began, now
     * with the bitmap, then hands SessionRunnable(sessionImpl, 1) to Threads.postOrRun on the main
     * handler.
     */
    override fun onSuccess(result: Any?) {
        val bitmap = result as Bitmap?
        val outer = owner as MediaSessionLegacyStub
        val stub = outer.owner as LegacyStub
        if (this !== stub.pendingBitmapCallback) return
        val mediaMetadata = Conversions.toMetadataCompat(
            state as PaymentViewModel?,
            mediaId as String?,
            artworkUri as Uri?,
            position,
            bitmap
        )
        LegacyStub.setMetadata(stub.sessionCompat, mediaMetadata)
        val sessionImpl = (outer.owner as LegacyStub).sessionImpl
        Threads.postOrRun(
            sessionImpl.mainHandler,
            SessionRunnable(sessionImpl, 1)
        )
    }

    /**
     * Pushes the player state in a fixed order: queue (which also refreshes metadata), queue title
     * (empty without command 18), metadata, shuffle, repeat, playback type, commands, and rating.
     * The rating step refreshes metadata again and rebuilds the playback state.
     */
    fun syncState(i: Int, state: PlayerWrapper) {
        updateQueue(state.getCurrentTimelineWithCommandCheck())
        updateQueueTitle(
            if (state.isCommandAvailable(18)) {
                state.getPlaylistMetadata()
            } else {
                PaymentViewModel.EMPTY
            }
        )
        state.getMediaMetadataWithCommandCheck()
        updateMetadata()
        updateShuffleMode(state.getShuffleModeEnabled())
        updateRepeatMode(state.getRepeatMode())
        state.getDeviceInfo()
        updatePlaybackType()
        LegacyStub.syncCommands(owner as LegacyStub, state)
        updateRating(state.getCurrentMediaItem())
    }

    /**
     * Does nothing when the controller already shows the same title. Otherwise it sets the new
     * title, or null unless command 17 is both allowed for the session and available from the
     * player.
     */
    fun updateQueueTitle(queueTitle: PaymentViewModel) {
        val stub = owner as LegacyStub
        val currentTitle = (stub.sessionCompat.controller.impl as ControllerImpl).platformController.queueTitle
        val newTitle = queueTitle.title
        if (!TextUtils.equals(currentTitle, newTitle)) {
            val player = stub.sessionImpl.playerWrapper
            val title = if (!player.availablePlayerCommands.contains(17) || !player.getAvailableCommands().contains(17)) {
                null
            } else {
                newTitle
            }
            stub.sessionCompat.impl.session.setQueueTitle(title)
        }
    }

    /**
     * Converts the player's repeat mode and only stores it and notifies callbacks when it differs
     * from the session's current mode.
     */
    fun updateRepeatMode(repeatMode: Int) {
        val session = (owner as LegacyStub).sessionCompat
        val mode = Conversions.toRepeatMode(repeatMode)
        val impl = session.impl
        if (impl.repeatMode != mode) {
            impl.repeatMode = mode
            val lock = impl.lock
            synchronized(lock) {
                // Notifies callbacks from the last index to the first under the session lock. A
                // RemoteException from one callback is ignored so the rest are still notified, and
                // finishBroadcast closes what beginBroadcast opened.
                for (i in impl.callbacks.beginBroadcast() - 1 downTo 0) {
                    val callback = impl.callbacks.getBroadcastItem(i) as SessionCallbackBinder
                    try {
                        callback.onRepeatModeChanged(mode)
                    } catch (e: RemoteException) {
                    }
                }
                impl.callbacks.finishBroadcast()
            }
        }
    }

    fun updateShuffleMode(shuffleModeEnabled: Boolean) {
        val session = (owner as LegacyStub).sessionCompat
        val impl = session.impl
        // Shuffle maps to 1 when enabled and 0 otherwise. As with repeat mode, callbacks hear only
        // real changes.
        val shuffleMode = if (shuffleModeEnabled) 1 else 0
        if (impl.shuffleMode != shuffleMode) {
            impl.shuffleMode = shuffleMode
            val lock = impl.lock
            synchronized(lock) {
                for (i in impl.callbacks.beginBroadcast() - 1 downTo 0) {
                    val callback = impl.callbacks.getBroadcastItem(i) as SessionCallbackBinder
                    try {
                        callback.onShuffleModeChanged(shuffleMode)
                    } catch (e: RemoteException) {
                    }
                }
                impl.callbacks.finishBroadcast()
            }
        }
    }

    fun updateQueue(queue: Timeline) {
        updateQueueItems(queue)
        updateMetadata()
    }

    /**
     * Starts a task only when none is running, that is, when artworkUri is null. It moves the
     * pending task from owner to artworkUri, calls its onStart, then launches a QueuedTaskJob in
     * the scope held in mediaId.
     */
    fun dispatchPending() {
        if (artworkUri == null) {
            val pending = owner as QueuedTask?
            if (pending != null) {
                artworkUri = pending
                owner = null
                pending.onStart.invoke()
                val job = QueuedTaskJob(this, pending, null)
                (mediaId as CoroutineScope).launch(block = job)
            }
        }
    }

    /**
     * Records the runnable under the token, inside the artworkUri monitor, before posting it with
     * a delay of position milliseconds, so removeCallback can find it and cancel it.
     */
    fun postCallback(token: WorkToken) {
        val runnable = TimeoutRunnable(7, this, token)
        synchronized(artworkUri!!) {
            (owner as LinkedHashMap<Any?, Any?>).put(token, runnable)
        }
        val scheduler = state as DelayedScheduler
        (scheduler.handler as Handler).postDelayed(runnable, position)
    }

    fun updateMetadata() {
        val stub = owner as LegacyStub
        val player = stub.sessionImpl.playerWrapper
        val mediaItem = player.getCurrentMediaItem()
        val metadata = player.getMediaMetadataWithCommandCheck()
        val canGetDuration = player.isCommandAvailable(16)
        var duration = -9223372036854775807L
        // Reduces to: duration is read only when command 16 is available and no ad is playing;
        // otherwise it keeps its initial value.
        if ((!canGetDuration || !player.isPlayingAd()) && player.isCommandAvailable(16)) {
            duration = player.getDuration()
        }
        val itemId = if (mediaItem != null) mediaItem.mediaId else ""
        val configuration = mediaItem?.localConfiguration
        val itemUri: Uri? = configuration?.uri
        // Returns early when metadata, item id, URI and duration all equal the stored snapshot.
        // For example, a repeat call for the same item stops here, while a changed duration
        // republishes.
        if (Objects.equals(state, metadata) && Objects.equals(mediaId, itemId) &&
            Objects.equals(artworkUri, itemUri) && position == duration
        ) {
            return
        }
        mediaId = itemId
        artworkUri = itemUri
        state = metadata
        position = duration
        val sessionImpl = stub.sessionImpl
        val future = sessionImpl.bitmapLoader.loadBitmapFromMetadata(metadata)
        val bitmap: Bitmap?
        if (future != null) {
            // Clearing the pending callback makes any earlier in-flight load stale, so its
            // onSuccess and onFailure do nothing.
            stub.pendingBitmapCallback = null
            if (future.isDone) {
                // A finished future is read at once. Cancellation or failure is logged, and the
                // metadata goes out without a bitmap.
                bitmap = try {
                    FutureResults.getDone(future) as Bitmap?
                } catch (e: CancellationException) {
                    Logs.warn(TAG, "Failed to load bitmap: " + e.message)
                    null
                } catch (e: ExecutionException) {
                    Logs.warn(TAG, "Failed to load bitmap: " + e.message)
                    null
                }
            } else {
                // For a load still running, a fresh instance captures this snapshot and becomes
                // the pending callback, with the listener run on the application handler. Metadata
                // is published now without artwork; onSuccess, when called with the bitmap,
                // republishes it.
                val callback = MediaSessionLegacyStub(0)
                callback.owner = this
                callback.state = metadata
                callback.mediaId = itemId
                callback.artworkUri = itemUri
                callback.position = duration
                stub.pendingBitmapCallback = callback
                val handler = sessionImpl.applicationHandler
                future.addListener(
                    FutureListener(9, future, callback),
                    HandlerExecutor(handler, 1)
                )
                bitmap = null
            }
        } else {
            bitmap = null
        }
        val mediaMetadata = Conversions.toMetadataCompat(
            metadata,
            itemId,
            itemUri,
            duration,
            bitmap
        )
        LegacyStub.setMetadata(stub.sessionCompat, mediaMetadata)
    }

    /**
     * Publishes the queue only when command 17 is allowed for the session and available from the
     * player and the timeline is non-empty. Otherwise the session queue is set to null.
     */
    fun updateQueueItems(queue: Timeline) {
        val stub = owner as LegacyStub
        val player = stub.sessionImpl.playerWrapper
        val sessionAllowsQueue = player.availablePlayerCommands.contains(17)
        if (sessionAllowsQueue && player.getAvailableCommands().contains(17) && !queue.isEmpty()) {
            val mediaItems = ArrayList<TrackMediaItem>()
            val window = TimelineWindow()
            for (i in 0 until queue.getWindowCount()) {
                mediaItems.add(queue.getWindow(i, window, 0L).mediaItem)
            }
            val bitmapFutures = ArrayList<ListenableFuture<*>?>()
            val completedCount = AtomicInteger(0)
            // QueueUpdateTask shares the item list, the parallel future list and the counter. It
            // runs once per item: at once for items without artwork, whose slot holds null, and on
            // the application handler when that item's decode finishes.
            val checkCompleted = QueueUpdateTask(this, completedCount, mediaItems, bitmapFutures, queue, 6)
            for (i in mediaItems.indices) {
                val artworkData = mediaItems[i].metadata.artworkData
                if (artworkData == null) {
                    bitmapFutures.add(null)
                    checkCompleted.run()
                } else {
                    val sessionImpl = stub.sessionImpl
                    val future = sessionImpl.bitmapLoader.decodeBitmap(artworkData)
                    bitmapFutures.add(future)
                    val handler = sessionImpl.applicationHandler
                    future.addListener(checkCompleted, HandlerExecutor(handler, 1))
                }
            }
            return
        }
        LegacyStub.setQueue(stub.sessionCompat, null)
    }

    companion object {
        private const val TAG = "MediaSessionLegacyStub"
    }
}
