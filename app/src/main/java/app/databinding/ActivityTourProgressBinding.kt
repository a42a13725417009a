/*
 * Connects a tour playback screen's views to its activity and view model through data binding. The
 * constructor maps the inflated tree into a 38-slot array using the companion tables, passes typed
 * views to SolbeRaBinding and adopts the included progress layout from slot 14. mDirtyFlags holds
 * the shared state: invalidateAll and the loading observable set bits under a lock, and
 * executeBindings takes and clears them, then attaches the twelve click callbacks and pushes the
 * loading value into the included layout. Each callback carries a numeric id that onClick maps to
 * an activity, player or audio-output action.
 */
package app.databinding

import app.solbera.SolbeRaChipListener
import analytics.AnalyticsTracker
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bottomsheet2.AudioOutputSheet
import databinding.ViewDataBinding
import androidx.databinding.ObservableBoolean
import util.CursorUtil
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.databinding.ViewDataBinding.IncludedLayouts
import callback.ClickHandler
import callback.ClickListener

/**
 * Each slot is cast with a safe call, so a slot that mapBindings left null reaches the superclass
 * as null instead of failing the cast.
 */
class ActivityTourProgressBinding private constructor(root: View, bindings: Array<Any?>) : SolbeRaBinding(null, root,
        bindings[2]?.let { obj -> (obj as ImageButton) },
        bindings[3]?.let { obj->(obj as ImageButton) },
        bindings[30]?.let { obj ->
            (obj as ChipGroup)
        },
        bindings[15]?.let { obj -> (obj as ChipGroup) },
        bindings[29]?.let { obj ->
            (obj as ChipGroup)
        },
        bindings[32]?.let { obj ->
            (obj as Chip)
        },
        bindings[17]?.let { obj ->
            (obj as Chip)
        },
        bindings[31]?.let { obj ->
            (obj as Chip)
        },
        bindings[16]?.let { obj ->
            (obj as Chip)
        },
        bindings[26]?.let { obj ->
            (obj as ConstraintLayout)
        },
        bindings[27]?.let { obj ->
            (obj as ConstraintLayout)
        },
        bindings[20]?.let { obj ->
            (obj as ConstraintLayout)
        },
        bindings[21]?.let { obj ->
            (obj as CardView)
        },
        bindings[18]?.let { obj ->
            (obj as ConstraintLayout)
        },
        bindings[7]?.let { obj ->
            (obj as ImageButton)
        },
        bindings[36]?.let { obj ->
            (obj as ImageButton)
        },
        bindings[22]?.let { obj ->
            (obj as ImageView)
        },
        bindings[12]?.let { obj ->
            (obj as ImageView)
        },
        bindings[11]?.let { obj ->
            (obj as ImageView)
        },
        bindings[6]?.let { obj ->
            (obj as ImageView)
        },
        bindings[19]?.let { obj ->
            (obj as View)
        },
        bindings[10]?.let { obj ->
            (obj as ImageView)
        },
        bindings[5]?.let { obj ->
            (obj as ImageView)
        },
        bindings[9]?.let { obj ->
            (obj as ImageView)
        },
        bindings[4]?.let { obj ->
            (obj as ImageView)
        },
        bindings[8]?.let { obj ->
            (obj as ImageView)
        },
        bindings[1]?.let { obj ->
            (obj as ViewPager2)
        },
        bindings[25]?.let { obj ->
            (obj as NestedScrollView)
        },
        bindings[35]?.let { obj ->
            (obj as PlayerControlView)
        },
        bindings[24]?.let { obj ->
            (obj as PlayerControlView)
        },
        bindings[37]?.let { obj ->
            (obj as RecyclerView)
        },
        bindings[13]?.let { obj ->
            (obj as TextView)
        },
        bindings[34]?.let { obj ->
            (obj as TextView)
        },
        bindings[33]?.let { obj ->
            (obj as TextView)
        },
        bindings[23]?.let { obj ->
            (obj as TextView)
        }), ClickHandler {

    // mapBindings walks the view with the 38-slot size and the two companion tables. It fills the
    // include at slot 14 and the id-listed views at slots 15 to 37 before the private constructor
    // reads them.
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 38, sIncludes, sViewsWithIds))

    // The included layout gets the same owner, so its own observers follow this binding's
    // lifecycle.
    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        progressLayout.setLifecycleOwner(lifecycleOwner)
    }

    // The check on its own flags holds the lock and the check on the child does not; either one
    // reporting work is enough.
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    // This assigns 0x8 rather than OR-ing it in. 0x8 is the only bit that attaches click listeners
    // and disables pager swipes, and it also lies in the 0xd mask, so loading is read again.
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        progressLayout.invalidateAll()
        requestRebind()
    }

    // Only fieldId 0 counts as a change of the loading observable. Any other id returns false and
    // leaves the flags as they are.
    private fun onChangeViewModelIsLoading(viewModelIsLoading: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    // Local id 0 is the slot under which executeBindings registers viewModel.loading; other ids
    // are ignored.
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsLoading(`object` as ObservableBoolean?, fieldId)
        }
        return false
    }

    // Dispatches on the id each ClickListener was built with. Every case reads progressActivity
    // first and does nothing if it is null.
    public override fun onClick(v: View, clickId: Int) {
        when (clickId) {
            1 -> {
                val systemUIContract = progressActivity
                if (systemUIContract != null) {
                    // Going through the dispatcher lets any registered back callback handle the
                    // press before the default behaviour.
                    systemUIContract.onBackPressedDispatcher.onBackPressed()
                }
            }
            2 -> {
                val activity = progressActivity
                if (activity != null) {
                    // Tracking happens before the chat opens. liveChatState must hold a value
                    // here, because !! throws on null.
                    AnalyticsTracker.track(activity, "User Starts A Live Chat", mapOf("from" to "feed"))
                    CursorUtil.openChat(activity, activity.viewModel.liveChatState.value!! as Boolean)
                }
            }
            3 -> {
                val activity = progressActivity
                if (activity != null) {
                    activity.seekToEvent(-1)
                }
            }
            11 -> {
                val activity = progressActivity
                if (activity != null) {
                    val player = activity.playerViewModel
                    // Positions are in milliseconds, so at 95,000 this seeks to 105,000. With no
                    // player the sum starts from 0, but the safe call skips seekTo.
                    val position = (activity.playerViewModel.player?.currentPosition ?: 0L) + 10000
                    player.player?.seekTo(position)
                }
            }
            // Ids 10 and 5 share seekToEvent(1), ids 3 and 8 share seekToEvent(-1), and ids 4 and
            // 9 share togglePlayPause, so two views reach each of these actions.
            10 -> {
                val activity = progressActivity
                if (activity != null) {
                    activity.seekToEvent(1)
                }
            }
            4 -> {
                val activity = progressActivity
                if (activity != null) {
                    activity.togglePlayPause()
                }
            }
            5 -> {
                val activity = progressActivity
                if (activity != null) {
                    activity.seekToEvent(1)
                }
            }
            6 -> {
                val activity = progressActivity
                if (activity != null) {
                    activity.changeSpeed(v)
                }
            }
            7 -> {
                val activity = progressActivity
                if (activity != null) {
                    val player2 = activity.playerViewModel
                    // This seeks ten seconds back: from 30,000 the target is 20,000.
                    val position = (activity.playerViewModel.player?.currentPosition ?: 0L) - 10000
                    player2.player?.seekTo(position)
                }
            }
            8 -> {
                val activity = progressActivity
                if (activity != null) {
                    activity.seekToEvent(-1)
                }
            }
            9 -> {
                val activity = progressActivity
                if (activity != null) {
                    activity.togglePlayPause()
                }
            }
            12 -> {
                val activity = progressActivity
                if (activity != null) {
                    val player = activity.playerViewModel
                    // A new sheet is built on every click and given the player view model and a
                    // listener over the activity before show. The tag names the fragment in the
                    // manager, and tracking runs after showing.
                    val dialog: AudioOutputSheet = AudioOutputSheet()
                    dialog.player = player
                    dialog.dialogHandler = SolbeRaChipListener(activity)
                    dialog.show(activity.getSupportFragmentManager(), "SelectDeviceDialogFragment")
                    activity.trackSpeedClick("tour_device_click")
                }
            }
        }
    }

    // 0x1 means loading changed and 0x8 means full invalidation. The value starts at -1 (all bits)
    // until init's invalidateAll sets it to 0x8. Every access in this class holds
    // synchronized(this).
    @JvmField
    var mDirtyFlags: Long = -1L

    // This binding forwards lifecycle, invalidation, pending checks and execution to the included
    // progress_layout.
    @JvmField
    val progressLayout: ProgressLayoutBinding

    public override fun executeBindings() {
        // The flags are taken and cleared under the lock, so a change that arrives during the pass
        // sets new bits for the next pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        // 0xd combines 0x1, 0x4 and 0x8, so loading is read after a loading change or a full
        // invalidation.
        val viewModelDirtyFlags = dirtyFlags and 0xdL

        val viewModelIsLoadingGet: Boolean

        if (viewModelDirtyFlags != 0L) {
            val viewModelIsLoading = viewModel?.loading
            // Registering under local id 0 observes the current loading object, and its changes
            // come back as onFieldChange(0, ...). A null view model passes null here.
            updateRegistration(0, viewModelIsLoading)
            viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading?.get())
        } else viewModelIsLoadingGet = false

        // Click listeners are bound only when invalidateAll has set 0x8
        if (dirtyFlags and 0x8L != 0L) {
            // The id each view gets decides its action in onClick. For example, playButton gets 6
            // (changeSpeed), thumbImage 11 (ten seconds forward), starIcon 7 (ten seconds back)
            // and titleView 12 (audio output sheet).
            backButton.setOnClickListener(mCallback1)
            closeButton.setOnClickListener(mCallback2)
            playButton.setOnClickListener(mCallback6)
            thumbImage.setOnClickListener(mCallback11)
            iconImage.setOnClickListener(mCallback10)
            badgeImage.setOnClickListener(mCallback5)
            shareIcon.setOnClickListener(mCallback9)
            menuIcon.setOnClickListener(mCallback4)
            infoIcon.setOnClickListener(mCallback8)
            bookmarkIcon.setOnClickListener(mCallback3)
            starIcon.setOnClickListener(mCallback7)
            // User swipes are turned off, so only code can change the page.
            pager.setUserInputEnabled(false)
            titleView.setOnClickListener(mCallback12)
        }
        if (viewModelDirtyFlags != 0L) {
            // The same mask gates this write, so the default false is never pushed when loading
            // was not read.
            progressLayout.setLoading(viewModelIsLoadingGet)
        }
        // The included layout's pending bindings run in this same pass, after its loading value is
        // set.
        executeBindingsOn(progressLayout)
    }

    // Each callback is built once in init with this handler and its id (1 to 12). Every full
    // invalidation reattaches the same instances.
    @JvmField
    val mCallback1: ClickListener
    @JvmField
    val mCallback2: ClickListener
    @JvmField
    val mCallback3: ClickListener
    @JvmField
    val mCallback4: ClickListener
    @JvmField
    val mCallback5: ClickListener
    @JvmField
    val mCallback6: ClickListener
    @JvmField
    val mCallback7: ClickListener
    @JvmField
    val mCallback8: ClickListener
    @JvmField
    val mCallback9: ClickListener
    @JvmField
    val mCallback10: ClickListener
    @JvmField
    val mCallback11: ClickListener
    @JvmField
    val mCallback12: ClickListener

    companion object {
        /**
         * The size matches the 38 slots given to mapBindings. The single include sits under root
         * slot 0 and fills slot 14.
         */
        private val sIncludes: IncludedLayouts = IncludedLayouts(38)

        /**
         * Maps each view id to the slot where the constructor reads that view.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(0, arrayOf("progress_layout"), intArrayOf(14), intArrayOf(com.nordator.app.R.layout.progress_layout))
            sViewsWithIds.put(com.nordator.app.R.id.back_button, 15)
            sViewsWithIds.put(com.nordator.app.R.id.cast_tcp, 16)
            sViewsWithIds.put(com.nordator.app.R.id.cast_network, 17)
            sViewsWithIds.put(com.nordator.app.R.id.live_chat_btn, 18)
            sViewsWithIds.put(com.nordator.app.R.id.progress_barrier, 19)
            sViewsWithIds.put(com.nordator.app.R.id.header, 20)
            sViewsWithIds.put(com.nordator.app.R.id.content, 21)
            sViewsWithIds.put(com.nordator.app.R.id.timestamp_barrier, 22)
            sViewsWithIds.put(com.nordator.app.R.id.close_button2, 23)
            sViewsWithIds.put(com.nordator.app.R.id.thumb_image, 24)
            sViewsWithIds.put(com.nordator.app.R.id.pager, 25)
            sViewsWithIds.put(com.nordator.app.R.id.share_icon, 26)
            sViewsWithIds.put(com.nordator.app.R.id.tour_actions, 27)
            sViewsWithIds.put(com.nordator.app.R.id.seekBar, 28)
            sViewsWithIds.put(com.nordator.app.R.id.chip_group_filter, 29)
            sViewsWithIds.put(com.nordator.app.R.id.layout2, 30)
            sViewsWithIds.put(com.nordator.app.R.id.layout1, 31)
            sViewsWithIds.put(com.nordator.app.R.id.chip_group_sort, 32)
            sViewsWithIds.put(com.nordator.app.R.id.chip_group_status, 33)
            sViewsWithIds.put(com.nordator.app.R.id.chip_all, 34)
            sViewsWithIds.put(com.nordator.app.R.id.chip_active, 35)
            sViewsWithIds.put(com.nordator.app.R.id.chip_done, 36)
            sViewsWithIds.put(com.nordator.app.R.id.chip_pending, 37)
        }
    }

    init {
        // This must come before invalidateAll below, which calls progressLayout.invalidateAll.
        progressLayout = bindings[14] as ProgressLayoutBinding
        progressLayout.setContainingBinding(this)
        mCallback1 = ClickListener(this, 1)
        mCallback2 = ClickListener(this, 2)
        mCallback3 = ClickListener(this, 3)
        mCallback4 = ClickListener(this, 4)
        mCallback5 = ClickListener(this, 5)
        mCallback6 = ClickListener(this, 6)
        mCallback7 = ClickListener(this, 7)
        mCallback8 = ClickListener(this, 8)
        mCallback9 = ClickListener(this, 9)
        mCallback10 = ClickListener(this, 10)
        mCallback11 = ClickListener(this, 11)
        mCallback12 = ClickListener(this, 12)
        backButton.tag = null
        closeButton.tag = null
        playButton.tag = null
        thumbImage.tag = null
        iconImage.tag = null
        badgeImage.tag = null
        shareIcon.tag = null
        menuIcon.tag = null
        infoIcon.tag = null
        bookmarkIcon.tag = null
        starIcon.tag = null
        pager.tag = null

        (bindings[0] as FrameLayout).tag = null
        titleView.tag = null
        // The root tag is set after the tags are cleared. invalidateAll comes last, so the first
        // pass sees every callback already assigned.
        setRootTag(root)
        invalidateAll()
    }
}
