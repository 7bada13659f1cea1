package com.belnevik.freefullmovies;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belnevik.freefullmovies.dbhelper.DatabaseHandler;
import com.belnevik.freefullmovies.models.Categories;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

/** Shared by the tests: the stand-in server's configuration, stored as the splash stores it, and waiting. */
final class TestSupport {

    private TestSupport() {
    }

    /** The configuration JSON the stand-in server answers with. */
    static String configuration() throws Exception {
        InputStream in = TestSupport.class.getClassLoader().getResourceAsStream("standin/configuration.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /** Stores a configuration as IntroActivity does, so the screens after it can read it. */
    static void storeConfiguration(Context context, String json) {
        DatabaseHandler db = new DatabaseHandler(context);
        db.deleteCategories();
        db.addCategories(new Categories(json));
        db.close();
    }

    /** Idles the main looper until the condition holds (background work, such as AsyncTasks, runs on real threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
