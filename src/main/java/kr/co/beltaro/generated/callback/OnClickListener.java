package kr.co.beltaro.generated.callback;

/**
 * Adapts a view click to a single Listener method, passing the sourceId fixed at construction so
 * one handler can serve and tell apart many views.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener  = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        this.mListener._internalCallbackOnClick(this.mSourceId , arg0);
    }

    /**
     * The shared receiver; it branches on sourceId to find which view was clicked.
     */
    public static interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View arg0);
    }
}
