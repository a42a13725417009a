/*
 * Base for displayable text that subclasses resolve against Android Resources.
 */
package composeui

import android.content.res.Resources

sealed class UiText {

    abstract fun resolve(resources: Resources): String?

}
