/*
 * Runs Runnables later through one shared Handler. Each post wraps the action in a Message whose
 * what is WHAT_RUN, and PostHandler runs it when the message is delivered, skipping a null action.
 */
package com.brinedor.helpr.commonview;

import android.os.Handler;
import android.os.Message;

public class HandlerPoster {

    /**
     * Throws so the class is never instantiated, even through reflection.
     */
    private HandlerPoster() {
        throw new UnsupportedOperationException();
    }

    public static final int DEFAULT_DELAY = 16;

    private static final int WHAT_RUN = 1000;

    /**
     * Created with no Looper, so it binds to the looper of the thread that first loads this class,
     * and every action runs on that thread.
     */
    private static final Handler handler = new PostHandler();

    public static void post(Runnable action) {
        Message msg = new Message();
        msg.what = WHAT_RUN;
        msg.obj = action;
        handler.sendMessageDelayed(msg, DEFAULT_DELAY);
    }

    public static void postDelayed(Runnable action, long delayMillis) {
        Message msg = new Message();
        msg.what = WHAT_RUN;
        msg.obj = action;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    private static class PostHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_RUN:
                    if (msg.obj != null) {
                        ((Runnable) msg.obj).run();
                    }
                    break;
                default:
                    break;
            }
        }

    }

}
