package com.cs.uid.renderer.java.runtime;

import java.util.ArrayList;

/**
 * The listeners of one event name; fireUIEvent calls them in the order they were added.
 */
public class EventSupport {

    ArrayList listeners = new ArrayList();

    public synchronized void addUIEventListener(IUIEventListener l) {
        listeners.add(l);
    }

    public synchronized void removeUIEventListener(IUIEventListener l) {
        listeners.remove(l);
    }

    public void fireUIEvent(UIRunTimeEvent e) {
        // A copy, so a listener may add or remove listeners while the event is delivered.
        Object[] ls;
        synchronized (this) {
            ls = listeners.toArray();
        }
        for (int i = 0; i < ls.length; i++)
            ((IUIEventListener) ls[i]).onEvent(e);
    }
}
