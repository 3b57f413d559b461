/*
 * Starts ApiServer once per JVM and gives tests its base URL and the files it stores. start binds
 * on the port of ApiServer.baseUrl(project). If that port is already bound, start still returns
 * that URL without holding a server, and tries to bind again on every later call. The other
 * methods call start first and then work in the folder that ApiServer.storeDir gives for that
 * port: reading the reports and feedback JSON lines, and creating or deleting hold-KEY marker
 * files.
 */
package com.prirotec.testsupport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.apiserver.ApiServer;

/**
 * Starts the API server stand-in once per JVM on the port of the app's setting (api_base_url), for
 * Robolectric tests and the start command. While the port is held by another JVM's server, that one
 * serves (same data, same store folder).
 */
public final class TestApiServer {
    /**
     * Set as soon as the URL has been read, even when another process holds the port.
     */
    private static String baseUrl;
    /**
     * Non-null only once this JVM has bound the port. start uses it to tell whether it is done.
     */
    private static ApiServer server;

    private TestApiServer() {
    }

    /** Returns the base url, ending with "/". Runs from the project folder (Maven's working dir). */
    public static synchronized String start() {
        // Until this JVM holds the port, each call tries again (another JVM's server may have ended).
        if (server == null) {
            File project = new File(System.getProperty("user.dir"));
            try {
                // Read before binding, so a BindException still leaves a URL to use.
                String url = ApiServer.baseUrl(project);
                try {
                    server = ApiServer.start(project);
                } catch (BindException e) {
                    // Prints only on the first failed bind, while baseUrl is still null.
                    if (baseUrl == null) {
                        System.err.println("TestApiServer: port taken, using the server already at " + url);
                    }
                }
                baseUrl = url;
            } catch (IOException e) {
                // Any other IO failure, while reading the URL or starting the server, reaches the
                // caller as an unchecked exception.
                throw new IllegalStateException("API server stand-in did not start", e);
            }
        }
        return baseUrl;
    }

    public static String url(String path) {
        // The base ends with "/", so path should not begin with one.
        return start() + path;
    }

    /** Reports the server stored since it started, oldest first. */
    public static List<Map<String, Object>> reports() {
        return stored("reports.jsonl");
    }

    public static List<Map<String, Object>> feedbacks() {
        return stored("feedback.jsonl");
    }

    /** A key for files/NAME?hold=KEY: the file sends its first part, then waits until release(KEY). */
    public static String hold() {
        String key = UUID.randomUUID().toString();
        try {
            // The marker file's presence is what makes a transfer wait. release deletes it.
            new File(storeDir(), "hold-" + key).createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return key;
    }

    public static void release(String key) {
        new File(storeDir(), "hold-" + key).delete();
    }

    private static File storeDir() {
        // The port is parsed from the base URL, so this JVM and any other server on the same port
        // share one folder.
        File dir = ApiServer.storeDir(URI.create(start()).getPort());
        dir.mkdirs();
        return dir;
    }

    private static List<Map<String, Object>> stored(String name) {
        List<Map<String, Object>> entries = new ArrayList<>();
        File file = new File(storeDir(), name);
        if (!file.exists()) {
            return entries;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                // Each line holds one JSON object. Through Gson's default handling, numbers in
                // these maps come back as Double.
                entries.add(new Gson().<Map<String, Object>>fromJson(line, new TypeToken<Map<String, Object>>() {}.getType()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return entries;
    }
}
