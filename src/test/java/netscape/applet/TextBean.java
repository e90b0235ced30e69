/*
 * A text field bean that starts with fixed text and reports its current text as its form element
 * text.
 */
package netscape.applet;

import java.awt.TextField;

import netscape.application.FormElement;

/** A form element bean. */
public class TextBean extends TextField implements FormElement {
    public TextBean() {
        super("typed text");
    }

    public String formElementText() {
        return getText();
    }
}
