/*
 * Provides a fixed-size background pool and helpers that run work on the Android main thread. The
 * feed and splash adapters use runOnMainThread for SDK view work.
 */
package com.sysadex.gromore.adapter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils2 {

    private static final int CPU_COUNT;
    private static final int POOL_SIZE;
    private static final ThreadPoolExecutor executor;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // The pool has at least five threads: 4 cores gives 5 and 8 cores gives 8. Core size
        // equals max size, so the pool never grows past this.
        POOL_SIZE = Math.max(CPU_COUNT, 5);
        // With every thread busy and all 128 queue slots full, the default policy throws
        // RejectedExecutionException.
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE,30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(128));
    }

    public static <T> Future<T> submitTask(Callable<T> callable){
        return executor.submit(callable);
    }

    public static void executeTask(Runnable runnable){
        executor.execute(runnable);
    }

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static void runOnMainThread(Runnable runnable){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * The pool thread only posts the task, so the task itself runs on the main thread.
     */
    public static void executeThenPost(Runnable runnable){
        executor.execute(new MainThreadRunnable(runnable));
    }

}
