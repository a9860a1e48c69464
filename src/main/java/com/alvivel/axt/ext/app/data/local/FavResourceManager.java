/*
 * Stores FavResource rows through BaseManager and answers whether a fan is among those who
 * favourited a resource.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.FavResource;
import com.google.common.collect.ImmutableMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FavResourceManager extends BaseManager<FavResource, String> {
    protected FavResourceManager(Class<FavResource> clazz) throws SQLException {
        super(clazz);
    }

    public static FavResourceManager getInstance() {
        return (FavResourceManager) BaseManager.getInstance();
    }

    public static List<FavResource> getFavResources(List<String> uploadResourceIds) {
        List<FavResource> favResources = new ArrayList<>();
        // One query runs per id, and only the first row per id is kept, so the output follows the
        // input order. The list must not be null, and each id must match at least one row.
        for (String uploadResourceId : uploadResourceIds) {
            List<FavResource> queryResource = getInstance().queryForEq("upload_resource_id", uploadResourceId);
            favResources.add(queryResource.get(0));
        }
        return favResources;
    }

    private List<FavResource> getFavResourcesByResourceTypeByResourceId(String resourceType, String resourceId){
        // Matches rows on both resource_type and upload_resource_id at once.
        return queryForFieldValues(ImmutableMap.<String,Object>of("resource_type", resourceType, "upload_resource_id", resourceId));
    }

    public boolean hasPrized(String fanId, List<FavResource> favedResources) {
        // A null or empty list gives false. The null-safe comparison means a null fanId matches a
        // resource whose fanId is also null.
        if (CollectionUtils.isNotEmpty(favedResources)){
            for (FavResource favedResource : favedResources) {
                if (StringUtils.equals(fanId,favedResource.getFanId())){
                    return true;
                }
            }
        }
        return false;
    }
}
