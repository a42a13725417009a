package app.databinding;

import android.app.Dialog;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.callback.ClickCallback;
import callback.ClickListener;
import app.share.ShareLinkDialog;

/**
 * Binding for the share dialog's action row; both clicks route through onClick by source id.
 */
public final class ShareDialogBinding extends ActionButtonBinding implements ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit is dirty until the constructor's n() call resets it.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView2;
    public final ClickListener mCallback2;
    public final ClickListener mCallback1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362963, 3);
    }

    public ShareDialogBinding(View root) {
        // Maps 4 views under the root; the static table puts view id 2131362963 at index 3.
        this(root, W1.x_2.p(root, 4, null, sViewsWithIds));
    }

    private ShareDialogBinding(View root, Object[] mapBindings) {
        super(null, root, (ImageView) mapBindings[3], (MaterialButton) mapBindings[1]);
        this.button.setTag(null);
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.mboundView2 = (TextView) mapBindings[2];
        this.mboundView2.setTag(null);
        E(root);
        // Source ids 2 and 1 here must match the cases in onClick.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        n();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        switch (sourceId) {
            // Share button: sends the listener's url as plain text through a chooser, then closes
            // the dialog; with no listener it does nothing.
            case 1:
                ShareLinkDialog shareLinkDialog = this.listener;
                if (shareLinkDialog != null) {
                    ShareLinkDialog shareLinkDialog2 = shareLinkDialog;
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("android.intent.action.SEND");
                    sendIntent.putExtra("android.intent.extra.TEXT", shareLinkDialog2.url);
                    sendIntent.setType("text/plain");
                    shareLinkDialog2.getContext().startActivity(Intent.createChooser(sendIntent, "Share URL"));
                    shareLinkDialog2.dismiss();
                    return;
                }
                return;
            // Second view only closes the dialog.
            case 2:
                Dialog dialog = this.listener;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void g() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Listeners are attached only on full invalidation (bit 2); no other bit exists here.
        if ((2L & dirtyFlags) != 0L) {
            this.button.setOnClickListener(this.mCallback1);
            this.mboundView2.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
