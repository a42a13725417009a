/*
 * Hosts a paged feed screen for one quest and drives the shared player from `PlayerManager` for
 * it. `onCreate` binds the layout, wires the tabs, the bottom-sheet menu and the audio output, and
 * attaches observers on `FeedViewModel` before calling `openQuest`, so the first loaded data
 * already reaches them. Selecting an event goes from `playEvent` (or `playEventAtOffset` /
 * `playMediaItem`) through `selectedEvent` to `playEventAudio`, which decides whether to pause,
 * play or stop. The player listener, the headset receiver and the media session are set up in
 * `onCreate`/`onStart` and released in `onDestroy`.
 */
package com.nordator.app.presentation.newfeed

import adapters.EventsAdapter
import adapters.FeedPagerAdapter
import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import base.BaseActivity
import base.MediaSessionHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.nordator.app.R
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.presentation.newfeedback.FeedbackActivityRedesign
import databinding.FeedActivityRedesignBinding
import feed.EventsListener
import feed.FeedViewModel
import feed.HeadsetReceiver
import feed.PlayerListener
import media.PlayerManager
import media.getDeviceDrawable
import media.initActivity
import media.makeVisible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import sheet.ActivityEventTracker

class FeedActivityRedesign : BaseActivity() {

    private lateinit var binding: FeedActivityRedesignBinding

    private lateinit var pagersAdapter: FeedPagerAdapter

    val feedViewModel by viewModel<FeedViewModel>()

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private val mediaSessionHolder = MediaSessionHolder()

    private lateinit var eventsAdapter: EventsAdapter

    private lateinit var playerListener: PlayerListener

    private lateinit var headsetReceiver: HeadsetReceiver

    val playerManager by inject<PlayerManager>()

    /**
     * One-shot flag: the first `questLoaded` emission starts playback and then clears it, so later
     * emissions do not restart audio.
     */
    private var autoPlay = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding gets the view model, this activity and a lifecycle owner, so layout
        // expressions can reach both and LiveData bindings update only while the activity is
        // active.
        binding = DataBindingUtil.setContentView<FeedActivityRedesignBinding>(
            this,
            R.layout.activity_feed_redesign
        ).apply {
            feedViewModel = this@FeedActivityRedesign.feedViewModel
            lifecycleOwner = this@FeedActivityRedesign
            activity = this@FeedActivityRedesign
        }

        initActivity()


        pagersAdapter = FeedPagerAdapter(
            supportFragmentManager,
            lifecycle
        )

        // Swiping is off, so the page changes only through the tabs or through code that sets
        // `currentItem`.
        binding.container.isUserInputEnabled = false
        binding.container.adapter = pagersAdapter

        // Each tab title is the string resource the adapter reports for that page position.
        TabLayoutMediator(
            binding.tlTabs,
            binding.container
        ) { tab, position ->
            tab.text = getString(pagersAdapter.getTitleRes(position))
        }.attach()

        val bottomSheetTracker = ActivityEventTracker(this).apply {


            view.findViewById<View>(R.id.tv_support)
                .setOnClickListener {
                    supportClicked()
                }

            // Both values are read once, when the menu is built; the share row and its divider
            // show only if both are non-null at that moment.
            val link = feedViewModel.quest.value?.quest?.link
            val qrCode = feedViewModel.quest.value?.quest?.qrCode


            view.findViewById<View>(R.id.tv_share).apply {
                setOnClickListener {
                    shareClicked(link, qrCode)
                }
                makeVisible(link != null && qrCode != null)
            }

            view.findViewById<View>(R.id.share_div).apply {
                makeVisible(link != null && qrCode != null)
            }

            view.findViewById<View>(R.id.tv_review)
                .setOnClickListener {
                    reviewClicked(this)
                }

            view.findViewById<View>(R.id.tv_delete)
                .setOnClickListener {
                    deleteClicked()
                }

            view.findViewById<ConstraintLayout>(R.id.cl_audio)
                .setOnClickListener {
                    openAudio()
                }
        }

        // Each new events list is pushed into the bottom-sheet menu.
        feedViewModel
            .eventsLiveData
            .observe(this) {
                bottomSheetTracker.updateData(it)
            }

        binding.btnMenu.setOnClickListener {
            bottomSheetTracker.onClick()
        }

        binding.playerControlView.player = playerManager.player

        // The empty click listener keeps taps from falling through the overlay. `setRecyclerEdges`
        // reruns after every layout pass of the content.
        binding.clContent.viewTreeObserver.apply {
            // Consume clicks so they don't reach the views below
            binding.vOverlay.setOnClickListener {}
            addOnGlobalLayoutListener {
                setRecyclerEdges()
            }
        }

        playerListener = PlayerListener(this)
        // Every quest change refreshes the player listener as if the media item had changed; a
        // missing or empty event list stops playback.
        feedViewModel.quest.observe(this) {
            playerListener.onMediaItemTransition(null, 0)
            if (it?.getList().isNullOrEmpty()) playerManager.stop()
        }
        playerManager.state.observe(this) {
            bindPlayerDuration()
        }
        playerManager.player.addListener(playerListener)

        // Scans the quest list for the entry whose id matches the selection; on duplicates the
        // last match wins, and with no match `null` is passed on. The adapter's result for the
        // current page becomes the page to open.
        feedViewModel.selectedEvent.observe(this) {
            var content: EventsWithContent? = null
            feedViewModel.quest.value?.getList()?.forEach { eventContent ->
                if (eventContent.event.id == it?.event?.id)
                    content = eventContent
            }
            feedViewModel.openViewPagerPage.value = pagersAdapter
                .bindFromEventsWithContent(
                    content,
                    binding.container.currentItem,
                )
        }

        // Starts the last entry of the list. The condition reduces to `lastIndex` when it is
        // positive, else 0: size 5 gives index 4, size 1 gives 0, and an empty list gives
        // `getOrNull(0) == null`.
        feedViewModel.questLoaded.observe(this) {
            if (autoPlay) {
                it.peekContentUnchecked()?.let {
                    val list = it.getList()
                    playerManager.play(
                        mediaItem = list?.getOrNull(
                            if (list.lastIndex > 0) list.lastIndex
                            else 0
                        )?.getMediaItem()
                    )
                }
                autoPlay = false
            }
        }
        // Passing `true` lets Media3 handle audio focus for this player.
        playerManager.player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build(),
            true
        )
        // Marks the feed as the current playback source.
        playerManager.source = PlayerManager.PlaybackSource.FEED

        // A TextView marquee runs only while the view is selected.
        binding.tvTitle.isSelected = true

        eventsAdapter = EventsAdapter()
        eventsAdapter.eventsListener = EventsListener(this)
        binding.rvEvents.adapter = eventsAdapter

        // Reuses the output device stored by `setAudioDevice`. Otherwise it picks the built-in
        // speaker, or `null` if the device reports none.
        setAudioDevice(
            if (playerManager.outputDevice == null)
                getSystemService(AudioManager::class.java)
                    .getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                    .firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
            else playerManager.outputDevice
        )

        // When a headset is unplugged, the callback clears the preferred device and the video
        // surface, and updates the label.
        headsetReceiver = HeadsetReceiver(baseContext) { isConnected ->
            if (isConnected) {
                binding.tvDeviceSelect.text = getString(R.string.connect_headphones)
            } else {
                binding.tvDeviceSelect.text = getString(R.string.no_connect_headphones)
                setAudioDevice(null)
                playerManager.player.clearVideoSurface()
            }
        }
        // Registered on `baseContext`, so `onDestroy` unregisters it from the same context.
        baseContext.registerReceiver(
            headsetReceiver.receiver,
            IntentFilter("android.intent.action.HEADSET_PLUG")
        )

        binding.ivSpeed.setImageResource(getSpeedIconResource())

        // Called last, after all observers are attached; a missing extra becomes an empty id.
        feedViewModel.openQuest(intent.extras?.getString("quest") ?: "")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the progress listener, player listener, receiver and media session, because the
        // player outlives this activity.
        binding.playerControlView.setProgressUpdateListener(null)
        playerManager.player.removeListener(playerListener)
        baseContext.unregisterReceiver(headsetReceiver.receiver)
        mediaSessionHolder.release()
    }

    override fun onStart() {
        super.onStart()

        // Stores the quest id in the player's arguments, but only when it differs from the one
        // already stored.
        intent.extras?.getString("quest")?.let { id ->
            if (playerManager.arguments?.getString("quest") != id)
                playerManager.arguments = Bundle().apply { putString("quest", id) }
        }

        // Below API 34 the session starts unconditionally; from API 34 it needs the foreground
        // media-playback permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ||
            baseContext.checkSelfPermission(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK) == PackageManager.PERMISSION_GRANTED
        ) mediaSessionHolder.init(baseContext)

        // On return, if the player's current item belongs to this quest, that event is reselected
        // without forcing playback.
        playerManager.currentMediaItem.value?.let { mediaItem ->
            if (feedViewModel.quest.value?.getList()?.map { it.getEventId() }
                    ?.contains(mediaItem.mediaId) == true)
                playMediaItem(mediaItem)
        }

    }

    /**
     * The local `autoPlay` shadows the field and means "the event has audio". `play == true` sets
     * `canPlayImmediately` and it stays set; `false` leaves the current value. Audio is handled
     * only if the player already has a current item.
     */
    fun playEvent(event: Event, play: Boolean) {

        val autoPlay = event.data?.audio.isNullOrEmpty().not()

        if (play) event.canPlayImmediately = play

        feedViewModel.selectedEvent.value =
            feedViewModel.quest.value
                ?.getList()
                ?.firstOrNull { it.event.id == event.id }

        val playNow = event.canPlayImmediately && autoPlay

        playerManager.currentMediaItem.value?.let {
            playEventAudio(
                it.mediaId,
                autoPlay,
                event,
                playNow
            )
        }
    }

    /**
     * Moves by event `order`, not by list position: with the selected event at order 3, an offset
     * of -1 looks for order 2. If there is no selection or no match, nothing happens.
     */
    fun playEventAtOffset(offset: Int, play: Boolean) {
        val list = feedViewModel.quest.value?.getList()

        val playingEvent =
            list?.firstOrNull { it.getEventId() == feedViewModel.selectedEvent.value?.getEventId() }

        val desiredOrder = playingEvent?.getEvent()?.order?.plus(offset)

        list?.firstOrNull { it.getEvent().order == desiredOrder }?.apply {
            getEvent()?.let { playEvent(it, play) }
        }
    }

    /**
     * Selects the event whose id equals the item's `mediaId`, without forcing immediate playback.
     */
    fun playMediaItem(mediaItem: MediaItem?) {
        feedViewModel.quest.value
            ?.getList()
            ?.firstOrNull { it.getEventId() == mediaItem?.mediaId }?.getEvent()?.let {
                playEvent(it, false)
            }
    }

    /**
     * Three cases. Same id while playing pauses, which makes tapping the playing event a toggle. A
     * different id that is queued and has audio plays it. Anything else stops, unless `autoPlay`
     * (the caller's `playNow`) is true. Example: same id while paused, with `autoPlay` false,
     * stops.
     */
    fun playEventAudio(
        currentlyPlayingId: String?,
        hasAudioToPlay: Boolean,
        event: Event?,
        autoPlay: Boolean,
    ) {
        if (currentlyPlayingId == event?.getEventId() && playerManager.state.value == PlayerManager.PlayerStateMapping.PLAYING) playerManager.pause()
        else if (
            currentlyPlayingId != event?.getEventId() &&
            playerManager.queue.any { it.mediaId == (event?.getEventId() ?: "") } &&
            hasAudioToPlay
        ) playerManager.play(event?.getEventId() ?: "", autoPlay)
        else if (!autoPlay) playerManager.stop()
    }

    /**
     * Cycles through 1 → 1.5 → 2 → 1; any other speed is left unchanged. The icon updates only if
     * the view is an `ImageView`.
     */
    fun changeSpeed(view: View) {
        when (playerManager.player.playbackParameters.speed) {
            1f -> playerManager.player.setPlaybackSpeed(1.5f)
            1.5f -> playerManager.player.setPlaybackSpeed(2f)
            2f -> playerManager.player.setPlaybackSpeed(1f)
        }
        with(view as? ImageView) {
            this?.setImageResource(getSpeedIconResource())
        }
    }

    /**
     * A `null` device removes the left icon; the arrow always stays on the right. Storing the
     * device in `PlayerManager` lets the next `onCreate` reuse it.
     */
    fun setAudioDevice(audioDeviceInfo: AudioDeviceInfo?) {
        val left = audioDeviceInfo?.getDeviceDrawable(baseContext, binding.tvDeviceSelect)
        val right = AppCompatResources.getDrawable(baseContext, R.drawable.ic_arrow_down_blue)

        binding.tvDeviceSelect.setCompoundDrawablesWithIntrinsicBounds(
            left,
            null,
            right,
            null
        )

        playerManager.player.setPreferredAudioDevice(
            audioDeviceInfo
        )
        playerManager.outputDevice = audioDeviceInfo
    }

    /**
     * Any speed other than 1 or 1.5 shows the 2x icon.
     */
    fun getSpeedIconResource(): Int {
        return when (playerManager.player.playbackParameters.speed) {
            1f -> R.drawable.ic_audio_speed_1
            1.5f -> R.drawable.ic_audio_speed_1_5
            else -> R.drawable.ic_audio_speed_2
        }
    }

    /**
     * The review part is hidden if the quest already has either a review or a rating.
     */
    fun openFeedback() {
        val needToHideReview = feedViewModel.quest.value?.quest?.review != null ||
                feedViewModel.quest.value?.quest?.rating != null

        Intent(this, FeedbackActivityRedesign::class.java).apply {
            putExtra("tour", feedViewModel.quest.value?.quest?.cyleRo)
            putExtra("needToHideReview", needToHideReview)
            startActivity(this)
        }
    }

}
