package app.databinding;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.nordator.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The favourite mark: the binding draws the overlay and icon backgrounds of the favourite state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavoriteItemBindingTest {

    @Test
    public void drawsTheBackgroundsOfTheFavouriteState() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.view_avatar, null, false);
        FavoriteItemBinding binding = new FavoriteItemBinding(root);

        binding.setFavorite(true);
        binding.executePendingBindings();
        int favouriteIcon = colorOf(binding.icon.getBackground());
        int favouriteOverlay = colorOf(binding.overlay.getBackground());

        binding.setFavorite(false);
        binding.executePendingBindings();

        assertEquals(colorOf(app(R.drawable.ic_favorite_on)), favouriteIcon);
        assertEquals(colorOf(app(R.drawable.bg_favorite_overlay_on)), favouriteOverlay);
        assertEquals(colorOf(app(R.drawable.ic_favorite_off)), colorOf(binding.icon.getBackground()));
        assertEquals(colorOf(app(R.drawable.bg_favorite_overlay_off)), colorOf(binding.overlay.getBackground()));
    }

    private static android.graphics.drawable.Drawable app(int id) {
        return RuntimeEnvironment.getApplication().getDrawable(id);
    }

    private static int colorOf(android.graphics.drawable.Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }
}
