/*
 * Abstract Callable base of type T that adds no members.
 */
package com.alvivel.axt.service;

import java.util.concurrent.Callable;

public abstract class DatabaseCallable<T> implements Callable<T> {

}
