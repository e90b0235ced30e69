/*
 * Stand-in for the user-interface library's netscape.application.Target, which these machines
 * lack: what a CommandEvent is sent to.
 */
package netscape.application;

public interface Target {
    public void performCommand(String command, Object data);
}
