package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.nordator.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A binding finds its layout's views and writes its value into them on the rebind pass. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TitleTextBindingTest {

    @Test
    public void bindsTheTitleIntoItsLayout() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.title_text, null, false);
        TitleTextBinding binding = new TitleTextBinding(root);
        binding.title = "Old Town walk";

        binding.executePendingBindings();

        assertEquals("Old Town walk", ((TextView) root).getText().toString());
        assertFalse(binding.hasPendingBindings());
    }
}
