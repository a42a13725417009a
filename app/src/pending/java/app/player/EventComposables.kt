/*
 * Builds the Compose screens for a generated tour product: a detail view with generation progress
 * and info rows, a bottom-sheet player with a seek slider and cover, event cards that open their
 * own sheets, and a map preview. The second PlayerScreen is the entry point. Its Scaffold hosts
 * ProductDetailContent, whose back link sets a shared isOpen flag, and that flag makes PlayerSheet
 * show the first PlayerScreen. The ExoPlayer is only read here, for its duration and position.
 * Play, toggle, seek, stop and dialog dismissal are sent as actions through DispatchingFunction,
 * and what is drawn comes from GenerationState and the polled player position.
 */
package app.player

import android.graphics.Bitmap
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import app.balance.BalanceDialog
import app.dropdown.DispatchingFunction
import app.generation.DismissBalanceDialog
import app.generation.state.GenerationState
import app.generation.PlayEvent
import app.generation.SeekTo
import app.generation.StopPlayback
import app.generation.TogglePlayback
import app.sheet.TitledBottomSheet
import app.theme.appFontFamily
import app.ui.DottedDivider
import coil.compose.AsyncImage
import com.mapbox.geojson.Point
import com.nordator.app.R
import com.nordator.app.network.data.store.response.Event
import com.nordator.app.network.data.store.response.language
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object EventComposables {

    /**
     * Shows the balance icon next to a fixed "1". It takes no parameters, so callers such as the
     * Crossfade in ProductDetailContent cannot change the number.
     */
    @Composable
    fun BalanceBadge() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_world_pin),
                contentDescription = "balance icon",
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = "1",
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily
            )
        }
    }

    /**
     * Shows generation progress as a bar and a whole-number percentage, with progress expected as
     * a fraction in 0..1. ProductDetailContent shows this panel only while progress is below 1.
     */
    @Composable
    fun PlaybackPanel(progress: Float) {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            Text(
                text = stringResource(R.string.voices_are_generating),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )

            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The bar and the percentage use weights 0.8 and 0.1 with fill false, so each may
                // take less than its share and the Spacer keeps them apart.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.weight(0.8f, false).height(6.dp).fillMaxWidth(),
                    color = colorResource(R.color.secondary_text),
                    trackColor = colorResource(R.color.colorGrayTertiary),
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )
                Spacer(Modifier.width(4.dp))
                // The fraction is scaled to a percent and printed with no decimals. For example,
                // 0.456 becomes 45.6, which is shown as "46%".
                Text(
                    text = "%.0f%%".format(100 * progress),
                    modifier = Modifier.wrapContentHeight().wrapContentWidth().weight(0.1f, false),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // The plural text is always requested for a quantity of 1, so it does not change with
            // progress.
            Text(
                text = pluralStringResource(R.plurals.generation_minutes, 1, 1),
                modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                color = colorResource(R.color.accessibility_warning),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Lays out a label on the left and a value on the right, with a dotted line between them that
     * takes the remaining width through its weight. Both texts sit on the bottom edge of the fixed
     * 24 dp row.
     */
    @Composable
    fun InfoRow(label: String, value: String) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp).height(24.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = label,
                color = colorResource(R.color.accessibility_warning),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily
            )
            DottedDivider(Modifier.weight(0.5f), 1.dp, 1.dp, 1.dp, colorResource(R.color.ext_ready))
            Text(
                text = value,
                color = Color.Black,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily
            )
        }
    }

    /**
     * Shows an event's cover at 260 dp tall and passes this event to onPlay on tap. The scale
     * state starts as Crop before any Coil callback fires, and each callback then recomposes the
     * image with the scale it chose.
     */
    @Composable
    fun EventImage(event: Event, onPlay: (Event) -> Unit) {
        // The placeholder is shown un-cropped, the loaded image fills the area
        val contentScale = remember { mutableStateOf(ContentScale.Crop) }

        AsyncImage(
            model = event.imageUrl,
            contentDescription = "cover",
            modifier = Modifier
                .background(colorResource(R.color.image_background))
                .fillMaxWidth()
                .height(260.dp)
                .clickable { onPlay(event) },
            placeholder = painterResource(R.drawable.placeholder),
            error = painterResource(R.drawable.placeholder),
            onLoading = { contentScale.value = ContentScale.Inside },
            onSuccess = { contentScale.value = ContentScale.Crop },
            onError = { contentScale.value = ContentScale.Inside },
            contentScale = contentScale.value
        )
    }

    /**
     * Forms the body of an event's bottom sheet: the tappable cover above the full description
     * text, which has no line limit.
     */
    @Composable
    fun EventDescription(event: Event, onPlay: (Event) -> Unit) {
        Column(modifier = Modifier.background(Color.White).fillMaxWidth().wrapContentHeight()) {
            EventImage(event, onPlay)

            Text(
                text = event.description,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = colorResource(R.color.colorOnBackground),
                fontSize = 15.sp
            )
        }
    }

    /**
     * Player content shown inside PlayerSheet. A polling loop writes the playback fraction into
     * progress, and an effect copies it into sliderPosition. On each recomposition the slider
     * either takes that value or, while the user holds it, its own value is dispatched as SeekTo.
     * isOpen is the same flag PlayerSheet checks, so clearing it ends the polling loop.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PlayerScreen(
        actions: DispatchingFunction,
        state: GenerationState,
        player: ExoPlayer,
        isOpen: MutableState<Boolean>
    ) {
        val scope = rememberCoroutineScope()
        val interactionSource = remember { MutableInteractionSource() }

        // The icon follows state.isTourSamplePlaying. Tapping it dispatches TogglePlayback, and
        // the resulting state update selects the other drawable.
        val playPauseDrawable = if (state.isTourSamplePlaying) {
            R.drawable.ic_play_shuffle_icon
        } else {
            R.drawable.ic_shuffle
        }
        // progress holds the polled fraction, sliderPosition holds what the slider should show,
        // and duration holds the last player.duration read during composition. All three start at
        // zero each time this composable enters composition.
        val progress = remember { mutableFloatStateOf(0f) }
        val sliderPosition = remember { mutableFloatStateOf(0f) }
        val duration = remember { mutableLongStateOf(0L) }

        val isPressed by interactionSource.collectIsPressedAsState()
        val isDragged by interactionSource.collectIsDraggedAsState()
        // A press with no movement also counts as seeking, so a plain tap on the slider dispatches
        // a seek too.
        val isSeeking = isPressed || isDragged

        val sliderColors = SliderDefaults.colors(
            thumbColor = Color.White,
            activeTrackColor = colorResource(R.color.secondary_text),
            inactiveTrackColor = colorResource(R.color.slider_inactive_track)
        )
        // Created once, so the initial value is always 0. Its range 0..1 matches the progress
        // fraction, and SeekTo receives this same fraction rather than a time. Later changes reach
        // the slider only through the assignment to sliderState.value below.
        val sliderState = remember {
            SliderState(
                value = sliderPosition.floatValue,
                steps = 0,
                onValueChangeFinished = {},
                valueRange = 0f..1f
            )
        }

        // Follows the playback position while the sheet is open
        LaunchedEffect(isOpen) {
            // The effect is keyed on the MutableState object, which does not change, so it starts
            // one loop. The loop runs in the remembered scope and checks isOpen.value every 500
            // ms, so it exits on the first check after the sheet closes.
            scope.launch {
                while (isOpen.value) {
                    val total = player.duration
                    // ExoPlayer reports an unknown duration as C.TIME_UNSET, a negative value, so
                    // the division is skipped until the duration is known. For example, position
                    // 30000 ms of 120000 ms gives 0.25.
                    if (total > 0) {
                        progress.floatValue = player.currentPosition.toFloat() / total
                    }
                    delay(500)
                }
            }
        }
        // Restarts whenever the polled fraction changes and copies it into sliderPosition, which
        // the non-seeking branch below reads.
        LaunchedEffect(progress.floatValue) {
            sliderPosition.floatValue = progress.floatValue
        }
        // Keyed on the value read during composition, so duration updates only when something else
        // recomposes this screen.
        LaunchedEffect(player.duration) {
            duration.longValue = player.duration
        }

        val product = state.generatingProduct
        val description = product?.description

        // The height is the screen height minus 100 dp; for example, 800 dp gives 700 dp. Content
        // taller than that scrolls, and because padding follows verticalScroll, the padding sits
        // inside the scrolled area.
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .height((LocalConfiguration.current.screenHeightDp - 100).dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // Nothing is drawn when the product is null or its description is empty.
            if (!description.isNullOrEmpty()) {
                Text(
                    text = description,
                    modifier = Modifier.padding(vertical = 8.dp),
                    fontSize = 15.sp,
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.tab_play),
                        modifier = Modifier.weight(0.8f, false),
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Icon(
                        imageVector = ImageVector.vectorResource(playPauseDrawable),
                        contentDescription = null,
                        modifier = Modifier
                            .weight(0.2f, false)
                            .clip(CircleShape)
                            .clickable { actions(TogglePlayback) },
                        tint = colorResource(R.color.secondary_text)
                    )
                }

                Slider(
                    state = sliderState,
                    modifier = Modifier.fillMaxWidth().height(16.dp),
                    enabled = true,
                    interactionSource = interactionSource,
                    thumb = { SliderDefaults.Thumb(interactionSource = interactionSource) },
                    track = { SliderDefaults.Track(sliderState = it, colors = sliderColors) }
                )
                // While the user holds the slider its value is sent as a seek, otherwise it follows playback
                if (isSeeking) {
                    // This runs during composition, so a seek with the current fraction is
                    // dispatched on every recomposition while the slider is held.
                    actions(SeekTo(sliderState.value))
                } else {
                    // This overwrites any value the slider set. After release, the thumb takes the
                    // last polled position, which can lag the seek by up to one 500 ms tick.
                    sliderState.value = sliderPosition.floatValue
                }
            }

            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.LightGray)
            ) {
                // Both the placeholder and the error image use the same drawable, so a missing
                // cover bitmap still shows the placeholder.
                BitmapCover(state.coverBitmap)
            }

            // A null product, or one with no events, draws no cards.
            for (event in product?.events ?: emptyList<Event>()) {
                // remember inside the loop is keyed by call position and by actions. Each card
                // keeps its lambda across recompositions and gets a new one only when actions
                // changes. The lambda dispatches PlayEvent with whichever event the card reports.
                val onPlay = remember(actions) { { played: Event -> actions(PlayEvent(played)) } }
                EventCard(event, onPlay)
            }
        }
    }

    /**
     * Shows the player in a fully expanded bottom sheet only while isOpen is true. On dismissal it
     * first animates the sheet away. Only when that coroutine finishes does it clear isOpen, which
     * removes the sheet and stops PlayerScreen's polling, and then it dispatches StopPlayback.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PlayerSheet(
        actions: DispatchingFunction,
        state: GenerationState,
        player: ExoPlayer,
        isOpen: MutableState<Boolean>
    ) {
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        if (isOpen.value) {
            TitledBottomSheet(
                Modifier.fillMaxWidth(),
                stringResource(R.string.back),
                false,
                false,
                sheetState,
                {
                    // invokeOnCompletion also fires when the hide coroutine is cancelled, so the
                    // flag is cleared and StopPlayback is sent in either case.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        isOpen.value = false
                        actions(StopPlayback)
                    }
                }
            ) {
                PlayerScreen(actions, state, player, isOpen)
            }
        }
    }

    /**
     * Uses the same loading and scaling behaviour as EventImage, but is fed a Bitmap already held
     * in GenerationState and is 200 dp tall.
     */
    @Composable
    fun BitmapCover(bitmap: Bitmap?) {
        val contentScale = remember { mutableStateOf(ContentScale.Crop) }

        AsyncImage(
            model = bitmap,
            contentDescription = "cover",
            modifier = Modifier
                .background(colorResource(R.color.image_background))
                .fillMaxWidth()
                .clickable { }
                .height(200.dp),
            placeholder = painterResource(R.drawable.placeholder),
            error = painterResource(R.drawable.placeholder),
            onLoading = { contentScale.value = ContentScale.Inside },
            onSuccess = { contentScale.value = ContentScale.Crop },
            onError = { contentScale.value = ContentScale.Inside },
            contentScale = contentScale.value
        )
    }

    /**
     * Fills whatever box it is placed in; EventCard gives it a 64 dp square with rounded corners.
     */
    @Composable
    fun EventThumbnail(event: Event) {
        val contentScale = remember { mutableStateOf(ContentScale.Crop) }

        AsyncImage(
            model = event.imageUrl,
            contentDescription = "cover",
            modifier = Modifier
                .background(colorResource(R.color.image_background))
                .fillMaxWidth()
                .fillMaxHeight(),
            placeholder = painterResource(R.drawable.placeholder),
            error = painterResource(R.drawable.placeholder),
            onLoading = { contentScale.value = ContentScale.Inside },
            onSuccess = { contentScale.value = ContentScale.Crop },
            onError = { contentScale.value = ContentScale.Inside },
            contentScale = contentScale.value
        )
    }

    /**
     * Shows an event in a bottom sheet titled with the event's title while state is true. The
     * calling EventCard owns state. On dismissal the sheet animates closed before state is set to
     * false, so the sheet leaves composition only after the animation ends.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun EventExpandable(state: MutableState<Boolean>, event: Event, onPlay: (Event) -> Unit) {
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        if (state.value) {
            TitledBottomSheet(
                Modifier.fillMaxWidth(),
                event.title,
                false,
                false,
                sheetState,
                {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { state.value = false }
                }
            ) {
                EventDescription(event, onPlay)
            }
        }
    }

    /**
     * Draws one row per event: a thumbnail, a one-line title, a one-line description and an
     * underlined extra link. Tapping anywhere in the column sets expanded, which the
     * EventExpandable inside the same column turns into a sheet. onPlay is passed through
     * unchanged to that sheet's image.
     */
    @Composable
    fun EventCard(event: Event, onPlay: (Event) -> Unit) {
        val expanded = remember { mutableStateOf(false) }

        Column(modifier = Modifier.fillMaxWidth().clickable { expanded.value = true }) {
            Row(
                modifier = Modifier.height(80.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.LightGray)
                ) {
                    EventThumbnail(event)
                }
                Spacer(Modifier.width(8.dp))
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = event.title,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // When the description is empty, only the link text is placed in this row.
                        if (event.description.length > 0) {
                            Text(
                                text = event.description,
                                modifier = Modifier.weight(0.85f, false),
                                color = colorResource(R.color.accessibility_warning),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.additional_description),
                            modifier = Modifier.weight(0.15f, false),
                            color = colorResource(R.color.accessibility_warning),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }
            }
            EventExpandable(expanded, event, onPlay)
        }
    }

    /**
     * Shows a summary of the generating product. The progress panel appears until progress reaches
     * 1. When a product is present, it also shows the title row, info rows and a description
     * header with the balance badge. The back link is clickable only once progress reaches 1, and
     * the second PlayerScreen uses that link to open the player sheet.
     */
    @Composable
    fun ProductDetailContent(
        state: GenerationState,
        onBack: () -> Unit,
        onRetry: () -> Unit
    ) {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
        ) {
            val isReady = state.progress >= 1f
            if (!isReady) {
                PlaybackPanel(state.progress)
            }

            val product = state.generatingProduct
            if (product != null) {
                // Keyed on Unit, so onRetry runs once each time this branch enters composition
                // with a non-null product, not on every recomposition.
                LaunchedEffect(Unit) {
                    onRetry()
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Uses a default string with the city name, or an empty name when city is
                    // null, unless product.title has non-blank text.
                    var title = stringResource(R.string.tour_content_default, product.city?.name ?: "")
                    if (!product.title.isNullOrBlank()) {
                        title = product.title!!
                    }
                    Text(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        text = title,
                        color = Color.Black,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = stringResource(R.string.back),
                        modifier = Modifier.wrapContentWidth().clickable(enabled = isReady) { onBack() },
                        color = if (isReady) Color.Black else colorResource(R.color.ext_ready),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline,
                        maxLines = 1
                    )
                }

                InfoRow(stringResource(R.string.city), product.city?.name ?: "")
                // Splits minutes into hours and a remainder. For example, 135 gives hours 2 and
                // minutes 15, so the hour plural and the minute plural are joined by a space. 60
                // gives only the hour plural, and a null or 0 duration gives an empty value.
                val totalMinutes = product.durationMin ?: 0
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60
                val durationLabel = buildString {
                    if (hours > 0) append(context.resources.getQuantityString(R.plurals.hour_h, hours, hours))
                    if (minutes > 0) {
                        if (hours > 0) append(" ")
                        append(context.resources.getQuantityString(R.plurals.min_min, minutes, minutes))
                    }
                }
                InfoRow(stringResource(R.string.duration), durationLabel)
                InfoRow(stringResource(R.string.distance), product.distance ?: "")
                // The row labelled difficulty shows product.language(context) converted with
                // toString.
                InfoRow(stringResource(R.string.difficulty), product.language(context).toString())
                Spacer(Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.description),
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.accessibility_status),
                        fontSize = 23.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Crossfade animates when state.balance changes, but its content ignores the
                    // target value and draws the same badge each time.
                    Crossfade(targetState = state.balance) {
                        BalanceBadge()
                    }
                }
            }
        }
    }

    /**
     * Top-level screen with an app bar showing the product title and a back arrow that calls
     * onAction. A play button dispatches TogglePlayback and is enabled only once generation
     * progress reaches 1. The detail content and the player sheet share an isOpen flag remembered
     * inside the Scaffold content, and ProductDetailContent's back link sets it to open the sheet.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PlayerScreen(
        state: GenerationState,
        player: ExoPlayer,
        actions: DispatchingFunction,
        onAction: () -> Unit
    ) {
        val context = LocalContext.current

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(text = state.generatingProduct?.title ?: "") },
                    navigationIcon = {
                        IconButton(onClick = onAction) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            bottomBar = {
                Button(
                    onClick = { actions(TogglePlayback) },
                    enabled = state.progress >= 1f
                ) {
                    Text(text = context.getString(R.string.tab_play))
                }
            },
            containerColor = Color.White,
            contentColor = Color.DarkGray,
            content = { padding ->
                val isOpen = remember { mutableStateOf(false) }
                Column(modifier = Modifier.padding(padding)) {
                    // onRetry is a no-op here, so the one-time effect in ProductDetailContent does
                    // nothing on this screen.
                    ProductDetailContent(state, onBack = { isOpen.value = true }, onRetry = {})
                }
                PlayerSheet(actions, state, player, isOpen)
            }
        )

        // The dialog is drawn after the Scaffold while the state flag is set. Dismissal only
        // dispatches DismissBalanceDialog and relies on the resulting state clearing the flag.
        if (state.showBalanceDialog) {
            // Remembered per actions so the dialog receives the same callback across
            // recompositions.
            val onDismiss = remember(actions) { { actions(DismissBalanceDialog) } }
            BalanceDialog.Content(onDismiss, state.balance)
        }
    }

    /**
     * Shows a 200 dp tall map preview; the integer passed to RoundedCornerShape is a percent, so
     * corners are rounded by 16 percent of the size. AndroidView calls the factory once, when the
     * view is created, and update does nothing. The view therefore keeps the location and
     * onNavigateToMap given at creation.
     */
    @Composable
    fun MapView(
        location: Point,
        enabled: Boolean,
        onNavigateToMap: (Point) -> Unit
    ) {
        val context = LocalContext.current
        Box(
            modifier = Modifier.clip(RoundedCornerShape(16)).height(200.dp)
        ) {
            AndroidView(
                factory = MapViewFactory(onNavigateToMap, location, context),
                modifier = Modifier.fillMaxSize(),
                update = {}
            )

            // Dims the map and shows a spinner on top of it
            if (enabled) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.map_overlay)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(42.dp),
                        color = Color.White,
                        strokeCap = StrokeCap.Round
                    )
                }
            }
        }
    }
}
