package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.DocTemplate;
import com.cs.ui.mdi.Document;
import com.cs.ui.mdi.MDIChildWnd;
import com.cs.uid.renderer.java.components.MDIChildFrameWrapper;
import com.cs.uid.renderer.java.components.MDIMainFrameWrapper;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.uid.renderer.java.runtime.UIBeanClassCache;

public class UIMDIDocTemplate extends DocTemplate {
	
	// for each doc we create a new instance of the MDIChild
	// specified by the xml url mdiChildURI
	String mdiChildURI;
	
	// pushed as the script environment while a child frame is created
	MDIMainFrameWrapper mainFrameWrapper;

	public UIMDIDocTemplate(MDIMainFrameWrapper mw, String uri) {
		super(
		new UIMDIDocRes(
			mw.getUntitledName(),
			mw.getDocTypeDescription(),
			mw.getExtension(),
			mw.getFilterDescription()),
		MDIDocument.class,
		CF.class);
		mdiChildURI = uri;
		mainFrameWrapper = mw;
	}

	// creates the child frame for a document; returns null on failure
	public MDIChildWnd createNewFrame(Document doc) {
		CF cf = null;
		MDIChildFrameWrapper cfw = null;
		
		// The main frame wrapper is the script environment while the child initializes; popSE sits
		// in finally so the push is undone on success and failure alike.
		ScriptRunTime.pushSE(mainFrameWrapper);
		try {
			
			Class clazz = UIBeanClassCache.getClass(mdiChildURI);
			// The class built for mdiChildURI needs a public no-arg constructor and must be an
			// MDIChildFrameWrapper whose component is a CF; otherwise the exception is caught and
			// null is returned.
			cfw = (MDIChildFrameWrapper)clazz.newInstance();
			
			cfw.init();
			
			cf = (CF)cfw.getComponent();
			
			cf.setDocument(doc);
		} catch (Exception e) {
			e.printStackTrace();
				return null;
		} finally {
			ScriptRunTime.popSE();
		}
		
		return cf;
	}

	
}
