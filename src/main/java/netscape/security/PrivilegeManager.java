package netscape.security;

/**
 * Manages the privileges and answers their preferences. A preference is
 * the system property of that name, such as
 * -Dsigned.applets.verbose_security_exception=true.
 */
class PrivilegeManager {

  boolean getBoolPref(String name) {
    // True only when the property is set to "true" in any case; an unset property or any other
    // value gives false.
    return Boolean.getBoolean(name);
  }
}
