package netscape.applet;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.CommandEvent;
import netscape.application.FormElement;
import netscape.application.FoundationPanel;
import netscape.application.Target;
import netscape.security.AppletSecurityException;
import netscape.util.Hashtable;
import netscape.util.InconsistencyException;

/**
 * One instance per OBJECT/EMBED tag, or per program created from JavaScript. Program objects
 * create or join a task and hold a table of beans. Bean objects join the task of their program and
 * get a frame.
 */
class EmbeddedObject implements Target {
    /** hashtable of eo's for each bean in the program */
    IntTable beans;

    /** Tracking Information **/

    /** document context of the program that created this object */
    int parentContext, frameContext, contextID;

    /** object tag id */
    int objectID;

    /** document's URL */
    URL documentURL;

    /** base URL for relative specification of embedded programs etc */
    URL codebaseURL;

    /** URL for a jar/zip format */
    URL archiveURL;

    /** size */
    int width, height;

    /** Name of the program (task) this object belongs to. */
    String programName;

    /** The core class for the program or bean.
     * <br>Null for a program object that joins an already existing program.
     */
    String className;
    
    /** html attributes specified in the parsed tag */
    Hashtable attribs;

    /** html params specified in the parsed tag */
    Hashtable params;

    /**
     * Only OBJECT_TYPE_BEAN gets a frame and a beanTracker. The other three types get a
     * programTracker and go through createApplication.
     */
    static final int OBJECT_TYPE_BEAN = 0;
    static final int OBJECT_TYPE_PROG_EXPLICIT = 1;
    static final int OBJECT_TYPE_PROG_DEFAULT = 2;
    static final int OBJECT_TYPE_PROG_JAVASCRIPT = 3;

    /** remember the type of object */
    int objectType;

    EmbeddedBeanTracker beanTracker;

    EmbeddedProgramTracker programTracker;

    /** The actual Bean or Program object.
     * <br>This can be null.
     */
    Object actualObject;

    /*============================================================*/
    /* bean ONLY fields                                                               */
    /*============================================================*/
    EmbeddedObjectFrame frame;
    FoundationPanel panel;

    /*============================================================*/
    /* task fields                                                               */
    /*============================================================*/
    Task task;
    EmbeddedProgramTaskOwner taskOwner;

    // object states
    static final int OBJECT_CREATED = 0;
    static final int OBJECT_INITIALIZED = 1;
    static final int OBJECT_STARTED = 2;
    static final int OBJECT_STOPPED = 3;
    static final int OBJECT_DESTROYED = 4;

    /**
     * Starts at OBJECT_CREATED, the int default of 0. setState rejects illegal transitions.
     */
    int state;


    static EmbeddedBeanOwner defaultBeanOwner = new DefaultEmbeddedOwner();
    /**
     * A single default object serves both roles. The cast fails class initialization with
     * ClassCastException if DefaultEmbeddedOwner does not also implement EmbeddedProgramOwner.
     */
    static EmbeddedProgramOwner defaultProgramOwner = (EmbeddedProgramOwner) EmbeddedObject.defaultBeanOwner;
    EmbeddedBeanOwner beanOwner;

    int width() {
        return width;
    }

    int height() {
        return height;
    }
    
    URL documentURL() {
        return documentURL;
    }
    
    URL codebaseURL() {
        return codebaseURL;
    }
    
    URL archiveURL() {
        return archiveURL;
    }
    
    Hashtable attributes() {
        return attribs;
    }

    Hashtable parameters() {
        return params;
    }

    Object getActualObject() {
	// For program objects, JavaScript sees the task's Application rather than actualObject.
	if (objectType != OBJECT_TYPE_BEAN) 
	  return task.application();
	return actualObject;
    }

    /**
     * Returns the form element text of the actual object,
     * or null if it is not a FormElement.
    */
    String getText() {
	if(actualObject instanceof FormElement) 
	   return ((FormElement) actualObject).formElementText();
	return null;
    }

    IntTable beans() {
	return beans;
    }

    static EmbeddedObject registerBean(EmbeddedObject eop) {
        // Registration and removal use the same getProgramForBean lookup, so both touch the same
        // program's table.
        EmbeddedObject parent = eop.taskOwner.getProgramForBean(eop);
        parent.beans.put(eop.objectID, eop);
	return parent;
    }
    
    static EmbeddedObject unregisterBean(EmbeddedObject eop) {
        EmbeddedObject parent = eop.taskOwner.getProgramForBean(eop);
        parent.beans.remove(eop.objectID);
	return parent;
    }
    
    /**
     * args[0] is the document URL and the rest are "name=value" strings. Entries before index
     * mayscript are attributes and the remainder are params. Entries without '=' are dropped.
     */
    static void
    initObject(int parentContext, int frameContext, int contextID, int objectID, String args[], 
	  int mayscript, boolean load_as_bean) {
	URL           docURL;

	try {
            // A malformed document URL reports -1 to the onLoad callback and creates nothing.
            docURL = new URL(args[0]);
        } catch (MalformedURLException e) {
            // mochaOnLoad will discover there was no program to run
            EmbeddedObjectNatives.pMochaOnLoad(frameContext, -1);
            return;
        }
	    
	Hashtable	param_table = new Hashtable();
	Hashtable	attrib_table = new Hashtable();
	
	/* preload the table with program's doc url */
	attrib_table.put("document", args[0]);

	for (int i = 1; i < args.length; i++) {
	    String arg = args[i];
	    int epos = arg.indexOf('=');
	    
	    if (epos >= 0) {
		if (i < mayscript) {
		    String attrib_name;
		    
		    attrib_name = (arg.substring(0, 
		      epos)).toLowerCase();
		    attrib_table.put(attrib_name, arg.substring(epos + 1));
		    // NAME is mirrored as "id" so the value can be looked up under either key.
		    if (attrib_name.equals("name")) 
		      attrib_table.put("id", arg.substring(epos + 1));
		} else 
		  param_table.put(
		    arg.substring(0, epos).toLowerCase(), arg.substring(epos + 1));
	    }
	}

	// The codebase must be computed first, because computeArchive reads the "codebase" attribute
	// that computeCodebase stores.
	URL	cb_url = computeCodebase(docURL, attrib_table);
	URL	archive_url = computeArchive(cb_url, attrib_table, param_table);
	
	int	width, height;
	try {
	    // An absent attribute makes parseInt(null) throw NumberFormatException, so both missing
	    // and non-numeric values fall back to 50.
	    width = Integer.parseInt((String) attrib_table.get("width"));
	} catch (java.lang.NumberFormatException e) {
	    width = 50;
	}
	try {
	    height = Integer.parseInt((String) attrib_table.get("height"));
	} catch (java.lang.NumberFormatException e) {
	    height = 50;
	}


	String className = (String) attrib_table.get("code");


	if (className == null) {
	   throw new Error("CLASSID was not specified for OBJECT tag.");
	}

	/* Determine the name of the program in which to place 
	 * the new bean/program 
	 */
	String programName = (String) param_table.get("program name");
	if (programName == null) {
	  programName = args[0] + "_" + contextID;
	}

	// Tasks are keyed by codebase and name, so one program name under two codebases yields two
	// tasks.
	Task task = Task.taskNamed(cb_url, programName);
	// No task yet, so a program object is created first. With load_as_bean, the tag's own class
	// becomes the program and nothing more is done. Otherwise a plain Application program with
	// empty tables and 0x0 size is made, and the bean is created inside it below.
	if (task == null) {
	  String object_class;
	  Hashtable program_attribs;
	  Hashtable program_params;
	  int object_type;
	  int program_objectID = 0;
	    // create netscape.application.Application
	    if(load_as_bean) {
		object_class = className;
		program_attribs = attrib_table;
		program_params = param_table;
		object_type = OBJECT_TYPE_PROG_EXPLICIT;
		program_objectID = objectID;
	    } else {
		object_class = "netscape.application.Application";
		program_attribs = new Hashtable();
		program_params = new Hashtable();
		object_type = OBJECT_TYPE_PROG_DEFAULT;
	    }
	    new EmbeddedObject(parentContext, frameContext, contextID, program_objectID,
		  docURL, cb_url, archive_url, 0, 0, programName, object_class, program_attribs, program_params,
		  object_type);
	    
	    /* We're done with initObject() for the implied program, now return and let
	    ** init() happen.
	    */

	    if(load_as_bean) return;
	}

	// The task already exists. The new program object gets a null className, which
	// createApplication takes to mean joining.
	if(load_as_bean) {
	    // if the program already exists, we'll create a task without any 
	    // class name. 
	    new EmbeddedObject(parentContext, frameContext, contextID, objectID, 
		  docURL, cb_url, archive_url, 0, 0, programName, null, attrib_table, 
		  param_table, OBJECT_TYPE_PROG_EXPLICIT);
	    return;
        } else {
	    new EmbeddedObject(parentContext, frameContext, contextID, objectID, docURL, 
		  cb_url, archive_url, width, height, programName, className, attrib_table, param_table, 
		  OBJECT_TYPE_BEAN);
	    return;
	}
    }

    

    
    /** 
     * Computes the codebase URL from the CODEBASE attribute, or from
     * the document's URL if none was given, and stores the resulting
     * string back in the attribute table.
     */
    static URL
    computeCodebase(URL baseURL, Hashtable attribs) {
	
	String docURLString = (String) attribs.get("document");
	String codebaseString = (String) attribs.get("codebase");
	
	/* if codebase was not specified
	 * compute the codebase from document's URL
	 */
	if (codebaseString == null) {
	    String s = docURLString;
	    codebaseString = s.substring(0, s.lastIndexOf('/') + 1);
	} else {
	    if (!codebaseString.endsWith("/")) {
		codebaseString += "/";
	    }

	    /* try to do computation on codeBase even for relative cases
	       */
	    try {
		String actual_codebase = new URL(
		  baseURL, codebaseString).toString();
		int cblen = actual_codebase.lastIndexOf('/') + 1;
		
		if (cblen != actual_codebase.length() - 1) {
		  actual_codebase = actual_codebase.substring(0, 
		    cblen);
		}
		codebaseString = actual_codebase;
	    } catch (MalformedURLException e) {}

	    /* To avoid hostile Java code in intranet scenarios, 
	    ** if codebase says file:// but doc doesnt say it, don't trust
	    ** codebase attribute from untrusted server.
	    */
	    if (!docURLString.startsWith("file:") && codebaseString.startsWith("file:")) 
	      throw new AppletSecurityException("EmbeddedObject: Can't use file:// URL in CODEBASE spec", codebaseString);

	}

	// If the string is not a valid absolute URL, the document URL is returned and the "codebase"
	// attribute is left unchanged.
	URL codeBase = baseURL;
	try {
	    codeBase = new URL(codebaseString);
	    attribs.put("codebase", codebaseString);
	} catch (MalformedURLException e) {}
	return codeBase;
    }


    static URL
    computeArchive(URL codeBase, Hashtable attribs, Hashtable params) {
	/* archive (optional) is relative to codebase */

	String codeBaseString = (String) attribs.get("codebase");
	URL   	archive = null;
	String  archiveString = (String) params.get("archive");
	
	if (archiveString != null) {
	    // ARCHIVE is removed from the params. Only its first comma-separated entry is used,
	    // resolved against the codebase: "a.jar,b.jar" uses a.jar.
	    params.remove("archive");

	    try {
		int comma = archiveString.indexOf(',');
		
		if (comma != -1) {
		    archiveString = archiveString.substring(0, 
		      comma);
		}
		archiveString = new URL(codeBase, 
		  archiveString).toString();
	    } catch (MalformedURLException e) {}
	    /* To avoid hostile Java code in intranet scenarios, 
	    ** if archive URL says file:// but codebase doesnt say it, don't trust
	    ** archive URL from untrusted server.
	    */
	    if (!codeBaseString.startsWith("file:") && archiveString.startsWith("file:")) 
	      throw new AppletSecurityException("EmbeddedObject: Can't use file:// URL in ARCHIVE spec", archiveString);

	    try {
		archive = new URL(archiveString);
		attribs.put("archive", archiveString);
	    } catch (MalformedURLException e) {}
	}

	// Null when there is no ARCHIVE param or it does not form a valid URL.
	return archive;
    }



    
    static void
    startObject(int parentContext, int objectID, int frameContext) {
	// Unknown IDs are ignored. The state change itself happens later, on the task, when the queued
	// event runs.
	EmbeddedObject beOrProgram = EmbeddedProgramTaskOwner.findBeanOrProgram(parentContext, objectID);
	if (beOrProgram == null)
	  return;

	beOrProgram.frameContext = frameContext;
	beOrProgram.task.addEvent(new CommandEvent(beOrProgram, "start", null));
    }

    static void
    stopObject(int parentContext, int objectID, int frameContext) {
	EmbeddedObject beOrProgram = EmbeddedProgramTaskOwner.findBeanOrProgram(parentContext, objectID);
	if (beOrProgram == null)
	  return;

	beOrProgram.frameContext = frameContext;
	beOrProgram.stopObject();
    }
    
    void
    stopObject() {
	task.addEvent(new CommandEvent(this, "stop", null));
    }

    static void 
    destroyObject(int parentContext, int objectID){
	// Only beans are destroyed individually. A program goes away when its last bean does.
	EmbeddedObject bean = EmbeddedProgramTaskOwner.findBean(parentContext, objectID);
	if (bean == null)
	  return;
	bean.destroyObject();
    }
    
    void
    destroyObject() {
	// Unregistering first keeps this bean out of the count checked below.
	EmbeddedObject parent = unregisterBean(this);
	task.addEvent(new CommandEvent(this, "destroy", null));

	// When the last bean goes and other programs share the task owner, only this program is
	// removed and destroyed. When it is the only program, the owner decides: on true the task is
	// also unregistered, so a later tag with the same name starts a fresh task. On false the
	// program keeps running with no beans.
	if (parent.beans.count() == 0) {
	    if (parent.taskOwner.count() > 1) {
		parent.taskOwner.removeProgram(parent);
		parent.task.addEvent(new CommandEvent(parent, "destroy", null));
	    } else if (parent.taskOwner.programOwner.programCanShutdown(parent.programTracker)) {
		parent.taskOwner.removeProgram(parent);
		Task.unregisterTask(parent.task);
		parent.task.addEvent(new CommandEvent(parent, "destroy", null));
	    }
	}
    }

    void createApplication() {
	if (className == null) {
	    /* className == null:
	    ** This program object joins an existing program.
	    ** Go find its EmbeddedProgramTaskOwner, grab 
	    ** the className and add this object to the
	    ** owner's set of programs.
	    */
	    task = Task.taskNamed(codebaseURL, programName);
	    taskOwner = (EmbeddedProgramTaskOwner) task.taskOwner();
	    // A joining object takes the class name of the owner's current program.
	    className = taskOwner.getCurrentProgram().className;
	    taskOwner.addProgram(this);

	    /* Queue init, then the onLoad callback unless started from JavaScript */
	    task.addEvent(new CommandEvent(this, "init", null));
	    // Programs created from JavaScript get no onLoad callback here.
	    if(objectType != OBJECT_TYPE_PROG_JAVASCRIPT)
	      task.addEvent(new CommandEvent(this, "callMochaOnLoad", null));
	} else {
	    taskOwner = new EmbeddedProgramTaskOwner(this);

	    /* Create Application or specified program */
	    task = new Task(programName, className, codebaseURL, 
		    archiveURL, taskOwner);
	    task.start();
	    task.addEvent(new CommandEvent(this, "init", null));
	}
	// Each program object starts with an empty bean table. Beans never reach this method, so their
	// table stays null.
	beans = new IntTable();
    }
    
    
    /** The constructor needs to pay attention to the type of 
     * object being created . Bean, Program, Alias etc
     ** The use of certains parameters is dependent on the
     * object type.
     */
    EmbeddedObject(int parentContext, int frameContext, int contextID, int objectID, URL documentURL,
	  URL codebaseURL, URL archiveURL, int width, int height, 
	  String programName, String className, Hashtable attribs, 
	  Hashtable params, int objectType) {
	// Exactly one tracker is created, matching the type. The other stays null.
	if(objectType == EmbeddedObject.OBJECT_TYPE_BEAN) 
	  beanTracker = new EmbeddedBeanTracker(this);
	else
	  programTracker = new EmbeddedProgramTracker(this);
	this.parentContext = parentContext;
	this.frameContext = frameContext;
	this.contextID = contextID;
        this.objectID = objectID;
        this.documentURL = documentURL;
        this.codebaseURL = codebaseURL;
        this.archiveURL = archiveURL;
        this.width = width;
        this.height = height;
        this.programName = programName;
        this.className = className;
        this.attribs = attribs;
        this.params = params;
        this.objectType = objectType;

	// Program objects stop here; everything below applies to beans only.
	if(objectType != EmbeddedObject.OBJECT_TYPE_BEAN) {
	    createApplication();
	    return;
	}

	// A bean relies on its program's task already existing; initObject creates it first when
	// needed.
	task = Task.taskNamed(codebaseURL, programName);
	taskOwner = (EmbeddedProgramTaskOwner) task.taskOwner();

	// minimumSize reads width and height, so those fields must be set before pack().
	frame = new EmbeddedObjectFrame(this);
	frame.pack();
	frame.show();

	// The bean is registered before init is queued, so the program's bean count includes it.
	registerBean(this);
	task.addEvent(new CommandEvent(this, "init", null));
    }

    /**
     * Used for programs created from JavaScript. With no tag, all URLs are the codebase and both
     * tables start empty. A non-null embeddedOwnerName becomes the "embedded owner" param that
     * init() reads.
     */
    EmbeddedObject(URL codebaseURL, String programName, 
	  String className, String embeddedOwnerName) {
	programTracker = new EmbeddedProgramTracker(this);
	this.codebaseURL = codebaseURL;
        documentURL = codebaseURL;
        archiveURL = codebaseURL;
        this.programName = programName;
        this.className = className;
	attribs = new Hashtable();
	params = new Hashtable();
	if(embeddedOwnerName != null)
	  params.put("embedded owner", embeddedOwnerName);
	objectType = EmbeddedObject.OBJECT_TYPE_PROG_JAVASCRIPT;
	createApplication();
    }

    
    /* We check whether this is a legal state transition and 
    ** only if it is, then allow the transition.
    */
    synchronized void setState(int newState) {
	// Allowed: CREATED to INITIALIZED, INITIALIZED or STOPPED to STARTED, and STARTED to STOPPED.
	// A bean is destroyed only from STOPPED, and a program from any state except DESTROYED. Other
	// values are not checked.
	switch (newState) {

	    case OBJECT_STARTED:
		/* you can only start an initialized or stopped guy */
		if (state != OBJECT_INITIALIZED && state != OBJECT_STOPPED)
		  throw new InconsistencyException("Invalid state change.");
		break;
	
	    case OBJECT_STOPPED:
		if (state != OBJECT_STARTED)
		  throw new InconsistencyException("Invalid state change.");
		break;
	
	    case OBJECT_INITIALIZED:
		if (state != OBJECT_CREATED)
		  throw new InconsistencyException("Invalid state change.");
		break;
	
	    case OBJECT_DESTROYED:
		if (objectType == OBJECT_TYPE_BEAN) {
		    /* you can only destroy a stopped guy */
		    if (state != OBJECT_STOPPED)
		      throw new InconsistencyException("Invalid state change.");
		} else {
		    if (state == OBJECT_DESTROYED)
		      throw new InconsistencyException("Invalid state change.");
		}
		break;

	    default:
		break;
	}

	state = newState;
    }

    /**
     * Runs when the task processes a queued CommandEvent. An unknown command name throws.
     */
    public void performCommand(String command, Object arg) {
        if ("init".equals(command)) {
            init();
        } else if ("start".equals(command)) {
            start();
        } else if ("stop".equals(command)) {
            stop();
        } else if ("destroy".equals(command)) {
            destroy();
        } else if ("callMochaOnLoad".equals(command)) {
	    // Tell JavaScript that this object has loaded.
	    EmbeddedObjectNatives.pMochaOnLoad(frameContext, 0);            
        } else {
            throw new InconsistencyException("unknown command: " + command);
        }
    }
    
    void init() {
        setState(EmbeddedObject.OBJECT_INITIALIZED);

	if (objectType != EmbeddedObject.OBJECT_TYPE_BEAN) {

	    // An object joining an existing owner keeps that owner's settings and skips the rest of
	    // init, including the onLoad call. A joining object gets onLoad from the queued
	    // callMochaOnLoad event instead.
	    if (taskOwner.programOwner != null) {
		/* task owner is already setup */
		return;
	    }

	    taskOwner.programOwner = defaultProgramOwner;
	    taskOwner.beanOwner = defaultBeanOwner;
	} else 
	  beanOwner = taskOwner.beanOwner;

	String embeddedOwnerString = (String) params.get("embedded owner");
	if (embeddedOwnerString != null) {
	    
	    Class embeddedOwner = null;
	    Object instance = null;

	    try {
		// A class that fails to load or instantiate throws. A class implementing neither interface
		// only prints a warning, and the defaults stay in place.
		embeddedOwner = task.loadClass(embeddedOwnerString);
	    } catch (ClassNotFoundException e) {
		throw new InconsistencyException("Unable to load class: " + embeddedOwnerString);
	    }
	
	    try {
		instance = embeddedOwner.newInstance();
	    } catch (InstantiationException e1) {
		throw new InconsistencyException("Bag things...");
	    } catch (IllegalAccessException e2) {
		throw new InconsistencyException("Bag things...");
	    }
	    if (objectType != EmbeddedObject.OBJECT_TYPE_BEAN) {
		boolean supports = false;
		if (instance instanceof EmbeddedProgramOwner) {
		    taskOwner.programOwner = (EmbeddedProgramOwner)instance;
		    supports = true;
		}
		
		if (instance instanceof EmbeddedBeanOwner) {
		    taskOwner.beanOwner = (EmbeddedBeanOwner)instance;
		    supports = true;
		}

		if (!supports) {
		    System.err.println("Error: " + embeddedOwnerString + " does not implement EmbeddedBeanOwner or EmbeddedProgramOwner interfaces.");
		    System.err.println("       Using default owners. ");

		}
	    }  else {
		if (instance instanceof EmbeddedBeanOwner) {
		    beanOwner = (EmbeddedBeanOwner)instance;
		} else {
		    System.err.println("Error: " + embeddedOwnerString + " does not implement EmbeddedBeanOwner interface.");
		    System.err.println("       Using default owner. ");

		}
	    }
	}

	if (objectType == EmbeddedObject.OBJECT_TYPE_BEAN) {
	    beanOwner.embeddedBeanDidInit(beanTracker);
	} else
	if (!taskOwner.programInitialized) {
	    taskOwner.programOwner.programDidInit(programTracker);
	    taskOwner.programInitialized = true;
	}

	// Explicit programs and beans report onLoad here. A default program leaves it to the bean it
	// hosts.
	if((objectType == EmbeddedObject.OBJECT_TYPE_PROG_EXPLICIT) || 
	  (objectType == EmbeddedObject.OBJECT_TYPE_BEAN)) {
  	    EmbeddedObjectNatives.pMochaOnLoad(frameContext, 0);            
  	}
    }
    
    void start() {
        setState(EmbeddedObject.OBJECT_STARTED);
	if (objectType == EmbeddedObject.OBJECT_TYPE_BEAN)
	  beanOwner.embeddedBeanDidStart(beanTracker);
    }

	void stop() {
        setState(EmbeddedObject.OBJECT_STOPPED);
	if (objectType == EmbeddedObject.OBJECT_TYPE_BEAN)
	  beanOwner.embeddedBeanDidStop(beanTracker);
    }

    void destroy() {
        setState(EmbeddedObject.OBJECT_DESTROYED);
	if (objectType == EmbeddedObject.OBJECT_TYPE_BEAN) {
	    beanOwner.embeddedBeanDidDestroy(beanTracker);
	    // The owner is told before the frame is hidden, disposed and has its back-reference
	    // cleared.
            frame.hide();
            frame.dispose();
	    frame.destroy();
	} else {
	    // For a program, destroy stops the Application's run loop.
	    task.application().stopRunning();
	}
    }
}
