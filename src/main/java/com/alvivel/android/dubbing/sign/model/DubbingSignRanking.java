/*
 * Plain JSON-backed holder for one ranking response: a single Work in self, a list of Works in
 * rank, and an id string that getId returns in place of the base model's accessor.
 */
package com.alvivel.android.dubbing.sign.model;

import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;

public class DubbingSignRanking extends BaseJsonModel {
    private Work self;
    private List<Work> rank;
    private String id;

    public Work getSelf() {
        return self;
    }

    public void setSelf(Work self) {
        this.self = self;
    }

    public List<Work> getRank() {
        return rank;
    }

    public void setRank(List<Work> rank) {
        this.rank = rank;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
