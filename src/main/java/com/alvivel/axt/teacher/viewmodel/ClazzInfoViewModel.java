/*
 * Shares one ClazzV2 between observers: setClazz publishes it on the main thread and getClazz
 * exposes it as read-only LiveData.
 */
package com.alvivel.axt.teacher.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvivel.axt.teacher.model.ClazzV2;

public class ClazzInfoViewModel extends ViewModel  {

    private final MutableLiveData<ClazzV2> clazzLiveData = new MutableLiveData<>();


    /**
     * setValue requires the main thread.
     */
    public void setClazz(ClazzV2 clazzV2) {
        this.clazzLiveData.setValue(clazzV2);
    }

    public LiveData<ClazzV2> getClazz() {
        // Typed as LiveData so observers cannot push values through this reference.
        return clazzLiveData;
    }


}
