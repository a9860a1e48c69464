/*
 * Manager for Category rows, fetched as a cached instance through BaseManager.getInstance; adds an
 * in-memory reordering that puts extra categories before the rest.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.Category;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.List;

/**
 * 分类数据管理类，提供按isExtra排序分类的方法
 */
public class CategoryManager extends BaseManager<Category, String> {

    protected CategoryManager(Class<Category> clazz) throws SQLException {
        super(clazz);
    }

    public static CategoryManager getInstance() {
        return BaseManager.getInstance();
    }

    /**
     * A stable split that leaves the input unchanged: extra categories first, then the others,
     * each group keeping input order. E.g. [a, B(extra), c] becomes [B, a, c].
     */
    public List<Category> sortCategoriesByIsExtra(List<Category> categories) {
        List<Category> result = Lists.newArrayList();
        List<Category> onlyCategories = Lists.newArrayList();
        List<Category> noOnlyCategories = Lists.newArrayList();
        for (Category category : categories) {
            if (category.isExtra()) {
                onlyCategories.add(category);
            } else {
                noOnlyCategories.add(category);
            }
        }
        result.addAll(onlyCategories);
        result.addAll(noOnlyCategories);
        return result;
    }
}
