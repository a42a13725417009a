/*
 * Wraps a plain string as localized text, and toString renders it as Text(text=...).
 */
package payment.spay

internal data class TextItem(
  val text: String
) : LocalizedText {
  override fun toString(): String {
    return "Text(text=$text)"
  }
}
