/*
 * Wraps a Swing component as a container bean that carries its own script environment. init builds
 * a script scope from this wrapper, and every later binding or script call runs in that scope, so
 * init must run first. onEvent looks up a handler function name in handlesMap by event name and
 * calls it with the event as the only argument. fireUserEvent checks a name against getBeanEvents
 * before firing it as a UI event.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.UserEvent;
import com.cs.uid.renderer.java.runtime.BeanScope;
import com.cs.uid.renderer.java.runtime.FocusControlPolicy;
import com.cs.uid.renderer.java.runtime.ScriptEnvironment;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JComponent;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class BeanWrapper extends PanelWrapper implements ScriptEnvironment {
    /**
     * A shared zero-length result for getBeanEvents, so a plain BeanWrapper declares no user
     * events.
     */
    static String[] emptyEventsArray = new String[0];

    /**
     * The script scope built by init; bindNamedObject and every executeScript and
     * findScriptFunction call use it, so they need init to have run.
     */
    protected Scriptable scope = null;
    protected boolean bInited = false;
    protected URL url = null;
    protected FocusControlPolicy fcp;
    /**
     * Maps an event name to the name of the script function that handles it; onEvent reads it.
     */
    protected HashMap handlesMap = new HashMap();

    public BeanWrapper() {
        fcp = new FocusControlPolicy();
    }

    /**
     * Maps a declared type name to a Java type name: "boolean" and "int" pass through, "string"
     * becomes "String", and any other name, such as "double" or "String", gives "Object". Matching
     * is case-sensitive and type must not be null.
     */
    static public String mapPropertyType(String type) {
        if (type.equals("boolean")) {
            return type;
        }
        if (type.equals("int")) {
            return type;
        }
        if (type.equals("string")) {
            return "String";
        }

        return "Object";
    }

    public void init() throws Exception {
        super.init();
        scope = BeanScope.fromCW(this);
    }

    public void setBackground(Color color) {
        ((JComponent)c).setBackground(color);
    }

    public Color getBackground() {
        return ((JComponent)c).getBackground();
    }

    public void addControl(ControlWrapper cw) {
        ((JComponent)c).add((JComponent)cw.c);
    }

    /**
     * Only ControlWrapper children are added to the Swing component; any other wrapper raises an
     * Exception and is not added.
     */
    public void addChild(ComponentWrapper child) throws Exception {
        if (child instanceof ControlWrapper)
            addControl((ControlWrapper)child);
        else
            throw new Exception("Only a 'Control' can be added to a 'Bean'");
    }

// Implementation of ScriptEnvironment

    public Scriptable getScope() {
        return scope;
    }

    public void bindNamedObject(String name, Object o) throws Exception {
        scope.put(name, scope, o);
    }

    public Object executeScriptFunction(String functionName, Object[] params) throws Exception {
        return ScriptRunTime.executeScriptFunction(this, scope, scope, functionName, params);
    }

    public Object executeScriptFunction(Function function, Object[] params) throws Exception {
        return ScriptRunTime.executeScriptFunction(this, scope, scope, function, params);
    }

    public Object executeScript(String code) throws Exception {
        return ScriptRunTime.executeString(scope, code);
    }

    public Object executeScript(String code, Object param) throws Exception {
        return ScriptRunTime.executeString(scope, code);
    }

    public Function findScriptFunction(String functionName) throws Exception {
        return ScriptRunTime.findScriptFunction(scope, functionName);
    }

    public boolean isInited() {
        return bInited;
    }

    /**
     * Only this call sets the flag; init does not.
     */
    public void setInited() {
        bInited = true;
    }

    public void setURL(URL url) {
        this.url = url;
    }

    public URL getURL() {
        return url;
    }

    public FocusControlPolicy getFocusControlPolicy() {
        return fcp;
    }

    public void onEvent(UIRunTimeEvent e) {
        // The handler name comes from handlesMap, and the event goes in as the first script
        // argument through paramArray. Script failures are printed rather than thrown.
        String functionName = findMethodFromHandlesMap(e.getName());
        paramArray[0] = e;
        try {
            executeScriptFunction(functionName, paramArray);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    String findMethodFromHandlesMap(String eventName) {
        return (String)handlesMap.get(eventName);
    }

// Property Handling
    public void setSize(Dimension size) {
        ((JComponent)c).setSize(size);
    }

    public Dimension getSize() {
        return ((JComponent)c).getSize();
    }

    public void setBounds(Rectangle r) {
        // Also sets the preferred size to the new bounds' size, so layouts that size by preferred
        // size keep it.
        super.setBounds(r);
        ((JComponent)c).setPreferredSize(r.getSize());
    }

    //Support UserEvent
    public String[] getBeanEvents() {
        return emptyEventsArray;
    }

    public boolean canFireEvent(String name) {
        String[] events = getBeanEvents();
        for (int i = 0; i < events.length; i++) {
            if (events[i].equals(name))
                return true;
        }
        return false;
    }

    public void fireUserEvent(String eventName) {
        // Checks the name against getBeanEvents by exact match; with the base empty list this
        // always throws, so a subclass must list its events there.
        if (!canFireEvent(eventName)) {
            throw new RuntimeException("this user event (" + eventName + ") not defined in this beans's definition.");
        }
        fireUIEvent(eventName, new UserEvent(eventName, this));
    }
}
