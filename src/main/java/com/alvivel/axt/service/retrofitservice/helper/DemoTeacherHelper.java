package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.model.Clazz;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

public class DemoTeacherHelper extends DemoAxtBaseHelper {

  public DemoTeacherHelper(
      Observer observer, Observer errorObserver, Object object) {
    super(observer, errorObserver, object);
  }

  /**
   * shcoolId is passed to getClazz as is. resources is passed both to the request and to the
   * relation save, so both must name the same links.
   */
  public void getMembers(String shcoolId, final String resources) {
    sendRequest(
        getApiService().getClazz("~", shcoolId, resources),
        new Function<Clazz, Clazz>() {
          @Override
          public Clazz apply(Clazz clazz) throws Exception {
            // Save the class before its relations. The returned class becomes the value delivered
            // to the observer.
            ManagerFactory.getInstance(ClazzManager.class).createOrUpdate(clazz);
            ClazzManager.getInstance().saveClazzRelationAfterDisConnection(clazz, resources);
            return clazz;
          }
        });
  }
}
