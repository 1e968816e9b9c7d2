// Stand-in for the Strava client com.sweetzpot.stravazpot.upload.model.UploadActivityType.
package com.sweetzpot.stravazpot.upload.model;

public enum UploadActivityType {
    RUN
}
