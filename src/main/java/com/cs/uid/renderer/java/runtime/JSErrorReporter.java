/*
 * Rhino error reporter that writes warnings and errors to standard output, tagged with line,
 * column and source line.
 */
package com.cs.uid.renderer.java.runtime;

import org.mozilla.javascript.ErrorReporter;
import org.mozilla.javascript.EvaluatorException;

/** ErrorReporter which prints warnings and errors and throws an EvaluatorException on errors. */
class JSErrorReporter implements ErrorReporter {

	public void warning(String message, String sourceName
							   ,int line, String lineSource, int column) {
		System.out.println("JSErrorReporter::WARNING::"+line+"::"+column+"::"+lineSource+"\n" + message);
	}

	/**
	 * Prints the error and then throws, so evaluation stops at the first error.
	 */
	public void error(String message, String sourceName
	                         ,int line, String lineSource, int column) {
		System.out.println("JSErrorReporter::ERROR::"+line+"::"+column+"::"+lineSource+"\n" + message);
		throw new EvaluatorException("JSErrorReporter::ERROR::"+line+"::"+column+"::"+lineSource + "\n" + message);
	}

	/**
	 * Builds the exception without printing or throwing it; the caller decides whether to throw
	 * it.
	 */
	public EvaluatorException runtimeError(String message,
	                                              String sourceName,
												  int line, String lineSource,
												  int column)
	{
		return new EvaluatorException("JSErrorReporter::RUNTIMERROR::"+line+"::"+column+"::"+lineSource + "\n" + message);
	}

}
