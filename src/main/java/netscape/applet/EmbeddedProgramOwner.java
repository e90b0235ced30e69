package netscape.applet;

/**
 * Embedded Program Owners control the execution of embedded programs. 
 * An embedded program is one or more beans that are being run in the same 
 * Task against the same Application object.
 * <p>The implementor of a EmbeddedProgramOwner makes the decision about
 * when that program needs to be shutdown by implementing the 
 * programCanShutdown method.
 * To have a program run by an EmbeddedProgramOwner, 
 * the creator of that program needs to specify the "embedded owner" 
 * parameter. The value of the "embedded owner" parameter should be set
 * to the name of the publicly available class which implements the
 * EmbeddedProgramOwner interface. 
 */
public interface EmbeddedProgramOwner {
    /**
     * Called once when the program has been initialized.
    */
    public void programDidInit(EmbeddedProgramTracker program);

    /**
     * Called when the last bean of a program is destroyed and no other
     * program shares its task.
     * If you return true the Beans program will be destroyed.
     * If you return false the Beans program will stay running.
     */
    public boolean programCanShutdown(EmbeddedProgramTracker program);
}
