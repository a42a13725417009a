/*
 * Binds a BNPL graph section to a list row by showing one of two drawables in the binding's image
 * view. It shows the current-payment icon when the section is the current payment and the plain
 * section icon otherwise.
 */
package payment.spay;

import android.content.res.Resources;

import androidx.appcompat.widget.AppCompatImageView;

import binding.SectionBinding;

import resutil.ResourceCache;

import ru.evtatia.sdk.kassa.payments.R;

public final class BnplSectionIconBinder extends BindingViewHolder {
    public final SectionBinding binding;

    public BnplSectionIconBinder(SectionBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override // payment.spay.BindingViewHolder
    public final void bind(Object item) {
        int drawable;
        // The cast throws ClassCastException if any item type other than BnplGraphSection is
        // passed in.
        BnplGraphSection bnplGraphSection = (BnplGraphSection) item;
        if (bnplGraphSection.isCurrentPayment) {
            drawable = R.drawable.spay_ic_bnpl_payment_current_section;
        } else {
            drawable = R.drawable.spay_ic_bnpl_payment_section;
        }
        SectionBinding binding = this.binding;
        AppCompatImageView image = (AppCompatImageView) binding.image;
        Resources resources = image.getResources();
        ThreadLocal threadLocal = ResourceCache.threadLocal;
        // The drawable is loaded with a null theme, so theme attributes in it are not resolved
        // against any theme.
        image.setImageDrawable(resources.getDrawable(drawable, null));
    }
}
