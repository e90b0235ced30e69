/*
 * Runs one application in its own thread and thread group and keeps a static registry of tasks
 * keyed by codebase URL and name. Construction creates the group and the thread and registers the
 * task. start launches run, which loads and instantiates the application class through the task's
 * class loader, lets the owner attach its context, flushes events queued before the event loop
 * existed, and then runs the application. When run ends, the flags are updated, waiters are
 * notified, and the task is unregistered; after a normal return, stop hands the thread group to
 * the shared killer.
 */
package netscape.applet;

import java.net.URL;
import java.util.Vector;

import netscape.application.Application;
import netscape.application.CommandEvent;
import netscape.application.Event;
import netscape.application.EventLoop;
import netscape.security.SecurityManager;
import netscape.util.Enumeration;
import netscape.util.Hashtable;
import netscape.util.InconsistencyException;

final class Task implements Runnable
	{
	/**
	 * Maps a TaskID of codebase and name to its Task. The table is created lazily by registerTask
	 * or getTasks, and taskNamed returns null until then.
	 */
	static Hashtable taskByName;
	

	/**
	 * Iterates over a cloned snapshot, so tasks that unregister while this loop runs do not
	 * disturb it.
	 */
	public static void destroyAll()
		{
		Enumeration e = getTasks();
		
		while ( e.hasMoreElements() )
			{
			Task task = (Task)e.nextElement();
			// This call initiates the destroying of the
			// thread.
			task.stop();
			}
		}
	
	/**
	 * Walks up the calling thread's group chain to the first TaskThreadGroup and returns its task,
	 * or null if the thread belongs to no task.
	 */
	public static Task currentTask()
		{
		ThreadGroup ctg = Thread.currentThread().getThreadGroup();
		while (ctg != null)
			{
			if (ctg instanceof TaskThreadGroup)
				return ((TaskThreadGroup)ctg).task();
			ctg = ctg.getParent();
			}
		return null;
		}

	public static synchronized Task taskNamed(URL codebaseURL, String name)
		   {
		   if (taskByName == null)
			   return null;
		   return (Task)taskByName.get(new TaskID(codebaseURL, name));
		   }


	static synchronized void registerTask(Task task)
		   {
		   if (taskByName == null)
			   taskByName = new Hashtable();
		   
		   // The flag makes registering the same task twice a no-op; a different task with an
		   // equal codebase and name would replace the existing entry in the table.
		   if(task.registered)
		   	return;
		   	
		   taskByName.put(new TaskID(task.codebaseURL(), task.taskName()), task);
		   
		   task.registered = true;
		   }
		   
	static synchronized void unregisterTask(Task task)
		{
		if(taskByName == null || task.registered == false)
			return;
	
		taskByName.remove(new TaskID(task.codebaseURL(), task.taskName()));
		task.registered = false;
		}

	public static synchronized Enumeration getTasks()
		{
		if (taskByName == null)
			taskByName = new Hashtable();
		
		// Make a copy of the Hashtable first and return an Enumerator over
		// the copy
		return ((Hashtable)taskByName.clone()).elements();
		}



	
// *** instance variables
	String	       _taskName;
	TaskThreadGroup group;
	Thread         thread;
	URL            _codebaseURL;
	URL            _archiveURL;
	AppletClassLoader _classLoader;
	String         _appClassName;
	Application    _application;
	EventLoop      eventLoop;
	TaskOwner      _taskOwner;
	/**
	 * Holds events added before the event loop exists; moveEvents sets it to null once it has
	 * transferred them.
	 */
	Vector		   initialEventQueue = new Vector();
	boolean		   registered;
	boolean		   running;
	boolean		   dead;
	boolean		   runLocked;


// *** constructors and initializers

	public Task(String name, String appClassName,
				URL codebaseURL, URL archiveURL,
				TaskOwner taskOwner)
	   {	
	   _taskName      = name;
	   _appClassName  = appClassName;
	   _codebaseURL   = codebaseURL;
	   _archiveURL	  = archiveURL;
	   _taskOwner	  = taskOwner;
	   
	   // The thread group and thread are created with thread privileges enabled, and the
	   // privileges are reverted right after.
	   SecurityManager.enablePrivilege("UniversalThreadAccess");
	   SecurityManager.enablePrivilege("UniversalThreadGroupAccess");
	   group = new TaskThreadGroup(name, this);
	   thread = new Thread(group, this);
	   SecurityManager.revertPrivilege();
	   
	   // Registering in the constructor lets taskNamed find the task before its thread starts.
	   registerTask(this);	   
	   }
	   
	public String taskName() { return _taskName; }

	public URL codebaseURL() { return _codebaseURL; }

	public URL archiveURL() { return _archiveURL; }

	public TaskOwner taskOwner() { return _taskOwner; }

	public ThreadGroup threadGroup() { return group; }

	public Application application() { return _application; }
	
	/**
	 * Creates one AppletClassLoader for the codebase and archive on first use and caches it. With
	 * no codebase it returns null, and loadClass then falls back to Class.forName.
	 */
	public ClassLoader classLoader()
		{
		if ( _classLoader != null )
			return _classLoader;
		
		if ( _codebaseURL == null )
			return null;
		
		_classLoader = new AppletClassLoader(null, _codebaseURL, _archiveURL);
		return _classLoader;
		}
	
	public synchronized boolean isRunning() { return running; }
	public synchronized boolean isDead() { return dead; }
	
	public void run()
		{
		// The check and the set happen under the lock, so only the first caller of run gets past
		// it.
		synchronized ( this ) 
			{
			if ( runLocked ) 
				throw new InconsistencyException("Do not run a Task " +
												 "more than once.");
			
			runLocked = true;
			}

		try 
			{
			prepareToRun();
			// Setting running and flushing the pending events happen under the same lock that
			// addEvent holds, and notifyAll wakes waitUntilRunningOrDead.
			synchronized (this)
				{
				running = true;
				moveEvents();
				notifyAll();
				}
			didStartRunning();
			_application.run();
			}
		finally
			{
			// Runs even when loading fails or the application throws, so waiters are released and
			// the task leaves the registry in every case.
			synchronized (this) 
				{
				running = false;
				dead = true;
				notifyAll();
				}
			unregisterTask(this);
			didStopRunning();
			}

		// Reached only after a normal return, since the finally block catches nothing.
		stop();
		}
	
	/**
	 * Any failure to load or instantiate the class is printed and turned into an Error, which ends
	 * run through its finally block.
	 */
	private void prepareToRun()
		{
		Class cls;
		
		try { cls = loadClass(_appClassName); }
		catch ( ClassNotFoundException e ) 
			{
			e.printStackTrace(System.err);
			throw new Error("I'm going under!!!");
			}
		
		Object obj;
		
		try { obj = cls.newInstance(); }
		catch ( InstantiationException e ) 
			{
			e.printStackTrace(System.err);		
			throw new Error("I'm going under!!!");
			}
		catch ( IllegalAccessException e ) 
			{
			e.printStackTrace(System.err);		
			throw new Error("I'm going under!!!");
			}
		
		_application = (Application)obj;	
		
		// eventLoop is assigned before running is set, and from this point on addEvent delivers
		// events directly to it.
		eventLoop = _application.eventLoop();       
				
		// ask task owner to do what it needs to in order to set up 
		// its user data, an AppletContext etc.
		if(_taskOwner != null)
			_taskOwner.appDidConstruct(_application);
		}



	private void didStartRunning() { }
	private void didStopRunning() { }
	
	
	public void start()
		{
		thread.start();
		}
	
	public void stop()
		{
		// Does not halt the thread itself; it wraps the group and the task in an AppletThreadList
		// and queues that with MozillaAppletContext.killer.
		AppletThreadList al = new AppletThreadList(group, this);
		MozillaAppletContext.killer.addAppletThread(al);
		}
	
	/**
	 * The owner is notified only while the task is not dead, but the class loader reference is
	 * dropped in either case, so a later classLoader call builds a new one.
	 */
	public void requestShutdown()
		{

		if( !dead && _taskOwner != null)
			_taskOwner.taskWillShutdown(this);
			
		_classLoader = null;
		}
	
	
	private void moveEvents()
		{					
		if (initialEventQueue == null)
			return;
			
		for 	(int i = 0; i < initialEventQueue.size(); i++)
			{
			CommandEvent ce = (CommandEvent)initialEventQueue.elementAt(i);
			eventLoop.addEvent( ce );
			}

 		// the addEvent method can determine whether the initial event queue
 		// was still used.
		initialEventQueue = null;
		}

					   
	/**
	 * Before the event loop exists, events are appended to the initial queue; after that, any
	 * events still queued are flushed first so that order is kept.
	 */
	public synchronized void addEvent(Event event)
		{
		if (eventLoop != null)
			{
			// be sure to add all the "pending" events first
			if (initialEventQueue != null)
				moveEvents();
			
			eventLoop.addEvent( event );
			}
		else
			initialEventQueue.insertElementAt( event, initialEventQueue.size() );
		}
	   
	public Class loadClass(String classname) throws ClassNotFoundException
		{
		AppletClassLoader cl = (AppletClassLoader)classLoader();
		if (cl == null)
			return Class.forName(classname);
			
		// allow ClassNotFoundException to bubble up...
		return (cl.loadClass(classname));
		}
	

	/**
	 * Both flags are set under this lock and followed by notifyAll, so the loop re-checks after
	 * each wakeup; interrupts are ignored and the wait resumes.
	 */
	public synchronized void waitUntilRunningOrDead()
		{
		while (!isRunning() && !isDead())
			try { wait(); } catch ( InterruptedException e ) {}
		}
	}
