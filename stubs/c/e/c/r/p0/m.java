// Stand-in for the Firestore executors: b runs a command at once on the calling thread.
package c.e.c.r.p0;

import java.util.concurrent.Executor;

public final class m {
    public static final Executor b = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
