/*
 * Downloads an APK from the address in the launching intent's "url" extra, saves it as update.apk
 * in the app's external downloads folder, and shows the percentage as it goes. onCreate sets up
 * the views and starts downloadApk on a new thread. The worker posts every view change back
 * through runOnUiThread. The install button stays disabled until the copy loop has finished and
 * both streams are closed. installApk then hands the file to the package installer through a
 * FileProvider content URI.
 */
package com.seltelix.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateActivity extends AppCompatActivity {

    /**
     * These views and fields are set on the UI thread in onCreate; the download thread only reads
     * url and apkFile and touches views through runOnUiThread.
     */
    TextView textViewUpdate;
    ProgressBar progressBar;
    Button buttonInstall;
    String url;
    /**
     * Fixed file name, so each download overwrites the file left by the previous one.
     */
    File apkFile;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        textViewUpdate = findViewById(R.id.TXT_UPDATE);
        progressBar = findViewById(R.id.PROGRESS_UPDATE);
        buttonInstall = findViewById(R.id.BTN_INSTALL);
        // The 0..100 range matches the integer percent computed in downloadApk.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        buttonInstall.setEnabled(false);

        // If the extra is absent, url is null and the startsWith check throws inside downloadApk's
        // try, so the screen shows "Download failed".
        url = getIntent().getStringExtra("url");
        apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");

        buttonInstall.setOnClickListener(v -> installApk());

        textViewUpdate.setText("Downloading update... 0%");
        // Network I/O runs off the main thread, because Android throws
        // NetworkOnMainThreadException for it there.
        new Thread(this::downloadApk).start();
    }

    // Runs on the background thread
    @SuppressLint("SetTextI18n")
    private void downloadApk() {
        HttpURLConnection connection = null;
        try {
            // checkVer's api_limit comes without a scheme (the browser branch adds https://)
            String link = url.startsWith("http://") || url.startsWith("https://") ? url : "https://" + url;
            connection = (HttpURLConnection) new URL(link).openConnection();
            connection.connect();
            // Any status other than 200 ends the download, e.g. a 404 shows "Download failed:
            // Server returned HTTP 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server returned HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length; then no percentage is posted until the
            // final 100%.
            int length = connection.getContentLength();
            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int lastPercent = 0;
                int count;
                // read returns -1 at end of stream, and count holds how many of the 8192 bytes are
                // valid.
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    total += count;
                    if (length > 0) {
                        // total is a long, so total * 100 cannot overflow on large files. Example:
                        // length 2,000,000 with total 1,000,000 gives 50. The lastPercent check
                        // posts at most one UI update per whole percent rather than one per 8 KB
                        // chunk.
                        int percent = (int) (total * 100 / length);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            runOnUiThread(() -> {
                                progressBar.setProgress(percent);
                                textViewUpdate.setText("Downloading update... " + percent + "%");
                            });
                        }
                    }
                }
            }
            // Reached only after try-with-resources has closed the output stream, so the file is
            // complete on disk before Install is enabled.
            runOnUiThread(() -> {
                progressBar.setProgress(100);
                textViewUpdate.setText("Download complete (100%). Tap Install to update.");
                buttonInstall.setEnabled(true);
            });
        } catch (Exception e) {
            // getMessage can be null, in which case the text ends in "null".
            runOnUiThread(() -> textViewUpdate.setText("Download failed: " + e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void installApk() {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Lets the installer read the content URI without any storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
