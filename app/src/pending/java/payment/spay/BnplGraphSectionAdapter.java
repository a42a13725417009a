/*
 * Creates view holders for BNPL graph section rows. It inflates the row layout, requires its
 * section icon view, wraps both in a BnplGraphBinding and returns a BnplSectionIconBinder over it.
 * The constructor passes its Function1 and diff callback straight to HolderListAdapter.
 */
package payment.spay;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.kassa.payments.R;

import views.FileUtils;

import binding.BnplGraphBinding;

public final class BnplGraphSectionAdapter extends HolderListAdapter {

    public BnplGraphSectionAdapter(Function1 function, ItemDiffCallback diffCallback) {
        super(function, diffCallback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = com.mapbox.maps.a_2.e(parent, "parent");
        // attachToRoot is false because RecyclerView adds item views itself. Passing parent still
        // lets the row's XML layout params apply.
        View itemView = inflater.inflate(R.layout.spay_rv_item_bnpl_graph_section, parent, false);

        int spay_sribgs_section = R.id.spay_sribgs_section;
        AppCompatImageView bnplSectionIcon = (AppCompatImageView) FileUtils.findChildView(itemView, spay_sribgs_section);
        // A missing icon fails here, when the holder is created. The message ends with the full
        // resource name from getResourceName.
        if (bnplSectionIcon == null) {
            Resources resources = itemView.getResources();
            String s = resources.getResourceName(spay_sribgs_section);
            s = "Missing required view with ID: ".concat(s);
            throw new NullPointerException(s);
        } else {
            // The inflated root is cast to FrameLayout, so the layout's root element must be a
            // FrameLayout or this throws ClassCastException.
            BnplGraphBinding bnplGraphBinding = new BnplGraphBinding(3, bnplSectionIcon, (FrameLayout) itemView);
            return new BnplSectionIconBinder(bnplGraphBinding);
        }
    }
}
