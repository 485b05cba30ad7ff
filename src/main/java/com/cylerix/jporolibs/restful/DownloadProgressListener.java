/*
 * Receives bytes read so far, the total length and a done flag.
 * RestfulController.downloadTopicData hands it to DownloadProgressInterceptor.
 */
package com.cylerix.jporolibs.restful;

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
