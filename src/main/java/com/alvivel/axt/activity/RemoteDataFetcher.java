/*
 * Supplies Runnables that refresh remote data, on a push or forced.
 */
package com.alvivel.axt.activity;

public interface RemoteDataFetcher {
  Runnable fetchRemoteDataByPushedMessage();

  Runnable forceFetchRemoteData();

  Runnable forceFetchRemoteDataOfAll();
}
