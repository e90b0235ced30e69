package netscape.applet;

import java.net.URL;

import netscape.application.Application;
import netscape.util.Hashtable;
import netscape.util.Vector;

/**
 * One owner per task, holding the embedded program instances that share it. The static taskOwners
 * list is what the static find methods search, in insertion order.
 */
class EmbeddedProgramTaskOwner implements TaskOwner
	{
	static Vector taskOwners;
	Vector programs;
	EmbeddedProgramOwner programOwner;
	EmbeddedBeanOwner beanOwner;
	boolean programInitialized = 	false;
	
	/**
	 * Every new owner joins the static list and starts with the one program it was made for.
	 */
	EmbeddedProgramTaskOwner( EmbeddedObject eo )
		{
		if (taskOwners == null)
			taskOwners = new Vector();
		taskOwners.addElement(this);
		
		if (programs == null)
			programs = new Vector();
		programs.addElement( eo );
		}
		
	int count()
		{
		return programs.count();
		}
		
		
	void addProgram( EmbeddedObject eo )
		{
		programs.addElement(eo);
		}
		
	void removeProgram( EmbeddedObject eo )
		{
		programs.removeElement(eo);
		// When the last program leaves, the owner drops out of the static list, so lookups no
		// longer reach it.
		if ( programs.count() == 0 )
			taskOwners.removeElement(this);
		}
	
	// return the first started program, or else the first program
	EmbeddedObject getCurrentProgram()
		{
		if ( programs == null )
			return null;

		// A started program is preferred; otherwise the first program is used, so at least one
		// must be present.
		for ( int i = 0; i < programs.size(); i++ )
			{
			EmbeddedObject eop = (EmbeddedObject) programs.elementAt(i);
			
			if ( eop.state == EmbeddedObject.OBJECT_STARTED )
				return eop;
			}
		
		return (EmbeddedObject) programs.elementAt(0);
		}			
		
	
	// get the program instance whose context and task match the bean
	EmbeddedObject getProgramForBean( EmbeddedObject bean )
		{
		if ( programs == null )
			return null;
			
		// Holds the fallback: the last program whose context and object IDs are both zero. Null is
		// returned when nothing matches.
		EmbeddedObject result = null;
	
		for ( int i = 0; i < programs.size(); i++ )
			{
			EmbeddedObject eop = (EmbeddedObject) programs.elementAt(i);

			// if we find a program instance with an exact match, then
			// return it immediately
			if ( eop.contextID == bean.contextID &&
			     eop.task == bean.task )
				return eop;
			
			// else: ... if we find an iframe context program instance, 
			// then remember it, just in case we don't find an exact match
			if ( eop.contextID == 0 && eop.objectID == 0 )
				result = eop;
			}
		
		return result;
		}
			
			
	/**
	 * A program with context 0 matches any ctx. The first bean found wins, in owner order and then
	 * program order.
	 */
	static synchronized EmbeddedObject findBean(int ctx,int bean)
		{
		if (taskOwners == null)
			return null;
		
		// for each program in the task owner list,
		// find the corresponding bean
		for (int t=0; t < taskOwners.count(); t++)
			{
			Vector programs = ((EmbeddedProgramTaskOwner)taskOwners.elementAt(t)).programs;
			for (int p=0; p < programs.count(); p++)
				{
				EmbeddedObject eop = (EmbeddedObject) programs.elementAt(p);
				if (eop.contextID == ctx || eop.contextID == 0)
					{
					IntTable beans = eop.beans();
					EmbeddedObject eob = (EmbeddedObject)beans.get(bean);
					if (eob != null)
						return eob;
					}
				}
			}
			
		return null;
		}
		
	static synchronized EmbeddedObject findProgram(int ctx,int pgm)
		{
		if (taskOwners == null)
			return null;
		
		// for each program in the task owner list,
		// get the program from the taskowner's list

		for (int t=0; t < taskOwners.count(); t++)
			{
			Vector programs = ((EmbeddedProgramTaskOwner)taskOwners.elementAt(t)).programs;
			for (int p=0; p < programs.count(); p++)
				{
				EmbeddedObject eop = (EmbeddedObject) programs.elementAt(p);
				if (eop.contextID == ctx && eop.objectID == pgm )
					{
					return eop;
					}
				}
			}
			
		return null;
		}
		
	/**
	 * Program IDs are tried before bean IDs, so a program shadows a bean with the same number.
	 */
	static synchronized EmbeddedObject findBeanOrProgram(int ctx,int pgm)
		{
		EmbeddedObject eop = findProgram(ctx,pgm);
		if (eop == null)
			eop = findBean(ctx,pgm);
		return eop;
		}
		
	// the owner whose first program runs in the given task is examined
	static synchronized EmbeddedObject findJSProgramForTask(Task task)
		{
		if (taskOwners == null)
			return null;

		for (int t=0; t < taskOwners.count(); t++)
			{
			Vector programs = ((EmbeddedProgramTaskOwner)taskOwners.elementAt(t)).programs;
			if (programs.count() > 0)
				{
				EmbeddedObject eop = (EmbeddedObject) programs.elementAt(0);
				// Only the first program is compared with the task, by identity. If it differs,
				// the search goes on with the next owner.
				if (eop.task == task)
					{
					// return the one whose context and object ID are both zero
					for (int i = 0; i < programs.count(); i++)
						{
						EmbeddedObject check = (EmbeddedObject) programs.elementAt(i);
						if (check.contextID == 0
						&& check.objectID == 0)
							{
							return check;
							}
						}
					return null;
					}
				}
			}
		
		return null;
		}
	
	/**
	 * These accessors all go through getCurrentProgram, so they need at least one program.
	 */
	int frameContext()
		{
		return getCurrentProgram().frameContext;
		}
	
	URL documentURL() 
		{
		return getCurrentProgram().documentURL();
		}

	URL codebaseURL()
		{
		return getCurrentProgram().codebaseURL();
		}
	Hashtable parameters() 
		{
		return getCurrentProgram().parameters();
		}
	
	/**
	 * Walks from the end so that indices still to be visited stay valid if entries are removed
	 * during the loop. Beans already stopped are not stopped again, but every bean is destroyed.
	 */
	public void taskWillShutdown(Task task)
		{
		// kill all the beans for all the programs that will be destroyed
		for (int p=programs.count()-1; p >=0; p--)
			{
			EmbeddedObject eop = (EmbeddedObject) programs.elementAt(p);
			IntTable beans = eop.beans();
			for (int b=beans.count()-1; b >= 0; b--)
				{
				EmbeddedObject eob = (EmbeddedObject) beans.elementAt(b);			
				if (eob.state != EmbeddedObject.OBJECT_STOPPED)
					{
					eob.stopObject();			
					}
				eob.destroyObject();			
				}
			}
		}
	
	/**
	 * Task calls this before the application runs, so the applet's stub and base URL resolve
	 * through this owner from the start.
	 */
	public void appDidConstruct(Object application)
		{
		TaskAppletContext taskAppletContext;
		TaskAppletStub taskAppletStub;

		taskAppletContext = new TaskAppletContext(this);
		taskAppletStub = new TaskAppletStub(taskAppletContext);
		((Application)application).applet().setStub(taskAppletStub);	
		((Application)application).appletResources().setBaseURL(codebaseURL());
		}

	}
