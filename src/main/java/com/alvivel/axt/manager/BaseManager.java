/*
 * Wraps an ORMLite DAO for one model type so each checked SQLException comes back as a
 * RuntimeException, and adds equality queries, batch writes, diff-based saves and cascading saves.
 * A subclass's static getInstance calls the no-argument getInstance here, which reads the calling
 * class from the stack trace, builds it reflectively through its single Class-typed constructor
 * and caches it in the shared instances map. clear() empties that map and resets ManagerCenter
 * together. Every constructor creates its table if missing, so AXT's connection source must be
 * ready before the first getInstance call. Cascading saves ask each manager's getRelatedEntities
 * for linked lists and recurse into the manager ManagerCenter returns for each linked type.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.util.ModelUtil;
import com.alvivel.axt.utils.GenericsUtils;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public abstract class BaseManager<T, ID> extends BaseDaoImpl<T, ID> implements Dao<T, ID> {
  /**
   * Cached managers keyed by the class name getCurrentClassName returns; only the no-argument
   * getInstance fills it.
   */
  public static final Map<String, BaseManager> instances = Maps.newConcurrentMap();
  private static final String BASE_CLASSNAME = BaseManager.class.getName();
  /**
   * Entity class used by clearTable, read from the first type argument of the subclass's generic
   * superclass; the cast at the assignment requires a subclass that extends BaseManager directly
   * with concrete type arguments, or it fails with ClassCastException.
   */
  private Class<T> persistentClass;
  /**
   * Unchecked view of this same DAO, used here for its query and delete builders.
   */
  protected RuntimeExceptionDao<T, ID> runtimeDao;

  protected BaseManager(Class<T> clazz) throws SQLException {
    super(AXT.getConnectionSource(), clazz);
    this.runtimeDao = new RuntimeExceptionDao<>(this);
    this.persistentClass =
        (Class<T>)
            ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    // create table if not exists
    TableUtils.createTableIfNotExists(AXT.getConnectionSource(), clazz);
  }

  /**
   * After this, the next getInstance call for any manager constructs a new instance.
   */
  public static synchronized void clear() {
    instances.clear();
    ManagerCenter.reset();
  }

  /**
   * Works only when called from a subclass's own static getInstance: the stack then holds
   * Thread.getStackTrace, this method, then the subclass method, so the frame after this class
   * names the subclass. If the class can't be loaded, null is returned and nothing is cached.
   */
  public static synchronized <E extends BaseManager> E getInstance() {
    String className = getCurrentClassName(Thread.currentThread().getStackTrace());
    BaseManager baseManager = instances.get(className);
    if (baseManager == null) {
      Class managerClass = null;
      try {
        managerClass = Class.forName(className);
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
      baseManager = getInstance(managerClass);
      if (baseManager != null) {
        instances.put(className, baseManager);
      }
    }
    return (E) baseManager;
  }

  /**
   * Always constructs a new manager with no caching; the constructor is looked up by the exact
   * runtime class of the value GenericsUtils returns. Any reflection or constructor failure is
   * printed and yields null.
   */
  public static synchronized <E extends BaseManager> E getInstance(Class<E> managerClass) {
    if (managerClass != null) {
      Object param = GenericsUtils.getFirstParameterizedType(managerClass);
      try {
        return managerClass.getDeclaredConstructor(param.getClass()).newInstance(param);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  // the calling manager class is the stack frame right after BaseManager's own frame
  private static String getCurrentClassName(StackTraceElement[] stackTraces) {
    int stackDepth = stackTraces.length;
    for (int i = 0; i < stackDepth; i++) {
      if (BASE_CLASSNAME.equals(stackTraces[i].getClassName())) {
        // Stripping "$Companion" makes a call from a nested Companion class resolve to its
        // enclosing manager class.
        return stackTraces[i + 1].getClassName().replace("$Companion", "");
      }
    }
    // Reached only when no frame belongs to BaseManager.
    return null;
  }

  public static <PK, M extends Persistable<PK>> Map<PK, M> list2Map(List<M> models) {
    return ModelUtil.list2Map(models);
  }

  /**
   * A null list yields an empty list; ids keep the order of the models.
   */
  public static <PK, M extends Persistable<PK>> List<PK> listModel2Id(List<M> models) {
    List<PK> ids = Lists.newArrayList();
    if (models == null) {
      return ids;
    }
    for (M model : models) {
      ids.add(model.getId());
    }
    return ids;
  }

  /**
   * Loads the rows for the given ids through the given manager, then keys them by id.
   */
  public static <PK, M extends Persistable<PK>, MG extends BaseManager> Map<PK, M> list2Map(
      MG manager, List<PK> ids) {
    return list2Map(manager.queryForIds(ids));
  }

  /**
   * Returns the first matching row, or null when nothing matches.
   */
  public T queryFirstEq(String fieldName, Object value) {
    try {
      return queryForFirst(queryBuilder().where().eq(fieldName, value).prepare());
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Clears this manager's table using the default connection source.
   */
  public void clearTable() {
    clearTable(AXT.getConnectionSource());
  }

  /**
   * Deletes every row of persistentClass's table; the table itself stays.
   */
  public void clearTable(ConnectionSource connectionSource) {
    try {
      TableUtils.clearTable(connectionSource, persistentClass);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  public <E> Set<E> getEntityIds(List<? extends BaseModel<E>> list) {
    return ModelUtil.getEntityIds(list);
  }

  /**
   * query for ids safely.
   *
   * @param ids id
   * @return result for ids
   */
  public List<T> queryForIds(Set<ID> ids) {
    // Relies on the id column being named "id"; an empty set returns an empty list without a
    // query.
    return queryForFieldInValues("id", ids);
  }

  /**
   * query for ids safely.
   *
   * @param ids id
   * @return result for ids
   */
  public List<T> queryForIds(List<ID> ids) {
    // The HashSet drops duplicate ids, so [a, a, b] queries two ids.
    return queryForIds(new HashSet(ids));
  }

  /**
   * This override and the ones below only rethrow the checked SQLException as a RuntimeException.
   */
  @Override
  public int create(T entity) {
    try {
      return super.create(entity);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public int delete(Collection<T> entity) {
    try {
      return super.delete(entity);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * No-op by default; ClazzManager overrides it to save linked rows.
   */
  @Deprecated
  protected void updateRelated(T entity) {}

  @Deprecated
  public int createCascade(T entity) {
    updateRelated(entity);
    return create(entity);
  }

  @Override
  public CreateOrUpdateStatus createOrUpdate(T entity) {
    try {
      return super.createOrUpdate(entity);
    } catch (SQLException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  @Deprecated
  public CreateOrUpdateStatus createOrUpdateCascadeDeprecated(T entity) {
    updateRelated(entity);
    return createOrUpdate(entity);
  }

  @Override
  public int update(T entity) {
    try {
      return super.update(entity);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public int delete(T entity) {
    try {
      return super.delete(entity);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public int deleteById(ID entity) {
    try {
      return super.deleteById(entity);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public int deleteIds(Collection<ID> entities) {
    try {
      return super.deleteIds(entities);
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

  public <V> List<T> queryForFieldInValues(String fieldName, List<V> values) {
    return queryForFieldInValues(fieldName, new HashSet(values));
  }

  /**
   * An empty set returns an empty list right away, so no query with an empty IN clause is built.
   */
  public <V> List<T> queryForFieldInValues(String fieldName, Set<V> values) {
    try {
      if (values.isEmpty()) {
        return Collections.emptyList();
      }
      return runtimeDao.queryBuilder().where().in(fieldName, values).query();
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Runs every write inside one ORMLite batch; null entries are skipped, so [a, null, b] returns
   * two statuses in that order. Any failure inside the batch comes back as a RuntimeException.
   */
  public List<CreateOrUpdateStatus> createOrUpdateList(final List<T> entities) {
    final List<CreateOrUpdateStatus> results = new ArrayList<>();
    if (CollectionUtil.isNotEmpty(entities)) {
      try {
        callBatchTasks(
            new Callable<Object>() {
              @Override
              public Object call() throws Exception {
                for (Object entity : entities) {
                  if (entity != null) {
                    results.add(createOrUpdate((T) entity));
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

  public void createList(final List<T> entities) {
    try {
      callBatchTasks(
          new Callable<Object>() {
            @Override
            public Object call() throws Exception {
              for (Object entity : entities) {
                create((T) entity);
              }
              return null;
            }
          });
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * A null array does nothing; a single entity skips the batch; zero or several go through
   * createList.
   */
  public void createBatch(T... entities) {
    if (entities == null) {
      return;
    }
    List<T> objects = Lists.newArrayList(entities);
    if (objects.size() == 1) {
      create(objects.get(0));
      return;
    }
    createList(objects);
  }

  /**
   * Routes the entity to the manager ManagerCenter maps to its runtime class, whose updateRelated
   * then runs before the save, so the walk recurses down the links.
   */
  protected <M extends BaseModel> void updateRelated(M entity) {

    if (entity != null) {

      ManagerCenter.getManager(entity.getClass()).createOrUpdateCascadeDeprecated(entity);
    }
  }

  /**
   * Saves the list first, then asks the manager for the runtime class of the last entity, not
   * necessarily this manager, for linked lists. Each non-empty linked list recurses through its
   * own manager, chosen by its last element; the recursion stops where getRelatedEntities returns
   * null, as the default here does.
   */
  public void createOrUpdateListCascade(List<T> entities) {
    if (CollectionUtil.isNotEmpty(entities)) {
      createOrUpdateList(entities);
      List<List<? extends Persistable>> list =
          ManagerCenter.getManager(entities.get(entities.size() - 1).getClass())
              .getRelatedEntities(entities);
      if (list == null) {
        return;
      }
      for (List entityList : list) {
        if (CollectionUtil.isNotEmpty(entityList)) {
          ManagerCenter.getManager(entityList.get(entityList.size() - 1).getClass())
              .createOrUpdateListCascade(entityList);
        }
      }
    }
  }

  public void createOrUpdateCascade(T entity) {
    this.createOrUpdateListCascade(Lists.newArrayList(entity));
  }

  /**
   * Every existing row of this table is deleted before saving, so rows missing from entities are
   * lost; linked tables are not cleared.
   */
  public void recreateClazzListCascade(List<T> entities) {
    clearTable();
    createOrUpdateListCascade(entities);
  }

  /**
   * One manager, chosen by the first element's class, saves every element.
   */
  protected <M extends BaseModel> void updateRelated(List<M> list) {
    if (list != null && !list.isEmpty()) {
      BaseManager manager = ManagerCenter.getManager(list.get(0).getClass());
      for (M model : list) {
        manager.createOrUpdateCascadeDeprecated(model);
      }
    }
  }

  @Override
  public List<T> queryForFieldValues(Map<String, Object> fieldValues) {
    try {
      // Uses ORMLite's variant that binds each value as a SQL argument.
      return super.queryForFieldValuesArgs(fieldValues);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  public T queryFirstForFieldValues(Map<String, Object> fieldValues) {
    final List<T> result = queryForFieldValues(fieldValues);
    return CollectionUtil.isNotEmpty(result) ? result.get(0) : null;
  }

  // equal to "delete where field = value"
  public int deleteAllEqualField(String fieldName, Object value) {
    DeleteBuilder<T, ID> builder = runtimeDao.deleteBuilder();
    try {
      builder.where().eq(fieldName, value);
      return builder.delete();
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  public List<T> queryAllEqualField(String fieldName, Object value) {
    // The value must not be null, since ImmutableMap.of rejects null values.
    return queryForFieldValues(ImmutableMap.of(fieldName, value));
  }

  /* equal for List, String sequence did not matter */
  public boolean objectsEqual(List<T> o1, List<T> o2) {
    // True only when both lists are non-null, equally sized and diffList finds nothing, so order
    // doesn't matter: [A, B] and [B, A] are equal; two nulls are not.
    if (o1 != null && o2 != null) {
      if (o1.size() != o2.size()) {
        return false;
      }
      return diffList(o1, o2).isEmpty();
    }
    return false;
  }

  // find which was different between o1 & o2, it would consider both objects are null as different
  // object
  public List<T> diffList(List<T> o1, List<T> o2) {
    // Indexes o1 by id, a later duplicate id replacing the earlier one, and reports each o2 item
    // whose id is absent from o1 or whose stored fields differ. Items only in o1 are not reported:
    // o1 [A, B] and o2 [A changed, C] give [A changed, C].
    List<T> diffList = Lists.newArrayList();
    Map<ID, T> existed = Maps.newHashMap();
    for (T item : o1) {
      existed.put(this.extractId(item), item);
    }
    for (T item : o2) {
      T tempItem = existed.get(this.extractId(item));
      if (tempItem == null) {
        // object not existed in o1, so different object
        diffList.add(item);
      } else {
        if (!this.objectsEqual(tempItem, item)) {
          diffList.add(item);
        }
      }
    }
    return diffList;
  }

  /**
   * Writes only new or changed items and returns them.
   */
  public List<T> createOrUpdateDiffList(List<T> o1, List<T> o2) {
    List<T> diff = diffList(o1, o2);
    if (!diff.isEmpty()) {
      createOrUpdateList(diff);
    }
    return diff;
  }

  public List<T> createOrUpdateDiffList(List<T> o) {
    // Compares against the rows currently stored for the same ids; the cast assumes T is a
    // BaseModel keyed by ID.
    List<T> existedGradesInDB = queryForIds(getEntityIds((List<? extends BaseModel<ID>>) (List) o));
    return createOrUpdateDiffList(existedGradesInDB, o);
  }

  public List<T> createOrUpdateDiffList(Set<T> o) {
    return createOrUpdateDiffList(new ArrayList<>(o));
  }

  @Override
  public boolean objectsEqual(T o1, T o2) {
    // A null on either side gives false; otherwise ORMLite compares the persisted fields.
    if (o1 != null && o2 != null) {
      try {
        return super.objectsEqual(o1, o2);
      } catch (SQLException e) {
        throw new RuntimeException(e);
      }
    }
    return false;
  }

  @Override
  public ID extractId(T data) {
    try {
      return super.extractId(data);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  public List<T> fuzzyQuery(String field, String queryText) {
    // Wrapping in % matches anywhere in the column; any % or _ inside queryText also acts as a
    // wildcard, and a null text becomes "%null%".
    queryText = "%" + queryText + "%";
    try {
      QueryBuilder<T, ID> builder = queryBuilder();
      builder.where().like(field, queryText);
      return query(builder.prepare());
    } catch (SQLException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  public List<T> fuzzyQueryListField(String field, String queryText) {
    queryText = "%" + queryText + "%";
    try {
      QueryBuilder<T, ID> builder = queryBuilder();
      // Same as fuzzyQuery, except the pattern is passed as a one-element String array.
      builder.where().like(field, new String[] {queryText});
      return query(builder.prepare());
    } catch (SQLException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  /**
   * Null ends the cascade in createOrUpdateListCascade; subclasses return linked lists to continue
   * it.
   */
  protected List<List<? extends Persistable>> getRelatedEntities(List<T> entities) {
    return null;
  }
}
