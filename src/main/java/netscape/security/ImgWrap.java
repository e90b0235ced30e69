package netscape.security;

import java.awt.Image;

/**
 * The image loaded for an image label; null when it could not be found.
 */
class ImgWrap {

  /**
   * May be null; paintImg then draws nothing.
   */
  Image img;

  ImgWrap(Image img) {
    this.img = img;
  }
}
