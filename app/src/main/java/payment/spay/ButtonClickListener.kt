/*
 * Click handler that routes a fragment's button press to its PayBonusesErrorViewModel, cast from
 * the fragment's view model. Button id 0 launches observeBonuses in the view model's scope. Every
 * other id hands NoOpEvent to the view model's reducer, cast to BiometricEventHandler.
 */
package payment.spay

import android.view.View

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ButtonClickListener(
    private val fragment: BaseFragment2<*, *>,
    private val buttonId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (buttonId) {
            0 -> {
                // The cast throws ClassCastException if the fragment holds any other view model
                // type.
                val vm = fragment.viewModel as PayBonusesErrorViewModel
                when (ActionType.FIRST) {
                    ActionType.SECOND -> {
                        (vm.reducer as BiometricEventHandler).handle(NoOpEvent.INSTANCE)
                    }
                    ActionType.FIRST -> {
                        vm.viewModelScope.launch {
                            vm.observeBonuses()
                        }
                    }
                }
            }
            else -> {
                val vm = fragment.viewModel as PayBonusesErrorViewModel
                when (ActionType.SECOND) {
                    ActionType.SECOND -> {
                        (vm.reducer as BiometricEventHandler).handle(NoOpEvent.INSTANCE)
                    }
                    ActionType.FIRST -> {
                        vm.viewModelScope.launch {
                            vm.observeBonuses()
                        }
                    }
                }
            }
        }
    }
}
