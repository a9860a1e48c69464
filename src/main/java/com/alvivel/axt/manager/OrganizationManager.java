/*
 * Manager for organizations with an RxJava wrapper around loading all of them.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.Organization;
import com.google.common.collect.Lists;

import io.reactivex.Single;

import java.sql.SQLException;
import java.util.List;

public class OrganizationManager extends BaseManager<Organization, String> {

	protected OrganizationManager(Class<Organization> modelClass)
			throws SQLException {
		super(modelClass);
	}

	public static OrganizationManager getInstance() {
		return (OrganizationManager) BaseManager.getInstance();
	}


	/**
	 * The query runs only when the Single is subscribed, on the subscriber's thread or scheduler.
	 * A null result becomes an empty list because a Single cannot emit null.
	 */
	public Single<List<Organization>> asyncGetOrganization(){
		return Single.fromCallable(() -> {
			List<Organization> organizations = queryForAll();
			if(organizations == null){
				organizations = Lists.newArrayList();
			}
			return organizations;
		});
	}
}
