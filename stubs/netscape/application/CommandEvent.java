/*
 * Stand-in for the user-interface library's netscape.application.CommandEvent, which these
 * machines lack: an event that sends a command and its data to a Target.
 */
package netscape.application;

public class CommandEvent extends Event {
    Target target;
    String command;
    Object data;

    public CommandEvent(Target target, String command, Object data) {
        this.target = target;
        this.command = command;
        this.data = data;
    }

    void process() {
        target.performCommand(command, data);
    }
}
