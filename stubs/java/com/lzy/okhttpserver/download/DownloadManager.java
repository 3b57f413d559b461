package com.lzy.okhttpserver.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for com.lzy.okhttpserver.download.DownloadManager (okhttp-server, not served here): real
 * downloads over okhttp3 into the download folder, getExternalFilesDir(DIRECTORY_DOWNLOADS) (or
 * files/download without external storage). A paused or failed task goes on from the bytes already in
 * its file with a Range request. Tasks are kept by url in files/download_tasks.json. Listener calls
 * run on the main thread.
 */
public class DownloadManager {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    private static final String TAG = "DownloadManager";
    private static final Pattern DISPOSITION_NAME =
            Pattern.compile("filename\\*?=\"?(?:UTF-8'')?([^\";]+)", Pattern.CASE_INSENSITIVE);

    final Context context;
    private final File targetFolder;
    private final File taskFile;
    private final List<DownloadInfo> tasks = new ArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "download");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    DownloadManager(Context context) {
        this.context = context;
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        targetFolder = folder != null ? folder : new File(context.getFilesDir(), "download");
        taskFile = new File(context.getFilesDir(), "download_tasks.json");
        loadTasks();
    }

    /**
     * Starts a new task, or lets a known one that is not running go on. A null request or listener
     * keeps the task's own.
     */
    public synchronized void addTask(String url, GetRequest request, DownloadListener listener) {
        DownloadInfo info = getDownloadInfo(url);
        if (info == null) {
            info = new DownloadInfo();
            info.setUrl(url);
            tasks.add(info);
        }
        if (request != null) {
            info.setRequest(request);
        }
        if (listener != null) {
            info.setListener(listener);
        }
        start(info);
    }

    public synchronized DownloadInfo getDownloadInfo(String url) {
        for (DownloadInfo info : tasks) {
            if (info.getUrl().equals(url)) {
                return info;
            }
        }
        return null;
    }

    /** A copy: callers may clear it. */
    public synchronized List<DownloadInfo> getAllTask() {
        return new ArrayList<>(tasks);
    }

    public void pauseTask(String url) {
        DownloadInfo info = getDownloadInfo(url);
        if (info == null) {
            return;
        }
        synchronized (info) {
            if (info.getState() != WAITING && info.getState() != DOWNLOADING) {
                return;
            }
            stop(info);
            info.setState(PAUSE);
        }
        saveTasks();
        postProgress(info);
    }

    /** Forgets the task and deletes its file. */
    public void removeTask(String url) {
        DownloadInfo info;
        synchronized (this) {
            info = getDownloadInfo(url);
            if (info == null) {
                return;
            }
            tasks.remove(info);
        }
        synchronized (info) {
            stop(info);
            info.setState(NONE);
        }
        if (info.getTargetPath() != null) {
            new File(info.getTargetPath()).delete();
        }
        saveTasks();
    }

    /** A paused or failed task goes on. */
    public synchronized void restartTask(String url) {
        DownloadInfo info = getDownloadInfo(url);
        if (info != null) {
            start(info);
        }
    }

    private void start(final DownloadInfo info) {
        final int token;
        synchronized (info) {
            int state = info.getState();
            if (state == WAITING || state == DOWNLOADING || state == FINISH) {
                return;
            }
            info.setState(WAITING);
            token = ++info.runToken;
        }
        saveTasks();
        postProgress(info);
        executor.execute(() -> download(info, token));
    }

    private static void stop(DownloadInfo info) {
        info.runToken++;
        info.setNetworkSpeed(0);
        if (info.call != null) {
            info.call.cancel();
            info.call = null;
        }
    }

    private void download(DownloadInfo info, int token) {
        Response response = null;
        try {
            File file;
            long start;
            Call call;
            synchronized (info) {
                if (info.runToken != token) {
                    return;
                }
                info.setState(DOWNLOADING);
                file = info.getTargetPath() == null ? null : new File(info.getTargetPath());
                start = file != null && file.exists() ? file.length() : 0;
                Request.Builder builder = info.getRequest().generateRequest().newBuilder();
                if (start > 0) {
                    builder.header("Range", "bytes=" + start + "-");
                }
                call = OkHttpUtils.getOkHttpClient().newCall(builder.build());
                info.call = call;
            }
            postProgress(info);
            response = call.execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            // A server that ignores Range answers 200 with the whole file: it is written anew.
            if (response.code() != 206) {
                start = 0;
            }
            if (file == null) {
                file = newTargetFile(fileName(response));
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            synchronized (info) {
                if (info.runToken != token) {
                    return;
                }
                info.setFileName(file.getName());
                info.setTargetPath(file.getAbsolutePath());
                info.setTotalLength(length < 0 ? 0 : start + length);
                info.setDownloadLength(start);
            }
            saveTasks();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                byte[] buffer = new byte[8192];
                long lastTime = System.currentTimeMillis();
                long lastLength = start;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    synchronized (info) {
                        if (info.runToken != token) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        info.setDownloadLength(info.getDownloadLength() + read);
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= 500) {
                        info.setNetworkSpeed((info.getDownloadLength() - lastLength) * 1000 / (now - lastTime));
                        lastTime = now;
                        lastLength = info.getDownloadLength();
                        postProgress(info);
                    }
                }
            }
            synchronized (info) {
                if (info.runToken != token) {
                    return;
                }
                if (info.getTotalLength() <= 0) {
                    info.setTotalLength(info.getDownloadLength());
                }
                info.setNetworkSpeed(0);
                info.setState(FINISH);
                info.call = null;
            }
            saveTasks();
            mainHandler.post(() -> {
                DownloadListener listener = info.getListener();
                if (listener != null) {
                    listener.onFinish(info);
                }
            });
        } catch (final Exception e) {
            synchronized (info) {
                if (info.runToken != token) {
                    return;
                }
                info.setNetworkSpeed(0);
                info.setState(ERROR);
                info.call = null;
            }
            saveTasks();
            mainHandler.post(() -> {
                DownloadListener listener = info.getListener();
                if (listener != null) {
                    listener.onError(info, e.getMessage(), e);
                }
            });
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private void postProgress(final DownloadInfo info) {
        mainHandler.post(() -> {
            DownloadListener listener = info.getListener();
            if (listener != null) {
                listener.onProgress(info);
            }
        });
    }

    /** The name from Content-Disposition, else the last segment of the (redirected) url's path. */
    private static String fileName(Response response) {
        String name = null;
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher matcher = DISPOSITION_NAME.matcher(disposition);
            if (matcher.find()) {
                name = matcher.group(1).trim();
            }
        }
        if (name == null || name.isEmpty()) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
        }
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        return name.isEmpty() ? "download" : name;
    }

    /** Creates a file of that name in the download folder, adding (1), (2)... when taken. */
    private synchronized File newTargetFile(String name) throws IOException {
        targetFolder.mkdirs();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File file = new File(targetFolder, name);
        for (int i = 1; !file.createNewFile(); i++) {
            file = new File(targetFolder, base + "(" + i + ")" + extension);
        }
        return file;
    }

    private synchronized void saveTasks() {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(taskFile), StandardCharsets.UTF_8)) {
            gson.toJson(tasks, writer);
        } catch (IOException e) {
            Log.e(TAG, "saving tasks", e);
        }
    }

    private void loadTasks() {
        if (!taskFile.exists()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(taskFile), StandardCharsets.UTF_8)) {
            List<DownloadInfo> saved = gson.fromJson(reader, new TypeToken<List<DownloadInfo>>() {}.getType());
            if (saved != null) {
                for (DownloadInfo info : saved) {
                    // A task that was running when the process ended waits to be started again.
                    if (info.getState() == WAITING || info.getState() == DOWNLOADING) {
                        info.setState(PAUSE);
                    }
                    tasks.add(info);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "reading tasks", e);
        }
    }
}
