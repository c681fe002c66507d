package com.cs.uid.renderer.java.runtime;

import com.cs.uid.renderer.java.components.ComponentWrapper;

import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Wrapper;

/**
 * The script scope of one UI. Its prototype is the global scope; names found in neither fall back
 * to the public Java members of the UI's wrapper, so a script calls setTitle("x") directly. As a
 * Wrapper of the wrapper it is the object those Java methods run on.
 */
public class BeanScope extends ScriptableObject implements Wrapper {

    ComponentWrapper cw;
    NativeJavaObject members;

    public static Scriptable fromCW(ComponentWrapper cw) {
        BeanScope s = new BeanScope();
        ReadOnlyScope global = ScriptRunTime.getGlobal();
        s.cw = cw;
        s.members = new NativeJavaObject(global, cw, cw.getClass());
        s.setPrototype(global);
        return s;
    }

    public Object get(String name, Scriptable start) {
        Object r = super.get(name, start);
        if (r == NOT_FOUND)
            r = getProperty(getPrototype(), name);
        if (r == NOT_FOUND)
            r = members.get(name, members);
        return r;
    }

    public boolean has(String name, Scriptable start) {
        return super.has(name, start) || members.has(name, members);
    }

    public Object unwrap() {
        return cw;
    }

    public String getClassName() {
        return "BeanScope";
    }
}
