/*
 * Runs a resumable HTTP download as a WorkManager job. startWork reads the job's input data and
 * passes it to downloadFile. downloadFile measures any partial file already on disk, asks for the
 * rest with an asynchronous OkHttp call, and writes the body into the file through a
 * RandomAccessFile. Start, progress, completion and failure are posted on the default EventBus as
 * ProgressEvent objects, and when the save flag is set the same steps are recorded through
 * DownloadDatabase. The callback handed to downloadFile is what sets the result of the future
 * returned from startWork.
 */
package app.download.resume;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import app.messaging.text.codec.strings.StringDecoder;
import app.messaging.text.codec.strings.StringDecoder2;
import app.asset.loader.FileIntentHelper;
import app.asset.loader.LogHelper;
import app.asset.loader.PreferenceHelper;
import app.download.core.task.database.DownloadDatabase;

public class DownloadWorker extends ListenableWorker
{
    /**
     * Length of the partial file found before the request. It is reset to zero when the server
     * answers 200, and serves as both the seek offset and the starting point for progress.
     */
    public long  downloadedBytes;
    /**
     * Highest percent already reported, starting at zero. Events and database updates fire only
     * when a new percent exceeds it, so each whole percent is reported at most once.
     */
    public int   lastPercent;
    public OkHttpClient client;
    /**
     * Kept in a field so onStopped can cancel the request that is in flight.
     */
    public Call activeCall;
    /**
     * Opened before the request when a partial file exists, otherwise opened in the response
     * handler; the finally block closes it after writing.
     */
    public RandomAccessFile randomFile;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {

        // The future completes only when downloadFile invokes the callback below.
        // CallbackToFutureAdapter uses the returned callback object as a debugging tag, not as a
        // result.
        return CallbackToFutureAdapter.getFuture(
                completer -> {
                    final Callback callback = new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                            // Completes the future exceptionally with the network or file error.
                            completer.setException(e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {

                            completer.set(Result.success());
                        }


                    };

                    // Defaults when a key is absent: priority and worker index 1, id -1, auto-open
                    // true, and database saving off.
                    Data data = getInputData();
                    String url = data.getString(StringDecoder2.decode(new byte[]{},42));
                    String output = data.getString(StringDecoder.decode(new byte[]{},247));
                    boolean saveToDB = data.getBoolean(StringDecoder2.decode(new byte[]{},149),false);
                    int priority = data.getInt(StringDecoder.decode(new byte[]{},199),1);
                    int workerIndex = data.getInt(StringDecoder.decode(new byte[]{},114),1);
                    long id = data.getLong(StringDecoder.decode(new byte[]{},48),-1);
                    boolean autoOpen = data.getBoolean(StringDecoder2.decode(new byte[]{},53),true);

                    String remark = data.getString(StringDecoder.decode(new byte[]{},29));
                    String title = data.getString(StringDecoder2.decode(new byte[]{},140));
                    downloadFile(url,output,id,remark,title,saveToDB,autoOpen,priority,workerIndex,callback);

                    return callback;
                });
    }

    /**
     * Cancels the running request when the work is stopped.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onStopped() {
        super.onStopped();
        LogHelper.i(StringDecoder.decode(new byte[]{},238),StringDecoder.decode(new byte[]{},141) );
        // Cancelling makes OkHttp report an IOException, either through onFailure or while the
        // body is read. Both paths post a failure event and fail the future.
        if (activeCall != null) activeCall.cancel();
    }

    public void downloadFile(String url, String path, long downloadId, String remark, String title, boolean saveToDB, boolean autoOpen,int priority,int worker, Callback callback)
    {
        // The target is the given path plus a fixed suffix; its current length decides where the
        // download resumes.
        File futureStudioIconFile = new File(path + StringDecoder.decode(new byte[]{},165));
        LogHelper.i(StringDecoder.decode(new byte[]{},151) , StringDecoder.decode(new byte[]{},102) + futureStudioIconFile.getPath());

        // An existing non-directory file counts as a partial download, for example 40000 bytes on
        // disk sets downloadedBytes to 40000 and the request resumes from that offset.
        if (futureStudioIconFile.exists() && !futureStudioIconFile.isDirectory()) {

            try {
                randomFile = new RandomAccessFile(futureStudioIconFile, StringDecoder2.decode(new byte[]{},193));
                downloadedBytes = randomFile.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
            } catch (IOException e) {
                callback.onFailure(null, e);
            }
        } else {
            // With no partial file the download starts at offset zero, and the file is created
            // later in the response handler.
            downloadedBytes = 0;
        }
        LogHelper.d(StringDecoder2.decode(new byte[]{},143), StringDecoder.decode(new byte[]{},157)  + downloadedBytes);
        // A new client is built on each run; enqueue delivers the callbacks on OkHttp's dispatcher
        // thread, not the caller's thread.
        client = new OkHttpClient();
        Request.Builder builder = new Request.Builder().url(url);
        // Ask only for the bytes that are not on disk yet
        Request request = builder.header(StringDecoder2.decode(new byte[]{},174), StringDecoder.decode(new byte[]{},217) + downloadedBytes + StringDecoder.decode(new byte[]{},17)).build();
        activeCall = client.newCall(request);
        activeCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures post status 3, with the id also passed as the integer argument,
                // and then fail the work.
                postEvent(new ProgressEvent(downloadId,3,(int)downloadId,e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int responseCode = response.code();
                LogHelper.i(StringDecoder.decode(new byte[]{},49), StringDecoder.decode(new byte[]{},237) + responseCode);
                // 206 means the range was honoured and the body holds only the rest; every other
                // code goes to the failure branch below.
                if (responseCode == 206 || responseCode == 200) {
                    if (responseCode == 200) {
                        // the server ignored the range and sends the whole file
                        downloadedBytes = 0;
                    }
                    byte[] buffer = new byte[2048];
                    InputStream is = null;
                    int len;
                    long totalSize;
                    try {
                        // contentLength covers this body alone, so the whole file size is the
                        // resume offset plus this value.
                        long length = response.body().contentLength();
                        LogHelper.i(StringDecoder.decode(new byte[]{},107),StringDecoder2.decode(new byte[]{},191) + length);
                        saveDownloadInfo(saveToDB, remark, title, priority, worker, url);
                        float length2 = length;
                        // The status 0 event carries the starting percent, for example 40000 bytes
                        // on disk and a 60000-byte body give 40000*100/100000 = 40.
                        postEvent(new ProgressEvent(downloadId,0,0, (int)(downloadedBytes * 100 / (downloadedBytes + length2))));
                        is = response.body().byteStream();
                        if (randomFile == null) {
                            randomFile = new RandomAccessFile(futureStudioIconFile, StringDecoder.decode(new byte[]{},84));
                        }
                        long start = downloadedBytes;
                        totalSize = (start + length);
                        // Writing starts at the resume offset; after a 200 the offset is zero, so
                        // the file is rewritten from its start.
                        randomFile.seek(start);
                        while ((len = is.read(buffer)) != -1) {
                            start += len;
                            randomFile.write(buffer, 0, len);
                            // Percent of the whole file, for example with totalSize 100000,
                            // reaching 55000 bytes gives 55.
                            int percent = (int) ((float) start * 1 / (float) totalSize * 100);
                            if (percent > lastPercent) {
                                lastPercent = percent;
                                long filepointer = randomFile.getFilePointer();
                                LogHelper.i(StringDecoder2.decode(new byte[]{},117),StringDecoder.decode(new byte[]{},77) +  percent);
                                LogHelper.i(StringDecoder2.decode(new byte[]{},254),StringDecoder2.decode(new byte[]{},35)  + filepointer);
                                recordProgress(percent, url, saveToDB);
                                // Status 1 events carry the new percent and the file pointer,
                                // which equals the bytes now on disk.
                                postEvent(new ProgressEvent(downloadId,1,percent,filepointer));
                            }
                        }
                        // Runs on the network thread after the last byte is written. Only then is
                        // the status 2 event posted and the future completed successfully.
                        finishDownload(futureStudioIconFile.getPath(), url, saveToDB, autoOpen);
                        postEvent(new ProgressEvent(downloadId,2,futureStudioIconFile.getPath()));
                        callback.onResponse(call, response);

                    } catch (IOException e) {
                        postEvent(new ProgressEvent(downloadId,3,(int)downloadId, e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        // Both streams are closed on every way out of the try, whether it
                        // succeeded or failed.
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (randomFile != null) {
                                randomFile.close();
                            }
                        } catch (IOException e) {
                            // errors while closing are ignored
                        }
                    }
                } else {
                    ResponseBody body = response.body();
                    if (body != null) {
                        LogHelper.i(StringDecoder.decode(new byte[]{},51) , StringDecoder.decode(new byte[]{},41) + body.toString());
                    }
                    // Any status other than 200 or 206 fails, with the HTTP reason phrase as the
                    // error message.
                    IOException e = new IOException(response.message());
                    postEvent(new ProgressEvent(downloadId,3,(int)downloadId, e.getMessage()));
                    callback.onFailure(call, e);
                }
            }
        });
    }
    /**
     * Delivers to the subscribers registered on the default bus; the thread each one runs on
     * follows that subscriber's ThreadMode.
     */
    public void postEvent(ProgressEvent progressEvent)
    {
        EventBus.getDefault().post(progressEvent);
    }

    /**
     * Save to db and shared preference, then optionally open the file.
     */
    public final void finishDownload(String filepath, String url, boolean saveDB, boolean autoOpen) {
        File file = new File(filepath);
        if (saveDB)
        {
            DownloadDatabase downloadDatabase = DownloadDatabase.getInstance(getApplicationContext());
            downloadDatabase.saveFile(file, url);
        }

        // This entry maps the URL to the saved path and is written whether or not the database is
        // used.
        PreferenceHelper.putString3(StringDecoder.decode(new byte[]{},96), url, filepath);

        // Opening happens from the application context, still on the network callback thread.
        if (autoOpen)FileIntentHelper.openFile(getApplicationContext(), file);
    }

    /**
     * Update the download's progress in the database.
     */
    public final void recordProgress(int percent, String url, boolean save)
    {
        // Called from the read loop only when the percent rises, so the database gets at most one
        // update per whole percent.
        if (save)
        {
            DownloadDatabase downloadDatabase = DownloadDatabase.getInstance(getApplicationContext());
            downloadDatabase.updateProgress(percent,url);
        }

    }

    /**
     * save file info to db
     */
    public final void saveDownloadInfo(boolean save,String remark, String title, int priority,int worker, String url)
    {
        // Called once per accepted response before any bytes are written, so the info is saved
        // before the first progress update for the same URL.
        if (save)
        {
            DownloadDatabase downloadDatabase = DownloadDatabase.getInstance(getApplicationContext());
            downloadDatabase.saveInfo(remark,title,url,priority,worker);
        }

    }

}
