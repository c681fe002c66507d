// Stand-in for the maker's com.cs.util library: compiles one Java source file with the JDK's compiler.
package com.cs.util;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

public class javaCompiler {

	/** Compiles file (UTF-8) against classpath into outDir; errors are printed to System.err. */
	public static boolean compileClass(String classpath, String file, String outDir) {
		JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
		if (jc == null) {
			System.err.println("no Java compiler: run on a JDK");
			return false;
		}
		return jc.run(null, null, null, "-nowarn", "-encoding", "UTF-8", "-classpath", classpath, "-d", outDir,
				file) == 0;
	}
}
