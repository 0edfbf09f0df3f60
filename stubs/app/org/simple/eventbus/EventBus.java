// Stand-in for the androideventbus library (org.simple.eventbus), which no registry serves:
// a tag bus. post(event, tag) calls every registered @Subscriber method with that tag whose one
// parameter takes the event, on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * This stub has only the tagged post and runs every matching method on the main thread; the
     * library also has post without a tag, and its Subscriber takes a thread mode that can pick
     * other threads.
     */
    public void post(final Object event, final String tag) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(() -> post(event, tag));
            return;
        }
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object target : targets) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    if (s != null && s.tag().equals(tag) && m.getParameterTypes().length == 1
                            && accepts(m.getParameterTypes()[0], event)) {
                        try {
                            m.setAccessible(true);
                            m.invoke(target, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                        }
                    }
                }
            }
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (event == null) {
            return !type.isPrimitive();
        }
        if (type == boolean.class) return event instanceof Boolean;
        if (type == int.class) return event instanceof Integer;
        if (type == long.class) return event instanceof Long;
        if (type == double.class) return event instanceof Double;
        return type.isInstance(event);
    }
}
