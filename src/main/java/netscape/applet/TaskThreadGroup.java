/*
 * Thread group for one task, created under the applet client group; it links its threads back to
 * the task for Task.currentTask and prints uncaught exceptions other than ThreadDeath to standard
 * error.
 */
package netscape.applet;

import netscape.security.SecurityManager;

class TaskThreadGroup extends ThreadGroup
	{
	Task task;

	TaskThreadGroup(String name, Task task)
		{
		super(AppletThreadKiller.clientThreadGroup, name);
		this.task = task;
		
		SecurityManager.enablePrivilege("UniversalThreadGroupAccess");
		// Caps the priority of threads in the group at 6.
		setMaxPriority(6);		
		}

	Task task()		{ return task; }

	public void uncaughtException( java.lang.Thread t,  java.lang.Throwable e )
		{
		// Just ignore ThreadDeath completely.
		if (e instanceof ThreadDeath)
			return;
		String msg = e.getMessage();
		System.err.println("Applet exception: " + msg);
		e.printStackTrace(System.err);
		}
	
	void destroyItDamnIt()
		{
		destroy();
		// Clearing the link after destroy leaves this group with no task.
		task = null;
		}
	}
