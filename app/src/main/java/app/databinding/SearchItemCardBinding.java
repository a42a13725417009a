/*
 * Binds a SearchItem to a search result card: the title, a price or free label, a location line, a
 * type icon, an unavailable notice, and a preview card with its overlay. executeBindings() takes
 * and clears dirtyFlags, then works in stages. On a pass with bit 0x1 or 0x2 it reads the item
 * once, derives its flags, and sets extra bits in the local copy that decide which later values
 * are computed, such as the formatted price and the city-and-country label. The last block writes
 * every view together. onFieldChange() never reports a change.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.nordator.app.db.data.Country;
import com.nordator.app.db.data.SearchItem;
import com.nordator.app.network.data.store.response.City;

import adapters.ViewBindingAdapters;
import app.event.coroutines.UiUtilsKt;
import databinding.ViewDataBinding;
import com.nordator.app.R;

public final class SearchItemCardBinding extends SearchItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    // The views under the names this binding reads; the base holds the same views in the same
    // order under its own names.
    public final CardView previewCard;
    public final TextView locationText;
    public final ImageView typeIcon;
    public final TextView priceText;
    public final View previewOverlay;
    public final TextView titleText;
    public final TextView unavailableText;

    static {
        sViewsWithIds.put(R.id.view_17, 8);
        sViewsWithIds.put(R.id.favorite_layout, 9);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // A null item leaves every item value null, so the card is bound as unavailable, free and
        // without location text.
        SearchItem item = searchItem;
        long itemDirty = dirty & 3L;
        Country country;
        int isFree;
        boolean isAttractionOrTour;
        boolean isTour;
        Double price;
        String displayTitle;
        boolean notTour;
        boolean showPreview;
        String cityName;
        boolean showLocation;
        Drawable typeDrawable;
        String unavailableLabel;
        City city;
        String countryName;
        boolean notAvailable;
        if (itemDirty != 0L) {
            Boolean available;
            String preview;
            SearchItem.SearchItemType type;
            if (item != null) {
                available = item.getAvailable();
                city = item.getCity();
                price = item.getPrice();
                country = item.getCountry();
                type = item.getType();
                displayTitle = item.getDisplayTitle();
                preview = item.getPreview();
            } else {
                type = null;
                available = null;
                city = null;
                price = null;
                country = null;
                displayTitle = null;
                preview = null;
            }
            boolean isAvailable = ViewDataBinding.safeUnbox(available);
            // A missing price counts as 0.0, which makes the item free, so a null price shows the
            // free label.
            double priceValue = price == null ? 0.0 : price.doubleValue();
            boolean notCity = type != SearchItem.SearchItemType.CITY;
            SearchItem.SearchItemType tourType = SearchItem.SearchItemType.TOUR;
            notTour = type != tourType;
            boolean isAttraction;
            if (type == SearchItem.SearchItemType.ATTRACTION) {
                isAttraction = true;
            } else {
                isAttraction = false;
            }
            if (type == tourType) {
                isTour = true;
            } else {
                isTour = false;
            }
            if (itemDirty != 0L) {
                // Records the attraction or other branch in the local copy; the icon below is
                // chosen from isAttraction directly.
                dirty |= isAttraction ? 512L : 256L;
            }
            if (city != null) {
                cityName = city.getName();
            } else {
                cityName = null;
            }
            if (country != null) {
                countryName = country.getName();
            } else {
                countryName = null;
            }
            // A null preview has length 0, so it counts as absent just like an empty one.
            int previewLength = preview != null ? preview.length() : 0;
            notAvailable = !isAvailable;
            if (priceValue == 0.0) {
                isFree = 1;
            } else {
                isFree = 0;
            }
            // Attractions get the attraction icon and every other type gets the city icon; for
            // tours the icon is then hidden through notTour.
            typeDrawable = AppCompatResources.getDrawable(typeIcon.getContext(), isAttraction ? R.drawable.ic_search_attraction : R.drawable.ic_search_city);
            isAttractionOrTour = isAttraction | isTour;
            // These compare contents with the empty literal, so an empty name counts as absent
            // however the string was built.
            boolean hasCityName = !"".equals(cityName);
            boolean hasCountry = countryName != null;
            boolean hasCountryName = !"".equals(countryName);
            boolean hasPreview = previewLength > 0;
            // Extra flag bits decide which of the dependent values below get computed.
            if ((dirty & 3L) != 0L) {
                // Bit 0x80 marks a free item and 0x40 a priced one; only 0x40 leads to
                // formatAmount below.
                if (isFree != 0) {
                    dirty |= 0x80L;
                } else {
                    dirty |= 0x40L;
                }
            }
            if ((dirty & 3L) != 0L) {
                // 40 is 0x28 and 20 is 0x14; only the first carries bit 0x8, so the
                // city-and-country label is worked out only for attractions and tours.
                dirty |= isAttractionOrTour ? 40L : 20L;
            }
            if (isAttractionOrTour) {
                unavailableLabel = unavailableText.getResources().getString(R.string.search_item_unavailable);
            } else {
                unavailableLabel = unavailableText.getResources().getString(R.string.search_city_unavailable);
            }
            showPreview = isAvailable & hasPreview;
            // Location shows for non-city items with a non-null country, if the city name or the
            // country name is not the empty string. A null city name passes, because
            // !"".equals(null) is true. For example, an attraction with no city and a country
            // whose name is empty still shows the line.
            showLocation = (hasCountryName | hasCityName) & hasCountry & notCity;
        } else {
            unavailableLabel = null;
            showPreview = false;
            typeDrawable = null;
            isAttractionOrTour = false;
            showLocation = false;
            notTour = false;
            isTour = false;
            countryName = null;
            price = null;
            displayTitle = null;
            notAvailable = false;
            city = null;
            cityName = null;
            country = null;
            isFree = 0;
        }
        int hasCity;
        String formattedPrice;
        // 0x48 covers the location bit 0x8 and the priced bit 0x40.
        if ((dirty & 0x48L) != 0L) {
            long locationDirty = dirty & 8L;
            if (locationDirty != 0L) {
                if (item != null) {
                    // The city is read from the item again here; on a full pass it already holds
                    // that value.
                    city = item.getCity();
                }
                if (city != null) {
                    hasCity = 1;
                } else {
                    hasCity = 0;
                }
                if (locationDirty != 0L) {
                    // 0x800 means a city exists and the combined label is built; 0x400 means the
                    // country name is used alone.
                    if (hasCity != 0) {
                        dirty |= 0x800L;
                    } else {
                        dirty |= 0x400L;
                    }
                }
            } else {
                hasCity = 0;
            }
            if ((dirty & 0x40L) != 0L) {
                String currency;
                String currencyCode;
                if (item != null) {
                    currency = item.getCurrency();
                    currencyCode = item.getCurrencyCode();
                } else {
                    currency = null;
                    currencyCode = null;
                }
                // Reached only when bit 0x40 is set, which on a full pass means the price is
                // non-zero.
                formattedPrice = UiUtilsKt.formatAmount(null, currency, price, false, currencyCode);
            } else {
                formattedPrice = null;
            }
        } else {
            formattedPrice = null;
            hasCity = 0;
        }
        long bindDirty = dirty & 3L;
        if (bindDirty != 0L) {
            // The free label replaces the price; a priced item keeps the formatAmount result.
            if (isFree != 0) {
                formattedPrice = priceText.getResources().getString(R.string.price_free);
            }
        } else {
            formattedPrice = null;
        }
        // Either location bit refreshes countryName from the item's country, so both the combined
        // label and the country-only case use the current name.
        if ((dirty & 0xc00L) != 0L) {
            if (item != null) {
                country = item.getCountry();
            }
            if (country != null) {
                countryName = country.getName();
            }
        }
        String locationLabel;
        if ((dirty & 0x800L) != 0L) {
            // For example, city name A and country name B give the search_location_city_country
            // string formatted with A and then B.
            String cityLabel = city != null ? city.getName() : cityName;
            locationLabel = locationText.getResources().getString(R.string.search_location_city_country, cityLabel, countryName);
        } else {
            locationLabel = null;
        }
        if ((dirty & 8L) != 0L) {
            if (hasCity != 0) {
                // With a city, countryName is overwritten by the combined label; without one it
                // stays the bare country name, so this variable carries the location text in both
                // cases.
                countryName = locationLabel;
            }
        } else {
            // Without bit 0x8, as for items that are neither attractions nor tours, no location
            // text is kept.
            countryName = null;
        }
        // Only attractions and tours get location text; other items get null even when the
        // location view is visible.
        String locationValue = bindDirty != 0L ? isAttractionOrTour ? countryName : null : null;
        if (bindDirty != 0L) {
            // Every view is written in this one block and only on a full pass, so no single view
            // is updated on its own.
            ViewBindingAdapters.setVisible(previewCard, showPreview);
            TextViewBindingAdapter.setText(locationText, locationValue);
            ViewBindingAdapters.setVisible(locationText, showLocation);
            typeIcon.setImageDrawable(typeDrawable);
            // The type icon hides for tours, while the price shows only for tours.
            ViewBindingAdapters.setVisible(typeIcon, notTour);
            TextViewBindingAdapter.setText(priceText, formattedPrice);
            ViewBindingAdapters.setVisible(priceText, isTour);
            ViewBindingAdapters.setVisible(previewOverlay, showPreview);
            TextViewBindingAdapter.setText(this.titleText, displayTitle);
            TextViewBindingAdapter.setText(unavailableText, unavailableLabel);
            ViewBindingAdapters.setVisible(unavailableText, notAvailable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind flag tested by the "dirty & 3" checks in executeBindings().
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    public SearchItemCardBinding(DataBindingComponent boundComp, View boundParam, ImageView imageView, CardView previewCard,
            TextView locationText, ImageView typeIcon, TextView priceText, View previewOverlay, TextView titleText,
            TextView unavailableText) {
        super(boundComp, boundParam, imageView, previewCard, locationText, typeIcon, priceText, previewOverlay,
                titleText, unavailableText);
        this.previewCard = previewCard;
        this.locationText = locationText;
        this.typeIcon = typeIcon;
        this.priceText = priceText;
        this.previewOverlay = previewOverlay;
        this.titleText = titleText;
        this.unavailableText = unavailableText;
    }
}
