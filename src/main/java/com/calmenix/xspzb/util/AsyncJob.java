/*
 * Runs one action through Api.execute and, if a result action was set, posts the return value to
 * the main thread. Jobs are made only through AsyncJobBuilder, where doInBackground and
 * doWhenFinished may be set in any order before create.
 */
package com.calmenix.xspzb.util;

import android.os.Handler;
import android.os.Looper;

import com.calmenix.xspzb.net.Api;

/**
 * 后台任务：doAsync在后台线程，onResult回到主线程
 */
public class AsyncJob<T> {
    private final AsyncAction<T> action;
    private final AsyncResultAction<T> resultAction;

    private AsyncJob(AsyncAction<T> action, AsyncResultAction<T> resultAction) {
        this.action = action;
        this.resultAction = resultAction;
    }

    public void start() {
        // Bound to the main looper, so onResult runs on the main thread whichever thread called
        // start.
        final Handler handler = new Handler(Looper.getMainLooper());
        Api.execute(new Runnable() {
            @Override
            public void run() {
                final T result = action.doAsync();
                // With no result action, the result is dropped.
                if (resultAction != null) handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultAction.onResult(result);
                    }
                });
            }
        });
    }

    public interface AsyncAction<T> {
        T doAsync();
    }

    public interface AsyncResultAction<T> {
        void onResult(T result);
    }

    public static class AsyncJobBuilder<T> {
        private AsyncAction<T> action;
        private AsyncResultAction<T> resultAction;

        public AsyncJobBuilder<T> doInBackground(AsyncAction<T> action) {
            this.action = action;
            return this;
        }

        public AsyncJobBuilder<T> doWhenFinished(AsyncResultAction<T> resultAction) {
            this.resultAction = resultAction;
            return this;
        }

        /**
         * Each create makes a new job from the current settings.
         */
        public AsyncJob<T> create() {
            return new AsyncJob<>(action, resultAction);
        }
    }
}
