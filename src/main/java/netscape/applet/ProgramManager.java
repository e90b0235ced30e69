package netscape.applet;

import java.net.URL;

import netscape.application.Application;

/**
 * This class allows JavaScript programs to create and manage JavaScript programs
 * and other components.
 * 
 */
public final class ProgramManager
	{
	/**
	 * This method starts the specified JavaScript program, or creates an
	 * embedded object for it if a task with that name already exists.
	 * 
	 * @param	programName Unique name of program.
	 * @param	className Name of the main class that starts up the program.
	 * @param	attributes Command-line like string of attributes.
 	 * 
 	 */
	static public void startProgram(String programName, String className, String attributes)
		{
		// Bad arguments raise Error, not an exception.
		if (className == null)
			throw new Error("No class name specified for creating program");
		if (programName == null || programName.equals(""))
			throw new Error("No program name specified for creating program");
			
		// Task names are scoped by the caller's security context, which is cast to a URL.
		URL curURL = (URL)System.getSecurityManager().getSecurityContext();       

		// first, search the task registry for a JS program with the same name
		Task p = Task.taskNamed(curURL, programName);
		
		// With a task already present, its program is reused, or an object is made without a class
		// name.
		if (p != null)
			{
			// The program has already been loaded
			// by example of one or more embedded objects.  Do nothing.
			if (EmbeddedProgramTaskOwner.findJSProgramForTask(p) != null)
				return;	
			
			// Create an embedded object representing the lone JS program.
			new EmbeddedObject(curURL, programName, null, attributes);
			return;
			}
		
		// program does not exist
		new EmbeddedObject(curURL, programName, className, attributes);
		}
	
	/**
	 * This method returns the specified program, if it exists, as an 
	 * <code>Application</code> object.
 	 *
	 * @param  	theProgram the program to return
   	 * @return	the program if it exists
   	 */
	static public Application findProgram( String theProgram )
		{
		// find the task with this title
		URL curURL = (URL)System.getSecurityManager().getSecurityContext();       
		// A null name fails inside TaskID.hashCode once any task is registered.
		Task task = Task.taskNamed(curURL, theProgram);
		
		if (task == null)
			return null;
		
		// Null until the task has constructed its application.
		return task.application();
		}
	}
