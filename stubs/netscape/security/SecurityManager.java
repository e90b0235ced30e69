/*
 * Stand-in for the browser runtime's privilege calls, which these machines lack. The runtime
 * granted its own system classes the privileges they enable; nothing here checks them.
 */
package netscape.security;

public class SecurityManager {
    public static void enablePrivilege(String target) {
    }

    public static void revertPrivilege() {
    }
}
