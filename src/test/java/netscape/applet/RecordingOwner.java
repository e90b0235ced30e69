/*
 * Records every owner callback it receives as a text such as "init" plus the id attribute,
 * together with the tracker that sent it, and prints the text too, so tests that wait on printed
 * lines see it. The two lists grow in step, so an index into heard finds the matching tracker;
 * every method touching them is synchronized on the class. canShutdown sets the answer returned to
 * programCanShutdown.
 */
package netscape.applet;

import java.util.ArrayList;
import java.util.List;

/**
 * An owner named by the "embedded owner" param: it prints and records what it hears, and lets the
 * default owner make beans.
 */
public class RecordingOwner implements EmbeddedBeanOwner, EmbeddedProgramOwner {
    static final List<String> heard = new ArrayList<>();
    static final List<Object> trackers = new ArrayList<>();
    static boolean canShutdown = true;

    static synchronized void hear(String what, Object tracker) {
        System.out.println("owner heard " + what);
        heard.add(what);
        trackers.add(tracker);
    }

    static synchronized boolean heard(String what) {
        return heard.contains(what);
    }

    static synchronized Object tracker(String what) {
        // Uses the first time the text was heard; a text never heard gives index -1, and get then
        // throws.
        return trackers.get(heard.indexOf(what));
    }

    public void embeddedBeanDidInit(EmbeddedBeanTracker bean) {
        // The default owner's init runs first, so the bean is made before the init is recorded.
        bean.systemDefaultBeanOwner().embeddedBeanDidInit(bean);
        hear("init " + bean.attribute("id"), bean);
    }

    public void embeddedBeanDidStart(EmbeddedBeanTracker bean) {
        hear("start " + bean.attribute("id"), bean);
    }

    public void embeddedBeanDidStop(EmbeddedBeanTracker bean) {
        hear("stop " + bean.attribute("id"), bean);
    }

    public void embeddedBeanDidDestroy(EmbeddedBeanTracker bean) {
        hear("destroy " + bean.attribute("id"), bean);
    }

    public void programDidInit(EmbeddedProgramTracker program) {
        hear("programDidInit " + program.attribute("id"), program);
    }

    public boolean programCanShutdown(EmbeddedProgramTracker program) {
        hear("programCanShutdown " + program.attribute("id"), program);
        return canShutdown;
    }
}
