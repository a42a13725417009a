/*
 * Holds two composable content lambdas as shared single values: a row-scoped button label showing
 * the restore-link string at 15 sp, and a lazy-list item that renders TermsFooterText.
 */
package app.payment.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.event.coroutines.TermsFooterText
import com.nordator.app.R

object ComposeItemLambdas {
    val button: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.action_restore_link), fontSize = 15.sp)
    }

    val item: @Composable LazyItemScope.() -> Unit = {
        TermsFooterText()
    }
}
