/*
 * AsyncTask that downloads one DownloadInfo into its path plus .temp, resuming from the byte count
 * already recorded by sending an HTTP Range header. While the record's status stays 2 it copies
 * the stream in chunks of up to 1024 bytes and updates speed, downloaded bytes and progress on the
 * shared DownloadInfo; other code stops it by changing that status. On completion it plays a
 * bundled sound, marks the record 8, moves it to the finished list, renames the temp file and
 * opens it. Every run ends by asking DownloadManager to start the next waiting record and saving
 * the store.
 */
package com.lb.drink.download;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import com.csj.eyesee.R;
import com.lb.drink.activity.App;
import com.lb.drink.util.ApiUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a single file with pause/resume and progress tracking.
 * Runs in AsyncTask for background network operations.
 */
public final class DownloadTask extends AsyncTask {

    private static String taskTag = "DownloadAsyncTask";
    
    private DownloadInfo info;
    /**
     * Local copy of the record's status, re-read from info before and during the copy loop.
     */
    private int state;
    private long downloadedBytes;
    private long totalBytes;
    /**
     * Bytes read in this run only, so speed reflects the current session rather than the total
     * downloaded.
     */
    private long sessionBytes;
    private long startTime;
    
    private long lastDownloaded;
    private long lastTotal;
    
    private MediaPlayer player;
    
	public static HashMap tasks;
	
	// 状态信息
	public static final String[] STATUS_LABELS = {"Downloading", "Paused", "Complete", "Cancelled", "Error"};
	public static Object LOCK = new Object();
	// 线程池
	public static ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	// 正在下载数量
	public static int runningCount = 0;
	public static int completedCount = 0;

    public DownloadTask(DownloadInfo info) {
    	state = -2;
    	this.info = info;
    	player = new MediaPlayer();
    	player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    	player.setVolume(5, 5);
    	// Status, downloaded and total bytes are copied before execution starts, as download reads
    	// these fields on the worker thread.
    	state = info.getStatus();
        downloadedBytes = info.getDownloaded();
        totalBytes = info.getTotalSize();
        sessionBytes = 0;
        runningCount++;
        // Before Honeycomb execute already runs tasks in parallel; later versions need
        // executeOnExecutor to use the three-thread pool.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        	this.execute("");
        else
        	this.executeOnExecutor(EXECUTOR, new String[0]);
        if (tasks == null) {
        	tasks = new HashMap();
        }
        info.getName();
    }
    
    // 下载在后台线程进行，提示交给主线程显示
    private static void showToast(final int resId) {
    	// Posting to the main looper lets the background download show a Toast, which needs the UI
    	// thread.
    	new Handler(Looper.getMainLooper()).post(new Runnable() {
    		@Override
    		public void run() {
    			Toast.makeText(App.appContext, resId, Toast.LENGTH_SHORT).show();
    		}
    	});
    }

    @Override
    protected final Object doInBackground(Object... args) {
    	return download();
    }
    
    /**
     * Performs the actual download with resume support.
     * Reads from network stream and writes to temporary file. On completion, renames
     * temp file to final name and plays notification sound.
     *
     * @return null on completion
     */
    private String download() {
    	RandomAccessFile file = null;
        InputStream stream = null;
        int readBytes = 0;
        int progressIncrement = 0;
        try {
          try{
            HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            connection.setInstanceFollowRedirects(false);
            if (state >= 32) {return null;}
            // Requests the remaining bytes: with 4096 bytes already written the header is
            // bytes=4096-.
            connection.setRequestProperty("Range", "bytes=" + downloadedBytes + "-");
            connection.connect();
            int statusCode = connection.getContentLength();
            // A zero content length ends the run; a running record is set to 16 first.
            if (statusCode == 0) {
                if (info.hasStatus(2)) {
                    info.setStatus(16);
                }
                return null;
            }
            // The total is taken from the response only when the record had none.
            if(totalBytes == 0) {
            	totalBytes = statusCode;
            	info.setTotalSize(totalBytes);
            }
            boolean exist = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED); //判断sd卡是否存在
            if (exist) {
            	File path = Environment.getExternalStorageDirectory();
            	StatFs stat = new StatFs(path.getPath());
            	long blockSize = stat.getBlockSize();
            	long availableBlocks = stat.getAvailableBlocks();
            	long availSize = blockSize * availableBlocks;
            	// When free space is not larger than the total, or storage is not mounted, status
            	// becomes 16 and a toast is shown; the status is re-read below, so the copy loop
            	// then does not run.
            	if(availSize <= totalBytes) {
            		info.setStatus(16);
            		showToast(R.string.toast_notice4);
            	}
            } else {
        		info.setStatus(16);
        		showToast(R.string.toast_notice5);
            }
            startTime = System.currentTimeMillis();
            file = new RandomAccessFile(info.getPath() + ".temp", "rw");
            // Seeking to the recorded count appends the resumed bytes after those already in the
            // temp file.
            file.seek(downloadedBytes);
            stream = connection.getInputStream();
            state = info.getStatus();
            while (state == 2 && downloadedBytes != totalBytes) {
              byte[] buffer;
              // Reads at most the remaining byte count near the end so the file never grows past
              // the known total; with 300 bytes left the buffer is 300 bytes.
              if (totalBytes < 0 || totalBytes - downloadedBytes > 1024) {
                  buffer = new byte[1024];
              } else {
                  buffer = new byte[(int) (totalBytes - downloadedBytes)];
              }
              readBytes = stream.read(buffer);
              if (readBytes == -1) {
                break;
              }
              file.write(buffer, 0, readBytes);
              sessionBytes += readBytes;
              downloadedBytes += readBytes;
              long now = System.currentTimeMillis();
              // Speed is session bytes per second: 2048 bytes after 500 ms gives 4096; zero
              // elapsed time gives 0.
              info.setSpeed((int)(now - startTime == 0 ? 0.0F
        					: 1000L * sessionBytes
        							/ (now - startTime)));
              info.setDownloaded(downloadedBytes);
              // Percentage of total, e.g. 512 of 2048 bytes gives 25.
              info.setProgress((int) (100L * downloadedBytes / totalBytes));
              lastTotal = totalBytes;
              lastDownloaded = downloadedBytes;
              progressIncrement = (int) (100L * downloadedBytes / totalBytes);
              publishProgress(new Integer[] { progressIncrement });
              // Re-reading the status each chunk is what lets another thread stop the copy.
              state = info.getStatus();
            }
            if(connection != null)
            	connection.disconnect();
            if(state == 16) {
            	publishProgress(new Integer[] { -1 });
            	info.setSpeed(0);
            }
            // Still 2 here means the loop ended on reaching the total or end of stream.
            if (state == 2){
            	publishProgress(new Integer[] { 100 });
            	if (player != null) {
            		player.reset();
            	}                	
            	try {
            		AssetManager assetManager = App.appContext.getAssets();
    				AssetFileDescriptor afd = null;
                    afd = assetManager.openFd("media/buding_complete.mp3");
                    // The sound is loaded from the app assets and prepared synchronously before
                    // the listeners are attached.
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					player.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
            	player.setOnPreparedListener(new PreparedListener(this));
            	player.setOnCompletionListener(new CompletionListener(this));
            	tasks.remove(info.getName());
              info.setStatus(8);
              // Finished records move to the finished list and leave the pending list; saving
              // happens in the finally block.
              DownloadManager.getInstance().getStore().moveToFinished(this.info);
              DownloadManager.getInstance().removeTask(this.info);
            }
          }catch(Exception ex){
        	  ex.printStackTrace();
        	  // Any failure sets a running record to 16, which the finally block and a later
        	  // reload both treat as stopped.
        	  if (info.hasStatus(2)) {
        		  info.setStatus(16);
        	  }
          }
        }finally{
        	if (file != null) {
        		try{
        			file.close();
        		}catch(Exception e1){}
        	}
        	if (stream != null) {
        		try {
        			stream.close();
        		}catch(Exception e){
        			e.printStackTrace();
        		}
        	}
        	// Only a completed record has its temp file renamed to the final path and opened;
        	// tempBytes receives the current time.
        	if(info.getStatus() == 8) {
            	File newFile = new File(info.getPath() + ".temp");
            	newFile.renameTo(new File(info.getPath()));
            	info.setTempBytes(System.currentTimeMillis());
        		DownloadManager.openFile(App.appContext, info);
        	}
        	// Runs after every outcome, so a finished or stopped download frees a slot for the
        	// next waiting record before the store is saved.
        	DownloadManager.getInstance().resumeNext();
        	DownloadManager.getInstance().getStore().save();
    		Log.e("TAG", "开始扫描文件");
        	ApiUtils.scanFileType(info.getPath());
        }
        return null;
    }

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
