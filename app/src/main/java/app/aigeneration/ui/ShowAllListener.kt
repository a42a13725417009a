package app.aigeneration.ui

import android.view.View

/** The author page's "show all" buttons: mode 0 lists all the author's products, any other mode all the reviews. */
class ShowAllListener(private val fragment: AuthorFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.showAllList(mode != 0)
}
