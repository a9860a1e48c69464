/*
 * Base data-access object for ORMLite entities that turns checked SQLExceptions into
 * RuntimeExceptions and adds query, batch and diff helpers. Each concrete subclass supplies its
 * ConnectionSource. Construction binds that source, creates the entity's table if needed and wraps
 * the object in a RuntimeExceptionDao that some helpers use. Managers are cached per class name in
 * a shared static map, built by reflection through getInstance, and dropped again with clear.
 */
package com.alvivel.android.frameworkbase.manager;

import com.alvivel.android.frameworkbase.manager.util.GenericsUtil;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public abstract class AbsManager<T, ID> extends BaseDaoImpl<T, ID> {
    /**
     * Wraps this same DAO; queryForFieldInValues and deleteAllEqualField build their statements
     * through it.
     */
    protected RuntimeExceptionDao<T, ID> runtimeDao;

    /**
     * Keyed by the fully qualified manager class name; every writer here also holds the class lock
     * through the synchronized static methods.
     */
    protected static final Map<String, AbsManager> instances = Maps.newConcurrentMap();
    /**
     * Used to find this class's frame in a stack trace.
     */
    protected static final String BASE_CLASSNAME = AbsManager.class.getName();

    @SuppressWarnings("unchecked")
    public AbsManager(Class<T> clazz) throws SQLException {
        super(clazz);
        // Must be set before initialize(), which needs the connection source;
        // obtainConnectionSource runs while the subclass is still being constructed.
        connectionSource = obtainConnectionSource();
        initialize();
        // Does nothing when the table already exists.
        TableUtils.createTableIfNotExists(connectionSource, clazz);
        runtimeDao = new RuntimeExceptionDao<T, ID>(this);
    }

    /**
     * After this, the next getInstance call builds a fresh manager.
     */
    public synchronized static void clear() {
        instances.clear();
    }

    public synchronized static <E extends AbsManager> E getInstance() {
        Thread currentThread = Thread.currentThread();
        // Resolves the class whose code called this method, so it yields a manager only when
        // called from inside a manager subclass's own code, not from an unrelated class.
        String className =
            getCurrentClassName(currentThread.getStackTrace());
        E instance;
        if (instances.get(className) == null) {
            Class cls;
            try {
                cls = Class.forName(className);
            } catch (ClassNotFoundException e) {
                String msg = className + " not found for getInstance";
                System.out.println(msg);
                throw new RuntimeException("Error occurred on getInstance's class build of AbsManager", e);
            }
            instance = (E) getInstance(cls);

            if (instance != null) {
                instances.put(className, instance);
            }
        }
        instance = ((E) instances.get(className));
        return instance;
    }

    public synchronized static <E extends AbsManager> E getInstance(Class<E> cls) {
        AbsManager absManager = null;
        if (cls != null) {
            // The entity class is whatever GenericsUtil.getFirstParameterizedType returns for the
            // manager class.
            Object[] clazz = {(Class) GenericsUtil.getFirstParameterizedType(cls)};
            // clazz[0].getClass() is Class itself, so the lookup matches a constructor declaring
            // one Class parameter, and the Object[] is spread as the argument list.
            try {
                // the subclass constructor takes the entity class as its only argument
                absManager = cls.getDeclaredConstructor(clazz[0].getClass()).newInstance(clazz);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("Error occurred on getInstance's instance build of AbsManager", e);
            }

        }

        // Null when cls is null, and getInstance() then caches nothing.
        return ((E) absManager);
    }

    private static String getCurrentClassName(StackTraceElement[] stackTrace) {
        // Scans for the first frame belonging to AbsManager, which is getInstance itself, and
        // returns the frame after it, its caller; returns null when no frame matches.
        for (int i = 0, len = stackTrace.length; i < len; i++) {
            StackTraceElement cls = stackTrace[i];
            if (BASE_CLASSNAME.equals(cls.getClassName())) {
                cls = stackTrace[i + 1];
                return cls.getClassName();
            }
        }
        return null;
    }

    /**
     * Returns null both when no row matches and when the query fails, so callers cannot tell the
     * two apart.
     */
    public T queryFirstEq(String field, Object value) {
        PreparedQuery<T> query;
        T ret;
        try {
            query = queryBuilder().where().eq(field, value).prepare();
            ret = queryForFirst(query);
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("Fail to queryFirstEq for field: " + field + " and value: " + value);
            ret = null;
        }
        return ret;
    }

    public void clearTable() {
        clearTable(connectionSource);
    }

    public void clearTable(ConnectionSource cs) {
        try {
            // Deletes every row but keeps the table; failures are rethrown unchecked.
            TableUtils.clearTable(cs, dataClass);
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("Fail to clearTable " + this.dataClass);
            throw new RuntimeException(e);
        }
    }

    public List<T> queryForIds(Set<ID> ids) {
        // Relies on the entity having a column named "id"; goes through queryForFieldInValues, so
        // an empty set gives an empty list.
        return queryForFieldInValues("id", ids);
    }

    public List<T> queryForIds(List<ID> ids) {
        // Duplicate ids collapse, e.g. [3, 3, 5] queries IN (3, 5).
        Set<ID> set = new HashSet<ID>(
            ids);
        return queryForIds(set);
    }

    /**
     * The overrides from here on drop the checked SQLException from the ORMLite signatures so
     * callers need no try/catch; a failure surfaces as a RuntimeException carrying the original
     * cause.
     */
    @Override
    public int create(T t) {
        try {
            return super.create(t);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int delete(Collection<T> collection) {
        try {
            return super.delete(collection);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(T t) {
        try {
            return super.createOrUpdate(t);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int update(T t) {
        try {
            return super.update(t);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int delete(T data) {
        try {
            return super.delete(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int deleteById(ID id) {
        try {
            return super.deleteById(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int deleteIds(Collection<ID> ids) {
        try {
            return super.deleteIds(ids);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<T> queryForEq(String fieldName, Object value) {
        try {
            return super.queryForEq(fieldName, value);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<T> queryForAll() {
        try {
            return super.queryForAll();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public T queryForId(ID id) {
        try {
            return super.queryForId(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public <V> List<T> queryForFieldInValues(String fieldName, Set<V> values) {
        try {
            // An empty set returns an immutable empty list without touching the database, so no IN
            // clause with zero values is built.
            if (values.isEmpty()) {
                return Collections.emptyList();
            }
            return runtimeDao.queryBuilder().where().in(fieldName, values).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs every createOrUpdate inside one callBatchTasks call; null entries are skipped, so the
     * status list can be shorter than the input, e.g. [a, null, b] gives two statuses in order.
     */
    public List<CreateOrUpdateStatus> createOrUpdateList(final List<T> entities) {
        final List<CreateOrUpdateStatus> results = new ArrayList();
        if (GenericsUtil.isNotEmpty(entities)) {
            try {
                callBatchTasks(new Callable() {
                    public Object call() throws Exception {
                        for (T object : entities) {
                            if (object != null) {
                                results.add(createOrUpdate(object));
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
     * Element nulls are not filtered; all creates share one callBatchTasks call, and a failure in
     * any of them is rethrown unchecked.
     */
    public void createList(final List<T> entities) {
        try {
            callBatchTasks(new Callable() {
                public Object call() throws Exception {
                    for (T object : entities) {
                        create(object);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void createBatch(T... entities) {
        // A null varargs array is ignored; zero arguments still reach createList with an empty
        // list.
        if (entities == null) {
            return;
        }
        ArrayList<T> objs = Lists.newArrayList(entities);
        // A single entity is created directly, skipping the batch wrapper.
        if (objs.size() == 1) {
            create(objs.get(0));
            return;
        }

        createList(objs);
    }

    @Override
    public List<T> queryForFieldValues(Map<String, Object> fieldValues) {
        try {
            // The Args variant passes values as prepared-statement arguments instead of writing
            // them into the SQL.
            return super.queryForFieldValuesArgs(fieldValues);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public T queryFirstForFieldValues(Map<String, Object> fieldValues) {
        List<T> list = queryForFieldValues(fieldValues);
        // First matching row, or null when nothing matches.
        if (GenericsUtil.isNotEmpty(list)) {
            return list.get(0);
        }

        return null;
    }

    public int deleteAllEqualField(String fieldName, Object value) {
        // Returns the number of rows deleted.
        DeleteBuilder<T, ID> deleteBuilder = runtimeDao.deleteBuilder();
        try {
            deleteBuilder.where().eq(fieldName, value);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<T> queryAllEqualField(String fieldName, Object value) {
        // ImmutableMap.of rejects null keys and values, so a null field name or value throws here.
        return queryForFieldValues(ImmutableMap.of(fieldName, value));
    }

    public boolean objectsEqual(List<T> list1, List<T> list2) {
        // Null lists and differing sizes count as unequal; otherwise equal only when diffList
        // finds nothing, e.g. ids {1, 2} against {1, 2} where record 2 changed gives one diff and
        // so false.
        if (list1 == null || list2 == null) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        List<T> diffs = diffList(list1, list2);
        return diffs.isEmpty();
    }

    /**
     * Returns the elements of list2 that have no id match in list1 or whose fields differ from
     * their match; entries only in list1 are not reported, and when list1 repeats an id the later
     * element wins.
     */
    public List<T> diffList(List<T> list1, List<T> list2) {
        // 将list转换为map
        List<T> diffs = Lists.newArrayList();
        Map<Object, T> list1Map = Maps.newHashMap();
        for (T t : list1) {
            list1Map.put(extractId(t), t);
        }
        for (T t : list2) {
            T t2 = list1Map.get(extractId(t));
            if (t2 == null) {
                // t在list2中存在，而在list1中不存在
                diffs.add(t);
            } else if (!objectsEqual(t2, t)) {
                diffs.add(t);
            }
        }

        return diffs;
    }

    @Override
    public boolean objectsEqual(T t1, T t2) {
        // Either argument null, even both, counts as unequal.
        if (t1 == null || t2 == null) {
            return false;
        }
        try {
            return super.objectsEqual(t1, t2);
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

    public List<T> fuzzyQuery(String fieldName, String value) {
        // Wraps value for a substring LIKE, e.g. "ab" becomes "%ab%"; a null value becomes
        // "%null%", and % or _ inside value act as wildcards.
        StringBuilder builder = new StringBuilder("%");
        builder.append(value);
        builder.append("%");
        try {
            QueryBuilder<T, ID> queryBuilder = queryBuilder();
            return query(queryBuilder.where().like(fieldName, builder.toString()).prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    public List<T> fuzzyQueryListField(String fieldName, String value) {
        StringBuilder builder = new StringBuilder("%");
        builder.append(value);
        builder.append("%");
        try {
            QueryBuilder<T, ID> queryBuilder = queryBuilder();
            // Same pattern, but handed to like as a one-element String array.
            return query(queryBuilder.where().like(fieldName, new String[]{builder.toString()}).prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Called from the constructor, before any subclass field initializers have run, so an
     * implementation cannot rely on them.
     */
    public abstract ConnectionSource obtainConnectionSource();
}
