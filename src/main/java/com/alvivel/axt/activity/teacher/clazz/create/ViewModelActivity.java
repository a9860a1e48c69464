/*
 * Base activity that binds a model supplied by a subclass to its views. onCreate stores the model
 * and this activity in a ViewModelAdapter. onDataSetChanged refreshes the stored model and then
 * calls initViewFromModel through that adapter.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.os.Bundle;

import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.google.common.base.Preconditions;

public abstract class ViewModelActivity<T extends ViewModel> extends MainFrameActivity {

    private final ViewModelAdapter viewModelAdapter = new ViewModelAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        // Guava throws NullPointerException here if the subclass returns null, so getViewModel
        // must be ready by the time onCreate runs.
        Preconditions.checkNotNull(getViewModel(), "Can't bind activity for a null View Model");
        viewModelAdapter.setViewModel(getViewModel());
        viewModelAdapter.setActivity(this);
    }

    protected void onDataSetChanged() {
        // getViewModel is read again, so a model instance replaced since onCreate is picked up
        // before the views redraw.
        viewModelAdapter.setViewModel(getViewModel());
        viewModelAdapter.onDataSetChanged();
    }

    /***
     * 将具体view 数据和ViewModel 绑定
     */
    abstract void initViewFromModel(T t);

    abstract T getViewModel();
}
