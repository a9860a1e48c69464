/*
 * Null-tolerant collection helpers: emptiness checks, list subtraction, and an order-insensitive
 * comparison of string lists. The sort helpers order ISortableByFieldAbbr items by a lowercased
 * abbreviation, which is computed and stored on each item the first time that item is compared.
 */
package com.alvivel.android.utils.collection;

import com.alvivel.android.utils.strings.StringUtil;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CollectionUtil {

	public static boolean isNotEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
	
	/**
	 * Builds a new list from iterableA, and each element of iterableB removes at most one equal
	 * occurrence. So A=[x,x,y] minus B=[x] gives [x,y], and iterableA itself is left unchanged.
	 */
	public static <O extends Object> Collection<O> subtract(final Iterable<? extends O> iterableA, final Iterable<? extends O> iterableB) {
		ArrayList<O> result = Lists.newArrayList(iterableA);
		
		for (O element : iterableB) {
			result.remove(element);
		}
		
		return result;
	}
	
	/**
	 * Returns true when called with no arguments, and false as soon as one argument is null or
	 * empty.
	 */
	public static boolean isAllnotEmpty(Collection<?>... collectionArr) {
		for(Collection<?> collection : collectionArr) {
			if(isEmpty(collection)) {
				return false;
			}
		} 
		return true;
	}
	
	public static <T extends ISortableByFieldAbbr> void sortByNameAbbr(List<T> list) {
		if (isNotEmpty(list)) {
			Collections.sort(list, new Comparator<T>() {
				@Override
				public int compare(T o1, T o2) {
					return sortByNameRule(o1, o2);
				}
			});
        }
	}
	
	/**
	 * Comparing mutates the items: a blank abbreviation is filled from StringUtil.getAlphabetAbbr
	 * and reused on later comparisons. Both sides are lowercased, so "Ab" and "ab" compare equal.
	 */
	public static <T extends ISortableByFieldAbbr> int sortByNameRule(T o1, T o2) {
		if (StringUtils.isBlank(o1.getSortableAbbr())) {
			o1.setSortableAbbr(StringUtil.getAlphabetAbbr(o1.getSortableField()));
		}

		if (StringUtils.isBlank(o2.getSortableAbbr())) {
			o2.setSortableAbbr(StringUtil.getAlphabetAbbr(o2.getSortableField()));
		}

		return o1.getSortableAbbr().toLowerCase().compareTo(o2.getSortableAbbr().toLowerCase());
	}
	
	/**
	 * Two nulls are equal and a single null is not. Sorted copies make the check ignore order but
	 * count duplicates, so [a,b,a] equals [a,a,b] but not [a,b,b].
	 */
	public static boolean equalLists(List<String> one, List<String> two){     
	    if (one == null && two == null){
	        return true;
	    }

	    if ((one == null && two != null) 
	      || one != null && two == null
	      || one.size() != two.size()){
	        return false;
	    }

	    //to avoid messing the order of the lists we will use a copy
	    one = new ArrayList<String>(one); 
	    two = new ArrayList<String>(two);   

	    Collections.sort(one);
	    Collections.sort(two);      
	    return one.equals(two);
	}

}
