package lambdas

import com.bumptech.glide.Glide
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.main.profile.HomeProfileFragment

/** The profile tab's user observer (case 15): the user's avatar, round, into the tab's avatar view. */
class ResultLambda(val caseIndex: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            15 -> {
                val fragment = first as HomeProfileFragment
                val user = fragment.userManager.messages.get()
                val request = Glide.with((second as MainActivity).applicationContext).load(user?.avatar).circleCrop()
                request.dontAnimate()
                request.into(fragment.binding.avatar)
            }
            else -> throw IllegalStateException("ResultLambda case $caseIndex is still pending")
        }
    }
}
