/*
 * Generic paged response: total count, page number and size, ordering, and the page's items.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

import java.util.Collections;
import java.util.List;

public class Paging<T> extends BaseJsonModel {

    private int totalCount;

    private int pageNo;

    private int pageSize;

    private List<T> result;

    private String orderBy;

    private String order;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * A missing result list becomes the shared immutable empty list, so callers can iterate
     * without a null check but cannot add to what is returned.
     */
    public List<T> getResult() {
        return result == null ? Collections.<T>emptyList() : result;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrder() {
        return order;
    }
}
