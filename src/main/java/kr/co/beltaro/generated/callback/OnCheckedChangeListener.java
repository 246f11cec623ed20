package kr.co.beltaro.generated.callback;

/**
 * Adapts CompoundButton's checked-change callback to a single Listener method, tagging every event
 * with the sourceId fixed at construction so one listener can tell many buttons apart.
 */
public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;

    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.mListener  = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
        this.mListener._internalCallbackOnCheckedChanged(this.mSourceId , arg0, arg1);
    }

    /**
     * The one receiver behind every instance; it branches on sourceId to find which button
     * changed.
     */
    public static interface Listener {
        public void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton arg0, boolean arg1);
    }
}
