/*
 * Turns lists of models into id sets, passport id lists and lookup maps, mostly by passing them
 * through Guava's Lists.transform.
 */
package com.alvivel.axt.model.util;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.model.IPassportIdModel;
import com.alvivel.axt.model.Persistable;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelUtil {

    public static <R, O extends BaseModel> List<R> listTransform(List<O> objList, Function<O, R> transFunction) {
        // Lists.transform returns a lazy view, not a copy: the function runs on every element
        // read, and later changes to objList show through.
        return Lists.transform(objList, transFunction);
    }

    public static <R, O extends BaseModel> Set<R> setTransform(List<O> objList, Function<O, R> transFunction) {
        // Copying into a HashSet runs the function once per element, collapses duplicates and
        // detaches the result from the list.
        return new HashSet(Lists.transform(objList, transFunction));
    }

    public static <E> Set<E> getEntityIds(Set<? extends BaseModel<E>> entities) {
        // Copies the set into a list and reuses the list overload.
        return getEntityIds(new ArrayList<>(entities));
    }

    public static <E> Set<E> getEntityIds(List<? extends BaseModel<E>> entities) {
        Set<E> ids = new HashSet<E>();

        // A null list yields an empty set, and a null element adds a null id to the set.
        if (entities != null) {
            ids.addAll(Lists.transform(entities, new Function<BaseModel<E>, E>() {
                @Override
                public E apply(BaseModel<E> input) {
                    return input != null ? input.getId() : null;
                }
            }));
        }

        return ids;
    }

    public static <M extends BaseModel & IPassportIdModel> List<String> getPassportIds(List<M> models) {
        return listTransform(models, new Function<M, String>() {
            @Override
            public String apply(M m) {
                // Runs again on every read of the returned lazy list, not once.
                return m.getPassportId();
            }
        });
    }

    public static <PK, M extends Persistable<PK>> Map<PK, M> list2Map(List<M> entities) {
        Map<PK, M> pkEntityMap = Maps.newHashMap();
        // Duplicate ids overwrite, so two entities with id 5 leave only the later one in the map.
        for (M mEntity : entities) {
            pkEntityMap.put(mEntity.getId(), mEntity);
        }
        return pkEntityMap;
    }

    public static <M extends IPassportIdModel> Map<String, M> list2MapByPassportId(List<M> entities) {
        Map<String, M> stringEntityMap = Maps.newHashMap();
        // As with ids, a repeated passport id keeps only the last entity.
        for (M mEntity : entities) {
            stringEntityMap.put(mEntity.getPassportId(), mEntity);
        }
        return stringEntityMap;
    }

    public static <PK, M extends BaseModel<PK>> boolean containsId(List<M> entityList, PK pk) {
        // Builds the full id set before checking, and an empty list returns false.
        if (CollectionUtil.isNotEmpty(entityList)) {
            return getEntityIds(entityList).contains(pk);
        }
        return false;
    }
}
