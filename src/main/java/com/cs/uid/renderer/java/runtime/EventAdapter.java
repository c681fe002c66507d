/*
 * Routes a UI runtime event to a named script function. Events that arrive before the
 * ScriptEnvironment is initialized are dropped. The function is looked up on first use and cached,
 * and any failure is printed and shown in a message box.
 */
package com.cs.uid.renderer.java.runtime;

import org.mozilla.javascript.Function;

public class EventAdapter implements IUIEventListener{

	/**
	 * One array shared by all adapters; element 0 is overwritten with each event before the call.
	 */
	static final Object[] params = new Object[1];
	ScriptEnvironment se;
	String functionName;
    Function function;

    public EventAdapter(ScriptEnvironment se,String functionName) {
    	this.se = se;
    	this.functionName = functionName;
    }

	public void onEvent(UIRunTimeEvent e){
		try{
            if (se.isInited() == false){
                return;
            }
			if (function == null){
                function = se.findScriptFunction(functionName);
                if (function == null)
                    throw new Exception("Script function "+functionName+" not found!.");
			}
			params[0] = e;
            se.executeScriptFunction(function,params);
		} catch(Exception ex){
            ex.printStackTrace();
			ScriptRunTime.msgBox(ex.toString());			
		}
	}
	
}
