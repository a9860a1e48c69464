/*
 * Runs one Callable on AsyncTask's background thread and returns its result, or null if the call
 * throws.
 */
package com.alvivel.axt.service;

import android.os.AsyncTask;

import com.alvivel.axt.manager.TeacherManager;

import java.util.concurrent.Callable;

public class DatabaseTask<T> extends AsyncTask<Callable<T>, Void, T> {


    private static DatabaseTask instance;

    /**
     * An AsyncTask can execute only once, so the shared instance is replaced whenever it has left
     * PENDING, and callers get a fresh task.
     */
    public synchronized static DatabaseTask getInstance() {

        if (null == instance || instance.getStatus() != Status.PENDING) {
            instance = new DatabaseTask();
        }
        return instance;
    }

    public void execute(Callable<T> databaseCallable, Callable onFailedCallable) {
        // The callable is wrapped in a one-element array for the varargs execute.
        this.execute(new Callable[]{databaseCallable});
    }

    @Override
    protected T doInBackground(Callable<T> ... funcs) {
        T result = null;

        TeacherManager.getInstance();
        // Only the first callable is run; any further ones are ignored.
        Callable<T> func = funcs[0];

        try {
            result = func.call();
        } catch (Exception e) {
            // On an exception the stack trace is printed and result stays null, which becomes the
            // task's result.
            e.printStackTrace();
        }

        return result;
    }
}
