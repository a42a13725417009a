package app.databinding;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nordator.app.R;
import com.nordator.app.db.data.User;
import com.nordator.app.presentation.currency.CurrencySettingsActivity;
import com.nordator.app.presentation.account.AppLanguageSettingsActivity;
import com.nordator.app.presentation.account.LanguagesSettingActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The profile tab's binding (fragment_home_profile): the signed-in user's name, e-mail and phone
 * from the session view model's user (field 0), and, by the auth model's isSignedIn (field 1),
 * either the sign-out row or the sign-in button, which asks the fragment for a sign-in.
 */
public final class FragmentHomeProfileBinding extends ProfileBaseBinding {
    public long dirtyFlags;

    public FragmentHomeProfileBinding(View root) {
        super(null, root, (FloatingActionButton) root.findViewById(R.id.fab), (CircleImageView) root.findViewById(R.id.avatar),
                (Button) root.findViewById(R.id.edit_button), (TextView) root.findViewById(R.id.name_view),
                (TextView) root.findViewById(R.id.email_view), (TextView) root.findViewById(R.id.phone_view),
                (TextView) root.findViewById(R.id.country_view), (TextView) root.findViewById(R.id.sign_out_view),
                (TextView) root.findViewById(R.id.version_view), (TextView) root.findViewById(R.id.link_view));
        tvCurrency = root.findViewById(R.id.tv_currency);
        tvLanguages = root.findViewById(R.id.tv_languages);
        tvBadge = root.findViewById(R.id.tv_badge);
        tvAppLanguage = root.findViewById(R.id.tv_app_language);
        editButton.setOnClickListener(v -> { if (fragment != null) fragment.onSignInRequired(null); });
        signOutView.setOnClickListener(v -> { if (fragment != null) fragment.signOut(); });
        // The currency, languages and app language rows open its settings screen; the tab reads the choice back in onResume.
        tvCurrency.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), CurrencySettingsActivity.class)));
        tvLanguages.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), LanguagesSettingActivity.class)));
        tvAppLanguage.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), AppLanguageSettingsActivity.class)));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        User user = null;
        boolean signedIn = false;
        if (viewModel != null) {
            updateRegistration(0, viewModel.getMessages());
            user = viewModel.getMessages().get();
        }
        if (userModel != null) {
            updateRegistration(1, userModel.isSignedIn());
            signedIn = Boolean.TRUE.equals(userModel.isSignedIn().get());
        }
        String name = user == null ? null : ((user.getFirstName() == null ? "" : user.getFirstName()) + " "
                + (user.getLastName() == null ? "" : user.getLastName())).trim();
        nameView.setText(name);
        emailView.setText(user == null ? null : user.getEmail());
        phoneView.setText(user == null ? null : user.getPhone());
        int whenSignedIn = signedIn ? View.VISIBLE : View.GONE;
        nameView.setVisibility(whenSignedIn);
        emailView.setVisibility(whenSignedIn);
        phoneView.setVisibility(whenSignedIn);
        signOutView.setVisibility(whenSignedIn);
        editButton.setVisibility(signedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        return true;
    }
}
