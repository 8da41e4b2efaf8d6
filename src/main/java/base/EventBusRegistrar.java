/*
 * Registers a screen with the default EventBus only when its class chain declares a @Subscribe
 * method, and unregisters it only when it is registered, so either call can be made for any
 * screen, more than once.
 */
package base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/** Registers a screen with the one EventBus only when it has @Subscribe methods (EventBus throws otherwise). */
final class EventBusRegistrar {
    private EventBusRegistrar() {
    }

    static void register(Object subscriber) {
        if (hasSubscriber(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscriber(Class<?> type) {
        // The walk stops at the first class whose name starts with android, androidx included, so
        // only app classes are scanned.
        for (Class<?> c = type; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
