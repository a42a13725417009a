package action

/** What the language filter sheet asks of its view model (LanguageFilterViewModel.onAction). */
abstract class LanguageFilterAction
