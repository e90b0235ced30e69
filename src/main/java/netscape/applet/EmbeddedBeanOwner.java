package netscape.applet;

/**
 * Embedded Bean Owners control the life of the beans embedded in a page.
 * Each call is made on the bean's task when the bean reaches that state.
 * To have beans owned by an EmbeddedBeanOwner, the creator of the program
 * or bean specifies the "embedded owner" parameter, naming the publicly
 * available class which implements this interface.
 */
public interface EmbeddedBeanOwner {
    /** Called once when the bean has been initialized. */
    public void embeddedBeanDidInit(EmbeddedBeanTracker bean);

    /** Called each time the bean is started. */
    public void embeddedBeanDidStart(EmbeddedBeanTracker bean);

    /** Called each time the bean is stopped. */
    public void embeddedBeanDidStop(EmbeddedBeanTracker bean);

    /** Called once when the bean is destroyed. */
    public void embeddedBeanDidDestroy(EmbeddedBeanTracker bean);
}
