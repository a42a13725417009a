package callback;

/**
 * Data binding's generated click callback under its generated name, with its Listener interface
 * (the bindings that implement _internalCallbackOnClick).
 */
public final class OnClickListener extends ClickListener {

    public interface Listener extends OnClickCallback {
    }

    public OnClickListener(ClickHandler handler, int sourceId) {
        super(handler, sourceId);
    }
}
