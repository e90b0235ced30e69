package netscape.applet;

/**
 * Entry points for native code that manages EmbeddedObjects,
 * and the native methods they call back into.
 */
final class EmbeddedObjectNatives {
    /**
     * initProgram and initObject differ only in load_as_bean. True makes the tag's class the
     * program itself; false embeds it as a bean in a program.
     */
    static void initProgram(int parentContextID, int documentContextID, int contextID, 
      int objectID, String args[], int mayscript) {
	EmbeddedObject.initObject(parentContextID, documentContextID, contextID, 
	  objectID, args, mayscript, true);
    }

    static void initObject(int parentContextID, int documentContextID, int contextID,
      int objectID, String args[], int mayscript) {
	EmbeddedObject.initObject(parentContextID, documentContextID, contextID, 
	  objectID, args, mayscript, false);
    }

    /**
     * The document context comes third here but second in initObject and initProgram, so callers
     * must keep each order.
     */
    static void startObject(int parentContextID, int objectID,
      int documentContextID) {
	EmbeddedObject.startObject(parentContextID, objectID, documentContextID);
    }

    // Not supported; does nothing.
    static void printObject(int parentContextID, int documentContextID,
      int objectID) {

    }

    static void stopObject(int parentContextID, int objectID,
      int documentContextID) {
	EmbeddedObject.stopObject(parentContextID, objectID, documentContextID);
    }

    /** destroy a specific object */
    static void
    destroyObject(int parentContextID, int objectID){
	EmbeddedObject.destroyObject(parentContextID, objectID);
    }

    // Not supported; does nothing.
    static void iconifyObjects(int parentContextID) {

    }

    // Not supported; does nothing.
    static void uniconifyObjects(int parentContextID) { 
    }

    static void
    destroyObject(int parentContextID) {

    }

    static void 
    destroyObjects(int parentContextID) {

    }

    static void
    destroyAll() {
	Task.destroyAll();
    }
    
    static String getText(int parentContextID, int objectID) {
	// Text is read only from beans. Unknown IDs and objects that are not a FormElement give null.
	EmbeddedObject bean = EmbeddedProgramTaskOwner.findBean(parentContextID, objectID);
	if (bean != null)
	  return bean.getText();
	return null;
    }

    static Object reflectObject(int parentContextID, int objectID) {
	// Also finds programs, for which the task's Application is returned instead of the actual
	// object.
	EmbeddedObject bean = EmbeddedProgramTaskOwner.findBeanOrProgram(parentContextID, objectID);
	if (bean != null)
	  return bean.getActualObject();
	return null;
    }

    
    
    /** Create an event to display an URL */
    native static void pShowDocument(int documentContext, String url, 
      String frameName, String useridFrameName);

    /** Create an event to show a status of an object */
    native static void pShowStatus(int documentContext, String status);

    /**
     * The second argument is 0 for a successful load. initObject passes -1 when the document URL
     * is malformed.
     */
    native static void pMochaOnLoad(int contextID, int objectID);
}
