/*
 * Builds the Compose screens for choosing tour places, a place mode, a language and a voice,
 * mostly inside modal bottom sheets. placeListScreen and placeGrid read places from
 * ParametersState and lay them out two per row through placeItem, whose photo and checkbox report
 * taps through callbacks. The list screen turns each checkbox change into a SetPlaceSelection
 * event. placeDetailsSheet, placeModeDialog and infoSheet hide their sheet in a remembered
 * coroutine scope before reporting dismissal, while languageDialog and placeStatusDialog are
 * composed only while a shared MutableState flag is true. The voice picker tracks the playing row
 * locally and sends UpdateSelectedVoice and TogglePlayPauseSample events up through onSelect. The
 * file-wide opt-in covers the experimental Material 3 sheet state used throughout.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.generation.params

import app.generation.state.ParametersState
import app.generation.state.PlacesErrorBottomSheetOpened
import app.generation.state.SetPlaceSelection
import app.generation.state.TogglePlayPauseSample
import app.generation.state.UiEvent
import app.generation.state.UpdateSelectedVoice
import app.ui.compose.ModalBottomSheetContent as tourSheet
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.nordator.app.R
import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse
import com.nordator.app.network.data.ondemand.response.VoiceResponse
import com.nordator.domain.dto.base.TourPlace
import kotlinx.coroutines.launch
import placemode.PlaceModeVariant

/**
 * Lays out one place card: a 132dp tall photo clipped to 16dp corners with the checkbox aligned to
 * its top end, then the place name as a bold caption. The caller's modifier goes on the outer
 * column, so the weight passed from the grids sizes the whole card. Both callbacks are handed
 * straight to placePhoto and selectionCheckbox.
 */
@Composable
fun placeItem(modifier: Modifier, place: TourPlace, onSelectionChanged: (TourPlace, Boolean) -> Unit, onPhotoClick: (TourPlace) -> Unit) {
    Column(
        modifier = modifier
            .padding(8.dp)
    ) {
        // Photo with the selection checkbox in its top end corner
        Box(
            modifier = Modifier
                .height(132.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopEnd
        ) {
            // Order matters: the checkbox is drawn after the photo so it sits on top and receives
            // taps in its corner.
            placePhoto(place, onPhotoClick)
            selectionCheckbox(place, onSelectionChanged)
        }
        // The name has a fixed 171dp width that does not follow the photo width, so a long name
        // wraps inside that width.
        Text(
            place.name, Modifier
                .width(171.dp)
                .padding(
                    top = 8.dp,
                    bottom = 16.dp
                ),
            color = Color.DarkGray,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Shows the language sheet while isOpened is true, with languageList drawing the body from
 * response and languages. Dismissal goes through TourLaunchAction built from the remembered scope,
 * the sheet state, the flag, the context and the value 0; placeStatusDialog builds the same action
 * with 1.
 */
@Composable
fun languageDialog(
    isOpened: MutableState<Boolean>,
    response: LangsVoicesResponse?,
    languages: List<LangsVoicesResponse>,
    onSelect: ((UiEvent) -> Unit)?
) {
    // The context is read here only to pass it to TourLaunchAction on dismissal.
    val localContext = LocalContext.current
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open fully instead of stopping at a half-height
    // state.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The sheet state and coroutine scope are remembered outside the condition, so they survive
    // the dialog being closed and opened again.
    if (isOpened.value) {
        // response may be null and is passed as it is, together with the full languages list, to
        // languageList.
        ModalBottomSheetContent(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            title = stringResource(id = R.string.generation_language_title),
            sheetState = modalBottomSheetState,
            onDismissRequest = TourLaunchAction(scope, modalBottomSheetState, isOpened, localContext, 0),
            content = {
                languageList(response, languages, onSelect)
            }
        )
    }
}

/**
 * Wraps placeListScreen in a bottom sheet with an empty title. The sheet is composed for as long
 * as this function is, so the caller removes it by reacting to onDismiss.
 */
@Composable
fun placeDetailsSheet(state: ParametersState, onSelect: ((UiEvent) -> Unit)?, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    ModalBottomSheetContent(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        title = "",
        sheetState = modalBottomSheetState,
        onDismissRequest = {
            scope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                // This runs in invokeOnCompletion, after the hide job has ended, whether it
                // finished or was cancelled. The caller is therefore told to remove the sheet only
                // once the hide animation is over.
                onDismiss()
            }
        },
        content = {
            placeListScreen(state, onSelect)
        }
    )
}

/**
 * Shows the full place picker: a header image and two texts, then either the place grid or a
 * loading indicator, and below them whichever dialogs and sheets have their flags set. Checkbox
 * changes become SetPlaceSelection events sent through onSelect. When onSelect is null, a tap
 * changes only the checkbox's local state.
 */
@Composable
fun placeListScreen(state: ParametersState, onSelect: ((UiEvent) -> Unit)?) {

    // Both flags are remembered in this composition, so they start over at false whenever the
    // screen leaves composition and returns.
    val isOpened = remember { mutableStateOf<Boolean>(false) }
    // isInfoOpened is the flag placeStatusDialog reads to decide whether to show the voice sheet,
    // and the flag it clears when it closes.
    val isInfoOpened = remember { mutableStateOf<Boolean>(false) }

    val localContext = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 42.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.places),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 24.dp)
                .wrapContentSize()
                .padding(horizontal = 52.dp)
        )
        Text(
            stringResource(id = R.string.woulYouWantToVisitT), modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 26.dp,
                    end = 16.dp
                ),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.nunito_sans_bold, FontWeight.Bold)),
            textAlign = TextAlign.Start
        )
        Text(
            stringResource(id = R.string.selectWithACheckBoxO), modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
            color = colorResource(id = R.color.secondary_text),
            fontSize = 15.sp
        )
        // filterNotNull runs first, so a list that holds only nulls also counts as empty and shows
        // the loader.
        val list = state.availableTourPlaces.filterNotNull()
        // An empty list is treated as still loading, so a progress indicator is shown rather than
        // an empty grid.
        if (list.isNotEmpty()) {
            // Only the first 20 places are shown, laid out two per row; for example 7 places give
            // rows of 2, 2, 2 and 1.
            val grid = list.take(20).chunked(2)
            grid.forEach { rowPlaces ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 8.dp,
                            end = 8.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each item takes half the row width at most; fill = false lets narrower
                    // content stay narrow.
                    rowPlaces.forEach { place ->
                        placeItem(Modifier.weight(0.5f, fill = false), place, { p, s ->
                            onSelect?.invoke(SetPlaceSelection(p, s))
                        }, { _ ->
                            // A photo tap (TapOnPlacePhoto) has no event in the view model.
                        })
                    }
                    // A lone place in the last row gets a spacer with the same half weight so it
                    // keeps the width and position of a left column item instead of being centred
                    // by SpaceEvenly.
                    if (rowPlaces.size == 1) {
                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(0.5f))
                    }
                }
            }
        } else {
            // The loader keeps a fixed 223dp height, whatever the screen size, while the filtered
            // list is empty.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(223.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = colorResource(id = R.color.primary_500),
                    strokeCap = StrokeCap.Round
                )
                Text(
                    stringResource(id = R.string.loadingPhotos),
                    modifier = Modifier
                        .padding(top = 10.dp),
                    color = Color.DarkGray,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
    // isOpened starts false and is only set back to false here, so this picker is shown only if
    // something else sets the flag.
    if (isOpened.value) {
        // SelectLanguage is dispatched without the context, unlike the place events above.
        languageDialog(isOpened, state.selectedLanguage, state.availableLanguagesAndVoices, onSelect)
    }
    // The status dialog receives the same remembered flag and closes itself by clearing it.
    placeStatusDialog(state, isInfoOpened, onSelect)
    // These sheets are driven by flags in state, so closing them depends on the dispatched events
    // changing state.
    if (state.isErrorBottomSheetOpened) {
        // Because ModalBottomSheetContent from app.ui.compose is imported only under this alias,
        // the unqualified ModalBottomSheetContent calls elsewhere in this file do not refer to
        // that import.
        tourSheet(true, onSelect)
    }
    if (state.isAvailablePlacesErrorOpened) {
        // infoSheet sends PlacesErrorBottomSheetOpened through onSelect when dismissed. This block
        // keeps composing the sheet for as long as isAvailablePlacesErrorOpened stays true.
        infoSheet(onSelect)
    }
}

/**
 * Loads place.photoUrl with Coil's AsyncImage over a shimmer-coloured background, showing
 * load_photo both while loading and on failure. A tap anywhere on the image calls onPhotoClick
 * with the place. The scale in use is whatever the three painter-state callbacks leave in
 * contentScale.
 */
@Composable
fun placePhoto(place: TourPlace, onPhotoClick: (TourPlace) -> Unit) {
    // The scale starts as Crop and switches to Inside while loading or on error, so the
    // placeholder drawable is not cropped.
    val contentScale = remember { mutableStateOf<ContentScale>(ContentScale.Crop) }
    // contentScale is a state object read in this call, so any change made by the loading, error
    // or success callback recomposes the image with the new scale.
    AsyncImage(
        model = place.photoUrl,
        contentDescription = "cover",
        modifier = Modifier
            .background(colorResource(id = R.color.color_shimmer), RectangleShape)
            .fillMaxWidth()
            .fillMaxSize()
            .clickable {
                onPhotoClick(place)
            },
        placeholder = painterResource(id = R.drawable.load_photo),
        error = painterResource(id = R.drawable.load_photo),
        // The placeholder is shown centered, the loaded photo is cropped
        onLoading = LoadingStateSetter(contentScale),
        onError = OnPainterErrorLambda(contentScale),
        onSuccess = OnPainterSuccessLambda(contentScale),
        contentScale = contentScale.value
    )
}

/**
 * Shows the place-mode sheet, listing placeModeVariants and marking selected. Swiping it away or
 * tapping outside hides the sheet before calling onDismiss. Picking a mode instead calls
 * onPlaceModeClick and then onDismiss straight away, without waiting for a hide animation.
 */
@Composable
fun placeModeDialog(placeModeVariants: List<PlaceModeVariant>, selected: PlaceModeVariant, onPlaceModeClick: (PlaceModeVariant) -> Unit, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    ModalBottomSheetContent(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(id = R.string.place_mode_title),
        sheetState = modalBottomSheetState,
        onDismissRequest = {
            scope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                onDismiss()
            }
        },
        content = {
            placeModeList(placeModeVariants, selected) { mode ->
                onPlaceModeClick(mode)
                // onDismiss runs after onPlaceModeClick, so the caller receives the new mode
                // before it is told to close the sheet.
                onDismiss()
            }
        }
    )
}

/**
 * Lists every variant as a full-width row that is clickable over its whole area, with a filled or
 * empty marker icon and the mode's titleRes text. The function holds no state of its own: the
 * marked row changes only when the caller passes a new selected.
 */
@Composable
fun placeModeList(placeModeVariants: List<PlaceModeVariant>, selected: PlaceModeVariant, onPlaceModeClick: (PlaceModeVariant) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                bottom = 42.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rows follow the order of placeModeVariants. A duplicate entry gives a duplicate row, and
        // both copies are marked if they equal selected.
        placeModeVariants.forEach { mode ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable { onPlaceModeClick(mode) }
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection compares with equals, so the filled icon marks the mode equal to
                // selected.
                Icon(
                    imageVector = ImageVector.vectorResource(id = if (selected == mode) R.drawable.button_filled else R.drawable.button_empty),
                    contentDescription = null,
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))
                Text(
                    modifier = Modifier,
                    text = stringResource(id = mode.titleRes),
                    fontSize = 16.sp,
                    color = Color.DarkGray,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Draws the round checkbox for one place and reports each toggle with the new value. The local
 * state is set before the callback, so the icon flips at once. For example, with place.selected
 * false, a tap shows the box checked; if the caller keeps passing false, the remember key is
 * unchanged and the box stays checked until place.selected itself changes.
 */
@Composable
fun selectionCheckbox(place: TourPlace, onSelectionChanged: (TourPlace, Boolean) -> Unit) {
    // The checked state follows place.selected: a place ticked in the places sheet shows ticked in the grid under it.
    val selected = remember(place.selected) { mutableStateOf(place.selected) }
    Icon(
        imageVector = ImageVector.vectorResource(id = if (selected.value) R.drawable.place_checked else R.drawable.place_unchecked),
        contentDescription = "",
        modifier = Modifier
            .padding(4.dp)
            .clip(CircleShape)
            .toggleable(
                value = selected.value,
                enabled = true,
                role = null,
                onValueChange = {selected.value = it; onSelectionChanged(place, it)},
            ),
        tint = Color.Cyan
    )
}

/**
 * Shows a sheet titled with the createAPersonalizedTo string; its body is only a padded spacer.
 * The two false values are passed positionally to ModalBottomSheetContent. Dismissal hides the
 * sheet first and then sends PlacesErrorBottomSheetOpened through onSelect.
 */
@Composable
fun infoSheet(onSelect: ((UiEvent) -> Unit)?) {
    val scope = rememberCoroutineScope()
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    ModalBottomSheetContent(
        Modifier.fillMaxWidth(),
        stringResource(id = R.string.createAPersonalizedTo),
        false,
        false,
        modalBottomSheetState,
        {
            // CloseInfoSheet is dispatched only after the sheet has finished hiding; with a null
            // onSelect nothing closes it from here.
            scope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                onSelect?.invoke(PlacesErrorBottomSheetOpened())
            }
        }
    ) {
        // The 16dp padding on each side plus the 58dp spacer give the sheet a fixed, empty 90dp
        // body under its title.
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(58.dp))
        }
    }
}

/**
 * Draws a white header with a full-width, 227dp tall back_arrow image, a title, a description and
 * a full-width button labelled with the same string as the title. The button is the only
 * interactive part. Because enabled is fixed to true, the disabled colours set on it never appear
 * through this code.
 */
@Composable
fun topBar(onBackClick: () -> Unit) {
    val localContext = LocalContext.current
    Column(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillHeight scales the vector to fill the 227dp height while keeping its aspect ratio, so
        // its drawn width depends on that ratio rather than on the screen width.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.back_arrow),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(227.dp),
            contentScale = ContentScale.FillHeight
        )
        Text(
            text = stringResource(id = R.string.createAPersonalizedTo),
            modifier = Modifier.padding(top = 16.dp),
            fontSize = 23.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.thisIsNotAGuideYou),
            modifier = Modifier.padding(top = 16.dp),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        // The button only calls onBackClick.
        Button(
            onClick = { onBackClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            enabled = true,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonColors(
                containerColor = colorResource(id = R.color.primary_500),
                contentColor = Color.White,
                disabledContentColor = colorResource(id = R.color.neutral_300),
                disabledContainerColor = colorResource(id = R.color.color_card_tint)
            ),
            contentPadding = PaddingValues(16.dp)
        ) {
            Text(text = stringResource(id = R.string.createAPersonalizedTo))
        }
    }
}

/**
 * Lists voices in a LazyColumn, marking the voice equal to selected and showing pause on the row
 * at playingIndex. A play tap updates the local index before it forwards the voice through
 * onPlayPauseClick, so the icon changes without waiting for currentlyPlaying to come back.
 * Whenever either remember key changes, the index is rebuilt from currentlyPlaying.
 */
@Composable
fun voicePicker(
    selected: VoiceResponse?,
    currentlyPlaying: VoiceResponse?,
    voices: List<VoiceResponse>,
    onVoiceSelect: (VoiceResponse) -> Unit,
    onPlayPauseClick: (VoiceResponse) -> Unit,
) {
    // The index is computed again whenever voices or currentlyPlaying change. indexOf returns -1
    // for a null or absent voice, so no row
    // starts as playing.
    val playingIndex = remember(voices, currentlyPlaying) { mutableIntStateOf(voices.indexOf(currentlyPlaying)) }
    // For example, with voices A, B and C and B playing, the index starts at 1. Tapping B sets it
    // to -1, so every row shows play; tapping C after that sets it to 2.
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tapping play on the row that is already playing sets the index to -1, so at most one row
        // shows pause; tapping another row moves the pause icon there.
        itemsIndexed(voices) { index, voice ->
            voiceRow(
                voice,
                selected = voice == selected,
                playing = index == playingIndex.intValue,
                onPlayPauseClick = {
                    playingIndex.intValue = if (playingIndex.intValue == index) -1 else index
                    onPlayPauseClick(it)
                },
                onVoiceSelect = onVoiceSelect,
            )
        }
    }
}

/**
 * Lays out every place two per row, as placeListScreen does, but without its header and with plain
 * callbacks instead of UiEvents. A checkbox toggle calls onSelect with the place and the current
 * context and drops the new checked value. A photo tap passes the place to onPhotoClick.
 */
@Composable
fun placeGrid(state: ParametersState, onSelect: (TourPlace, Context) -> Unit, onPhotoClick: (TourPlace) -> Unit) {
    // An empty list shows the loading indicator rather than an empty state.
    val list = state.availableTourPlaces.filterNotNull()
    if (list.isNotEmpty()) {
        // LocalContext is read only in this branch, and each item's selection lambda captures it.
        val localContext = LocalContext.current
        // Unlike placeListScreen, every place is shown here with no cap on count.
        val grid = list.chunked(2)
        grid.forEach { rowPlaces ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp,
                        end = 8.dp
                    ),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                rowPlaces.forEach { place ->
                    placeItem(Modifier.weight(0.5f, fill = false), place, { p, _ ->
                        onSelect(p, localContext)
                    }, { p ->
                        onPhotoClick(p)
                    })
                }
                // Same half-weight spacer as in placeListScreen so an odd last item stays in the
                // left column.
                if (rowPlaces.size == 1) {
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(0.5f))
                }
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(223.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = colorResource(id = R.color.primary_500),
                strokeCap = StrokeCap.Round
            )
            Text(
                stringResource(id = R.string.loadingPhotos),
                modifier = Modifier.padding(top = 10.dp),
                color = Color.DarkGray,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Shows a clickable icon, then a subtitle and a description taken from
 * state.selectedPlaceModeVariant, then a separator image. The icon is clipped to a circle and is
 * the only tap target; it simply calls onIconClick.
 */
@Composable
fun placeHeader(state: ParametersState, onIconClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.square_button),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 24.dp)
                .size(24.dp)
                .clip(CircleShape)
                .clickable { onIconClick() },
            tint = colorResource(id = R.color.primary_500)
        )
        // The subtitle and description both come from the current mode in state.
        val mode = state.selectedPlaceModeVariant
        // state.subtitleArgument fills the format placeholder in subtitleRes; a string with no
        // placeholder is shown unchanged.
        Text(
            text = stringResource(id = mode.subtitleRes, state.subtitleArgument),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = Color.DarkGray,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = mode.descriptionRes),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            color = colorResource(id = R.color.reservation_inactive),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Image(
            painter = painterResource(id = R.drawable.separator),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 24.dp)
                .wrapContentSize()
                .padding(horizontal = 52.dp)
        )
    }
}

/**
 * Draws one voice: a filled or empty marker for selected, the name, a flexible spacer and, when
 * the voice has a sample, a play or pause icon. The whole row is toggleable, but onValueChange
 * ignores the new value and always calls onVoiceSelect. Tapping a row that is already selected
 * therefore selects it again rather than clearing it.
 */
@Composable
fun voiceRow(
    it: VoiceResponse,
    selected: Boolean,
    playing: Boolean,
    onPlayPauseClick: (VoiceResponse) -> Unit,
    onVoiceSelect: (VoiceResponse) -> Unit,
) {
    // Pause is shown for the playing row and play for all others.
    val playingResource = if (playing) R.drawable.voice_pause else R.drawable.voice_play
    val buttonResource = if (selected) R.drawable.button_filled else R.drawable.button_empty
    // The background comes before the clip and both use the same 8dp rounded shape, so the white
    // fill and the toggle's press feedback share the rounded corners.
    Row(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .toggleable(
                value = selected,
                enabled = true,
                role = null,
                onValueChange = { _ -> onVoiceSelect(it) }
            )
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = buttonResource),
            contentDescription = ""
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = it.name,
            color = Color.DarkGray,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The weighted spacer pushes the play button to the end of the row.
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(0.2f, fill = true))
        // The play button appears only when the voice has a non-empty sample, so voices without
        // one cannot be played from here.
        if (!it.sample.isNullOrEmpty()) {
            // The icon's own clickable takes the taps that land on it, so pressing play or pause
            // does not also toggle the row's selection.
            Icon(
                imageVector = ImageVector.vectorResource(id = playingResource),
                contentDescription = "play",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(enabled = true) { onPlayPauseClick(it) },
                tint = Color.DarkGray
            )
        }
    }
}

/**
 * Shows the voice sheet while isOpened is true, listing the voices of state.selectedLanguage and
 * marking the selected voice and the one playing. Choosing a voice sends UpdateSelectedVoice and a
 * play tap sends TogglePlayPauseSample through onSelect. If onSelect is null, a play tap changes
 * only the picker's local index. Dismissal uses TourLaunchAction with 1, where languageDialog uses
 * 0.
 */
@Composable
fun placeStatusDialog(state: ParametersState, isOpened: MutableState<Boolean>, onSelect: ((UiEvent) -> Unit)?) {
    val localContext = LocalContext.current
    val scope = rememberCoroutineScope()
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The sheet is composed only while the flag is set; closing it removes the whole sheet.
    if (isOpened.value) {
        // With no selected language, the picker gets an empty list and the sheet shows only its
        // title and padding.
        ModalBottomSheetContent(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            title = stringResource(id = R.string.generation_voice_title),
            sheetState = modalBottomSheetState,
            onDismissRequest = TourLaunchAction(scope, modalBottomSheetState, isOpened, localContext, 1),
            content = {
                Column(
                    modifier = Modifier.padding(16.dp)
                ) {
                    // The voices of the chosen language.
                    voicePicker(
                        state.selectedVoice,
                        state.currentPlayingSample,
                        state.selectedLanguage?.voices ?: emptyList(),
                        { onSelect?.invoke(UpdateSelectedVoice(it)) },
                        { onSelect?.invoke(TogglePlayPauseSample(it)) },
                    )
                }
            }
        )
    }
}
