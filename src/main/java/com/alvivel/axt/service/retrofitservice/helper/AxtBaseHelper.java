/*
 * Gives helpers for the main AXT API one AxtApiService proxy, created from a shared Retrofit
 * instance on first use and then cached in a static field common to every subclass.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.service.retrofitservice.retrofit.AxtApiService;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

public class AxtBaseHelper extends BaseHelper<AxtApiService> {

	private static Retrofit retrofit = RetrofitManager.getAxtRetroFit();
	private static AxtApiService axtApiService;

	@Override
	protected AxtApiService getApiService() {
		if (axtApiService == null) {
			axtApiService = retrofit.create(AxtApiService.class);
		}
		return axtApiService;
	}
}
