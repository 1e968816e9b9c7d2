// Stand-in for the Strava client com.sweetzpot.stravazpot.upload.request.UploadFileRequest: execute() reads the file and keeps it with its fields in UploadAPI.UPLOADS.
package com.sweetzpot.stravazpot.upload.request;

import com.sweetzpot.stravazpot.common.api.StravaConfig;
import com.sweetzpot.stravazpot.common.api.exception.StravaAPIException;
import com.sweetzpot.stravazpot.upload.api.UploadAPI;
import com.sweetzpot.stravazpot.upload.model.DataType;
import com.sweetzpot.stravazpot.upload.model.UploadActivityType;
import com.sweetzpot.stravazpot.upload.model.UploadStatus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class UploadFileRequest {
    private final StravaConfig mConfig;
    private final File mFile;
    private byte[] mData;
    private DataType mDataType;
    private UploadActivityType mActivityType;
    private String mName;
    private String mDescription;
    private boolean mPrivate;
    private boolean mTrainer;
    private boolean mCommute;
    private String mExternalID;

    public UploadFileRequest(StravaConfig config, File file) {
        mConfig = config;
        mFile = file;
    }

    public UploadFileRequest withDataType(DataType dataType) {
        mDataType = dataType;
        return this;
    }

    public UploadFileRequest withActivityType(UploadActivityType activityType) {
        mActivityType = activityType;
        return this;
    }

    public UploadFileRequest withName(String name) {
        mName = name;
        return this;
    }

    public UploadFileRequest withDescription(String description) {
        mDescription = description;
        return this;
    }

    public UploadFileRequest isPrivate(boolean isPrivate) {
        mPrivate = isPrivate;
        return this;
    }

    public UploadFileRequest hasTrainer(boolean trainer) {
        mTrainer = trainer;
        return this;
    }

    public UploadFileRequest isCommute(boolean commute) {
        mCommute = commute;
        return this;
    }

    public UploadFileRequest withExternalID(String externalID) {
        mExternalID = externalID;
        return this;
    }

    public String getExternalID() {
        return mExternalID;
    }

    /** The uploaded file's bytes as they were at upload. */
    public byte[] getData() {
        return mData;
    }

    /** Keeps the upload; a second upload of the same external id is answered with a duplicate error. */
    public UploadStatus execute() {
        if (mConfig.getToken() == null || mConfig.getToken().isEmpty()) {
            throw new StravaAPIException("Authorization Error", null);
        }
        try {
            mData = Files.readAllBytes(mFile.toPath());
        } catch (IOException e) {
            throw new StravaAPIException("Cannot read " + mFile, e);
        }
        synchronized (UploadAPI.UPLOADS) {
            for (int i = 0; i < UploadAPI.UPLOADS.size(); i++) {
                if (mExternalID != null && mExternalID.equals(UploadAPI.UPLOADS.get(i).getExternalID())) {
                    return new UploadStatus(0, mExternalID, mExternalID + " duplicate of activity " + (i + 1),
                            "There was an error processing your activity.");
                }
            }
            UploadAPI.UPLOADS.add(this);
            if (mConfig.isDebug()) {
                System.out.println("Strava upload " + this);
            }
            return new UploadStatus(UploadAPI.UPLOADS.size(), mExternalID, null, "Your activity is still being processed.");
        }
    }

    @Override
    public String toString() {
        return mFile.getName() + " (" + (mData == null ? 0 : mData.length) + " bytes, " + mDataType + ", " + mActivityType
                + ") name=" + mName + ", description=" + mDescription + ", private=" + mPrivate + ", trainer=" + mTrainer
                + ", commute=" + mCommute + ", externalID=" + mExternalID;
    }
}
