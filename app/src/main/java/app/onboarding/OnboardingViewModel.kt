/*
 * Drives onboarding navigation. Selecting an item saves the intro state on the IO dispatcher, then
 * posts a NavigateToMain event carrying that item to the navigation LiveData.
 */
package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.IntroStateSaver
import app.onboarding.OnboardingRepository
import app.result.Failure
import app.result.Success
import com.nordator.app.db.data.SearchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingViewModel(val repository: OnboardingRepository) : ViewModel() {

    val mutableNavigation = MutableLiveData<NavigateToMain>()

    /**
     * Same object as mutableNavigation, exposed read-only for observers.
     */
    val navigation = mutableNavigation as LiveData<NavigateToMain>

    fun selectItem(searchItem: SearchItem?) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                IntroStateSaver(repository.prefs).invoke()
            }
            // Both outcomes navigate with the same item, so a failed save never blocks leaving
            // onboarding, and the value is set back on the main dispatcher that viewModelScope
            // uses.
            when (result) {
                is Success -> {
                    mutableNavigation.value = NavigateToMain(searchItem)
                }
                is Failure -> {
                    mutableNavigation.value = NavigateToMain(searchItem)
                }
            }
        }

    }

}
