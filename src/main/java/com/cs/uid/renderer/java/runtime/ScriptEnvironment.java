package com.cs.uid.renderer.java.runtime;

import java.net.URL;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * A UI that runs scripts in its own scope: its named components are bound there, and its URL
 * resolves the relative resources it uses.
 */
public interface ScriptEnvironment {
    Scriptable getScope();
    void bindNamedObject(String name, Object o) throws Exception;
    Object executeScriptFunction(String functionName, Object[] params) throws Exception;
    Object executeScriptFunction(Function function, Object[] params) throws Exception;
    Object executeScript(String code) throws Exception;
    Object executeScript(String code, Object param) throws Exception;
    Function findScriptFunction(String functionName) throws Exception;
    boolean isInited();
    void setInited();
    void setURL(URL url);
    URL getURL();
    FocusControlPolicy getFocusControlPolicy();
}
