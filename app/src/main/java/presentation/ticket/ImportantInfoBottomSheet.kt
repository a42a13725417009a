/*
 * Bottom sheet that lists "important info" lines for a ticket. The caller passes the lines as a
 * JSON array string under the "info" argument. onCreateView inflates and binds the layout, and
 * onViewCreated parses that string and hands the list to ImportantInfoAdapter.
 */
package presentation.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.presentation.ticket.adapters.ImportantInfoAdapter

class ImportantInfoBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ListBinding
    private var importantInfo: List<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with no parent and returned as the view; the binding must exist
        // before onViewCreated uses its recyclerView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet, null, false)
        binding.apply {
            // The layout receives this fragment as its itemCallback variable.
            itemCallback = this@ImportantInfoBottomSheet
        }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val gson = Gson()
        // Gson returns null for a null string, so a missing "info" argument leaves importantInfo
        // null.
        importantInfo = gson.fromJson(arguments?.getString("info"), object : TypeToken<List<String?>?>() {}.type)
        // A null list falls back to an empty one, so the sheet shows no rows.
        val importantInfoAdapter = ImportantInfoAdapter(importantInfo ?: listOf ())
        binding.recyclerView.adapter = importantInfoAdapter
    }
}
