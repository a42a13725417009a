package listeners

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.nordator.app.presentation.currency.CurrencySettingsActivity

/**
 * The currency screen's choice: the checked option's code (its text) is stored as the currency,
 * which the catalog's and checkout's prices are asked in from then on.
 */
class RadioCheckListener(val activity: CurrencySettingsActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == View.NO_ID) return
        val code = group.findViewById<RadioButton>(checkedId).text.toString()
        activity.viewModel.languageRepository.preferences.edit().putString("currency", code).apply()
    }
}
