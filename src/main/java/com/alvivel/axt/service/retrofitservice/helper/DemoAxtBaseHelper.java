/*
 * Supplies the API interface for the generic NewBaseHelper. It creates that interface from one
 * Retrofit instance, built when the class loads, and caches it in a static field so every instance
 * and subclass shares it.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.service.retrofitservice.retrofit.AxtApiService;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import io.reactivex.Observer;

import retrofit2.Retrofit;

public class DemoAxtBaseHelper<T, R> extends NewBaseHelper<T, R, AxtApiService> {

  private static AxtApiService axtApiService;
  private static Retrofit retrofit;

  static {
    // Runs once at class load, so getApiService can rely on retrofit being set.
    retrofit = RetrofitManager.getAxtRetroFit();
  }

  public DemoAxtBaseHelper(
      Observer<R> observer, Observer<HelperError> errorObserver, Object object) {
    super(observer, errorObserver, object);
  }

  @Override
  protected AxtApiService getApiService() {
    // Created lazily on first use and shared by all instances.
    AxtApiService tempApiService = axtApiService;
    // The field is read once into a local, and the method returns that same reference after
    // checking it.
    if (tempApiService == null) {
      tempApiService = retrofit.create(AxtApiService.class);
      axtApiService = tempApiService;
    }
    return tempApiService;
  }
}
