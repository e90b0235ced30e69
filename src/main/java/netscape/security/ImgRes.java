/*
 * Records one image's placement, tile counts and state flags on top of the inherited Geometry
 * fields.
 */
package netscape.security;

class ImgRes extends Geometry {

  ImgWrap imgWrap;
  int tileRows;
  int tileCols;
  boolean isDirty;
  boolean reshape;

  boolean paintedInPrevStep;

  ImgRes(ImgWrap imgWrap, int x, int y, int wd, int ht, int tileRows, 
         int tileCols) {
    this.imgWrap = imgWrap;
    this.x = x;
    this.y = y;
    this.wd = wd;
    this.ht = ht;
    this.xorg=0;
    this.yorg=0;
    this.tileRows = tileRows;
    this.tileCols = tileCols;
    // Starts dirty, not reshaped and not painted, with its origin at 0,0.
    isDirty = true;
    this.reshape = false;
    this.paintedInPrevStep = false;
  } 
}
