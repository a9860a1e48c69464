/*
 * Manages parents, finds them by user id, and resolves a parent's children through ParentStudent
 * links and StudentManager. Saving keeps a stored LeanCloud uid when the incoming parent lacks
 * one.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.ParentStudent;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.Map;

public class ParentManager extends BaseManager<Parent, String> {
	protected ParentManager(Class<Parent> modelClass) throws Exception {
		super(modelClass);
	}

	public static ParentManager getInstance() {
		return (ParentManager) BaseManager.getInstance();
	}

	/**
	 * Null when no parent matches the user id.
	 */
	public String getIdByUserId(String userId) {
		Parent parent = getByUserId(userId);
		if ( parent != null ) {
			return parent.getId();
		}
		return null;
	}
	
	/**
	 * Returns the first parent whose user_id matches, or whatever queryFirstForFieldValues gives
	 * for no match.
	 */
	public Parent getByUserId(String userId) {
		return queryFirstForFieldValues(ImmutableMap.of("user_id", userId));
	}
	
	
	/**
	 * Loads the parent's links, batch-fetches their students by passport id and returns them in
	 * link order. Links with no stored student are skipped, so links to p1 and p2 with only p1
	 * stored give one child. A passport id linked twice yields that student twice.
	 */
	public List<Student> getChildren(String parentId) {
		List<ParentStudent> parentStudents = ParentStudentManager.getInstance().getByParentId(parentId);
		List<String> passportIds = ModelUtil.getPassportIds(parentStudents);
		List<Student> students = StudentManager.getInstance().getByPids(passportIds);
		Map<String, Student> studentsMap = ModelUtil.list2MapByPassportId(students);
		List<Student> children = Lists.newArrayList();
		for ( ParentStudent parentStudent : parentStudents ) {
			String passportId = parentStudent.getPassportId();
			if ( studentsMap.containsKey(passportId) ) {
				children.add(studentsMap.get(passportId));
			}
		}
		return children;
	}
	
	/**
	 * Derived from loaded students, so passport ids of links without a stored student are omitted.
	 */
	public List<String> getChildrenPassportIds(String parentId) {
		List<Student> students = getChildren(parentId);
		return ModelUtil.getPassportIds(students);
	}
	
	/**
	 * A non-null incoming uid always overwrites the stored one; only a null uid triggers the extra
	 * lookup by id.
	 */
	@Override
	public Dao.CreateOrUpdateStatus createOrUpdate(Parent entity) {
		if ( entity.getLeanCloudUid() == null ) { // keep the stored LeanCloud uid when the incoming one is missing
			Parent persistParent = queryForId(entity.getId());
			if ( persistParent != null && persistParent.getLeanCloudUid() != null) {
				entity.setLeanCloudUid(persistParent.getLeanCloudUid());
			}
		}
		return super.createOrUpdate(entity);
	}
	
}
