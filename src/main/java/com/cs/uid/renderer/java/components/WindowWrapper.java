/*
 * Base for top-level window wrappers that each carry their own script scope. init builds the scope
 * from this wrapper, and the script methods all run against that scope, so they need init to have
 * run first. Showing the window fires "beforeShow" before the window appears. Subclasses assign
 * their window to c, which the bounds and visibility methods cast to Window.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.BeforeShowEvent;
import com.cs.uid.renderer.java.runtime.BeanScope;
import com.cs.uid.renderer.java.runtime.FocusControlPolicy;
import com.cs.uid.renderer.java.runtime.ScriptEnvironment;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;

import java.awt.Rectangle;
import java.awt.Window;
import java.net.URL;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Base of the top level windows (Frame, Dialog, MDIMainFrame); each is its own script environment.
 * Subclasses set c to their window in their own constructor, so nothing here touches c before that.
 */
public class WindowWrapper extends ComponentWrapper implements ScriptEnvironment {

    /**
     * Null until init runs; binding or running scripts before then uses this null.
     */
    protected Scriptable scope = null;
    /**
     * Set only through setInited; init does not change it.
     */
    protected boolean bInited = false;
    protected URL url = null;
    /**
     * Created at field initialization, so subclass constructors can install it on their window.
     */
    protected FocusControlPolicy fcp = new FocusControlPolicy();

    public void init() throws Exception {
        super.init();
        // Built after the superclass init has run.
        scope = BeanScope.fromCW(this);
    }

    public void setBounds(Rectangle r) {
        ((Window) c).setBounds(r);
    }

    public Rectangle getBounds() {
        return ((Window) c).getBounds();
    }

    /**
     * "beforeShow" is fired before the window is shown, so its handlers can still change it.
     */
    public void setVisible(boolean b) {
        // Only showing fires the event; hiding does not.
        if (b)
            fireBeforeShow();
        ((Window) c).setVisible(b);
    }

    public boolean isVisible() {
        return ((Window) c).isVisible();
    }

    public void fireBeforeShow() {
        fireUIEvent("beforeShow", new BeforeShowEvent(this));
    }

// Implementation of ScriptEnvironment

    public Scriptable getScope() {
        return scope;
    }

    public void bindNamedObject(String name, Object o) throws Exception {
        // The name becomes a property of the scope, visible to scripts run in it.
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
}
