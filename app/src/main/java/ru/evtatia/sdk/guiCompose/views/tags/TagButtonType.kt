package ru.evtatia.sdk.guiCompose.views.tags

/**
 * Visual variant of TagButton. Background, text and border colors for each value are chosen in
 * TagButton.kt, so a new value needs a branch in every color function there.
 */
enum class TagButtonType {
    /** Основное состояние.
     *  Фон: YooTheme.colors.theme.tint
     *  Текст: YooTheme.colors.type.inverse
     */
    NORMAL,

    /** Бледное состояние.
     *  Фон: YooTheme.colors.theme.tintGhost
     *  Текст: YooTheme.colors.theme.tint
     */
    FADE,

    /** Контурное состояние
     *  Границы: YooTheme.colors.theme.tint
     *  Текст: YooTheme.colors.theme.tint
     *  Без фона
     */
    STROKE,

    /** Оберантое от основного состояние.
     *  Фон: YooTheme.colors.type.inverse
     *  Текст: YooTheme.colors.theme.tint
     */
    INVERSE
}
