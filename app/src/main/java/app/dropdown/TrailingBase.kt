package app.dropdown

/** The trailing part of a form text field: one icon (Trailing) or several (MultiTrailing). */
internal sealed class TrailingBase
