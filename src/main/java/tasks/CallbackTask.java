package tasks;

import com.belrito.base.activity.chat.MessageScreenActivity;

/**
 * Small deferred actions chosen by kind: 3 sends the message screen's form again (its error
 * alert's try-again button), 5 runs the given Runnable if there is one.
 */
public final class CallbackTask implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((MessageScreenActivity) target).sendMessage();
                break;
            case 5:
                if (target != null) {
                    ((Runnable) target).run();
                }
                break;
        }
    }
}
