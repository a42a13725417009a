/*
 * Keeps the rules that decide how a screen name is shown: blocking rules, dialogs, sheets and
 * occlusions, each either global or tied to screen names. registerRoute and unregisterRoute fill
 * and clear one set of slots and maps, and registerScreen fills another. findScreen, findOcclusion
 * and hasScreen then query these in a fixed order where the first match wins. Rule types are
 * compared by exact class, so subclasses miss the typed branches. For global rules that carry
 * screens, the listed screens are exclusions, and the rule answers for every other screen.
 */
package app.screens

import rules.BlockRule
import rules.DialogRule
import rules.OcclusionRule
import rules.SheetRule

class ScreenRouter
{
    var fallbackScreen: BlockRule? = null
    var defaultScreen: BlockRule? = null
    var globalDialog: DialogRule? = null
    var globalSheet: SheetRule? = null
    var rootOcclusion: OcclusionRule? = null
    // Set by registerScreen and returned by findOcclusion for every screen not in
    // occlusionScreens.
    var activeOcclusion: OcclusionRule? = null

    // Set from a fallback occlusion in registerRoute and applies to every screen not in its own
    // screens list.
    var defaultOcclusion: OcclusionRule? = null

    val screenHandles = HashMap<String, BlockRule>()
    val occlusionsByScreen = HashMap<String, OcclusionRule>()
    val dialogsByScreen = HashMap<String, DialogRule>()
    val sheetsByScreen = HashMap<String, SheetRule>()
    // Filled by registerScreen and checked before occlusionsByScreen, which registerRoute fills.
    val overlaysByScreen = HashMap<String, OcclusionRule>()
    // Screens excluded from defaultScreen, taken from a fallback rule passed to registerScreen.
    val fullscreenByScreen = HashMap<String, BlockRule>()
    // Screens excluded from activeOcclusion; this list accumulates across calls, and nothing in
    // this class removes from it.
    val occlusionScreens: ArrayList<String>

    init
    {
        this.occlusionScreens = ArrayList<String>()
    }

    fun findOcclusion(screen: String?): OcclusionRule?
    {
        if (screen == null) return null

        // If activeOcclusion came from a fallback rule listing a, screen b gets activeOcclusion,
        // while a falls through to the per-screen overlays.
        if (this.activeOcclusion != null && !occlusionScreens.contains(screen))
            return activeOcclusion

        if (overlaysByScreen.containsKey(screen))
            return overlaysByScreen[screen]

        // A root occlusion outranks the default occlusion and every per-screen entry from
        // registerRoute.
        if (rootOcclusion != null) return rootOcclusion

        if (defaultOcclusion != null && !defaultOcclusion!!.screens.contains(screen))
            return defaultOcclusion

        if (occlusionsByScreen.containsKey(screen))
            return occlusionsByScreen[screen]

        return null
    }

    fun findScreen(screen: String?): BlockRule?
    {
        if (screen == null) return null
        // hasScreen tests the same seven sources, so this returns early only for screens that no
        // branch below would match.
        if (!hasScreen(screen)) return null

        // Precedence: screen-specific dialogs and sheets from registerScreen, then defaultScreen
        // unless the screen is excluded, then registerRoute's per-screen handles, then the global
        // fallbacks.
        if (dialogsByScreen.containsKey(screen)) return dialogsByScreen[screen]
        if (sheetsByScreen.containsKey(screen)) return sheetsByScreen[screen]

        if (defaultScreen != null && !fullscreenByScreen.containsKey(screen))
            return defaultScreen

        if (screenHandles.containsKey(screen)) return screenHandles[screen]
        if (fallbackScreen != null) return fallbackScreen

        if (globalDialog != null && !globalDialog!!.screens.contains(screen))
            return globalDialog
        if (globalSheet != null && !globalSheet!!.screens.contains(screen))
            return globalSheet

        return null
    }

    fun registerRoute(rule: BlockRule?)
    {
        if (rule == null) return

        val screens = rule.screens
        // A rule without screens fills a single slot and replaces what was there: an OcclusionRule
        // becomes rootOcclusion, and any other rule becomes fallbackScreen.
        if (screens == null)
        {
            if (rule.javaClass == OcclusionRule::class.java)
                rootOcclusion = rule as OcclusionRule
            else
                fallbackScreen = rule
            return
        }

        // Fallback rules with screens go to the global slots, with their screens acting as
        // exclusions; a fallback of none of the three typed classes is not stored.
        if (rule!!.isFallback)
        {
            val type = rule::class.java
            if (type == DialogRule::class.java)
                globalDialog = rule as DialogRule
            else if (type == SheetRule::class.java)
                globalSheet = rule as SheetRule
            else if (type == OcclusionRule::class.java)
                defaultOcclusion = rule as OcclusionRule
        }
        else
        {
            for (screen in screens)
            {
                val type = rule::class.java
                // A later rule for the same screen overwrites the earlier one in the map.
                if (type == DialogRule::class.java || type == SheetRule::class.java)
                    screenHandles[screen] = rule
                else if (type == OcclusionRule::class.java)
                    occlusionsByScreen[screen] = rule as OcclusionRule
            }
        }
    }

    fun unregisterRoute(rule: BlockRule?)
    {
        if (rule == null) return

        val screens = rule.screens
        // Removal goes by slot and screen key, so it clears whatever rule currently holds them,
        // not only this one.
        if (screens == null)
        {
            if (rule.javaClass == OcclusionRule::class.java)
                rootOcclusion = null
            else
                fallbackScreen = null
            return
        }

        if (rule!!.isFallback)
        {
            val type = rule::class.java
            if (type == DialogRule::class.java)
                globalDialog = null
            else if (type == SheetRule::class.java)
                globalSheet = null
            else if (type == OcclusionRule::class.java)
                defaultOcclusion = null
        }
        else
        {
            for (screen in screens)
            {
                val type = rule::class.java
                if (type == DialogRule::class.java || type == SheetRule::class.java)
                    screenHandles.remove(screen)
                else if (type == OcclusionRule::class.java)
                    occlusionsByScreen.remove(screen)
            }
        }
    }

    fun registerScreen(rule: BlockRule)
    {
        // A fallback rule here must carry screens, since the list is dereferenced with !!, and its
        // screens become exclusions for the slot it takes.
        if (rule!!.isFallback)
        {
            if (rule.javaClass == OcclusionRule::class.java)
            {
                occlusionScreens.addAll(rule.screens!!)
                activeOcclusion = rule as OcclusionRule
            }
            else
            {
                for (screen in rule.screens!!)
                    fullscreenByScreen[screen] = rule
                defaultScreen = rule
            }
            return
        }

        val screens = rule!!.screens
        if (screens != null)
        {
            for (screen in screens)
            {
                val type = rule!!.javaClass
                if (type == DialogRule::class.java)
                    dialogsByScreen[screen] = rule as DialogRule
                else if (type == SheetRule::class.java)
                    sheetsByScreen[screen] = rule as SheetRule
                else if (type == OcclusionRule::class.java)
                    overlaysByScreen[screen] = rule as OcclusionRule
            }
        }
        else
        {
            // Without screens, an occlusion becomes the active one and any other rule the default
            // screen, with no exclusions added.
            if (rule.javaClass == OcclusionRule::class.java)
                activeOcclusion = rule as OcclusionRule
            else
                defaultScreen = rule
        }
    }

    fun hasScreen(screen: String?): Boolean
    {
        if (screen == null) return false

        // Any fallbackScreen makes every non-null name count as present.
        if (fallbackScreen != null) return true

        if (globalDialog != null && !globalDialog!!.screens.contains(screen))
            return true
        if (globalSheet != null && !globalSheet!!.screens.contains(screen))
            return true

        if (screenHandles.containsKey(screen)) return true

        if (defaultScreen != null && !fullscreenByScreen.containsKey(screen))
            return true

        if (dialogsByScreen.containsKey(screen)) return true
        return sheetsByScreen.containsKey(screen)
    }
}
