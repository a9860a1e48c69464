/*
 * Contract for objects that expose a sortable field and hold a settable sortable abbr.
 */
package com.alvivel.axt.model;

public interface ISortableByFieldAbbr {
    String getSortableField();

    String getSortableAbbr();

    void setSortableAbbr(String sortableAbbr);
}
