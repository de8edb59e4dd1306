/*
 * Wraps a task so that running it, on any thread, posts that task to the main-thread handler.
 */
package com.sysadex.gromore.adapter;

class MainThreadRunnable implements Runnable {
    final Runnable task;

    MainThreadRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        ThreadUtils2.mainHandler.post(this.task);
    }
}
