package databinding

import android.view.View
import com.nordator.app.R

/** The mapper of the `databinding` package's layouts (the app's mapper lists it among its dependencies). */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.activity_update_reservation && view.tag == "layout/activity_update_reservation_0")
            ActivityUpdateReservationBinding(view) else null

    override fun getDataBinderForViews(views: Array<View>, layoutId: Int): ViewDataBinding? = null
}
