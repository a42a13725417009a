/*
 * Base binding for a product layout with final references to the root constraint layout, an
 * included author-block binding, an image view and a player control view. Its public product and
 * description values are what ProductAuthorBinding turns into view updates.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;

import com.nordator.app.network.data.store.response.ProductFull;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class AbstractProductBinding extends ViewDataBinding {
    public static final int UNSET_ID = 0;
    public final FavoriteItemBinding authorBlock;
    public final ConstraintLayout rootLayout;
    public final ImageView coverImage;
    public final PlayerControlView playerControls;
    public ProductFull product;
    public String description;
    public AbstractProductBinding(DataBindingComponent component, View root, ConstraintLayout constraintLayout, FavoriteItemBinding favoriteItemBinding, ImageView imageView, PlayerControlView playerControlView) {
        // Passes 1 where the other bindings here pass 0; ProductAuthorBinding.onFieldChange()
        // reacts only to local field id 0.
        super(component, root, 1);
        this.rootLayout = constraintLayout;
        this.authorBlock = favoriteItemBinding;
        this.coverImage = imageView;
        this.playerControls = playerControlView;
    }
}
