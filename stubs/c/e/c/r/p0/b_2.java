// Stand-in for the Firestore wrapper that hands a runnable to the async queue.
package c.e.c.r.p0;

public class b_2 implements Runnable {
    public final Runnable task;

    public b_2(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
