/*
 * Holds process-wide runtime flags (design time, debug, a UI URL) and launches a UI class as a
 * standalone Swing application. The debug flag is first set from a system property when the class
 * loads, and setDebug can override it later. runAsStandAlone installs a global font and a look and
 * feel before it creates the component. It then shows the component directly if it is already a
 * window, or wraps it in a new frame sized from its "size" property. Unless the first argument is
 * "dontQuit", closing the window ends the JVM.
 */
package com.cs.uid.renderer.java.runtime;

import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.FrameWrapper;
import com.cs.uid.renderer.java.components.WindowWrapper;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class UIRunTime {

    /**
     * Font that setGlobalFont puts in place of every Font entry in the UI defaults at launch.
     */
    final static Font standartUIfont = new Font("Tahoma", Font.PLAIN, 11);

    static boolean bDesignTime = false;

    static boolean bDebug = false;
    
    /**
     * Set by setURL; it keeps its previous value when the string cannot be parsed.
     */
    static URL uiUrl = null;

    public static EventAdapter newEA(ScriptEnvironment se, String functionName) {
        return new EventAdapter(se, functionName);
    }

    static{

    	try{
            // A SecurityException from reading the property is swallowed, so the class still
            // loads, with debug off.
            String debugProperty = System.getProperty("com.cs.uid.renderer.java.runtime.UIRunTime.debug");
            if( debugProperty != null && debugProperty.equals("true") ){
                bDebug = true;
            }
        }catch(Exception e){}
    }

    
    /**
     * Loads the class by name (context class loader first) and runs it as the Class version does.
     */
    public static void runAsStandAlone(String className, String[] args) throws Exception {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Passing true initializes the loaded class, so its static blocks run before it is
        // instantiated.
        runAsStandAlone(cl != null ? Class.forName(className, true, cl) : Class.forName(className), args);
    }

    public static void runAsStandAlone(Class c, String[] args) throws Exception {

    	// Only the first argument is checked; any other value keeps quit-on-close behaviour. A
    	// null array throws here.
    	boolean bDontQuit = args.length >= 1 && args[0].equals("dontQuit");
    	
        // setting xml-agent's look and feel
    	UIRunTime.setGlobalFont(standartUIfont);

    	// If loading or installing this class fails, the stack trace is printed and the current
    	// look and feel stays in place.
    	String lafClassName = System.getProperty("com.cs.uid.renderer.laf", "com.incors.plaf.kunststoff.KunststoffLookAndFeel");
    	
        try {
            UIManager.setLookAndFeel(
                    (javax.swing.LookAndFeel) Class.forName(lafClassName).newInstance()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
    	
        // The class needs an accessible no-arg constructor and must implement ComponentWrapper;
        // otherwise the exception propagates to the caller.
        ComponentWrapper ui = (ComponentWrapper) c.newInstance();

        WindowWrapper w = null;

        if (ui instanceof WindowWrapper) {
            // main component is a frame itself
            ui.init();
            w = (WindowWrapper) ui;
        } else {
            // need a frame to show the component
            w = new FrameWrapper();
            // The frame is initialized and given default bounds before the child is initialized
            // and added.
            w.init();

            // set frame bounds
            w.setBounds(new Rectangle(0, 0, 1024, 268));

            // initialize the main component
            ui.init();

            w.addChild(ui);


            // ui init has set a size - adjust it
            if (ui.hasProperty("size")) {
                Dimension d = (Dimension) ui.getProperty("size");

                // Pads the reported size by 8 horizontally and 28 vertically; for example, a size
                // of 400x300 gives frame bounds of 408x328.
                w.setBounds(new Rectangle(0, 0, d.width + 8, d.height + 28));

            }
            
        }

        if (w != null) {
          // Work around to separate how to close a dialog or jframe
          if (!bDontQuit) {
            if (w.getComponent() instanceof javax.swing.JFrame) {
              ((javax.swing.JFrame)w.getComponent()).setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
            }
            if (w.getComponent() instanceof javax.swing.JDialog) {
              // A JDialog refuses EXIT_ON_CLOSE, so it is disposed and the JVM exits once it is closed.
              ((javax.swing.JDialog)w.getComponent()).setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
              ((javax.swing.JDialog)w.getComponent()).addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosed(java.awt.event.WindowEvent e) { System.exit(0); }
              });
            }
          }

          // Made visible only after the close behaviour is configured.
          w.setVisible(true);
        }
    }



    /**
     * Replaces each defaults entry whose value is a Font, but only for keys present at call time;
     * components created earlier keep their fonts.
     */
    public static void setGlobalFont(Font font) {
        UIDefaults uidefaults = UIManager.getDefaults();
        Enumeration en = uidefaults.keys();
        while (en.hasMoreElements()) {
            Object key = en.nextElement();
            Object value = uidefaults.get(key);
            if (value instanceof Font) {
                UIManager.put(key, font);
            }
        }
    }

    public static void setDesignTime(boolean b) {
        bDesignTime = b;
    }

    public static boolean isDesignTime() {
        return bDesignTime;
    }

    public static void setDebug(boolean b) {
        bDebug = b;
    }

    
    
    /**
     * A malformed string only prints a stack trace.
     */
    public static void setURL(String urlString) {
        try {
            uiUrl = new URL(urlString);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }    
    
    
    
    public static boolean isDebug() {
        return bDebug;
    }

}
