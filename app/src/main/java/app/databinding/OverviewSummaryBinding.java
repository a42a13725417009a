/*
 * Fills the overview page's app bar title and a summary line of tour, city and country counts.
 * executeBindings reads the overview field once, formats the counts into the title view when bit 4
 * or 8 is set, and sets the fixed app bar title only for bit 8, which invalidateAll sets. Nothing
 * else raises bits, since onFieldChange observes no source.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.nordator.app.network.data.store.response.OverviewResponse;

import adapters.ViewBindingAdapters;
import com.nordator.app.R;

/**
 * Data binding for the summary of the Overview page.
 */
public final class OverviewSummaryBinding extends OverviewBaseBinding {
    /**
     * Maps five view ids to slots 3 to 7.
     */
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        OverviewSummaryBinding.SPARSE_IDS.put(R.id.view_16, 3);
        OverviewSummaryBinding.SPARSE_IDS.put(R.id.subtitle_text, 4);
        OverviewSummaryBinding.SPARSE_IDS.put(R.id.view_2, 5);
        OverviewSummaryBinding.SPARSE_IDS.put(R.id.view_14_18b, 6);
        OverviewSummaryBinding.SPARSE_IDS.put(R.id.empty_layout, 7);
    }

    public OverviewSummaryBinding(DataBindingComponent component, View root, AppBarLayout appBar, RecyclerView list, LinearLayout container, TextView titleView, Toolbar toolbar) {
        super(component, root, appBar, list, container, titleView, toolbar);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String summaryTitle = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so every count comes from the same response.
        OverviewResponse overviewData = this.overview;
        String titleSummary = null;
        // 12 is 8|4; this holds the masked bits, nonzero when bit 4 or bit 8 is pending.
        long toursCount = dirtyFlags & 12;
        if (toursCount != 0L) {
            int citiesCount = 0;
            int countriesCount = 0;
            int toursCountNumber = 0;
            // A null overview leaves all three counts at 0.
            if (overviewData != null) {
                citiesCount = overviewData.getCitiesCount();
                toursCountNumber = overviewData.getToursCount();
                countriesCount = overviewData.getCountriesCount();
            }
            // Arguments go in the order tours, cities, countries; e.g. 12 tours in 5 cities of 3
            // countries passes {12, 5, 3}.
            titleSummary = this.titleView.getResources().getString(R.string.store_cities_summary, new Object[]{toursCountNumber, citiesCount, countriesCount});
        }
        if ((dirtyFlags & 8) != 0L) {
            summaryTitle = this.appBar.getResources().getString(R.string.store_cities_title);
            // The subtitle is passed as null.
            ViewBindingAdapters.setTitles(this.appBar, summaryTitle, null);
        }
        if (toursCount != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleSummary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 covers both the fixed title and, through mask 12, the summary line.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
