/*
 * Streams a multipart form request to a URL: the constructor opens the connection and its output
 * stream, addFormField and addFilePart each write one part, and finish writes the closing boundary
 * and reads the reply. Calls must follow that order, with finish last and once; they block on the
 * network, so they belong off the Android main thread.
 */
package in.telnodor.faculty_app.utils;

import in.telnodor.faculty_app.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A blocking multipart/form-data POST with the signed-in user's bearer token.
 */
public class MultipartUtility {

    private static final String LINE = "\r\n";
    /**
     * Time-based marker between parts; it must not occur inside any field value or file.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final HttpURLConnection connection;
    private final OutputStream out;
    private final PrintWriter writer;

    public MultipartUtility(BaseActivity baseActivity, String requestURL, String charset) throws IOException {
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setRequestProperty("Authorization", "Bearer " + baseActivity.dataUtils.getUserToken());
        // Headers are set above because getOutputStream connects, after which request properties
        // can no longer be changed.
        out = connection.getOutputStream();
        // Autoflush acts only on println, so the part writers flush explicitly.
        writer = new PrintWriter(new java.io.OutputStreamWriter(out, charset), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE)
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE).append(LINE)
                .append(value).append(LINE).flush();
    }

    public void addFilePart(String fieldName, File file) throws IOException {
        writer.append("--").append(boundary).append(LINE)
                .append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE)
                .append("Content-Type: application/octet-stream").append(LINE).append(LINE).flush();
        // The header text was flushed first so the raw file bytes follow it in order on the shared
        // stream; the whole file is read into memory.
        out.write(Files.readAllBytes(file.toPath()));
        out.flush();
        writer.append(LINE).flush();
    }

    public List<String> finish() throws IOException {
        // Closing the writer also closes the output stream, ending the body before the reply is
        // read.
        writer.append("--").append(boundary).append("--").append(LINE).close();
        List<String> lines = new ArrayList<>();
        // An HTTP error status makes getInputStream throw IOException; disconnect runs either way.
        // Lines come back without their line endings.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) lines.add(line);
        } finally {
            connection.disconnect();
        }
        return lines;
    }
}
