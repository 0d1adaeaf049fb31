/*
 * Wraps a file as an OkHttp request body that streams it to the sink in 512 KB reads and, after
 * each chunk, passes the upload percentage as a string to the given Process callback. The declared
 * length is the file's size at the moment it is asked for. The read buffer and running byte count
 * belong to the body object, so every write of that body shares them.
 */
package cn.teltevex.aflibraries.network.http.okhttp;

import cn.teltevex.aflibraries.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProcessRequestBody {

    public static RequestBody create(final MediaType contentType, final File file,final Process process) {
        if (file == null)
            throw new NullPointerException("content == null");

        // Allocated once per body and reused by every writeTo call; each read fills at most 1024 *
        // 512 = 524288 bytes.
        final byte[] bytes = new byte[1024 * 512];
        // A one-element array lets the anonymous body update the count, because captured locals
        // must be effectively final.
        final long[] currentSize = {0};
        return new RequestBody() {
            @Override public MediaType contentType() {
                return contentType;
            }

            @Override public long contentLength() {
                return file.length();
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                // The file is opened on every write; if it cannot be opened, the write fails
                // with an I/O error.
                InputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if(inputStream == null){
                    Logger.getLogger().e("读取文件数据失败");
                    throw new FileNotFoundException("file input stream == null");
                }
                // Reset at the start of each write, so a repeated write reports progress from zero
                // again.
                currentSize[0] = 0;
                try {
                    int len = 0;
                    while ((len=inputStream.read(bytes)) != -1){
                        sink.write(bytes,0,len);
                        currentSize[0] = currentSize[0]+len;
                        // Float division of bytes sent by total length, times 100. A 1048576-byte
                        // file reports "50.0" after the first chunk and "100.0" after the second.
                        // An empty file never enters the loop, so nothing is reported.
                        process.process(String.valueOf((float)currentSize[0]/contentLength()*100));
                    }
                } finally {
                    inputStream.close();
                }
            }
        };
    }
}
