/*
 * Manager for Category rows, reached through BaseManager's stack-based getInstance, with one
 * in-memory ordering helper.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.Category;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.List;

public class CategoryManager extends BaseManager<Category, String> {

  protected CategoryManager(Class<Category> cls) throws SQLException {
    super(cls);
  }

  public static CategoryManager getInstance() {
    return BaseManager.getInstance();
  }

  /**
   * Stable partition with no database access: extra categories first, each group keeping its input
   * order, e.g. [a, X, b, Y] with X and Y extra gives [X, Y, a, b].
   */
  public List<Category> sortCategoriesByIsExtra(List<Category> categories) {
    List<Category> sortedCategories = Lists.newArrayList();
    List<Category> extraCategories = Lists.newArrayList();
    List<Category> nonExtraCategories = Lists.newArrayList();
    for (Category category : categories) {
      if (category.isExtra()) {
        extraCategories.add(category);
      } else {
        nonExtraCategories.add(category);
      }
    }
    sortedCategories.addAll(extraCategories);
    sortedCategories.addAll(nonExtraCategories);
    return sortedCategories;
  }
}
