package adapters;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The view binding adapters that the generated bindings call: visibility (hidden views are GONE,
 * as the app's setVisible does), struck-through prices, images loaded from a URL and app bar
 * titles.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void visibleGone(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setVisibleIf(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void bindVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void strikeThrough(TextView view) {
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /** Titles the app bar's toolbar (and its collapsing toolbar, which shows the title). */
    public static void setTitles(View appBar, CharSequence title, CharSequence subtitle) {
        if (appBar instanceof CollapsingToolbarLayout) {
            ((CollapsingToolbarLayout) appBar).setTitle(title);
        }
        if (appBar instanceof Toolbar) {
            ((Toolbar) appBar).setTitle(title);
            ((Toolbar) appBar).setSubtitle(subtitle);
        }
        if (appBar instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) appBar;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTitles(group.getChildAt(i), title, subtitle);
            }
        }
    }

    public static void bindText(View appBar, CharSequence title, CharSequence subtitle) {
        setTitles(appBar, title, subtitle);
    }

    /** The landmark page's app bar (LandmarkBinding): its toolbar shows the title once the bar is collapsed
     * (the newest title's listener replaces the previous one), drawn at once as the bar is laid out at first (offset 0):
     * the page's bar scrolls with the page, so no CoordinatorLayout reports an offset to it. */
    public static void bindCollapsingTitle(AppBarLayout appBar, CharSequence title, android.app.Activity activity) {
        AppBarLayout.OnOffsetChangedListener listener = (bar, offset) ->
            setTitles(bar, -offset >= bar.getTotalScrollRange() ? title : null, null);
        AppBarLayout.OnOffsetChangedListener old = androidx.databinding.adapters.ListenerUtil.trackListener(
            appBar, listener, com.nordator.app.R.id.collapsing_title_listener);
        if (old != null) appBar.removeOnOffsetChangedListener(old);
        appBar.addOnOffsetChangedListener(listener);
        listener.onOffsetChanged(appBar, 0);
    }
}
