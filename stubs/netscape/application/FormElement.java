/*
 * Stand-in for the user-interface library's netscape.application.FormElement, which these machines
 * lack: an object that gives the text of a form element.
 */
package netscape.application;

public interface FormElement {
    public String formElementText();
}
