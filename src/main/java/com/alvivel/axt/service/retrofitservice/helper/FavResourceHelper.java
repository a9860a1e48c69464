/*
 * Marks a resource as a favourite for a class on the server, saves the returned favourite locally
 * and dispatches it. One callback instance, created with the helper, is shared by every request
 * this helper sends.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.manager.FavResourceManager;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.service.HelperInnerCallback;

public class FavResourceHelper extends AxtBaseHelper {

  public static final String FAV_SUCC = "FAV_SUCC";
  HelperInnerCallback callback =
      new HelperInnerCallback<FavResource>() {
        @Override
        public void call(FavResource favResource) {
          // The favourite is stored before dispatch, so the local store already holds it when
          // listeners receive it.
          FavResourceManager.getInstance().createOrUpdate(favResource);
          dispatch(favResource);
        }
      };

  public void teacherCreateFav(String resourceId, String clazzId) {
    sendRequest(
        getApiService().teacherCreateFav("~", clazzId, true, resourceId), callback);
  }
}
