// Stand-in for the Firestore event listener: told each new value (a snapshot).
package c.e.c.r;

public interface EventListener<T> {
    void onEvent(T value);
}
