/*
 * Data-set observer whose type code picks the widget it refreshes when its adapter changes or is
 * invalidated. Type 0 keeps a pager indicator's image views in step with the adapter's item count.
 * Type 1 forwards both events to an AdapterHost, and type 2 sets or clears a flag on a list
 * adapter before re-notifying it. Type 3 re-shows or dismisses a popup, and any other type
 * rebuilds a TabLayout from its pager adapter. The target must match the type, or the cast fails.
 */
package ui.adapter;

import slider.AdapterHost;
import slider.InfinitePagerAdapter;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.K0_2;
import androidx.appcompat.widget.k1_2;
import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.google.android.material.tabs.TabLayout;

public final class AdapterObserver extends DataSetObserver {
    public final Object target;
    public final int type;

    public AdapterObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (type) {
            case 0:
                PagerIndicator pagerIndicator = (PagerIndicator) target;
				int count = 0;
				PagerAdapter adapter = pagerIndicator.b.getAdapter();
				// For an InfinitePagerAdapter, getRealCount is used instead of getCount, so the
				// number of views follows its real items.
				int count2 = adapter instanceof InfinitePagerAdapter
						? ((InfinitePagerAdapter) adapter).getRealCount()
						: adapter.getCount();
				int i = pagerIndicator.i;
				// Example: with i at 3 and 5 items, 2 image views are added; with i at 5 and 2
				// items, 3 are removed from the front. Each view goes into both the layout and
				// list v.
				if (count2 > i) {
					for (int i2 = 0; i2 < count2 - pagerIndicator.i; i2++) {
						ImageView imageView = new ImageView(pagerIndicator.a);
						imageView.setImageDrawable(pagerIndicator.h);
						imageView.setPadding((int) pagerIndicator.r, (int) pagerIndicator.t, (int) pagerIndicator.s, (int) pagerIndicator.u);
						pagerIndicator.addView(imageView);
						pagerIndicator.v.add(imageView);
					}
				} else if (count2 < i) {
					while (count < pagerIndicator.i - count2) {
						pagerIndicator.removeView((View) pagerIndicator.v.get(0));
						pagerIndicator.v.remove(0);
						count++;
					}
				}
				// Storing the new count in i means the next change is measured against it; without
				// this, views would be added or removed again.
				pagerIndicator.i = count2;
				return;
            case 1:
			   ((AdapterHost) this.target).onAdapterDataChanged();
			   return;
            case 2:
			   k1_2 listAdapter = (k1_2) this.target;
				listAdapter.a_4 = true;
				listAdapter.notifyDataSetChanged();
                return;
            case 3:
			K0_2 popup = (K0_2) this.target;
				// Show is called again only while z reports showing, so a closed popup is not
				// reopened by a data change.
				if (popup.z.isShowing()) {
					popup.show();
				}
               return;
            default:
                TabLayout tabLayoutOnPageChangeCallback = (TabLayout) this.target;
                tabLayoutOnPageChangeCallback.populateFromPagerAdapter();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (type) {
            case 0:
                super.onInvalidated();
				PagerIndicator pagerIndicator = (PagerIndicator) this.target;
				pagerIndicator.c();
				return;
            case 1:
                ((AdapterHost) this.target).onAdapterDataChanged();
				return;
            case 2:
                k1_2 listAdapter = (k1_2) this.target;
				// This undoes the flag that onChanged sets to true, and it is cleared before the
				// adapter is notified.
				listAdapter.a_4 = false;
				listAdapter.notifyDataSetInvalidated();
                return;
            case 3:
                ((K0_2) this.target).dismiss();
                return;
			default:
				TabLayout tabLayoutOnPageChangeCallback = (TabLayout) this.target;
				tabLayoutOnPageChangeCallback.populateFromPagerAdapter();
				return;
        }
    }
}
