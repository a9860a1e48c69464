package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;

/**
 * An advert of the dubbing center, as listed by the "advert" endpoint.
 */
public class Advert extends BaseJsonModel {

    private static final long serialVersionUID = 1462513300418052371L;

    private String id;

    @Override
    public String getId() {
        return id;
    }
}
