/*
 * Base for dubbing lists that load page by page through the pull-to-refresh frame. Pull-down
 * refresh is off, and pull-up calls the subclass's loadMore(). The subclass passes each page's
 * size to updateLoadingEndViewVisibility, which either advances page or sets noMoreData and shows
 * the end footer. Once noMoreData is set, checkCanDoLoadMore refuses further pulls.
 */
package com.alvivel.android.dubbing;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

/**
 * Base activity with paged load-more support.
 *
 * @param <T> view binding of the activity
 */
public abstract class BaseTitleDubbingLoadMoreActivity<T extends ViewBinding> extends BaseDubbingTitleCompatActivity<T> implements
    PtrHandler2 {

  /**
   * This is static and not final, so a change affects every subclass. A page smaller than this
   * counts as the last.
   */
  protected static int DEFAULT_PAGING_SIZE = 20;

  /** 页码标识 */
  protected int page;

  /** 是否没有更多数据 */
  protected boolean noMoreData;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return false;
  }

  @Override
  public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
    return !noMoreData && PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, header);
  }

  @Override
  public void onLoadMoreBegin(PtrFrameLayout frame) {
    loadMore();
  }

  @Override
  public abstract void loadMore();


  /**
   * 更新没有更多数据View的状态
   */
  protected void updateLoadingEndViewVisibility(int size, Alo7RecyclerView recyclerView) {
    // With a size of 20, page advances and another load may follow; if that next page has 0 items,
    // the list ends. A size of 7 ends it at once. Nothing in this class resets noMoreData to
    // false.
    if (size < DEFAULT_PAGING_SIZE) { //数量小于分页，显示没有更多的view
      noMoreData = true;
      recyclerView.showLoadingEndView();
    } else { // 否则就去掉这个footer。
      page++;
      recyclerView.hideLoadingEndView();
      if (recyclerView.getLoadingEndView() != null) {
        recyclerView.removeFooter(recyclerView.getLoadingEndView());
      }
    }
  }

  /**
   * 关闭加载更多功能
   */
  protected void hideLoadingEndView(Alo7RecyclerView recyclerView) {
    recyclerView.hideLoadingEndView();
    noMoreData = true;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
  }

}
