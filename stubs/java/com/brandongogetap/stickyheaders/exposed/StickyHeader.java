// Stand-in for the sticky-headers library's StickyHeader (not served here): marks, in the list a
// StickyHeaderHandler returns, the items whose rows StickyLayoutManager pins.
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
