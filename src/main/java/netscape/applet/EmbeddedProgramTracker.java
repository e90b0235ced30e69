package netscape.applet;

import java.net.URL;

import netscape.application.Application;
import netscape.util.Enumeration;

/**
 * This class provides a JavaScript program with access to information about
 * itself within Navigator.
 */
public class EmbeddedProgramTracker
	{
	EmbeddedObject eop;
	/**
	 * Wraps one embedded program; every query reads it at call time.
	 */
	EmbeddedProgramTracker(EmbeddedObject eop)
		{
		this.eop = eop;
		}

	public String className()
		{
		return eop.className;
		}
	/**
	 * This method returns the URL of the Web document in which the program is
	 * embedded as an <code>URL</code> object.
	 */
	public URL documentURL()
		{
		return eop.documentURL();
		}
	
	/**
	 * This method returns the codebase URL, which is the base of the class
	 * hierarchy for locating the class files.
	 */
	public URL codebaseURL()
		{
		return eop.codebaseURL();
		}
	
	/**
	 * This method returns the value of the attribute with the specified name in 
	 * the string in the document.
	 */
	public String attribute(String name)
		{
		// The name is lowercased before lookup, so stored keys must be lowercase to match.
		return (String)eop.attributes().get(name.toLowerCase());
		}

	/**
	 * This method returns the value of the parameter with the specified name
	 * as a String.
	 */
	public String parameter(String name)
		{
		// Same lowercasing as attribute(), for the parameter table.
		return (String)eop.parameters().get(name.toLowerCase());
		}

	/**
	 * This method returns an Enumeration of the parameter names in the document.
	 */
	public Enumeration parameterKeys()
		{
		return eop.parameters().keys();
		}

	/**
	 * This method returns an Enumeration of the parameter values in the document.
	 */
	public Enumeration parameterValues()
		{
		return eop.parameters().elements();
		}
		
	/**
	 * Return the application for the object tracked by this 
	 * EmbeddedProgramTracker.
	 */
	public Application application() 
		{ 
		// Null until the task has constructed its application.
		return eop.task.application();
		}
	}
