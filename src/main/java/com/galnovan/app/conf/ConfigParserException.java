/*
 * Checked exception with an optional detail message, so any method that throws it must declare it
 * and callers must catch or rethrow it.
 */
package com.galnovan.app.conf;

public class  ConfigParserException extends Exception{
	
	public ConfigParserException()
	{
		super();
	}
	public ConfigParserException(String msg)
	{
		super(msg);
	}

}
