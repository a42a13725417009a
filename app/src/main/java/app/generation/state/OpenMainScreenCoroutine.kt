/*
 * Starts AI tour generation for the quest ID stored from the route-creation response, calling the
 * repository on the IO dispatcher. On success, the progress fragment (if attached) opens the main
 * player screen; otherwise the progress error sheet is opened.
 */
package app.generation.state

import app.repository.aiTourGenerationCall
import result.Success
import app.player.PlayerAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun openMainScreen(vm: OnDemandMapViewModel) {
    val questId = vm._paramsState.value.creatingRouteResponse?.questId ?: 0
    val tourGenerationRes =
        withContext(Dispatchers.IO) { vm.repository.aiTourGenerationCall(questId) }

    if (tourGenerationRes is Success) {
        vm.progressFragment?.openScreen(PlayerAction.OPEN_MAIN_SCREEN)
    } else {
        vm._progressState.value = vm._progressState.value
            .copy(isErrorBottomSheetOpened = true)
    }

}
