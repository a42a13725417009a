package app.solbera

import app.tourfile.TourFileCopier
import app.tourfile.TourFileStore
import android.content.Context
import app.factory.ViewModelFactoryLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.quest.QuestResultHandler

/** Runs the tour file job on the IO dispatcher with the given code
 *  and the tour code of the current quest. */
class LoadQuestTourAction(
    private val context: Context,
    private val cyleRo: String?,
    private val owner: SolbeRaViewModel,
    private val factoryArg: ViewModelFactoryLambda,
) {
    suspend fun execute() {
        val fileStore = TourFileStore(context)
        // A null code is passed as an empty string.
        val code = cyleRo ?: ""
        // If there is no current quest, an empty string is passed as the quest code.
        val quest = owner.questViewModel.questLive.value?.quest?.cyleRo ?: ""
        val handler = QuestResultHandler(factoryArg)

        // Only the copy job runs on IO; the store and handler are built on the calling dispatcher.
        withContext(Dispatchers.IO) {
            TourFileCopier(code, fileStore, quest, handler).execute()
        }
    }
}
