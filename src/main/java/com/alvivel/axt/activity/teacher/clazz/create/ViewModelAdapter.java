/*
 * Holds an activity and its model and forwards a data change to the activity's initViewFromModel.
 * Both setters must run before onDataSetChanged.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

public class ViewModelAdapter {
    private ViewModelActivity activity;
    private ViewModel viewModel;

    public ViewModelAdapter() {
    }

    public void setActivity(ViewModelActivity activity) {
        this.activity = activity;
    }

    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onDataSetChanged() {
        activity.initViewFromModel(viewModel);
    }

    public ViewModel getViewModel(ViewModel model) {
        // The argument is never read; the stored model is returned.
        return viewModel;
    }
}
