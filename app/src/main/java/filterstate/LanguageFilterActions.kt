package filterstate

import action.LanguageFilterAction

/** The sheet has opened: the languages the app offers are listed. */
object LoadLanguagesAction : LanguageFilterAction()

/** The languages the filter already holds (their codes) are the chosen ones. */
class SetFilterAction(val codes: List<String>) : LanguageFilterAction()
