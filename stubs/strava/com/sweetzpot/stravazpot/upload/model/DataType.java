// Stand-in for the Strava client com.sweetzpot.stravazpot.upload.model.DataType (format of an uploaded file).
package com.sweetzpot.stravazpot.upload.model;

public enum DataType {
    FIT, GPX
}
