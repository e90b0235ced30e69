package netscape.security;

import java.util.StringTokenizer;

/**
 * Splits the dialogs' text into words at white space.
 */
class IntlStringTokenizer extends StringTokenizer {

  IntlStringTokenizer(String text) {
    // Splits at the default delimiters: space, tab, newline, carriage return and form feed.
    super(text);
  }
}
