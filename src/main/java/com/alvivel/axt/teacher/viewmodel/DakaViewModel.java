/*
 * Keeps one lazily created LiveData of DakaDetail that both the getter and the setter publish
 * through.
 */
package com.alvivel.axt.teacher.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvivel.axt.model.daka.DakaDetail;

public class DakaViewModel extends ViewModel {

    private MutableLiveData<DakaDetail> dakaDetail;

    public MutableLiveData<DakaDetail> getDakaDetail() {
        // Created on first access, so every caller of getDakaDetail gets the same instance.
        if (dakaDetail == null) {
            dakaDetail = new MutableLiveData<>();
        }
        return dakaDetail;
    }
    public void setDakaDetail(DakaDetail dakaDetail){
        // Goes through the getter so the holder exists even if nothing has read it yet.
        getDakaDetail().setValue(dakaDetail);
    }

}
