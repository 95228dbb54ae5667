/*
 * The sound player's entries; each Sound is a file name in the sound folder. Kept on the phone
 * only, never sent to the band.
 */
package com.daldalin.mibandvelabox.business.bean;

public class BandContentSounds {

    public static class Sound {

        private String name;

        public Sound(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
