/*
 * Reads and writes Resource rows by String id, and an icon id is used directly as that id. A
 * student's icon resource is found in two steps: the passport id gives a StudentResource through
 * StudentResourceManager, and its icon id gives the Resource.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.StudentResource;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class ResourceManager extends BaseManager<Resource, String> {
    protected ResourceManager(Class<Resource> dataClass) throws SQLException {
        super(dataClass);
    }

    public static ResourceManager getInstance() {
        return (ResourceManager) BaseManager.getInstance();
    }

    public Resource getResourceByIconId(String iconId) {
        return super.queryForId(iconId);
    }
    /**
     * synchronized means single-row writes through this override run one at a time on this manager
     * instance.
     */
    @Override
    public synchronized Dao.CreateOrUpdateStatus createOrUpdate(Resource data) {
        return super.createOrUpdate(data);
    }

    public  void createOrUpdateResources(List<Resource> resources) {
        this.createOrUpdateList(resources);
    }

    public Resource getDBResource(Student student) {
        // Returns null when the student has no StudentResource, without querying resources.
        StudentResource studentResource = StudentResourceManager.getInstance().getIconByPassportId(student.getPassportId());
        if (studentResource == null) {
            return null;
        }
        return getResourceByIconId(studentResource.getIconId());
    }

    public Map<String, Resource> getMappedByIds(List<String> ids) {
        // Delegates to the inherited list2Map with this manager and the ids.
        return list2Map(this, ids);
    }
}
