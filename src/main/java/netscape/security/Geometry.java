package netscape.security;

/**
 * Shared position, size and border fields; ImgRes extends it.
 */
class Geometry {

  /*
  *    x       -  total x co-ordinate
  *    y       -  total y co-ordinate
  *    wd      -  total width
  *    ht      -  total height
  *    bw      -  total border width
  *    xorg    -  x offset relative
  *             to the parent
  *    yorg    -  y offset relative
  *             to the parent
  */

  int x;
  int y;
  int wd;
  int ht;
  int bw;
  int xorg;
  int yorg;
}
