/*
 * Contract for items that expose a field and a cached abbreviation of it, used by CollectionUtil's
 * sorting.
 */
package com.alvivel.android.utils.collection;

public interface ISortableByFieldAbbr {
	String getSortableField();

	String getSortableAbbr();

	void setSortableAbbr(String sortableAbbr);
}
