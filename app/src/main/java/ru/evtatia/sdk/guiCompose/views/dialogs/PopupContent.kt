package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.compose.ui.graphics.painter.Painter as AvatarSource

/**
 * Popup взаимодействует с контентом, который отображается в нем, по этому интерфейсу, используем для этого sealed класс. Подробнее в описании классов наследников.
 *
 * @see [PopupContent.ListContent]
 * @see [PopupContent.TitleListContent]
 * @see [PopupContent.PromoContent]
 */
sealed interface PopupContent {

    /**
     * Путь до какого-то определенного ресурса
     */
    val image: AvatarSource?

    /**
     * Заголовок
     */
    val title: String?

    /**
     * Описание под заголовком(иногда используется и без заголовка)
     */
    val description: String?

    /**
     * Текст для действия, если отсутствует - то кнопка скрывается
     */
    val actionText: String?

    /**
     * Текст для скрытия, чаще всего используется для отмены действия, если отсутствует - то кнопка скрывается
     */
    val hideText: String?

    /**
     * Контент состоит из списка
     *
     * Используется иконка, текст, кнопки: основнай и второстепенная(иногда отсутствует), описание под кнопками
     *
     * @param image иконка, если отсутствует - то скрывается
     * @param title текст, если отсутствует - то скрывается
     * @param description иногда текст, иногда подпись к кнопке действия, если отсутствует - то скрывается
     * @param actionText текст для действия, если отсутствует - то кнопка скрывается
     * @param hideText текст для скрытия, если отсутствует - то кнопка скрывается
     * @param content список
     */
    data class ListContent(
        override val image: AvatarSource? = null,
        override val title: String? = null,
        override val description: String? = null,
        override val actionText: String? = null,
        override val hideText: String? = null,
        val content: List<ListItem>? = null
    ) : PopupContent

    /**
     * Элемент списка для [PopupContent.ListContent]
     *
     * @param value текст строки, всегда используется
     * @param onClick какое-то действие при клике на строку, если отсутствует - ничего при клике на строку не происходит
     */
    data class ListItem(
        val value: CharSequence,
        val onClick: ((Int) -> Unit)? = null,
    )

    /**
     * Контент состоит из промо компоненты
     *
     * Используется иконка, текст, кнопки: основнай и второстепенная(иногда отсутствует), описание под кнопками
     *
     * @param image иконка, если отсутствует - то скрывается
     * @param title текст, если отсутствует - то скрывается
     * @param description иногда текст, иногда подпись к кнопке действия, если отсутствует - то скрывается
     * @param actionText текст для действия, если отсутствует - то кнопка скрывается
     * @param hideText текст для скрытия, если отсутствует - то кнопка скрывается
     */
    data class PromoContent(
        override val image: AvatarSource? = null,
        override val title: String? = null,
        override val description: String? = null,
        override val actionText: String? = null,
        override val hideText: String? = null,
    ) : PopupContent

    /**
     * Контент состоит из списка ключ-значение
     *
     * Используется иконка, текст, кнопки: основнай и второстепенная(иногда отсутствует), описание под кнопками
     *
     * @param image иконка, если отсутствует - то скрывается
     * @param title текст, если отсутствует - то скрывается
     * @param description иногда текст, иногда подпись к кнопке действия, если отсутствует - то скрывается
     * @param actionText текст для действия, если отсутствует - то кнопка скрывается
     * @param hideText текст для скрытия, если отсутствует - то кнопка скрывается
     * @param content список
     */
    data class TitleListContent(
        override val image: AvatarSource? = null,
        override val title: String? = null,
        override val description: String? = null,
        override val actionText: String? = null,
        override val hideText: String? = null,
        val content: List<TitleListItem>? = null
    ) : PopupContent

    /**
     * Элемент списка для [PopupContent.TitleListContent]
     *
     * @param image иконка строки
     * @param title заголовок строки
     * @param onTitleClick какое-то действие при клике на заголовок строки, если отсутствует - то при клике на заголовок ничего не происходит
     * @param subtitle подзаголовок строки, может отсутствовать
     * @param onSubtitleClick какое-то действие при клике на подзаголовок строки, может отсутствовать
     */
    data class TitleListItem(
        val image: AvatarSource,
        val title: CharSequence,
        val onTitleClick: ((Int) -> Unit)? = null,
        val subtitle: CharSequence? = null,
        val onSubtitleClick: ((Int) -> Unit)? = null,
    )
}
