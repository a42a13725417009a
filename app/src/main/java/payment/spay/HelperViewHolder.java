package payment.spay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ru.evtatia.sdk.kassa.payments.R;

/** A helper row of the helpers list: icon, header and content. */
public final class HelperViewHolder implements ViewBinding {
    public final View spaySrishClRoot;
    public final ImageView icon;
    public final TextView header;
    public final TextView content;

    private HelperViewHolder(View root) {
        spaySrishClRoot = root;
        icon = root.findViewById(R.id.spay_srish_iv_icon);
        header = root.findViewById(R.id.spay_srish_tv_header);
        content = root.findViewById(R.id.spay_srish_tv_content);
    }

    @NonNull
    @Override
    public View getRoot() {
        return spaySrishClRoot;
    }

    @NonNull
    public static HelperViewHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HelperViewHolder(inflater.inflate(R.layout.spay_item_helper, parent, attachToParent));
    }
}
