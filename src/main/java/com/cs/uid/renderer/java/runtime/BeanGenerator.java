package com.cs.uid.renderer.java.runtime;

import com.cs.uid.IUIComponent;
import com.cs.uid.IUIDefinition;
import com.cs.uid.IUIProperty;
import com.cs.uid.renderer.java.components.BeanWrapper;
import com.cs.util.SortedArrayList;
import com.cs.util.Utils;
import com.cs.util.javaCompiler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import jstp.TPEngine;

// simple class to help in generation of a java bean class from a ui definition
// data about the ui is accumulated through public methods which are available to the jstp template
public class BeanGenerator {
	// default values of temp path
	static String TEMP_SRC_PATH="c:\\temp\\csuid_renderer_temp\\src";
	static String TEMP_CLASSES_PATH="c:\\temp\\csuid_renderer_temp\\classes";
	
	String packageName;
	String className;
	IUIDefinition uid;
	String ui_url;
	SortedArrayList tabOrderSortedComponents = new SortedArrayList(new TabOrderComparator());
	
	private String baseName;
	private String URI;
	
	static {
		// Runs once at class load; without the property the default paths stay in effect.
		try {
			// if system property com.cs.uid.renderer.java.runtime.BeanGenerator.workDir exists
			// generation takes place in its \src & \classes subdirectories
			String workDir = System.getProperty("com.cs.uid.renderer.java.runtime.BeanGenerator.workDir");
			setWorkDir(workDir);
		} catch (Exception ex) { ex.printStackTrace(); }
	}
	
	public BeanGenerator(String packageName, String className, IUIDefinition uid, String ui_url) {
		this.packageName=packageName;
		this.className = className;
		this.uid = uid;
		this.ui_url=ui_url;
		// Needs uid with an interface root, since the tab order is collected here.
		makeSortedTabOrderArray();
	}
	
	static void printUsage() {
		System.out.println("usage: BeanGenerator <ui xml file name> <outputDir>");

		System.out.println("BeanGenerator compiles Java Classes from UI XML files.");
	}
	
	/**
	 * A null workDir keeps the current paths. If creating the directory throws, the whole JVM
	 * exits with status 1.
	 */
	static void setWorkDir(String workDir) {
		if (workDir != null) {
			// if file doesn't exist create it
			try {
				File f = new File(workDir);
				f.mkdirs();
			} catch (Exception ex) {
				System.out.println("exception when making workDir");
				ex.printStackTrace();
				System.exit(1);
			}

			System.out.println("using work dir : " + workDir);

			TEMP_SRC_PATH = workDir + File.separator + "src";
			TEMP_CLASSES_PATH = workDir + File.separator + "classes";
		}

	}
	
	static String makeSrcPackagePath(String packageName) throws Exception {
		// Dots become separators, so "a.b" is created as "a/b" under TEMP_SRC_PATH.
		packageName = packageName.replace('.', File.separatorChar);
		
		// create the package directory under the source path
		File f = new File(TEMP_SRC_PATH, packageName);
		f.mkdirs();
		return f.getAbsolutePath();
	}
	
	static void makeClassesPath() throws Exception {
		// create the classes output directory
		File f = new File(TEMP_CLASSES_PATH);
		f.mkdirs();
	}
	
	/**
	 * Example: "file:/c:/ui/MyForm.xml" gives "/c:/ui/myform.xml", then "/c:/ui/myform", and
	 * finally "myform".
	 */
	static String getClassNameFromURL(String ui_url) throws Exception {
		StringBuffer sb = new StringBuffer();
		
		URL url = new URL(ui_url);
		String name = url.getFile();
		
		// remove extension, if any
		name = name.toLowerCase(Locale.ENGLISH);
		
		int lastIndex = Utils.lastIndexOf(name, '.');
		if (lastIndex != -1)
			name = name.substring(0, lastIndex);
		
		// keep only the part after the last path separator (directory)
		for (int i = name.length() - 1; i >= 0 && name.charAt(i) != '/' && name.charAt(i) != '\\'; i--)
			sb.insert(0, name.charAt(i));

		return sb.toString();
	}
	
	/**
	 * Returns the fully qualified name of the compiled class and throws when compilation fails. A
	 * null ci loads the definition through UIDCache.
	 */
	static public String generateClass(String packageName, String ui_url, UIDChangeInfo ci) throws Exception {
		IUIDefinition uid = null;
		TPEngine engine = new TPEngine();
		Hashtable h = new Hashtable();

		// load the definition when none was passed in
		if (ci == null)
			ci = UIDCache.load(ui_url);
		uid = ci.uid;
		String name = getClassNameFromURL(ui_url);

		// make the directory for the build
		String filePath = makeSrcPackagePath(packageName);

		// expose the bean generator and the root component to the template
		BeanGenerator bg = new BeanGenerator(packageName, name, uid, ui_url);
		bg.setURI(ui_url);
		bg.setBaseName(uid.getInterface().getRoot().getClazz());
		
		h.put("bi", bg);
		h.put("root", uid.getInterface().getRoot());

		// make the source file
		String fileName = filePath + File.separator + name + ".java";

		OutputStream os = null;
		InputStream is = null;

		try {

			is = BeanGenerator.class.getResourceAsStream("makeBeanSource.jsp.properties");
			
			// the source is produced from the jsp template (makeBeanSource.jsp.properties)
			os = new BufferedOutputStream(new FileOutputStream(fileName), 16384);
			engine.initObjects(h);
			// The template reads data through the public getters of "bi" and through "root".
			engine.transform(is, os);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Close failures are only printed, so they never replace an exception thrown by the
			// transform.
			if (is != null)
			    try { is.close(); } catch (Exception ex) { ex.printStackTrace();}
			if (os != null)
			    try { os.close(); } catch (Exception ex) { ex.printStackTrace();}
		}

		String generatedClassName = name;
		// An empty package name means the default package, so the bare class name is used.
		if (!packageName.equals(""))
			generatedClassName = packageName + "." + generatedClassName;
		
		// make the .class path (if needed)
		makeClassesPath();
		
		// get class path
		String classpath = System.getProperty("java.class.path");
		// Compiles against the running JVM's class path into TEMP_CLASSES_PATH.
		if (javaCompiler.compileClass(classpath,fileName,TEMP_CLASSES_PATH) == true)
			return generatedClassName;
		else
			throw new Exception("error when UI compiling Bean class");
	}
	
	public String getClassName() { return className; }
	
	public String getPackageName() { return packageName; }
	
	public int getPropertyCount() { return uid.getBeanInfo().getPropertyCount(); }
	
	public boolean hasMapping(int i) { return uid.getBeanInfo().getProperty(i).getMapsTo() != null; }
	
	public String getName(int i) { return uid.getBeanInfo().getProperty(i).getName(); }
	
	/**
	 * "visible" becomes "Visible"; an empty name throws StringIndexOutOfBoundsException.
	 */
	public String getUpperName(int i) { 
		String r = ""; 
		String n = getName(i); 
		r += Character.toUpperCase(n.charAt(0));
		r += n.substring(1);
		return r; 
	}
	
	public String getType(int i) {
		String t = uid.getBeanInfo().getProperty(i).getType(); 
		return BeanWrapper.mapPropertyType(t); 
	}
	
	/**
	 * Splits mapsTo at the first dot, so "okButton.text" yields "okButton" here and "text" below;
	 * without a dot both return the whole string. Call only when hasMapping(i) is true.
	 */
	public String getMappedControlName(int i) {
		String mapsTo = uid.getBeanInfo().getProperty(i).getMapsTo(); 
		if (mapsTo.indexOf('.') != -1) return mapsTo.substring(0, mapsTo.indexOf('.'));
		return mapsTo; 
	}
	
	public String getMappedPropertyName(int i) {
		String mapsTo = uid.getBeanInfo().getProperty(i).getMapsTo(); 
		if (mapsTo.indexOf('.') != -1) return mapsTo.substring(mapsTo.indexOf('.') + 1); 
		return mapsTo;
	}
	
	public void setUi_url(String newUi_url) { ui_url = newUi_url; }
	public String getUi_url() { return ui_url; }
	public void setBaseName(String newBaseName) { baseName = newBaseName; }
	public String getBaseName() { return baseName; }
	public void setURI(String newURI) { URI = newURI; }
	public String getURI() { return URI; }
	
	public boolean hasScript() { return getScriptCode() != null; }
	
	public String getScriptCode() {
		String scriptCode = uid.getInterface().getBehaviorScript();
		
		String completeScriptCode = includeScriptImports(scriptCode);
		
		return ScriptRunTime.encodeScript(completeScriptCode);
	}
	
	/**
	 * Imports resolve relative to ui_url and are prepended in list order before this script's own
	 * code, if any; an import that cannot be read fails the generation. With no imports the script
	 * comes back unchanged, null included.
	 */
	String includeScriptImports(String scriptCode) {
		ArrayList imports = uid.getInterface().getImports();
		
		// no scripts included
		if ((imports == null) || (imports.size() == 0))
			return scriptCode;
		
		StringBuffer completeScriptCode = new StringBuffer();
		
		try {
			URL uiUrl = new URL(ui_url);

			for (int i = 0; i < imports.size(); ++i) {
				URL scriptUrl = new URL(uiUrl, (String)imports.get(i));

				String code = Utils.getSourceFromURL(scriptUrl.toString());

				completeScriptCode.append(code);
			}

			// add this scripts code
			if (scriptCode != null)
				completeScriptCode.append(scriptCode);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		
		return completeScriptCode.toString();
	}
	
	// events fired by this bean
	public int getFiredEventCount() { return uid.getBeanInfo().getFiredEventCount(); }
	
	public String getFiredEvent(int i) { return uid.getBeanInfo().getFiredEvent(i).getName(); }
	
	// events handled by this bean
	public int getHandledEventCount() { return uid.getBeanInfo().getHandledEventCount(); }
	
	public String getHandledEventName(int i) {return uid.getBeanInfo().getHandledEvent(i).getEventName();}
	
	public String getHandledEventHandlerName(int i) {return uid.getBeanInfo().getHandledEvent(i).getHandlerName();}
	
	void makeSortedTabOrderArray()
	{
		doTabOrder(uid.getInterface().getRoot());
	}

	/**
	 * Pre-order walk over the whole tree; the order itself comes from TabOrderComparator.
	 */
	void doTabOrder(IUIComponent c)
	{
		if (isTabOrderPropertyValid(c))
			tabOrderSortedComponents.add(c);
		
		for (int i = 0; i < c.getChildCount(); ++i)
			doTabOrder(c.getChild(i));
	}
	
	/**
	 * Only a positive integer counts: "3" is kept, while "0", "-1" and "x" are left out (an
	 * unparsable value stays 0).
	 */
	boolean isTabOrderPropertyValid(IUIComponent c)
	{
		IUIProperty p = c.getProperties().getProperty("tabOrder");
		
		if (p == null) return false;
			
		int tabOrder = 0;
		
		String val = p.getValue();
		
		if (val == null) return false;
		
		try { tabOrder = Integer.valueOf(val).intValue(); } catch (NumberFormatException ex) { }
			
		return tabOrder > 0;
	}

	public int getTabOrderedComponentCount() { return tabOrderSortedComponents.size(); }
	
	public String getTabOrderedComponentName(int i) { return ((IUIComponent)tabOrderSortedComponents.get(i)).getID(); }

	/**
	 * Expects two arguments, the XML file path and an output directory, which becomes the work
	 * dir.
	 */
	static public final void main(String[] args) throws Exception {
		if (args.length != 2) {
			printUsage();
			return;
		}
		
		String url = args[0];
		try {
			File f = new File(url);
			if (!f.exists()) {
    			System.out.println(f.getAbsolutePath() + " does not exist.");
    			return;
			}
			// Turned into a URL string because generateClass derives the class name from a URL.
			url = f.toURL().toString();
		} catch (Exception ex) {
			System.out.println("invalid xml url.");
			ex.printStackTrace();
			return;
		}
		
		String outDir = args[1];
		
		// set as workDir (as if expressed as a system property)
		// generate & compile java source
		setWorkDir(outDir);
		
		try {
			System.out.println("compiling " + url + " ...");
			String className = generateClass(UIBeanClassCache.beanPackage, url, null);
			System.out.println(url + " compiled successfully to " + className);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
