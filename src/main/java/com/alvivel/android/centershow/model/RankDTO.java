/*
 * JSON model holding a ranked list of works, a single work and an id. getWorkUnit returns the
 * field named work.
 */
package com.alvivel.android.centershow.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;

public class RankDTO extends BaseJsonModel {

    private List<WorkUnit> rankList;

    private WorkUnit work;

    private String id;

    public List<WorkUnit> getRankList() {
        return rankList;
    }

    public WorkUnit getWorkUnit() {
        return work;
    }

    @Override
    public String getId() {
        return id;
    }
}
