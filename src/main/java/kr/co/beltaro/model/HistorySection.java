/*
 * Generic group of one header and its items, with a checked flag. Adding skips an item already
 * present by equals. Removal by index looks the item up first and then removes it by equality.
 */
package kr.co.beltaro.model;

import java.util.LinkedList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class HistorySection<HeaderItem, SectionItem> {
    private boolean checked;
    private HeaderItem header;
    private List<SectionItem> items;

    public HistorySection(HeaderItem header) {
        this.header = header;
        this.items = new LinkedList<>();
    }

    public void addSectionItem(SectionItem item) {
        if(!this.items.contains(item)) {
            this.items.add(item);
        }
    }

    public void removeSectionItem(SectionItem item) {
        if (this.items.contains(item)) {
            this.items.remove(item);
        }
    }

    /**
     * An index outside the list makes get throw before anything is removed.
     */
    public void removeSectionItem(int index) {
        SectionItem item = items.get(index);
        removeSectionItem(item);
    }

}
