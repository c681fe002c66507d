package com.cs.uid.renderer.java.runtime;

import java.io.StringReader;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJavaMethod;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Runs the UI scripts with Rhino: the shared read-only global scope, the stack of the script
 * environments that are running, and compiling, calling and evaluating script code.
 */
public class ScriptRunTime {

    static ReadOnlyScope global;

    static ArrayList seStack = new ArrayList();

    static final JSErrorReporter reporter = new JSErrorReporter();

    /**
     * Built on the first call: Rhino's standard objects and the java.lang and java.util classes by
     * simple name. It is read-only from then on; the renderers open it again before each load.
     */
    public static synchronized ReadOnlyScope getGlobal() {
        if (global == null) {
            Context cx = enter();
            try {
                ReadOnlyScope g = new ReadOnlyScope();
                cx.initStandardObjects(g);
                g.initObjects();
                // Rhino defines some standard objects (RegExp, getClass...) on first use, which a
                // read-only scope would refuse: define them all now
                Object[] ids = g.getAllIds();
                for (int i = 0; i < ids.length; i++)
                    g.get(ids[i].toString(), g);
                g.setReadOnly(true);
                global = g;
            } finally {
                Context.exit();
            }
        }
        return global;
    }

    public static void pushSE(ScriptEnvironment se) {
        seStack.add(se);
    }

    public static void popSE() {
        seStack.remove(seStack.size() - 1);
    }

    /**
     * The innermost running script environment, or null when none runs.
     */
    public static ScriptEnvironment getCurrentSE() {
        return seStack.isEmpty() ? null : (ScriptEnvironment) seStack.get(seStack.size() - 1);
    }

    public static Object executeScriptFunction(ScriptEnvironment se, Scriptable scope, Scriptable thisObj,
                                               String functionName, Object[] params) throws Exception {
        Function f = findScriptFunction(scope, functionName);
        if (f == null)
            throw new Exception("Script function " + functionName + " not found!.");
        return executeScriptFunction(se, scope, thisObj, f, params);
    }

    /**
     * Java parameters other than strings, numbers and booleans reach the script as Java objects.
     * se is the current script environment while the function runs.
     */
    public static Object executeScriptFunction(ScriptEnvironment se, Scriptable scope, Scriptable thisObj,
                                               Function f, Object[] params) throws Exception {
        Context cx = enter();
        pushSE(se);
        try {
            Object[] args = new Object[params == null ? 0 : params.length];
            for (int i = 0; i < args.length; i++) {
                Object p = params[i];
                args[i] = p == null || p instanceof String || p instanceof Number || p instanceof Boolean
                        || p instanceof Scriptable ? p : NativeJavaObject.wrap(scope, p, p.getClass());
            }
            return f.call(cx, scope, thisObj, args);
        } finally {
            popSE();
            Context.exit();
        }
    }

    public static Object executeString(Scriptable scope, String code) throws Exception {
        Context cx = enter();
        try {
            return cx.compileReader(null, new StringReader(code), "<script>", 1, null).exec(cx, scope);
        } finally {
            Context.exit();
        }
    }

    /**
     * The script function of that name, or null when the name is not a script function (a Java
     * method of the UI does not count).
     */
    public static Function findScriptFunction(Scriptable scope, String functionName) throws Exception {
        Object o = ScriptableObject.getProperty(scope, functionName);
        return o instanceof Function && !(o instanceof NativeJavaMethod) ? (Function) o : null;
    }

    /**
     * The body of a Java string literal that equals code: \ " and line ends escaped, other control
     * and all non-ASCII characters as unicode escapes. null stays null.
     */
    public static String encodeScript(String code) {
        if (code == null)
            return null;
        StringBuffer sb = new StringBuffer(code.length() + 16);
        for (int i = 0; i < code.length(); i++) {
            char ch = code.charAt(i);
            if (ch == '\\') sb.append("\\\\");
            else if (ch == '"') sb.append("\\\"");
            else if (ch == '\n') sb.append("\\n");
            else if (ch == '\r') sb.append("\\r");
            else if (ch == '\t') sb.append("\\t");
            else if (ch < 0x20 || ch > 0x7e) {
                String hex = Integer.toHexString(ch);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            } else sb.append(ch);
        }
        return sb.toString();
    }

    public static void msgBox(String text) {
        System.err.println(text);
        JOptionPane.showMessageDialog(null, text);
    }

    /**
     * Syntax errors throw with the line they are on. In debug mode the compiled classes are also
     * written to DefaultRepository's folder.
     */
    public static Script compileScript(String code, String sourceName) throws Exception {
        Context cx = enter();
        try {
            if (UIRunTime.isDebug())
                cx.setClassRepository(DefaultRepository.instance);
            // without a scope Rhino reports syntax errors to the error reporter
            return cx.compileReader(null, new StringReader(code), sourceName, 1, null);
        } finally {
            Context.exit();
        }
    }

    public static Object executeScript(Script script, Scriptable scope) throws Exception {
        Context cx = enter();
        try {
            return script.exec(cx, scope);
        } finally {
            Context.exit();
        }
    }

    // a context that reports through JSErrorReporter
    static Context enter() {
        Context cx = Context.enter();
        cx.setErrorReporter(reporter);
        return cx;
    }
}
