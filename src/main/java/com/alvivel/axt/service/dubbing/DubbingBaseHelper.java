/*
 * Supplies DubbingApiService proxies to helper subclasses from one Retrofit instance for the
 * dubbing backend, held statically and shared by all instances.
 */
package com.alvivel.axt.service.dubbing;

import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

public class DubbingBaseHelper extends BaseHelper<DubbingApiService> {
	private DubbingApiService dubbingApiService;
	private static Retrofit retrofit = RetrofitManager.getDubbingRetrofit();

	@Override
	protected DubbingApiService getApiService() {
		// The private field is never assigned, so each call creates a new proxy.
		if (dubbingApiService == null) {
			return retrofit.create(DubbingApiService.class);
		}
		return dubbingApiService;
	}
}
