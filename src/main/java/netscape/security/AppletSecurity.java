package netscape.security;

/**
 * The security of the applets: it holds the one privilege manager.
 */
class AppletSecurity {

  /**
   * Made when the class is first used and shared by every caller.
   */
  static PrivilegeManager privilegeManager = new PrivilegeManager();

  static PrivilegeManager getPrivilegeManager() {
    return privilegeManager;
  }
}
