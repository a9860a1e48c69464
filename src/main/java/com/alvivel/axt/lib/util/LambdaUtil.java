/*
 * Thin wrappers over Guava's FluentIterable for mapping, filtering, matching and sorting, plus
 * Float sum and average helpers. The list-returning methods build immutable lists, which reject
 * null elements.
 */
package com.alvivel.axt.lib.util;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

import java.util.Comparator;
import java.util.List;

public class LambdaUtil {

    public static <T, F> List<F> map(Iterable<T> from, Function<T, F> function) {
        return FluentIterable.from(from).transform(function).toList();
    }

    public interface SameTypeFunction<T> extends Function<T,T> {}

    /**
     * The raw cast lets a same-type function reuse the general map overload.
     */
    public static <T> List<T> map(Iterable<T> from, SameTypeFunction<T> function) {
        return map(from, (Function)function);
    }

    public static <T> List<T> filter(Iterable<T> from, Predicate<T> filter) {
        return FluentIterable.from(from).filter(filter).toList();
    }

    public static <T> T firstMatch(Iterable<T> from, Predicate<T> filter) {
        return FluentIterable.from(from).firstMatch(filter).orNull();
    }

    /**
     * Empty input gives 0; a null element throws NullPointerException on unboxing.
     */
    public static Float sum(List<Float> from){
        Float sum =0F;
        for(Float num:from){
            sum += num;
        }
        return sum;
    }

    /**
     * With an empty list, this divides 0f by 0, which gives NaN rather than an exception; the
     * overload below returns null instead.
     */
    public static Float average(List<Float> from){
        return sum(from)/from.size();
    }
    public static <T> Float average(List<T> from,Function<T,Float> function){
        List<Float> floatList =  map(from,function);
        if(floatList.size()==0){
            return null;
        }
        return sum(floatList)/floatList.size();
    }

    public static <T> boolean anyMatch(Iterable<T> from, Predicate<T> filter) {
        return FluentIterable.from(from).anyMatch(filter);
    }

    public static <T> boolean allMatch(Iterable<T> from, Predicate<T> filter) {
        return FluentIterable.from(from).allMatch(filter);
    }

    public static <T> List<T> toSortedList(Iterable<T> from, Comparator<T> comparator) {
        return FluentIterable.from(from).toSortedList(comparator);
    }
}
