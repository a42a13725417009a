/*
 * Runs the screen of a tour in progress. It binds the tour view model and the shared player view
 * model to the tour_progress layout, then drives a bottom sheet, a two-page pager, a track list
 * and the player controls from their LiveData. Quest data comes in through fetchQuestById and the
 * observers registered in onCreate. The playback STOP state hands control to showNextOrFinish,
 * which either brings back the sheet for a geo tour or finishes the screen. The Koin module
 * solbeRaModule is loaded before the view model is first touched and unloaded at the end of
 * onDestroy, while onStart and onStop pair up the proximity wake lock and save the player
 * position.
 */
package com.nordator.app.presentation.tour.progress

import analytics.logEvent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.presentation.product.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.nordator.app.R
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.db.data.relations.hasGeo
import com.nordator.app.presentation.newfeed.adapters.TrackAdapter
import com.nordator.app.presentation.newfeed.data.PlayerState
import com.nordator.app.presentation.tour.adapter.SolbeRaPagerAdapter
import com.nordator.app.service.MusicService
import app.databinding.SolbeRaBinding
import di.solbeRaModule
import app.solbera.SolbeRaHandler
import app.solbera.LayoutReadyListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import app.deeplink.DeepLinkCategory as ContentType
import app.event.coroutines.PlaybackState
import app.event.coroutines.PlayerViewModel
import app.event.coroutines.bindAudioDevice
import app.event.coroutines.getStatusBarHeight
import app.event.coroutines.setTransparentStatusBar
import app.feed.ui.MapPagerFragment as TourListFragment
import com.nordator.app.db.data.relations.isFirst
import com.nordator.app.db.data.relations.isLast
import app.solbera.SolbeRaViewModel
import app.solbera.TourEventsUpdateListener
import com.nordator.app.presentation.newfeedback.FeedbackActivityRedesign
import com.nordator.app.db.data.Ticket
import app.ui.tour.TicketsFragment

/**
 * Holds sheet, pager and player state across lifecycle callbacks; onCreate hands this activity to
 * the binding as progressActivity, so the layout can reach its public members.
 */
class SolbeRaActivity : BaseActivity() {
    /**
     * Resolved lazily by Koin's viewModel delegate, so its first access in onCreate must come
     * after loadKoinModules.
     */
    val viewModel: SolbeRaViewModel by viewModel()

    /**
     * Injected lazily as well; its selectedDevice, speed and playback controller are read and
     * written throughout this screen.
     */
    val playerViewModel: PlayerViewModel by inject()

    /**
     * Returns the output the user picked if there is one, otherwise the first built-in speaker
     * among the current outputs, or null when none is listed. For example, with headphones and the
     * speaker connected and nothing picked, the speaker is returned.
     */
    fun currentAudioDevice(): AudioDeviceInfo? {
        val module = playerViewModel.selectedDevice
        if (module != null) return module

        val am = getSystemService(AudioManager::class.java)

        val outputs = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

        return outputs.firstOrNull {
            it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
        }
    }

    /**
     * Shows the device's icon beside tvDeviceSelect and passes the device to the player view
     * model; a null device leaves i null, which clears the left icon, and is stored as no
     * selection.
     */
    fun setAudioDevice(it: AudioDeviceInfo?) {
        val i = it?.let { adi ->
            adi.bindAudioDevice(
                baseContext,
                binding.tvDeviceSelect
            )
        }

        binding.tvDeviceSelect.setCompoundDrawablesWithIntrinsicBounds(i, null, null, null)

        // setDevice is called before selectedDevice is assigned, and both get the same value.
        playerViewModel.setDevice(it)
        playerViewModel.selectedDevice = it
    }

    /**
     * Fraction of the screen, status bar included, that the content layout fills after
     * measurement. Example: a content height of 600 on a display height of 2000 with a status bar
     * height of 100 gives 600 / 2100 ≈ 0.29. It is 0 before the layout is measured.
     */
    fun measureContentRatio(): Float {
        val displayMetrics = resources.displayMetrics
        val heightPixels = displayMetrics.heightPixels

        return binding.contentLayout.measuredHeight.toFloat() / (heightPixels + getStatusBarHeight())
    }

    /**
     * Maps the exact speed to its icon; any value other than 1.0, 1.25 and 1.5, 2.0 included, gets
     * the 2x icon.
     */
    fun speedIconRes(): Int {
        val speed = playerViewModel.playerSpeed

        return when (speed) {
            1.0f -> R.drawable.player_icon_speed_1x
            1.25f -> R.drawable.player_icon_speed_1_25x
            1.5f -> R.drawable.player_icon_speed_1_5x
            else -> R.drawable.player_icon_speed_2x
        }
    }

    /**
     * Starts the feedback screen for the current quest; needToHideReview is true when the quest
     * already has a review or a rating, either one being enough. With no quest loaded the tour
     * extra is null and the flag is false.
     */
    fun openFeedback() {
        val needToHideReview =
            viewModel.tourState.questWithEvents.value?.quest?.review != null ||
                    viewModel.tourState.questWithEvents.value?.quest?.rating != null
        val intent = Intent(this, FeedbackActivityRedesign::class.java)
        intent.putExtra("tour", viewModel.tourState.questWithEvents.value?.quest?.cyleRo)
        intent.putExtra("needToHideReview", needToHideReview)
        startActivity(intent)
    }

    /**
     * Called when playback stops. For a geo tour whose next step is allowed, it brings the sheet
     * back and returns the map pager to its first page; in every other case it marks the tour
     * finished and closes the screen.
     */
    fun showNextOrFinish() {
        if (viewModel.tourState.allowNext.value == true &&
            viewModel.tourState.questWithEvents.value.hasGeo()
        ) {
            // Runs first so the sheet's peek height and the pager padding are taken from the
            // footer before the content layout is hidden below.
            setSheetVisibility(true)
            if (viewModel.bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED && bottomSheet?.state != BottomSheetBehavior.STATE_EXPANDED) {
                // GONE replaces the INVISIBLE set by setSheetVisibility, so the content no longer
                // takes space while the footer shows.
                binding.contentLayout.visibility = View.GONE
                binding.footerLayout.visibility = View.VISIBLE

                // The ?: STATE_HALF_EXPANDED fallback never applies here, because this branch is only
                // entered when bottomSheetState is STATE_COLLAPSED, so the sheet is set back to it.
                bottomSheet?.state = viewModel.bottomSheetState ?: BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            // The map list fragment is found among the attached fragments by type; when it is not
            // attached, the pager reset is skipped.
            val list = supportFragmentManager.fragments
            val tourListFragment = list.firstOrNull { it is TourListFragment } as? TourListFragment
            if (tourListFragment != null) {

                // Page 0 of the map fragment's own pager, not this activity's pager.
                tourListFragment.binding.pager.currentItem = 0
            }
        } else {
            // Reverses the is_deletable flag that onCreate sets to true, and sets isFinished
            // before finish() is called.
            val preferences = viewModel.preferences

            val editor = preferences.sharedPreferences.edit()
            editor.putBoolean("is_deletable", false)
            editor.apply()
            viewModel.isFinished = true
            finish()
        }
    }

    /**
     * Moves by offset stops from the current one, matching on event order: offset 1 from order 3
     * targets the event with order 4, and offset -1 targets the one with order 2. When no event
     * has that order, as past the last stop, feedback opens instead.
     */
    fun seekToEvent(offset: Int) {
        playerViewModel.wasPlaying = playerViewModel.playbackState.value == PlaybackState.PLAYING
        val events = viewModel.tourState.questWithEvents.value?.list
        val current = events?.firstOrNull { it.eventId == viewModel.tourState.currentEvent.value?.eventId }
        val eventsWithContent = events?.find { it.event.order == current?.event?.order?.plus(offset) }
        if (eventsWithContent != null) {
            playEvent(eventsWithContent.event)
        } else {
            openFeedback()
        }
    }

    /**
     * Saves the event as the resume point, then moves the player to it by eventId, but only when
     * the player already has a current item.
     */
    fun playEvent(it: Event) {
        // Read from the connected controller; with no controller it is false.
        playerViewModel.wasPlaying = playerViewModel.playbackController?.isPlaying == true
        viewModel.tourState.saveResumeDate(it.id)
        if (playerViewModel.currentItem.value != null) {
            playerViewModel.playItemById(it.eventId, false)
        }
    }

    /** The event the player moved to becomes the current one, stored as opened (its stat goes out); a seek within the current one changes nothing. */
    fun openEvent(event: Event) {
        // An event without an id is ignored.
        val id = event.id ?: return
        if (viewModel.tourState.currentEvent.value?.event?.id == id) return
        viewModel.questViewModel.selectEvent(id)
        viewModel.questViewModel.onEventOpened(this, event)
    }

    /**
     * Puts the sheet half expanded and scrolls its content back to the top.
     */
    fun collapseSheet() {
        bottomSheet?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        binding.scrollView.setScrollY(0)
    }

    /**
     * Measured height, so it is 0 before the first measure pass.
     */
    fun footerHeight() = binding.footerLayout.measuredHeight

    /**
     * With state true the sheet peeks at the footer's height; with false it peeks at the content
     * layout and shows content or footer according to the scroll position. The pager's bottom
     * padding is the peek height less 48 when that height is above 48, else the full height: a 200
     * px footer gives padding 152 and peek 200, and a 30 px footer gives padding 30 and peek 30.
     */
    fun setSheetVisibility(state: Boolean) {
        val contentHeight: Int
        if (state) {
            // INVISIBLE keeps the content's space in the layout; showNextOrFinish hides it fully
            // afterwards.
            if (viewModel.bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED && bottomSheet?.state != BottomSheetBehavior.STATE_EXPANDED) {
                binding.contentLayout.visibility = View.INVISIBLE
                binding.footerLayout.visibility = View.VISIBLE
            }
            contentHeight = footerHeight()
        } else {
            // At the top of the scroll the content shows and the footer hides, otherwise the
            // reverse; alpha is reset to fully opaque.
            binding.contentLayout.visibility =
                if (binding.scrollView.scrollY == 0) View.VISIBLE else View.GONE
            binding.contentLayout.alpha = 1.0f
            binding.footerLayout.visibility =
                if (binding.scrollView.scrollY == 0) View.GONE else View.VISIBLE
            contentHeight = binding.contentLayout.measuredHeight
        }
        val offset = if (contentHeight > 48) contentHeight - 48 else contentHeight
        binding.pager.setPadding(0, 0, 0, offset)
        bottomSheet?.peekHeight = contentHeight
    }

    /**
     * A controller whose playWhenReady is false starts playing; one that wants to play, or a
     * missing controller, leads to pause.
     */
    fun togglePlayPause() {
        if (playerViewModel.playbackController?.playWhenReady == false) {
            viewModel.play(playerViewModel)
        } else {
            viewModel.pause(playerViewModel)
        }
    }


    /**
     * Cycles 1.0 → 1.25 → 1.5 → 2.0 → 1.0 on exact float matches, and any other speed is left as
     * it is. The icon is refreshed from speedIconRes after the change, but only when the clicked
     * view is an ImageView.
     */
    fun changeSpeed(view: View) {
        val speed = playerViewModel.playerSpeed
        if (speed == 1.0f) {
            playerViewModel.setSpeed(1.25f)
        } else if (speed == 1.25f) {
            playerViewModel.setSpeed(1.5f)
        } else if (speed == 1.5f) {
            playerViewModel.setSpeed(2.0f)
        } else if (speed == 2.0f) {
            playerViewModel.setSpeed(1.0f)
        }
        (view as? ImageView)?.setImageResource(speedIconRes())
        trackSpeedClick("tour_speed_click")
    }

    /**
     * Logs whatever event name it is given, not only speed clicks, with the quest's cyleRo as
     * tour_code and its title as tour_name; both are null before the quest loads.
     */
    fun trackSpeedClick(status: String) {
        logEvent(
            this,
            status,
            mapOf(
                Pair(
                    "tour_code",
                    viewModel.tourState.questWithEvents.value?.quest?.cyleRo
                ),
                Pair(
                    "tour_name",
                    viewModel.tourState.questWithEvents.value?.quest?.title
                )
            )
        )
    }

    /**
     * Order matters here: the Koin module comes before the first view model access, the binding
     * before any listener or observer that reads it, and the controller connection last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadKoinModules(solbeRaModule)

        // Sets the content view and returns the generated binding that the rest of the class reads
        // through the binding field.
        binding = DataBindingUtil.setContentView(this, R.layout.tour_progress)

        binding.viewModel = viewModel

        // Lets the layout's LiveData bindings follow this activity's lifecycle.
        binding.setLifecycleOwner(this)
        binding.progressActivity = this
        // postValue delivers on a later main-thread pass, so observers do not see the active flag
        // immediately.
        viewModel.isActive.postValue(true)
        // Set to true while the screen is open; showNextOrFinish sets it to false on its finishing
        // path.
        val editor = viewModel.preferences.sharedPreferences.edit()
        editor.putBoolean("is_deletable", true)
        editor.apply()

        setTransparentStatusBar()
        // The close button's top margin follows the status bar inset, so it stays below the
        // transparent status bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.closeButton
        ) { view: View, windowInsetsCompat: WindowInsetsCompat ->
            val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())

            view.updateLayoutParams<MarginLayoutParams> {
                setMargins(leftMargin, insets.top, leftMargin, bottomMargin)
            }

            // The insets are returned unchanged, so they are not consumed here.
            windowInsetsCompat
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.backButton
        ) { view: View, windowInsetsCompat: WindowInsetsCompat ->
            val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())

            view.updateLayoutParams<MarginLayoutParams> {
                // The top inset is applied as the top margin of the back button so it clears the
                // transparent status bar.
                setMargins(leftMargin, insets.top, rightMargin, bottomMargin)
            }

            windowInsetsCompat
        }
        // Two pages with ids 0 and 1; the adapter decides which fragment each id creates.
        pagersAdapter = SolbeRaPagerAdapter(
            supportFragmentManager,
            lifecycle
        ).apply {
            pageIds = arrayListOf(0, 1)
        }

        // Swiping is turned off, so pages change only through code.
        binding.pager.setUserInputEnabled(false)
        binding.pager.adapter = pagersAdapter
        // The overlay pause button resumes through viewModel.play and logs tour_pause_click.
        binding.pauseButton.setOnClickListener {
            viewModel.play(playerViewModel)
            trackSpeedClick("tour_pause_click")
        }

        // Only a state different from the stored one is applied, so repeated emissions of the same
        // state do not rerun setSheetVisibility.
        viewModel.tourState.sheetState.observe(
            this,
        ) {
            if (it != viewModel.bottomSheetState) {
                viewModel.bottomSheetState = it
                setSheetVisibility(viewModel.tourState.allowNext.value == true)
            }
        }

        // Reacts only while the sheet is collapsed, the next step is allowed, the quest has geo
        // data and the sheet is not expanded. Scrolling to the top shows the content and hides the
        // footer, any other offset does the opposite, and the peek height and pager padding follow
        // the content layout each time.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (viewModel.bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED &&
                viewModel.tourState.allowNext.value == true &&
                viewModel.tourState.questWithEvents.value.hasGeo() &&
                bottomSheet?.state != BottomSheetBehavior.STATE_EXPANDED
            ) {
                binding.contentLayout.visibility = if (scrollY == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.contentLayout.alpha = 1.0f
                binding.footerLayout.visibility = if (scrollY == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                bottomSheet?.peekHeight = binding.contentLayout.measuredHeight
                binding.pager.setPadding(
                    0,
                    0,
                    0,
                    binding.contentLayout.measuredHeight - 48
                )
            }
        }
        val viewTreeObserver = binding.headerLayout.viewTreeObserver
        // Once laid out: the stop list's sheet on controlsLayout (LayoutReadyListener's case 0).
        viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(this, 0))

        binding.summaryCard.setOnClickListener {

        }

        // Runs on the first layout only, since it removes itself; if bottomSheet is still null at
        // that time, nothing is changed and the listener does not run again.
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.headerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bottomSheet?.let {
                        setSheetVisibility(viewModel.tourState.allowNext.value == true)
                        // Set after setSheetVisibility, so the laid-out content height replaces
                        // the peek height that call chose.
                        it.peekHeight = binding.contentLayout.height
                    }
                }

            }
        )
        // Clears a device kept from an earlier screen, so the setAudioDevice call further down
        // starts from the built-in speaker.
        playerViewModel.selectedDevice = null
        // The pause button shows while a track is loading or paused, and isSwitchingTracks is true
        // only while loading.
        val e = viewModel.trackState
        e.observe(
            this,
        ) { state: PlaybackState ->
            binding.playerControl.isSwitchingTracks = state === PlaybackState.LOADING
            if (state === PlaybackState.LOADING || state === PlaybackState.PAUSE) {
                binding.pauseButton.isVisible = true
            } else {
                binding.pauseButton.isVisible = false
            }
        }

        // Each quest update rebinds the player control and the stop list, then sets the pager
        // padding and peek height from the content layout's current measured height, with 48 taken
        // off for the padding.
        viewModel.tourState.questWithEvents.observe(
            this
        ) { featuredQuestWithEvents: QuestWithEvents? ->
            binding.playerControl.setPlayerViewModel(playerViewModel, featuredQuestWithEvents, viewModel.preferences)
            // The stop list, the current stop and the chips (SolbeRaHandler's case 5, initializeQuest).
            SolbeRaHandler(this, 5)(featuredQuestWithEvents)
            binding.progressActivity = this
            binding.pager.setPadding(
                0,
                0,
                0,
                binding.contentLayout.measuredHeight - 48
            )
            bottomSheet?.peekHeight = binding.contentLayout.measuredHeight
        }
        // PLAYING starts progress polling and leaves isSwitchingTracks as it was; LOADING sets
        // that flag, and every other state clears it. STOP also stops polling, hides the pause
        // button and calls showNextOrFinish, which may finish the screen; FAILED_RESOLVE hides the
        // pause button and shows a long toast.
        playerViewModel.playbackState.observe(
            this
        ) { status: PlaybackState? ->
            if (status === PlaybackState.PLAYING) {
                binding.playerControl.startPolling()
            } else if (status === PlaybackState.LOADING) {
                binding.playerControl.isSwitchingTracks = true
            } else {
                binding.playerControl.isSwitchingTracks = false
            }
            if (status === PlaybackState.STOP) {
                binding.playerControl.isSwitchingTracks = false
                binding.playerControl.stopPolling()
                binding.pauseButton.isVisible = false
                showNextOrFinish()
            }
            if (status === PlaybackState.FAILED_RESOLVE) {
                binding.pauseButton.isVisible = false
                Toast.makeText(this, getString(R.string.tour_track_loading_message), Toast.LENGTH_LONG)
                    .show()
            }
        }

        // One handler for every stop, so its loading observer is added once.
        val eventHandler = SolbeRaHandler(this, 7)
        // Runs for each new current stop. firstEvent is written before the null check, so a null
        // stop sets it false. The first stop hides the next button and returns before
        // setSheetVisibility; the last stop keeps the button's visibility and only relabels it to
        // finish.
        viewModel.tourState.currentEvent.observe(
            this
        ) { it: EventsWithContent? ->
            binding.playerControl.setEventsWithContent(it)
            // The stop's chips, cover, labels and track (SolbeRaHandler's case 7, the other version's observer of the current stop).
            eventHandler(it)
            val isFirst = viewModel.tourState.questWithEvents.value?.isFirst(it)
            // Written with setValue, which is allowed because LiveData observers run on the main
            // thread.
            viewModel.tourState.firstEvent.value = isFirst == true
            val event = it?.event
            if (event == null) return@observe
            if (isFirst == true) {
                binding.nextButtonLabel.text = this.getString(R.string.tour_progress_button_next_track)
                binding.nextButton.isVisible = false
                return@observe
            }
            setSheetVisibility(viewModel.tourState.allowNext.value == true)
            val isLast = viewModel.tourState.questWithEvents.value?.isLast(it)
            if (isLast == true) {
                binding.nextButtonLabel.text = this.getString(R.string.tour_progress_button_finish)
                return@observe
            }
            // The next button is shown only for geo events that have a positive radius. A null
            // radius counts as 0 and hides it.
            if (event.trigger?.geo != null &&
                (event.trigger?.geo?.radius ?: 0) > 0
            ) {
                // Example: a geo trigger with radius 50 shows the button and starts polling, while
                // radius 0 or none hides the button.
                binding.nextButtonLabel.text = this.getString(R.string.tour_progress_button_next_track)
                binding.nextButton.isVisible = true
                binding.playerControl.startPolling()
            } else {
                binding.nextButtonLabel.text = this.getString(R.string.tour_progress_button_next_track)
                binding.nextButton.isVisible = false
            }
        }

        // On every query, the content lookup runs only when the quest's events are loaded, while
        // the adapter gets the events, possibly null, together with the query either way.
        viewModel.tourState.searchQuery.observe(this) { s: String? ->
            val events = viewModel.tourState.questWithEvents.value?.list
            events?.let {
                viewModel.getEventsWithContentFromApp(it, s)
            }
            trackAdapter?.setEventsWithContent(events, s)
        }

        // Setup audio device change listener
        deviceChangeListener = object : AudioDeviceCallback() {
            // An added device does not replace one the user picked, since currentAudioDevice
            // returns selectedDevice first; with no pick, the built-in speaker is shown again.
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
                // Update UI when audio devices are added
                val currentDevice = currentAudioDevice()
                setAudioDevice(currentDevice)
            }

            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
                // Update UI when audio devices are removed: a chosen output that is gone falls back as in onCreate
                if (removedDevices.orEmpty().any { it == playerViewModel.selectedDevice }) playerViewModel.selectedDevice = null
                val currentDevice = currentAudioDevice()
                setAudioDevice(currentDevice)
            }
        }
        // The callback is unregistered in onDestroy.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager?.registerAudioDeviceCallback(deviceChangeListener, null)

        playerViewModel.setSection(ContentType.PRODUCT)

        binding.titleView.isSelected = true

        // Clicks carry Any: an Event jumps playback to it, a Ticket opens TicketsFragment, and
        // every click, of either kind or neither, is logged as tour_track_event_click.
        trackAdapter = TrackAdapter()
        trackAdapter?.clickListener = { event: Any? ->
            (event as? Event)?.let {
                playEvent(it)
            }
            // A ticket row opens the ticket's page (ChipClickListener's case 27).
            if (event is Ticket) TicketsFragment().show(supportFragmentManager, "TicketPageFragment")
            trackSpeedClick("tour_track_event_click")
        }
        binding.itemList.adapter = trackAdapter

        // Set audio device
        setAudioDevice(currentAudioDevice())

        // A missing quest extra is passed on as an empty id.
        val questId = intent.extras?.getString("quest") ?: ""

        viewModel.fetchQuestById(questId)

        // Back closes the screen directly, without the finishing steps of showNextOrFinish.
        onBackPressedDispatcher.addCallback(
            this,
        ) {
            finish()
        }

        // Connects to MusicService's session asynchronously; the future is kept so onDestroy can
        // release it.
        val sessionToken = SessionToken(this, ComponentName(this, MusicService::class.java))
        val future = MediaController.Builder(this, sessionToken).buildAsync()
        controllerFuture = future
        // directExecutor runs this on the thread that completes the future, so future.get()
        // returns at once. playerListener is assigned only here, which is why onDestroy checks
        // isInitialized.
        future.addListener(
            { playerViewModel.playbackController = future.get()
                playerListener = TourEventsUpdateListener(this)
                future.get().addListener(playerListener)
                // The tour's tracks go to the connected player as they load (SolbeRaHandler's list case), not at the
                // first play only: playEvent moves only a player that has them, so next and a tapped stop would do nothing.
                viewModel.questViewModel.tourLive.observe(this) { viewModel.load(playerViewModel) } },
            MoreExecutors.directExecutor()
        )
    }


    /**
     * Callbacks and listeners are removed before the controller is released, and the Koin module
     * is unloaded just before super.onDestroy.
     */
    override fun onDestroy() {
        binding.playerControl.setProgressUpdateListener(null)
        if (::deviceChangeListener.isInitialized) {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioManager?.unregisterAudioDeviceCallback(deviceChangeListener)
        }
        // The callback is removed before the route data list is cleared, so routeDataCallback is
        // not notified of the clear.
        viewModel.tourState.questWithEvents.value?.quest?.listOfRouteData
            ?.removeOnListChangedCallback(viewModel.routeDataCallback)
        viewModel.tourState.questWithEvents.value?.quest?.listOfRouteData?.clear()
        if (::playerListener.isInitialized) {
            playerViewModel.playbackController?.removeListener(playerListener)
        }
        // This screen's own controller: the app's record may hold a newer player screen's by now (a notification's "Open tour"
        // over this one ends it once the new one shows), which a release here would leave unable to play.
        controllerFuture?.takeIf { it.isDone }?.get()?.let { own ->
            own.pause()
            // Released below, it is dropped as the app's player: a screen opened again drives the service's until its own connects.
            if (playerViewModel.playbackController === own) playerViewModel.playbackController = null
        }
        // releaseFuture cancels a connection that is still pending, or releases the connected
        // controller.
        controllerFuture?.let { MediaController.releaseFuture(it) }

        unloadKoinModules(solbeRaModule)
        super.onDestroy()
    }

    /**
     * Assigned in onStart and used again in onStop.
     */
    private lateinit var sensorManager: SensorManager
    private lateinit var deviceChangeListener: AudioDeviceCallback
    /**
     * Null until the first onStart; onStop unregisters it through this reference.
     */
    private var proximitySensorListener: SensorEventListener? = null
    private lateinit var accelerometerSensorListener: SensorEventListener
    /**
     * A new wake lock is created on every onStart; one still held is released in onStop.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private lateinit var pagersAdapter: SolbeRaPagerAdapter
    lateinit var binding: SolbeRaBinding
    lateinit var trackAdapter: TrackAdapter
    /**
     * Every use in this class goes through ?., so sheet calls are skipped while it is null.
     */
    var bottomSheet: BottomSheetBehavior<*>? = null
    /**
     * Null until onCreate builds the connection.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    private lateinit var playerListener: Player.Listener

    /**
     * Creates a fresh proximity wake lock and registers the proximity and accelerometer listeners
     * at the normal rate.
     */
    override fun onStart() {
        super.onStart()
        // Registered on each start and removed in onStop, so a pause and resume adds no second set.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)

        val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock =
            powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "audiotour:proximity_wakelock")

        proximitySensorListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // Near means the reading is below the sensor's maximum range: with a 5 cm range, 0
                // counts as near and 5 as far.
                val isNear = event.values[0] < event.sensor.maximumRange
                if (isNear) {
                    // Acquired only when not already held, with a 10 * 60 * 1000 = 600000 ms
                    // timeout, so it drops after ten minutes even without a far reading. While it
                    // is held, PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off when the sensor
                    // reads near.
                    if (wakeLock?.isHeld == false) wakeLock?.acquire(10 * 60 * 1000L)
                } else if (wakeLock?.isHeld == true) {
                    wakeLock?.release()
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }

        accelerometerSensorListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) = Unit

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }

        sensorManager.registerListener(
            proximitySensorListener,
            proximitySensor,
            SensorManager.SENSOR_DELAY_NORMAL,
        )
        sensorManager.registerListener(
            accelerometerSensorListener,
            accelerometerSensor,
            SensorManager.SENSOR_DELAY_NORMAL,
        )
    }

    override fun onStop() {
        super.onStop()
        // Unregisters these listeners and releases a wake lock still held: the far reading that would release it does not come.
        proximitySensorListener?.let {
            sensorManager.unregisterListener(it)
        }
        if (::accelerometerSensorListener.isInitialized) {
            sensorManager.unregisterListener(accelerometerSensorListener)
        }
        if (wakeLock?.isHeld == true) wakeLock?.release()
        // resumeDate holds the current event id. Saves the quest code, that id and the controller
        // position; a missing quest or event gives an empty string, and a missing controller gives
        // position 0.
        val resumeDate = viewModel.tourState.currentEvent.value?.eventId.orEmpty()
        val position = playerViewModel.playbackController?.currentPosition ?: 0L

        val questCode = viewModel.tourState.questWithEvents.value?.quest?.cyleRo.orEmpty()
        val playerState = PlayerState(questCode, resumeDate, position)
        viewModel.preferences.savePlayerState(playerState)

    }
}
