package netscape.security;

/**
 * A privilege target: what a privilege lets code do, by name, with a
 * description for the user.
 */
public class Target {

  String name;
  String description;

  /**
   * Both values are kept as given, null included.
   */
  public Target(String name, String description) {
    this.name = name;
    this.description = description;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }
}
