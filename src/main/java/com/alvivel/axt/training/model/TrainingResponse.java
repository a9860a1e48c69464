package com.alvivel.axt.training.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import java.util.List;

/**
 * The training page: its banners and its live lessons.
 */
public class TrainingResponse extends BaseJsonModel {
    private List<BannerBean> banner;

    private List<BannerBean> live;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<BannerBean> getLive() {
        return live;
    }
}
