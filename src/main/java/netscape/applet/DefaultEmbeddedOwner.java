package netscape.applet;

import java.applet.Applet;
import java.awt.Component;
import java.beans.Beans;

import netscape.util.InconsistencyException;

/**
 * The system default owner, for beans and for programs alike. It makes
 * each bean from its class, through the task's class loader, and shows
 * it in the bean's frame; an applet bean is started, stopped and destroyed
 * with its object. A program is let go with its last bean.
 */
class DefaultEmbeddedOwner implements EmbeddedBeanOwner, EmbeddedProgramOwner {
    public void embeddedBeanDidInit(EmbeddedBeanTracker bean) {
        Object object;
        try {
            // Beans.instantiate also gives an applet its stub and calls its init().
            object = Beans.instantiate(Task.currentTask().classLoader(), bean.className());
        } catch (Exception e) {
            // Any failure to make the bean becomes an InconsistencyException naming the class and
            // its cause.
            throw new InconsistencyException("Unable to create bean: " + bean.className() + ": " + e);
        }
        // Set before the bean is shown, so the start, stop and destroy calls find it.
        bean.setActualObject(object);
        // A bean that is not a Component is kept but never shown.
        if (object instanceof Component) {
            bean.frame().add((Component) object);
            // Lays the frame out again after the add.
            bean.frame().validate();
        }
    }

    public void embeddedBeanDidStart(EmbeddedBeanTracker bean) {
        // Only applets have a life cycle to forward; other beans ignore start, stop and destroy.
        if (bean.getActualObject() instanceof Applet)
            ((Applet) bean.getActualObject()).start();
    }

    public void embeddedBeanDidStop(EmbeddedBeanTracker bean) {
        if (bean.getActualObject() instanceof Applet)
            ((Applet) bean.getActualObject()).stop();
    }

    public void embeddedBeanDidDestroy(EmbeddedBeanTracker bean) {
        if (bean.getActualObject() instanceof Applet)
            ((Applet) bean.getActualObject()).destroy();
    }

    public void programDidInit(EmbeddedProgramTracker program) {
    }

    public boolean programCanShutdown(EmbeddedProgramTracker program) {
        // Always lets the program go once its last bean is gone.
        return true;
    }
}
