// Stand-in for the Strava client com.sweetzpot.stravazpot.upload.model.UploadStatus (the answer to an upload).
package com.sweetzpot.stravazpot.upload.model;

public class UploadStatus {
    private final int mId;
    private final String mExternalID;
    private final String mError;
    private final String mStatus;

    public UploadStatus(int id, String externalID, String error, String status) {
        mId = id;
        mExternalID = externalID;
        mError = error;
        mStatus = status;
    }

    @Override
    public String toString() {
        return "UploadStatus{id=" + mId + ", externalID=" + mExternalID + ", error=" + mError + ", status=" + mStatus + "}";
    }
}
