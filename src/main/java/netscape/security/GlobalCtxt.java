/*
 * Holds static state shared by the dialog frames: font defaults, the resize flag, debug switches
 * and one lazily created applet. The dirty helpers flag text or images in ImgPanels and descend
 * only through ImgPanels, so a panel inside any other container is never reached.
 */
package netscape.security;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;

class GlobalCtxt {

  static int minFnSz_g = 10;
  static int maxFnSz_g = 20;
  static String initFnNm_g = "TimesRoman";
  static int initFnSz_g = 14;
  static boolean rszFnSz_g = false;

  static Font initFn_g = new Font(initFnNm_g, Font.PLAIN, initFnSz_g);

  static Applet applet_g = null;

  static Applet getApplet() {
    if (applet_g == null) {
      applet_g = new PseudoApplet();
    }
    return applet_g;
  }

  static void setAllDirty (Frame frame) {
    setAllImgsDirty(frame);
    setAllTxtsDirty(frame);
  }

  static void setAllTxtsDirty(Container cont) {
    Component comps[] = cont.getComponents();
    for (int i=0;i<cont.countComponents();i++) {
      Component comp = comps[i];
      if (comp instanceof ImgPanel) {
        ImgPanel ip = (ImgPanel) comp;
        ip.setAllTxtsDirty(true);
        setAllTxtsDirty(ip);
      }
    }
  }

  static void setTxtDirty(Frame frame, Label lb) {
    Container cont = lb.getParent();
    // A label whose parent is null or not an ImgPanel is ignored.
    if (!(cont instanceof ImgPanel)) { 
      return;
    }
    ImgPanel ip = (ImgPanel) cont;
    ip.setTxtDirty(lb, true);
  }


  static void setAllImgsDirty(Container cont) {
    Component comps[] = cont.getComponents();
    for (int i=0;i<cont.countComponents();i++) {
      Component comp = comps[i];
      if (comp instanceof ImgPanel) {
        ImgPanel ip = (ImgPanel) comp;
        ip.setAllImgsDirty(true);
        setAllImgsDirty(ip);
      }
    }
  }

  static boolean debugDlg = false;

  static void setImgDirty(Frame frame, Label lb) {
    Container cont = lb.getParent();
    if (!(cont instanceof ImgPanel)) {
      return;
    }
    ImgPanel ip = (ImgPanel) cont;
    ip.setImgDirty(lb, true);
  }

  static void dbgPrn(Object obj, String str) {
    if (!debugDlg) {
      return;
    }
    String fullString = Thread.currentThread().toString() + " " + obj;
    System.out.println(str + " " +  fullString);
  }

  static int debugLvl = 5;
  static void dbgPrn(int x, String str) {
    // Prints only on an exact match: with debugLvl 5, dbgPrn(5, s) prints and dbgPrn(4, s) does
    // not.
    if (debugLvl != x) {
      return;
    } 
    System.out.println(str);
  }

  static Image getImage(String imgName) {
    // Gets the image from the pseudo applet.
    return ((PseudoApplet) applet_g).getImage(imgName);
  }
}
