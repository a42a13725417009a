package payment.spay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ru.evtatia.sdk.kassa.payments.R;

/** A card banner row of the helpers list: icon, header and text. */
public final class CardItemBinding implements ViewBinding {
    public final View spaySrihClRoot;
    public final ImageView iconView;
    public final TextView headerView;
    public final TextView textView;

    private CardItemBinding(View root) {
        spaySrihClRoot = root;
        iconView = root.findViewById(R.id.spay_srih_iv_icon);
        headerView = root.findViewById(R.id.spay_srih_tv_header);
        textView = root.findViewById(R.id.spay_srih_tv_text);
    }

    @NonNull
    @Override
    public View getRoot() {
        return spaySrihClRoot;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardItemBinding(inflater.inflate(R.layout.spay_item_helper_card, parent, attachToParent));
    }
}
