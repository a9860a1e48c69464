/*
 * Generic ORMLite DAO base for entity managers: it keeps one cached manager per subclass in a
 * static map, creates the entity's table on construction, and turns the checked SQLException of
 * DAO calls into RuntimeException or reports it through AXT's general error dispatch.
 * getInstance() finds the calling subclass from the stack and builds it reflectively through a
 * constructor taking a Class. It builds a fresh one after a SessionExpiredEvent has marked the
 * cached one expired. Cascading saves write a list, ask ManagerCenter's manager for related lists,
 * and recurse into each one. Diff helpers compare entities by extracted id and field equality so
 * only changed rows are written.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AXT;
import com.alvivel.axt.ext.app.error.GeneralError;
import com.alvivel.axt.ext.app.event.EventCenter;
import com.alvivel.axt.ext.app.event.SessionExpiredEvent;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.ext.lib.util.GenericsUtils;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Callable;

import org.slf4j.Logger;

@SuppressWarnings("rawtypes")
public abstract class BaseManager<T, ID> extends BaseDaoImpl<T, ID> implements DataManager<T, ID> {
    private static final Logger LOGGER = LoggerFactory.getLogger(BaseManager.class);

    /**
     * Keyed by the subclass class name read from the stack trace; holds at most one manager per
     * subclass and is replaced when that manager is expired.
     */
    public static final Map<String, BaseManager> instances = Maps.newConcurrentMap();
    private static final String BASE_CLASSNAME = BaseManager.class.getName();

    /**
     * Set by onEvent when a session expires; after that, getInstance builds a replacement instead
     * of returning this manager.
     */
    private boolean isExpired = false;
    /**
     * Unchecked-exception view over this same DAO, used by the query and delete builders below.
     */
    protected RuntimeExceptionDao<T, ID> runtimeDao;

    /**
     * Entity class read from the subclass's generic superclass, e.g. Category for CategoryManager;
     * used by clearTable.
     */
    private Class<T> persistentClass;

    @SuppressWarnings("unchecked")
    protected BaseManager(Class<T> clazz) throws SQLException {
        super(AXT.getConnectionSource(), clazz);
        runtimeDao = new RuntimeExceptionDao<T, ID>(this);
        // Reads the first type argument of the runtime class's immediate generic superclass, so
        // the concrete manager must extend BaseManager directly with concrete type arguments.
        this.persistentClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        // Uses the same shared AXT connection source as the DAO; does nothing when the table
        // already exists.
        TableUtils.createTableIfNotExists(AXT.getConnectionSource(), clazz);
        // 注册到EventCenter以接收会话过期事件
        EventCenter.register(this);
    }

    /**
     * Must be called from a subclass's own static getInstance, as the managers below do, because
     * the caller's class is taken from the stack frame right after BaseManager's. Static
     * synchronized, so it shares a lock with the other overload and concurrent first calls build
     * only one manager.
     */
    public static synchronized <E extends BaseManager> E getInstance() {
        String daoCanonicalClassName = getCurrentClassName(Thread.currentThread().getStackTrace());
        BaseManager manager = instances.get(daoCanonicalClassName);
        // On a missing or expired entry it rebuilds. The expired manager is kept so it can be
        // unregistered from EventCenter once the replacement is cached.
        if (manager == null || manager.isExpired()) {
            BaseManager expired = manager;
            Class daoClazz = null;
            try {
                daoClazz = Class.forName(daoCanonicalClassName);
            } catch (ClassNotFoundException e) {
                LOGGER.error(daoCanonicalClassName + " not found for getInstance", e);
                new RuntimeException("Error occured on getInstance's class build of BaseManager", e);
            }
            manager = getInstance(daoClazz);
            // When the class is not found, null is returned and nothing is cached, so the next
            // call tries again.
            if (manager != null) {
                instances.put(daoCanonicalClassName, manager);
                if (expired != null) {
                    EventCenter.unregister(expired);
                }
            }
        }
        // Unchecked cast to whatever type the caller assigns it to, e.g. CategoryManager.
        return (E) manager;
    }

    /**
     * Builds a new manager on each call without touching the cache. It passes the value from
     * GenericsUtils.getFirstParameterizedType to the declared constructor whose single parameter
     * is that value's runtime class, Class. Subclasses therefore need a constructor like
     * BindedParentsManager(Class), and it may be protected. Any reflection failure is printed and
     * rethrown as RuntimeException.
     */
    public static synchronized <E extends BaseManager> E getInstance(Class<E> daoClazz) {
        BaseManager instance = null;
        if (daoClazz != null) {
            Class patenClass = GenericsUtils.getFirstParameterizedType(daoClazz);
            try {
                Constructor constructor = daoClazz.getDeclaredConstructor(patenClass.getClass());
                instance = (BaseManager) constructor.newInstance(patenClass);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("Error occured on getInstance's instance build of BaseManager", e);
            }
        }
        return (E) instance;
    }

    /**
     * Unregisters every cached manager from EventCenter before dropping the cache, so discarded
     * managers stop receiving expiry events, then resets ManagerCenter.
     */
    public static synchronized void clear() {
        for (Entry<String, BaseManager> entry : instances.entrySet()) {
            EventCenter.unregister(entry.getValue());
        }
        instances.clear();
        ManagerCenter.reset();
    }

    // 调用栈中紧跟在BaseManager之后的类即为发起getInstance的子类
    private static String getCurrentClassName(StackTraceElement[] classNameStrings) {
        String daoCanonicalClassName = null;
        StackTraceElement stringElement;

        // The array is captured inside getInstance, so the first BaseManager frame is getInstance
        // itself. The next frame is the subclass's getInstance, e.g. [getStackTrace,
        // BaseManager.getInstance, CategoryManager.getInstance, ...] yields CategoryManager's
        // name. It returns null when no BaseManager frame is present.
        for (int i = 0, n = classNameStrings.length; i < n; i++) {
            stringElement = classNameStrings[i];
            if (BASE_CLASSNAME.equals(stringElement.getClassName())) {
                daoCanonicalClassName = classNameStrings[i + 1].getClassName();
                break;
            }
        }
        return daoCanonicalClassName;
    }

    public static <PK, M extends Persistable<PK>> Map<PK, M> list2Map(List<M> persistables) {
        return ModelUtil.list2Map(persistables);
    }

    /**
     * Null input gives an empty list; ids keep input order and duplicates.
     */
    public static <PK, M extends Persistable<PK>> List<PK> listModel2Id(List<M> persistables) {
        List<PK> ids = Lists.newArrayList();
        if (persistables == null) {
            return ids;
        }
        for (M persistable : persistables) {
            ids.add(persistable.getId());
        }
        return ids;
    }

    /**
     * Loads the rows for pks through the given manager and hands them to list2Map; ids with no
     * stored row are not returned by the query.
     */
    public static <PK, M extends Persistable<PK>, MG extends BaseManager> Map<PK, M> list2Map(
            MG manager, List<PK> pks) {
        List<M> persistables = manager.queryForIds(pks);
        return list2Map(persistables);
    }

    /**
     * Receives SessionExpiredEvent through EventCenter, where the constructor registered this
     * manager. It only sets the flag: the manager stays usable until the next getInstance replaces
     * it.
     */
    public void onEvent(SessionExpiredEvent event) {
        isExpired = true;
    }

    public boolean isExpired() {
        return isExpired;
    }

    /**
     * Unlike most wrappers here, a SQL error is dispatched through AXT and null is returned
     * instead of throwing, so null means either no matching row or a failure.
     */
    public T queryFirstEq(String column, Object value) {
        T t = null;
        try {
            t = this.queryForFirst(this.queryBuilder().where().eq(column, value).prepare());
        } catch (SQLException e) {
            AXT.dispatchGeneralError(GeneralError.Type.DATABASE, e,
                    "Fail to queryFirstEq for field: " + column + " and value: " + value);
        }
        return t;
    }

    public void clearTable() {
        clearTable(AXT.getConnectionSource());
    }

    /**
     * Deletes every row of persistentClass but keeps the table; errors are dispatched, not thrown.
     */
    public void clearTable(ConnectionSource connectionSource) {
        try {
            TableUtils.clearTable(connectionSource, this.persistentClass);
        } catch (SQLException e) {
            AXT.dispatchGeneralError(GeneralError.Type.DATABASE, e, "Fail to clearTable " + this.persistentClass);
        }
    }

    public <E> Set<E> getEntityIds(List<? extends BaseModel<E>> list) {
        return ModelUtil.getEntityIds(list);
    }

    public List<T> queryForIds(Set<ID> ids) {
        // Relies on the id column being named "id"; an empty set returns an empty list without a
        // query.
        return queryForFieldInValues("id", ids);
    }

    public List<T> queryForIds(List<ID> ids) {
        // Duplicate ids collapse in the HashSet, so each distinct id is queried once.
        return queryForIds(new HashSet<ID>(ids));
    }

    /**
     * This and the wrappers after it override the DAO methods to turn SQLException into an
     * unchecked RuntimeException, so callers need no try/catch.
     */
    public int create(T entity) {
        try {
            return super.create(entity);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public int delete(Collection<T> entity) {
        try {
            return super.delete(entity);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Resolves to the updateRelated(T) hook, empty unless a subclass overrides it, before creating
     * the entity.
     */
    @Deprecated
    public int createCascade(T entity) {
        updateRelated(entity);
        return this.create(entity);
    }

    public CreateOrUpdateStatus createOrUpdate(T data) {
        try {
            return super.createOrUpdate(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 已废弃，请使用createOrUpdateCascade
     */
    @Deprecated
    public CreateOrUpdateStatus createOrUpdateCascadeDeprecated(T data) {
        // Runs the updateRelated(T) hook before the upsert; updateRelated(M) forwards here for the
        // entity's own manager.
        updateRelated(data);
        return this.createOrUpdate(data);
    }

    public int update(T data) {
        try {
            return super.update(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public int delete(T t) {
        try {
            return super.delete(t);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public int deleteById(ID id) {
        try {
            return super.deleteById(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public int deleteIds(Collection<ID> ids) {
        try {
            return super.deleteIds(ids);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<T> queryForEq(String fieldName, Object value) {
        try {
            return super.queryForEq(fieldName, value);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<T> queryForAll() {
        try {
            return super.queryForAll();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public T queryForId(ID object) {
        try {
            return super.queryForId(object);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Duplicates are removed before the IN query; an empty list returns an empty result without
     * touching the database.
     */
    public <V> List<T> queryForFieldInValues(String fieldName, List<V> values) {
        return queryForFieldInValues(fieldName, new HashSet<V>(values));
    }

    public <V> List<T> queryForFieldInValues(String fieldName, Set<V> values) {
        try {
            // Returns early so no IN clause is built from an empty value set.
            if (values.isEmpty()) {
                return Collections.<T>emptyList();
            }
            return runtimeDao.queryBuilder().where().in(fieldName, values).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs every upsert inside callBatchTasks as one batch. Null elements are skipped, so results
     * can be shorter than entities. When the list is empty, nothing is written and the empty
     * results list is returned.
     */
    public List<CreateOrUpdateStatus> createOrUpdateList(final List<T> entities) {
        final List<CreateOrUpdateStatus> results = new ArrayList<CreateOrUpdateStatus>();
        if (CollectionUtils.isNotEmpty(entities)) {
            try {
                // batch insert or update the list
                this.callBatchTasks(new Callable<Object>() {
                    public Object call() throws Exception {
                        for (T t : entities) {
                            if (t != null) {
                                // Calls this class's unchecked createOrUpdate, so a failure
                                // surfaces as RuntimeException, stops the loop, and is wrapped
                                // again below.
                                results.add(createOrUpdate(t));
                            }
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return results;
    }

    /**
     * Expects a non-null list; every element is passed straight to create inside one batch.
     */
    public void createList(final List<T> entities) {
        try {
            // batch insert the list
            this.callBatchTasks(new Callable<Object>() {
                public Object call() throws Exception {
                    for (T t : entities) {
                        create(t);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One entity goes straight to create; zero or several go through the batched createList. A
     * null array returns without writing.
     */
    public void createBatch(T... entities) {
        if (entities == null) {
            return;
        }
        List<T> entityList = Lists.newArrayList(entities);
        if (entityList.size() == 1) {
            create(entityList.get(0));
        } else {
            createList(entityList);
        }
    }

    /**
     * Saves the entity through the manager ManagerCenter holds for its runtime class, using that
     * manager's deprecated cascade path.
     */
    protected <M extends BaseModel> void updateRelated(M entity) {
        if (entity == null) {
            return;
        }
        BaseManager manager = ManagerCenter.getManager(entity.getClass());
        manager.createOrUpdateCascadeDeprecated(entity);
    }

    /**
     * After saving the list, the manager for the last element's runtime class supplies related
     * lists through getRelatedEntities, which is null by default and ends the recursion. Each
     * non-empty related list is then cascaded by the manager for its own last element's class.
     */
    public void createOrUpdateListCascade(List<T> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        createOrUpdateList(entities);

        List<List<? extends Persistable>> entityLists = ManagerCenter
                .getManager(entities.get(entities.size() - 1).getClass())
                .getRelatedEntities(entities);

        if (entityLists == null) {
            return;
        }

        for (List entityList : entityLists) {
            if (CollectionUtils.isNotEmpty(entityList)) {
                BaseManager baseDataCenter = ManagerCenter.getManager(entityList.get(entityList.size() - 1).getClass());
                baseDataCenter.createOrUpdateListCascade(entityList);
            }
        }
    }

    /**
     * Wraps the single entity in a one-element list so it goes through the same cascade.
     */
    public void createOrUpdateCascade(T entity) {
        createOrUpdateListCascade(Lists.newArrayList(entity));
    }

    /**
     * The whole table is cleared first, so rows not in entities are removed; related tables are
     * not cleared.
     */
    public void recreateClazzListCascade(List<T> entities) {
        clearTable();
        createOrUpdateListCascade(entities);
    }

    /**
     * Every element is saved with the manager looked up from the first element's class, so the
     * list is expected to hold a single class.
     */
    protected <M extends BaseModel> void updateRelated(List<M> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }

        BaseManager manager = ManagerCenter.getManager(entities.get(0).getClass());
        for (M model : entities) {
            manager.createOrUpdateCascadeDeprecated(model);
        }
    }

    /**
     * Subclasses override this to name the related lists that createOrUpdateListCascade should
     * save; null or empty lists stop the cascade.
     */
    protected List<List<? extends Persistable>> getRelatedEntities(List<T> entities) {
        return null;
    }

    public List<T> queryForFieldValues(Map<String, Object> fieldValues) {
        try {
            return super.queryForFieldValuesArgs(fieldValues);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the first matching row, or null when nothing matches.
     */
    public T queryFirstForFieldValues(Map<String, Object> fieldValues) {
        List<T> results = queryForFieldValues(fieldValues);
        return CollectionUtils.isNotEmpty(results) ? results.get(0) : null;
    }

    public int deleteAllEqualField(String fieldName, Object value) {
        // Built on runtimeDao; returns the number of rows deleted.
        DeleteBuilder<T, ID> builder = runtimeDao.deleteBuilder();
        try {
            builder.where().eq(fieldName, value);
            return builder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<T> queryAllEqualField(String fieldName, Object value) {
        return queryForFieldValues(ImmutableMap.of(fieldName, value));
    }

    /**
     * True only when both lists are non-null and the same size, and every element of list2 has an
     * entity in list1 with the same id and equal fields.
     */
    public boolean objectsEqual(List<T> list1, List<T> list2) {
        if (list1 == null || list2 == null) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        List<T> diffList = diffList(list1, list2);
        return diffList.isEmpty();
    }

    /**
     * The map holds newList keyed by id, with the last element winning on duplicate ids. The
     * result lists the elements of oldList whose id is absent from newList or whose fields differ.
     * E.g. newList {1:a} and oldList {1:a', 2:b} give [a', b] when a' differs from a.
     */
    public List<T> diffList(List<T> newList, List<T> oldList) {
        List<T> list = Lists.newArrayList();
        Map<ID, T> oldData = Maps.newHashMap();
        for (T t : newList) {
            oldData.put(extractId(t), t);
        }
        for (T t : oldList) {
            ID key = extractId(t);
            T data = oldData.get(key);

            if (data == null) {
                list.add(t);
                continue;
            }

            if (!objectsEqual(data, t)) {
                list.add(t);
            }
        }
        return list;
    }

    /**
     * Writes only the entries diffList returns and returns them, so unchanged input writes
     * nothing.
     */
    public List<T> createOrUpdateDiffList(List<T> newData, List<T> oldData) {
        List<T> newList = diffList(newData, oldData);
        if (!newList.isEmpty()) {
            createOrUpdateList(newList);
        }
        return newList;
    }

    @SuppressWarnings("unchecked")
    public List<T> createOrUpdateDiffList(List<T> oldData) {
        List<T> newList = queryForIds(getEntityIds((List) oldData));
        return createOrUpdateDiffList(newList, oldData);
    }

    public List<T> createOrUpdateDiffList(Set<T> oldSet) {
        List<T> oldData = new ArrayList<T>(oldSet);
        return createOrUpdateDiffList(oldData);
    }

    /**
     * Null on either side counts as unequal, even when both are null; otherwise ORMLite's field
     * comparison decides.
     */
    @Override
    public boolean objectsEqual(T data1, T data2) {
        if (data1 == null || data2 == null) {
            return false;
        }
        try {
            return super.objectsEqual(data1, data2);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ID extractId(T data) {
        try {
            return super.extractId(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Wraps the text in % wildcards so LIKE matches it anywhere in the column; any % or _ inside
     * query still act as wildcards.
     */
    public List<T> fuzzyQuery(String columnName, String query) {
        query = "%" + query + "%";
        try {
            return super.query(queryBuilder().where().like(columnName, query).prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wildcard pattern, but passed as a one-element String array argument to LIKE.
     */
    public List<T> fuzzyQueryListField(String columnName, String query) {
        query = "%" + query + "%";
        try {
            return super.query(queryBuilder().where().like(columnName, new String[]{query}).prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Empty hook run by createCascade and createOrUpdateCascadeDeprecated before saving;
     * subclasses may override it to save related entities.
     */
    @Deprecated
    protected void updateRelated(T entity) {
    }

}
