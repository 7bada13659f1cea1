/*
 * Stand-in for se.simbio.encryption.Encryption, which is not served here. It holds no cipher and
 * decodes nothing: decryptOrNull looks the (key, input) pair up in encryption.properties beside
 * this class (keys "<key>|<input>") and answers the mapped value, or null for any pair the file
 * does not name. That file is the setting that points the app at the stand-in server on this
 * machine (standin.StandInServer). Only the members the app calls are here.
 */
package se.simbio.encryption;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Encryption {

    private static Properties settings;

    private final String key;

    private Encryption(String key) {
        this.key = key;
    }

    /** The salt and iv only matter to a real cipher; the settings are looked up by key alone. */
    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption(key);
    }

    /** The value the settings map this (key, data) pair to, or null when there is none. */
    public String decryptOrNull(String data) {
        if (data == null) {
            return null;
        }
        return settings().getProperty(key + "|" + data);
    }

    private static synchronized Properties settings() {
        if (settings == null) {
            Properties loaded = new Properties();
            InputStream in = Encryption.class.getResourceAsStream("encryption.properties");
            if (in != null) {
                try {
                    loaded.load(in);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            settings = loaded;
        }
        return settings;
    }
}
