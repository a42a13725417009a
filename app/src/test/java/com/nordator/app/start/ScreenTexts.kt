package com.nordator.app.start

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.TextView
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Visible texts of a view tree: TextViews and, inside ComposeViews, Compose semantics. */
object ScreenTexts {
    fun collect(root: View): List<String> {
        val out = mutableListOf<String>()
        walk(root) { v, node ->
            if (v is TextView && !v.text.isNullOrEmpty()) out += v.text.toString()
            node?.config?.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node?.config?.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            false
        }
        return out
    }

    /** Each shown, non-empty TextView text under [view], with where it stands on the screen (for checks that texts stand apart). */
    fun shownTexts(view: View): List<Pair<String, Rect>> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(Rect().takeIf { view.text.isNotEmpty() && view.getGlobalVisibleRect(it) }?.let { view.text.toString() to it })
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Each of [shown] that lies over another, as "a over b" (empty when all stand apart). */
    fun overlaps(shown: List<Pair<String, Rect>>): List<String> =
        shown.flatMap { a -> shown.filter { b -> a !== b && Rect.intersects(a.second, b.second) }.map { b -> "${a.first} over ${b.first}" } }

    /** Clicks the [n]-th (from 1) visible view or Compose node whose text contains [text] (or a later one); false if none. */
    fun clickText(root: View, text: String, n: Int = 1): Boolean {
        var left = n
        return walk(root) { v, node ->
            when {
                node != null -> node.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true &&
                    --left <= 0 && clickNode(node)
                v is TextView && text in v.text.toString() -> --left <= 0 && clickView(v)
                else -> false
            }
        }
    }

    /** Sets the text of the first editable Compose node whose label or text contains [label]. */
    fun typeInto(root: View, label: String, text: String): Boolean = walk(root) { _, node ->
        val action = node?.config?.getOrNull(SemanticsActions.SetText)
        val labels = node?.config?.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node?.config?.getOrNull(SemanticsProperties.EditableText)?.text)
        action != null && labels.any { label in it } && action.action?.invoke(androidx.compose.ui.text.AnnotatedString(text)) == true
    }

    /** Sets the text of the [n]-th (from 1) editable Compose node: a field with neither id nor a label in its own node. */
    fun typeIntoNth(root: View, n: Int, text: String): Boolean {
        var left = n
        return walk(root) { _, node ->
            val action = node?.config?.getOrNull(SemanticsActions.SetText)
            action != null && --left == 0 && action.action?.invoke(androidx.compose.ui.text.AnnotatedString(text)) == true
        }
    }

    private fun clickView(v: View): Boolean {
        var target: View? = v
        while (target != null && !target.isClickable) {
            // A list's row with no listener of its own (a calendar's day) is tapped through the list's item click (a grid
            // is clickable, as each AbsListView is: the search up would stop at the grid itself).
            val list = (target.parent as? AdapterView<*>)?.takeIf { it.onItemClickListener != null }
            if (list != null) return list.getPositionForView(target).let { list.performItemClick(target, it, list.getItemIdAtPosition(it)) }
            target = target.parent as? View
        }
        // A disabled view takes no tap (performClick would still run its listener); a checkbox toggles with no click
        // listener (performClick gives false then).
        return (target ?: v).isEnabled && ((target ?: v).performClick() || target is Checkable)
    }

    private fun clickNode(node: SemanticsNode): Boolean {
        var n: SemanticsNode? = node
        while (n != null) {
            // A disabled node takes no tap, unless an enabled `clickable` wraps it on its layout (the AI parameters' read-only
            // fields): a finger's tap passes the disabled field on to that clickable.
            n.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return (SemanticsProperties.Disabled !in n.config || clickable(n)) && it() }
            n = n.parent
        }
        return false
    }

    /** Whether an enabled `clickable` modifier is on [node]'s layout (by its inspector's name and "enabled" value). */
    private fun clickable(node: SemanticsNode) = node.layoutInfo.getModifierInfo().any { info ->
        (info.modifier as? InspectableValue)?.takeIf { it.nameFallback == "clickable" }?.inspectableElements?.any { it.name == "enabled" && it.value == true } == true
    }

    /** Depth-first over visible views (and Compose nodes); stops when [visit] returns true. */
    private fun walk(v: View, visit: (View, SemanticsNode?) -> Boolean): Boolean {
        if (v.visibility != View.VISIBLE) return false
        if (visit(v, null)) return true
        if (v is ViewRootForTest && walkNode(v.semanticsOwner.unmergedRootSemanticsNode, v, visit)) return true
        if (v is ViewGroup) for (i in 0 until v.childCount) if (walk(v.getChildAt(i), visit)) return true
        return false
    }

    private fun walkNode(node: SemanticsNode, v: View, visit: (View, SemanticsNode?) -> Boolean): Boolean {
        if (visit(v, node)) return true
        return node.children.any { walkNode(it, v, visit) }
    }
}
