package payment.spay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import ru.evtatia.sdk.kassa.payments.R;

/** The helpers screen's views: the order amount, the bonuses row, the hints, the helpers list and cancel. */
public final class SpayLayoutHeplersBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView orderAmount;
    public final SpasiboUserDataView userData;
    public final RecyclerView hintRecycler;
    public final RecyclerView helpersRecycler;
    public final MaterialButton cancelButton;

    private SpayLayoutHeplersBinding(LinearLayout rootView) {
        this.rootView = rootView;
        orderAmount = rootView.findViewById(R.id.spay_slh_actv_order_amount);
        userData = rootView.findViewById(R.id.spay_slh_user_data);
        hintRecycler = rootView.findViewById(R.id.spay_slh_rv_hints);
        helpersRecycler = rootView.findViewById(R.id.spay_slh_rv_helpers);
        cancelButton = rootView.findViewById(R.id.spay_slh_mb_cancel);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpayLayoutHeplersBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.spay_layout_helpers, null, false);
        return new SpayLayoutHeplersBinding((LinearLayout) root);
    }
}
