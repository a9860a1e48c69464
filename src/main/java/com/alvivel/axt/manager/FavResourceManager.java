/*
 * Reads and writes FavResource rows. It fetches the first favourite for each uploaded resource id,
 * checks whether a given fan appears in a list of favourites, and serialises create-or-update
 * calls on the manager.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.FavResource;
import com.google.common.collect.ImmutableMap;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FavResourceManager extends BaseManager<FavResource, String> {

    protected FavResourceManager(Class<FavResource> dataClass) throws SQLException {
        super(dataClass);
    }

    public static FavResourceManager getInstance() {

        return (FavResourceManager) BaseManager.getInstance();
    }

    /**
     * Runs one query per id and keeps the first row of each, so the result follows the input order
     * and has one entry per id, duplicates included.
     */
    public static List<FavResource> getFavResources(List<String> uploadResourceIds) {
        List<FavResource> favResources = new ArrayList<>();

        for (String uploadResourceId : uploadResourceIds) {
            favResources.add(FavResourceManager.getInstance().queryForEq("upload_resource_id", uploadResourceId).get(0));
        }

        return favResources;
    }

    private List<FavResource> getFavResourcesByResourceTypeByResourceId(String resourceType, String uploadResourceId) {
        return queryForFieldValues(ImmutableMap.of("resource_type", resourceType, "upload_resource_id", uploadResourceId));
    }

    public boolean hasPrized(String fanId, List<FavResource> favResources) {
        // A null or empty list skips the loop, so the method returns false.
        if (CollectionUtil.isNotEmpty(favResources)) {
            for (FavResource favResource : favResources) {
                // StringUtils.equals is null-safe, so a null fanId matches a resource whose fan id
                // is also null.
                if (StringUtils.equals(fanId, favResource.getFanId())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public synchronized Dao.CreateOrUpdateStatus createOrUpdate(FavResource dataObject) {
        return super.createOrUpdate(dataObject);
    }
}
