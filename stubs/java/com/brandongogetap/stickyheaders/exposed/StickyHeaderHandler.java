// Stand-in for the sticky-headers library's StickyHeaderHandler (not served here): gives
// StickyLayoutManager one item per adapter position; those that are StickyHeaders get pinned.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {
    /**
     * May return null before the adapter has data; then nothing is pinned.
     */
    List<?> getAdapterData();
}
