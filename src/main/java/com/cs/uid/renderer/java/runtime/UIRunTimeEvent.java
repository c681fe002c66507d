/*
 * Named event that carries the object that raised it; toString renders it as "Event <name> from
 * <source>".
 */
package com.cs.uid.renderer.java.runtime;

public class UIRunTimeEvent {

    String name;

    private Object source;

    public UIRunTimeEvent(String name, Object source) {
        this.source = source;
        this.name = name;
    }

    public Object getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return "Event " + name + " from " + source;
    }
}
