package netscape.applet;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

/** The audio clip at a URL, played by the JDK's own clip. */
class AppletAudioClip implements AudioClip {
    AudioClip clip;

    AppletAudioClip(URL url) {
        // Applet.newAudioClip needs no applet instance, so the clip is made here and each call
        // forwards to it.
        clip = Applet.newAudioClip(url);
    }

    public void play() {
        clip.play();
    }

    public void loop() {
        clip.loop();
    }

    public void stop() {
        clip.stop();
    }
}
