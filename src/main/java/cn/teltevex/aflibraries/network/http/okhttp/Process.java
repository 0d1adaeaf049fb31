package cn.teltevex.aflibraries.network.http.okhttp;

/**
 * Upload progress of a ProcessRequestBody: the percentage written so far, as a float string ("42.7").
 */
public interface Process {
    void process(String process);
}
