/*
 * Base for ORM-backed entity managers that connect through the current user's connection source.
 * It wraps the inherited query, create, update, delete and count calls in Observables that do the
 * work lazily. It also adds a full-replace save and two empty hooks for related-table data.
 */
package com.alvivel.android.library.manager;

import com.alvivel.android.frameworkbase.manager.AbsManager;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * T is the entity type and ID is its primary key type. The CRUD operations come from AbsManager.
 */
public abstract class BaseManager<T, ID> extends AbsManager<T, ID> {

    public BaseManager(Class<T> entityClass) throws SQLException {
        super(entityClass);
    }

    @Override
    public ConnectionSource obtainConnectionSource() {
        // The database comes from the user-info tool, so which database a manager reads depends on
        // what that tool returns when the source is obtained.
        return UserInfoTool.obtainConnectionSource();
    }

    /**
     * fromCallable defers the query until subscription and reruns it for each subscriber. It runs
     * on the subscribing thread unless subscribeOn is applied, and any thrown exception reaches
     * onError.
     */
    public Observable<List<T>> asyncQueryForAll() {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return queryForAll();
            }
        });
    }

    public Observable<List<T>> asyncQueryForIds(final List<ID> ids) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return queryForIds(ids);
            }
        });
    }

    public Observable<List<T>> asyncQueryForIds(final Set<ID> ids) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return queryForIds(ids);
            }
        });
    }

    public Observable<T> asyncQueryForId(final ID id) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return queryForId(id);
            }
        });
    }

    public Observable<Integer> asyncCreate(final T data) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return create(data);
            }
        });
    }

    public Observable<Integer> asyncCreate(final Collection<T> data) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The call is qualified with the outer instance so it clearly goes to the
                // manager's Collection overload of create.
                return BaseManager.this.create(data);
            }
        });
    }

    public Observable<Integer> asyncDeleteById(final ID id) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return deleteById(id);
            }
        });
    }


    public Observable<Dao.CreateOrUpdateStatus> asyncCreateOrUpdate(final T data) {
        return Observable.fromCallable(new Callable<Dao.CreateOrUpdateStatus>() {
            @Override
            public Dao.CreateOrUpdateStatus call() throws Exception {
                return createOrUpdate(data);
            }
        });
    }

    /**
     * 批量创建或更新
     *
     * @return 列表的条数，列表为空时为 0
     */
    public Observable<Integer> asyncCreateOrUpdate(final List<T> data) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // A null or empty list returns 0 without touching the database. Otherwise the
                // result is the list size, not a count of rows changed.
                if (CollectionUtil.isEmpty(data)) {
                    return 0;
                }
                createOrUpdateList(data);
                return data.size();
            }
        });
    }

    public Observable<Long> asyncCountOf() {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return countOf();
            }
        });
    }

    public Observable<Integer> asyncUpdate(final T data) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return update(data);
            }
        });
    }

    /**
     * 全量保存
     *
     */
    public void replaceLocalData(List<T> list) {
        // The table is cleared first, so after this runs it holds exactly the given list. A null
        // or empty list leaves the table empty.
        clearTable();
        if (CollectionUtil.isNotEmpty(list)) {
            createOrUpdateList(list);
        }
    }

    /**
     * query 数据时，根据传入的类型信息，填充联表中的数据
     */
    public void fillRelated(T data) {
    }

    /**
     * create 或则 update data前，保存联表数据
     */
    public void saveOrUpdateRelated(T data) {
    }

}
