/*
 * Empty serializable type that activities bind to their views through ViewModelAdapter.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import java.io.Serializable;

public class ViewModel implements Serializable {

    private static final long serialVersionUID = 12L;

}
