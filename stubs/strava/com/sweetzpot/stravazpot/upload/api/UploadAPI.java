// Stand-in for the Strava client com.sweetzpot.stravazpot.upload.api.UploadAPI; UPLOADS keeps every accepted upload for a run to read.
package com.sweetzpot.stravazpot.upload.api;

import com.sweetzpot.stravazpot.common.api.StravaConfig;
import com.sweetzpot.stravazpot.upload.request.UploadFileRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadAPI {
    /** Accepted uploads, oldest first (lock the list while reading it). */
    public static final List<UploadFileRequest> UPLOADS = new ArrayList<>();

    private final StravaConfig mConfig;

    public UploadAPI(StravaConfig config) {
        mConfig = config;
    }

    public UploadFileRequest uploadFile(File file) {
        return new UploadFileRequest(mConfig, file);
    }
}
