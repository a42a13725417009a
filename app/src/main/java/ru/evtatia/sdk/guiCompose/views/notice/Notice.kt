/*
 * Notices can only be built through the three companion factories, which differ only in the Type
 * they set, while text, the optional action label and the optional click handler pass through
 * unchanged. The type is stored with the notice, and show hands the notice to a NoticeService's
 * showNotice.
 */
package ru.evtatia.sdk.guiCompose.views.notice

class Notice private constructor(
    val type: Type,
    val text: String,
    val action: String?,
    val onClick: (() -> Unit)?
) {
    companion object {
        fun alert(
            text: String,
            action: String? = null,
            onClick: (() -> Unit)? = null,
        ): Notice = Notice(
            type = Type.ALERT,
            text = text,
            action = action,
            onClick = onClick,
        )

        fun normal(
            text: String,
            action: String? = null,
            onClick: (() -> Unit)? = null,
        ): Notice = Notice(
            type = Type.NORMAL,
            text = text,
            action = action,
            onClick = onClick,
        )

        fun success(
            text: String,
            action: String? = null,
            onClick: (() -> Unit)? = null,
        ): Notice = Notice(
            type = Type.SUCCESS,
            text = text,
            action = action,
            onClick = onClick,
        )
    }

    /**
     * The view that NoticeHost draws is picked from these values, so adding one means adding a
     * branch to its when.
     */
    enum class Type {
        SUCCESS,
        ALERT,
        NORMAL
    }

    /**
     * Any display rules, such as queuing, belong to the given service.
     */
    fun show(noticeService: NoticeService) {
        noticeService.showNotice(this)
    }
}
