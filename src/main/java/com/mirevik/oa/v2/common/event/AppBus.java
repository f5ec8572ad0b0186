package com.mirevik.oa.v2.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus, over EventBus' default instance.
 */
public class AppBus {

    /**
     * Every caller shares one bus, which wraps EventBus' default instance.
     */
    private static final AppBus instance = new AppBus();
    private final EventBus bus = EventBus.getDefault();

    private AppBus() {
    }

    public static AppBus getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so repeat calls are skipped.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
