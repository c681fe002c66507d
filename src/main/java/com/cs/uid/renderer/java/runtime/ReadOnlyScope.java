/*
 * Script scope whose writes and deletions can be locked with setReadOnly. Names registered through
 * createGlobalVar stay writable, and so do JavaAdapter, Packages and java. A name lookup checks
 * the scope's own properties first, then tries each imported package in import order. The first
 * class that loads is wrapped as a NativeJavaClass and cached as a property of this scope.
 * initObjects imports java.lang and java.util.
 */
package com.cs.uid.renderer.java.runtime;

import java.util.ArrayList;

import org.mozilla.javascript.NativeJavaClass;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class ReadOnlyScope extends ScriptableObject {

  Scriptable scriptable;
    ArrayList globalVars;
    private boolean readOnly;
    ArrayList importedPackages;

    public void initObjects(){
        importPackage("java.lang");
        importPackage("java.util");
    }

    /**
     * An empty package name tries the bare name. The cache write uses super.put, so it succeeds
     * even while read-only. A class that fails to load is not cached and is tried again on the
     * next lookup.
     */
    Object findClass(String packageName,String name){
        String className = packageName.length() == 0 ? name : packageName+"."+name;
        Object newValue;
      try
      {
          Class newClass = ScriptRuntime.loadClassName(className);
          Scriptable s = NativeJavaClass.wrap(this.getTopLevelScope(this), newClass);
          s.setParentScope(this);
          s.setPrototype(prototype);
        newValue = s;
      } catch (ClassNotFoundException ex)
      {
        newValue = Scriptable.NOT_FOUND;
      }
      // Cache the found class in this scope
      if (newValue != Scriptable.NOT_FOUND)
        super.put(name, this, newValue);
      return newValue;
    }

    /**
     * Example: with java.lang and then java.util imported, "List" fails in java.lang, resolves
     * from java.util and is cached, so later lookups return it from the first super.get.
     */
    @Override
    public Object get(String name,Scriptable start){
        Object result;
        result = super.get(name,start);
        if (result != NOT_FOUND)
            return result;
        if (importedPackages == null)
        	return NOT_FOUND;
        int size = importedPackages.size();
        for (int i = 0; i < size; i++)
        {
          String packageName = importedPackages.get(i).toString();
          result = findClass(packageName, name);
          if (result != NOT_FOUND){
            return result;
          }
        }
        return NOT_FOUND;
    }

    public void importPackage(String packageName)
    {
      if (importedPackages == null)
        importedPackages = new ArrayList();
      importedPackages.add(packageName);
    }

    /**
     * Registers a name as writable even in read-only mode and defines it with a null value.
     */
    public void createGlobalVar(String name){
        if (globalVars == null) globalVars = new ArrayList();
        globalVars.add(name);
        super.put(name,this,null);
    }

    @Override
	public void put(String name,Scriptable start,Object value){
        // These three names can always be written, whatever the read-only state.
        if ((name.equals("JavaAdapter") || name.equals("Packages")|| name.equals("java"))){
            super.put(name, start, value);
        } else if (readOnly == false || (globalVars != null && globalVars.contains(name))){
            super.put(name, start, value);
        }
    }

    @Override
	public void put(int index,Scriptable start,Object value){
        // Indexed writes have no exemptions while read-only.
        if (readOnly == false) super.put(index, start, value);
    }

    public void setReadOnly(boolean newReadOnly) {
        readOnly = newReadOnly;
    }
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
	public void delete(String name) {
        if (readOnly == false) super.delete(name);
    }

    @Override
	public void delete(int index) {
      if (readOnly == false) super.delete(index);
    }

    @Override
	public String getClassName(){
    	return "ReadOnlyScope";
    }


}
