package feedback

/** What createQuest and loadQuest hand their result to (the new feedback's id, the loaded draft). */
typealias ActivityLauncher = (Any?) -> Unit

/** What submitReview calls once the draft is saved. */
typealias FailureResult = () -> Unit
