package viewbinding;

/** The name under which view-binding holders implement androidx's ViewBinding (getRoot). */
public interface ViewBindingSource extends androidx.viewbinding.ViewBinding {
}
