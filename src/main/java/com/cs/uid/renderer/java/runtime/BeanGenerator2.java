/*
 * Generates a JVM class file at runtime for a UI definition loaded from a URL, using Rhino's
 * ClassFileWriter. The static generateClass takes the simple class name from the URL's file name
 * and the superclass from the root component's class name plus "Wrapper". It then calls the
 * instance generateClass, which first records the fully qualified name that every emitted
 * GETSTATIC and PUTSTATIC refers to. That method declares optional static script and fired-event
 * fields, one public ComponentWrapper field per component below the root, a main entry point, a
 * no-argument constructor and a static initializer. It writes the bytes under TEMP_CLASSES_PATH in
 * package directories. The public getters expose the definition's bean properties, mappings and
 * fired events by index.
 */
package com.cs.uid.renderer.java.runtime;

import com.cs.uid.IUIComponent;
import com.cs.uid.IUIDefinition;
import com.cs.uid.renderer.java.components.BeanWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import org.mozilla.classfile.ByteCode;
import org.mozilla.classfile.ClassFileWriter;

public class BeanGenerator2{

    String packageName;
    String className;
    IUIDefinition uid;
    String ui_url;
    static final String TEMP_SRC_PATH = "c:\\temp\\csuid_renderer_temp\\src";
    static final String TEMP_CLASSES_PATH = "c:\\temp\\csuid_renderer_temp\\classes";
    /**
     * Root component's class name; the generated class extends
     * com.cs.uid.renderer.java.components.<baseName>Wrapper.
     */
    private String baseName;
    /**
     * Set by the static generateClass to the same URL as ui_url.
     */
    private String URI;

    public BeanGenerator2(String packageName,String className,IUIDefinition uid,String ui_url) {
        this.packageName = packageName;
        this.className = className;
        this.uid = uid;
        this.ui_url = ui_url;
    }

    /**
     * Maps a dotted package to a path under TEMP_SRC_PATH and creates any missing
     * directories. For example, "a.b" becomes ".../src/a/b".
     */
    static String makeSrcPackagePath(String packageName) throws Exception{
        packageName = packageName.replace('.',File.separatorChar);
        File f = new File(BeanGenerator2.TEMP_SRC_PATH,packageName);
        f.mkdirs();
        return f.getAbsolutePath();
    }


    /**
     * Creates the output root and any missing parents before a class is generated into it.
     */
    static void makeClassesPath() throws Exception{
        File f = new File(BeanGenerator2.TEMP_CLASSES_PATH);
        f.mkdirs();
    }

    static String getClassNameFromURL(String ui_url)throws Exception{
        URL url = new URL(ui_url);
        String name = url.getPath();
        if (name.indexOf('.') != -1)
            name = name.substring(0,name.indexOf('.'));
        StringBuffer sb = new StringBuffer();

        // Prepends characters while walking backward; with no separator, the whole remaining
        // string is returned.
        for (int i = name.length()-1;i >=0;i--){
            char c = name.charAt(i);
            if (c ==  '/' || c == '\\') return sb.toString();
            sb.insert(0,c);
        }
        return sb.toString();
    }

    /**
     * A null change info is loaded from UIDCache by URL. Returns packageName + "." + file name,
     * e.g. "p.foo". A false result from the instance generateClass is turned into an exception.
     */
    public static String generateClass(String packageName,String ui_url,UIDChangeInfo ci) throws Exception{
        IUIDefinition uid = null;
        if (ci == null) ci = UIDCache.load(ui_url);
        uid = ci.uid;
        String name = getClassNameFromURL(ui_url);
        BeanGenerator2 bg = new BeanGenerator2(packageName,name,uid,ui_url);
        bg.setURI(ui_url);
        
                // Must be set before generation, because it names both the superclass and the
                // constructor's super call.
                bg.setBaseName(uid.getInterface().getRoot().getClazz());
        String generatedClassName = packageName+"."+name;
        makeClassesPath();
        if (bg.generateClass(generatedClassName,BeanGenerator2.TEMP_CLASSES_PATH)==true)
            return generatedClassName;
        else {
            throw new Exception("error when UI compiling Bean class");
        }
    }

	/**
	 * Adds a public ComponentWrapper field named by the component's ID, then recurses into each
	 * child depth-first. IDs must be distinct across the tree, because a class declaring two
	 * fields with the same name and descriptor fails to load.
	 */
	void addFields(ClassFileWriter cfw,IUIComponent root){
            cfw.addField(root.getID(),"Lcom/cs/uid/renderer/java/components/ComponentWrapper;",ClassFileWriter.ACC_PUBLIC);
            for (int i = 0;i < root.getChildCount();i++) addFields(cfw,root.getChild(i));
	}

	/**
	 * Appends the JVM descriptor of type. Each array dimension adds '['. boolean becomes Z, long
	 * becomes J, and other primitives use the upper-cased first letter of their name (int→I,
	 * double→D, void→V). Classes become L<internal name>;. Example: String[][] gives
	 * "[[Ljava/lang/String;".
	 */
	private static StringBuffer appendTypeString(StringBuffer sb, Class<?> type)
    {
        while (type.isArray()) {
            sb.append('[');
            type = type.getComponentType();
        }
        if (type.isPrimitive()) {
            if (type.equals(boolean.class)) {
                sb.append('Z');
            }
            else if (type.equals(long.class)) {
                sb.append('J');
            }
            else {
                String typeStr = type.getName();
                sb.append(Character.toUpperCase(typeStr.charAt(0)));
            }
        }
        else {
            sb.append('L');
            sb.append(type.getName().replace('.', '/'));
            sb.append(';');
        }
        return sb;
    }

    /**
     * Same encoding as appendTypeString, returned as a String; Void.TYPE gives "V".
     */
    private static String getTypeString(Class<?> type)
    {
        StringBuffer sb = new StringBuffer();
        while (type.isArray()) {
            sb.append('[');
            type = type.getComponentType();
        }
        if (type.isPrimitive()) {
            if (type.equals(boolean.class)) {
                sb.append('Z');
            }
            else if (type.equals(long.class)) {
                sb.append('J');
            }
            else {
                String typeStr = type.getName();
                sb.append(Character.toUpperCase(typeStr.charAt(0)));
            }
        }
        else {
            sb.append('L');
            sb.append(type.getName().replace('.', '/'));
            sb.append(';');
        }
        return sb.toString();
    }


    /**
     * Builds the descriptor from the parameter and return types, e.g. main(String[]) returning
     * void becomes "([Ljava/lang/String;)V", and opens the method on cfw. The caller must emit the
     * body and close it with stopMethod.
     */
    void startMethod(ClassFileWriter cfw,String methodName,Class<?>[] parms,Class<?> returnType,short access){
        StringBuffer sb = new StringBuffer();
        sb.append('(');
        short arrayLocal = 1;
        for(int i=0; i < parms.length; ++i) {
            Class<?> type = parms[i];
            appendTypeString(sb,type);
            if (type.equals(Long.TYPE) || type.equals(Double.TYPE)){
            	arrayLocal += 2;
            } else {
            	arrayLocal ++;
            }    
        }
        sb.append(')');
        appendTypeString(sb, returnType);
        String methodSignature = sb.toString();

        cfw.startMethod(methodName,methodSignature,access);
	}

   	/**
   	 * Closes the current method; maxLocals must cover this or every parameter slot.
   	 */
   	static void stopMethod(ClassFileWriter cfw,int maxLocals){
   		cfw.stopMethod((short) maxLocals,null);
   	}    

	/**
	 * Emits code that converts the Object on top of the operand stack to retType and returns it.
	 * boolean goes through Context.toBoolean. char goes through Context.toString and charAt(0), so
	 * an empty string fails at run time with an index exception. Other primitives go through
	 * Context.toNumber to a double and are then narrowed. Objects go through
	 * JavaAdapter.convertResult and a CHECKCAST to the internal class name.
	 */
	private static void generateReturnResult(ClassFileWriter cfw,Class<?> retType) {
        // convert the script result to the return type and return it
        if (retType.equals(Boolean.TYPE)) {
            cfw.add(ByteCode.INVOKESTATIC,
                    "org/mozilla/javascript/Context",
                    "toBoolean",
                    "(Ljava/lang/Object;)",
                    "Z");
            cfw.add(ByteCode.IRETURN);
        }
        else if (retType.equals(Character.TYPE)) {
            cfw.add(ByteCode.INVOKESTATIC,
                    "org/mozilla/javascript/Context",
                    "toString",
                    "(Ljava/lang/Object;)",
                    "Ljava/lang/String;");
            cfw.add(ByteCode.ICONST_0);
            cfw.add(ByteCode.INVOKEVIRTUAL,
                    "java/lang/String",
                    "charAt",
                    "(I)",
                    "C");
            cfw.add(ByteCode.IRETURN);
        }
        else if (retType.isPrimitive()) {
            // start coercion path
            cfw.add(ByteCode.INVOKESTATIC,
                    "org/mozilla/javascript/Context",
                    "toNumber",
                    "(Ljava/lang/Object;)",
                    "D");
              String typeStr = retType.getName();
              // Dispatches on the first letter of the primitive's name. byte and short are
              // narrowed with D2I and returned with IRETURN, as the JVM returns int-sized values.
              // void reaches the default branch and throws.
              switch (typeStr.charAt(0)) {
              case 'd':
                  cfw.add(ByteCode.DRETURN);
                  break;
              case 'l':
                  cfw.add(ByteCode.D2L);
                  cfw.add(ByteCode.LRETURN);
                  break;
              case 'f':
                  cfw.add(ByteCode.D2F);
                  cfw.add(ByteCode.FRETURN);
                  break;
              case 's':
              case 'i':
              case 'b':
                  cfw.add(ByteCode.D2I);
                  cfw.add(ByteCode.IRETURN);
                  break;
              default:
                  throw new RuntimeException(
                      "Unexpected return type " + retType.toString());
              }
        }
        else {
            String retTypeStr = retType.getName();
            cfw.addLoadConstant(retTypeStr);
            cfw.add(ByteCode.INVOKESTATIC,
                    "org/mozilla/javascript/JavaAdapter",
                    "convertResult",
                    "(Ljava/lang/Object;Ljava/lang/String;)",
                    "Ljava/lang/Object;");
            cfw.add(ByteCode.CHECKCAST, retTypeStr.replace('.', '/'));
            cfw.add(ByteCode.ARETURN);
        }
    }

    /**
     * Shared empty parameter list for no-argument methods.
     */
    static Class<?>[] zeroParams = new Class[]{};
    /**
     * Fully qualified name of the class being generated, read by each emitter that references a
     * static field of that class.
     */
    private String generatedClassName;

    /**
     * Emits getBeanEvents(), which returns the static firedBeanEvents array. It is added only when
     * that field is declared; the single local is this.
     */
    void addGetBeanEventsMethod(ClassFileWriter cfw) {
        startMethod(cfw,"getBeanEvents",zeroParams,String[].class,ClassFileWriter.ACC_PUBLIC);
        cfw.add(ByteCode.GETSTATIC,this.getGeneratedClassName(),"firedBeanEvents","[Ljava/lang/String;");
        cfw.add(ByteCode.ARETURN);
        stopMethod(cfw,1);
    }

    /**
     * Emits a static main(String[]) that passes the generated class name and args to
     * UIRunTime.runAsStandAlone and returns; the single local is args.
     */
    void addMainMethod(ClassFileWriter cfw) {
        startMethod(cfw,"main",
        		new Class<?>[]{String[].class},
        		void.class,
        		(short) (ClassFileWriter.ACC_PUBLIC | ClassFileWriter.ACC_STATIC));
        cfw.addLoadConstant(this.getGeneratedClassName());
        cfw.add(ByteCode.ALOAD_0);
        cfw.add(ByteCode.INVOKESTATIC,"com.cs.uid.renderer.java.runtime.UIRunTime","runAsStandAlone",
                                      "(Ljava/lang/String;"+"[Ljava/lang/String;)",BeanGenerator2.getTypeString(Void.TYPE));
        cfw.add(ByteCode.RETURN);
        stopMethod(cfw,1);
    }
    
    /**
     * Emits a public constructor that only calls the no-argument constructor of the
     * <baseName>Wrapper superclass; that name must match the superclass given to ClassFileWriter
     * in generateClass.
     */
    void addConstructor(ClassFileWriter cfw) {
        cfw.startMethod("<init>","()V",ClassFileWriter.ACC_PUBLIC);
        cfw.add(ByteCode.ALOAD_0); // this
        cfw.add(ByteCode.INVOKESPECIAL,"com.cs.uid.renderer.java.components."+getBaseName()+"Wrapper","<init>","()","V");
        cfw.add(ByteCode.RETURN);
        cfw.stopMethod((short) 1,null); //local,maxstack
   	}
    
    /**
     * Emits the static initializer. Its two guards mirror the ones in generateClass that declare
     * the fields, so each PUTSTATIC targets a declared field.
     */
    void addStaticConstructor(ClassFileWriter cfw) {
        cfw.startMethod("<clinit>","()V",ClassFileWriter.ACC_STATIC);
        if (hasScript()){
	        cfw.add(ByteCode.ACONST_NULL);
	        cfw.add(ByteCode.PUTSTATIC,this.getGeneratedClassName(),"staticUIScript","Lorg/mozilla/javascript/Script;");
            // Embeds the encoded script text as a constant; staticUIScript starts as null.
            cfw.addLoadConstant(getScriptCode());
            cfw.add(ByteCode.PUTSTATIC,this.getGeneratedClassName(),"scriptCode","Ljava/lang/String;");
        }
        
        // firedEvents
        if (getFiredEventCount() > 0){
	        // Builds the array on the stack: length, then ANEWARRAY, then for each element DUP,
	        // index, value and AASTORE. This leaves the array in place for PUTSTATIC. For events
	        // "a" and "b" it stores {"a","b"}.
	        cfw.addLoadConstant(getFiredEventCount());
	        cfw.add(ByteCode.ANEWARRAY,"java/lang/String");
	        for (int i = 0;i < getFiredEventCount();i++){
	            cfw.add(ByteCode.DUP);
	            cfw.addLoadConstant(i);
	            cfw.addLoadConstant(getFiredEvent(i));
	            cfw.add(ByteCode.AASTORE);
	        }
	        cfw.add(ByteCode.PUTSTATIC,this.getGeneratedClassName(),"firedBeanEvents","[Ljava/lang/String;");
        }
        
        cfw.add(ByteCode.RETURN);
        cfw.stopMethod((short) 1,null); //local,maxstack
   	}
    
    /**
     * Assembles and writes the class. Returns false, after printing the stack trace, if any step
     * throws, and true otherwise.
     */
    boolean generateClass(String className,String outputPath){
        // Must come first, because the getBeanEvents and static initializer emitters read this
        // name.
        setGeneratedClassName(className);
    	FileOutputStream fos = null;
    	try{
            ClassFileWriter cfw = new ClassFileWriter(className, "com.cs.uid.renderer.java.components."+getBaseName()+"Wrapper", null);

            if (hasScript()){
	            cfw.addField("staticUIScript","Lorg/mozilla/javascript/Script;",ClassFileWriter.ACC_STATIC);
	            cfw.addField("scriptCode","Ljava/lang/String;",(short) (ClassFileWriter.ACC_STATIC|ClassFileWriter.ACC_PUBLIC));
            }
            
            if (getFiredEventCount() > 0){
	            cfw.addField("firedBeanEvents","[Ljava/lang/String;",ClassFileWriter.ACC_STATIC);
	            addGetBeanEventsMethod(cfw);
            }
            
            IUIComponent root;
            root = uid.getInterface().getRoot();
            // The root gets no field of its own; only its descendants do.
            for (int i = 0;i < root.getChildCount();i++) addFields(cfw,root.getChild(i));

            addMainMethod(cfw);
            addConstructor(cfw);
            addStaticConstructor(cfw);

            // Serializes into memory first, so a writer failure leaves no partial class file on
            // disk.
            ByteArrayOutputStream out = new ByteArrayOutputStream(512);
            try {
                cfw.write(out);
            } catch (java.io.IOException ioe) {
                throw new RuntimeException("unexpected IOException");
            }
            byte[] bytes = out.toByteArray();

            // The file path mirrors the package: class "p.q.Foo" goes to outputPath/p/q/Foo.class,
            // and missing directories are created.
            String fileName = className.replace('.',File.separatorChar);
            fileName = outputPath+File.separator+fileName+".class";
            new File(fileName).getParentFile().mkdirs();
        fos = new FileOutputStream(fileName);
        fos.write(bytes);
        fos.flush();
    }
    catch(Exception ex){
        ex.printStackTrace();
        return false;
    } finally{
    	// Closes the stream on every path; a close failure is only printed and does not change the
    	// result.
    	if (fos != null)  try {fos.close();} catch (Exception ex2){ex2.printStackTrace();}
    }

    return true;
}




    public String getClassName(){
        return className;
    }

    public String getPackageName(){
        return packageName;
    }

    public int getPropertyCount(){
        return this.uid.getBeanInfo().getPropertyCount();
    }

    public boolean hasMapping(int i){
        return this.uid.getBeanInfo().getProperty(i).getMapsTo() != null;
    }

    public String getName(int i){
        return this.uid.getBeanInfo().getProperty(i).getName();
    }

    /**
     * Capitalizes the first character, e.g. "value" gives "Value"; an empty name throws
     * StringIndexOutOfBoundsException.
     */
    public String getUpperName(int i){
        String n = getName(i);
        String r = "";
        r += Character.toUpperCase(n.charAt(0));
        r += n.substring(1);
        return r;
    }

    /**
     * Property type string as translated by BeanWrapper.mapPropertyType.
     */
    public String getType(int i){
        String t = this.uid.getBeanInfo().getProperty(i).getType();
        return BeanWrapper.mapPropertyType(t);
    }

    /**
     * Takes the part before the first dot of the mapping: "edit1.text" gives "edit1". Without a
     * dot, the whole mapping is returned. An unmapped property throws NullPointerException here,
     * so check hasMapping first.
     */
    public String getMappedControlName(int i){
        String mapsTo = this.uid.getBeanInfo().getProperty(i).getMapsTo();
        if (mapsTo.indexOf('.') != -1)
            return mapsTo.substring(0,mapsTo.indexOf('.'));
        else
            return mapsTo;
    }

    /**
     * Takes the part after the first dot: "edit1.text" gives "text" and "a.b.c" gives "b.c".
     * Without a dot, the whole mapping is returned.
     */
    public String getMappedPropertyName(int i){
        String mapsTo = this.uid.getBeanInfo().getProperty(i).getMapsTo();
        if (mapsTo.indexOf('.') != -1)
            return mapsTo.substring(mapsTo.indexOf('.')+1);
        else
            return mapsTo;
    }

    /**
     * Generates a class in com.cs.ui.compiledBeans for a sample definition file loaded through
     * UIDCache.
     */
    public static void main(String[] args) throws Exception {
        generateClass("com.cs.ui.compiledBeans","file:///c:/temp/uis/labelednumericeditwithcalc2.xml",null);
    }

    public void setUi_url(String newUi_url) {
        ui_url = newUi_url;
    }
    public String getUi_url() {
        return ui_url;
    }
    public void setBaseName(String newBaseName) {
        baseName = newBaseName;
    }
    public String getBaseName() {
        return baseName;
    }
    public void setURI(String newURI) {
        URI = newURI;
    }
    public String getURI() {
        return URI;
    }

    /**
     * True when ScriptRunTime.encodeScript yields non-null for the behavior script. This decides
     * both the script field declarations and their initialization.
     */
    public boolean hasScript(){
    	return getScriptCode() != null;
    }
    
	/**
	 * Re-encodes the behavior script on each call.
	 */
	public String getScriptCode() {
		return ScriptRunTime.encodeScript(this.uid.getInterface().getBehaviorScript());
	}
	
    public int getFiredEventCount(){
    	return this.uid.getBeanInfo().getFiredEventCount();
    }
	
	public String getFiredEvent(int i){
		return this.uid.getBeanInfo().getFiredEvent(i).getName();
	}

	public void setGeneratedClassName(String newGeneratedClassName) {
		generatedClassName = newGeneratedClassName;
	}
	
	public String getGeneratedClassName() {
		return generatedClassName;
	}
}
