package com.landeza.infosys.gifgoodnight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.startup.InitializationProvider;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the phone and the servers do around the app: gives the device an id, puts the public
 * picture folder inside the external storage, creates the manifest's content providers and starts
 * FileProvider with no folders known from an earlier test, as the phone does and Robolectric
 * doesn't; runs stubs/server/stub_server.py on this machine's port 8765, where the server_url
 * setting points; lets the main looper run until the app has its answers.
 */
public class LInfoGIF_TestHost {
    private static Process process;

    public static void start() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.landeza.infosys.gifgoodnight.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.landeza.infosys.gifgoodnight.com.squareup.picasso");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        if (!answers()) {
            start("{}");
        }
    }

    /**
     * Starts it with some AppDataSet values changed; stop() first where one runs.
     */
    public static void start(String appDataSet) throws Exception {
        process = new ProcessBuilder("python3", "stubs/server/stub_server.py", "8765", appDataSet)
                .redirectErrorStream(true).redirectOutput(new File("target/stub_server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        await(LInfoGIF_TestHost::answers);
    }

    public static void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }

    private static boolean answers() {
        try (Socket socket = new Socket("localhost", 8765)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the main looper, and lets background work go on, until the condition holds (10 s at most).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            Thread.sleep(50);
        }
    }
}
