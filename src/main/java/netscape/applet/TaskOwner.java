/*
 * Callbacks a Task makes to its owner: appDidConstruct after the application object is created and
 * before it runs, and taskWillShutdown from requestShutdown while the task is not dead.
 */
package netscape.applet;

interface TaskOwner
	{
	public void taskWillShutdown(Task task);
	
	public void appDidConstruct(Object application);
	
	}
