package netscape.debug;

/**
 * A program counter: a place in the code, such as JavaPC's offset in a
 * method. Equal PCs name the same place, so they serve as keys.
 */
abstract public class PC {
};
