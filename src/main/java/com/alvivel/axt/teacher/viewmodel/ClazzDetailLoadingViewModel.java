/*
 * Holds an integer refresh code in LiveData, so observers sharing one instance learn which list to
 * reload; the REFRESH_ constants are the codes this class defines for setLoadingState.
 */
package com.alvivel.axt.teacher.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ClazzDetailLoadingViewModel extends ViewModel {

    public static final int REFRESH_HOMEWORK = 0;
    public static final int REFRESH_CLAZZ_RECORD = 1;
    public static final int REFRESH_CLAZZ_WORK = 2;
    public static final int REFRESH_CUSTOM_TASK = 3;
    public static final int REFRESH_OCR_TASK = 4;
    public static final int REFRESH_CLAZZ_DAKA = 5;
    public static final int REFRESH_CLAZZ_STAGE_ASSESSMENT = 6;
    private final MutableLiveData<Integer> loadingStateLiveData = new MutableLiveData<>();

    public void setLoadingState(int loadingState) {
        // Must be called on the main thread; setting the same code again still notifies observers,
        // because LiveData does not compare values.
        loadingStateLiveData.setValue(loadingState);
    }

    public LiveData<Integer> getLoadingState() {
        return loadingStateLiveData;
    }
}
