/*
 * Fills a ticket row from the base class's inventoryItem and ticket fields. executeBindings takes
 * a copy of the dirty flags and clears them, derives the download button label from the item's
 * download status, and derives the name, date, time and status views from the ticket. It then
 * applies each group only when its dirty bits are set, and bit 8, set by invalidateAll, selects
 * both groups.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nordator.app.db.data.Ticket;
import com.nordator.app.presentation.common.data.InventoryItem;
import com.nordator.app.presentation.ticket.SpecialButton;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import download.DownloadStatus;
import adapters.ViewBindingAdapters;
import com.nordator.app.R;

public final class TicketDetailBinding extends TicketDetailBaseBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Maps three view IDs to slots 6 to 8.
        viewIdMap.put(R.id.subtitle_text, 6);
        viewIdMap.put(R.id.status_text, 7);
        viewIdMap.put(R.id.special_button, 8);
    }

    public TicketDetailBinding(DataBindingComponent component, View rootView, Button downloadButton,
                               SpecialButton specialButton, TextView nameView, TextView dateView,
                               TextView timeView, TextView statusView) {
        super(component, rootView, downloadButton, specialButton, nameView,
                dateView, timeView, statusView);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        int tintColorResId = 0;
        String formattedDate = null;
        boolean asap = false;
        String text = null;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        InventoryItem item = inventoryItem;
        Ticket ticket = this.ticket;
        String buttonText = null;
        boolean hasTimeslots = false;
        String formattedTime = null;
        // 9 is bits 8 and 1, so the label is computed on a full rebind or when bit 1 is set.
        if ((dirty & 9) != 0) {
            DownloadStatus status = null;
            if (item != null) {
                status = item.getStatus();
            }
            boolean downloaded;
            if (status != null) {
                // Compares the enum constant's name, so only the DOWNLOADED status counts; a null
                // item or null status also yields false.
                if (status.name().equals("DOWNLOADED")) {
                    downloaded = true;
                } else {
                    downloaded = false;
                }
            } else {
                downloaded = false;
            }
            if ((dirty & 9) != 0) {
                if (downloaded) {
                    dirty |= 32;
                } else {
                    dirty |= 16;
                }
            }
            if (downloaded) {
                // For example, a DOWNLOADED item labels the button with ticket_open_tour, while
                // any other status, or none, gives ticket_download_tour.
                buttonText = downloadButton.getResources().getString(R.string.ticket_open_tour);
            } else {
                buttonText = downloadButton.getResources().getString(R.string.ticket_download_tour);
            }
        }
        // 10 is bits 8 and 2, so a full rebind or bit 2 recomputes the ticket views.
        if ((dirty & 10) != 0) {
            // With a null ticket every value keeps its default: null texts, and asap and
            // hasTimeslots both false.
            if (ticket != null) {
                formattedTime = ticket.getTimeFormatted();
                asap = ticket.getAsap();
                formattedDate = ticket.getDateFormatted();
                hasTimeslots = ticket.getHasTimeslots();
                text = ticket.getName();
            }
            if ((dirty & 10) != 0) {
                if (asap) {
                    dirty |= 128;
                } else {
                    dirty |= 64;
                }
            }
            if (asap) {
                tintColorResId = R.color.ticket_time_asap;
            } else {
                tintColorResId = R.color.city_title_text;
            }
            // The result goes to setTextColor below, which takes a colour value rather than a
            // resource id.
            tintColorResId = getColorFromResource(statusView, tintColorResId);
        }
        if ((dirty & 9) != 0) {
            BindingAdapters.setText(downloadButton, buttonText);
        }
        if ((dirty & 10) != 0) {
            BindingAdapters.setText(nameView, text);
            BindingAdapters.setText(dateView, formattedDate);
            // The time view's visibility is driven by hasTimeslots, and the status view, which
            // carries the formatted time, by asap.
            ViewBindingAdapters.setVisible(timeView, hasTimeslots);
            BindingAdapters.setText(statusView, formattedTime);
            statusView.setTextColor(tintColorResId);
            ViewBindingAdapters.setVisible(statusView, asap);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 alone triggers both groups, since it appears in both masks, 9 and 10.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
