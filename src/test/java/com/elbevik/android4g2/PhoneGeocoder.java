package com.elbevik.android4g2;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's geocoding service, for every Geocoder the app makes (Robolectric's knows no place; registered in
 * robolectric.properties): the places a run names, each within 50 km of its coordinates (everywhere if it has none).
 */
@Implements(Geocoder.class)
public class PhoneGeocoder {
    private static final List<Address> PLACES = new CopyOnWriteArrayList<>();

    public static void place(Address address) {
        PLACES.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address a : PLACES) {
            double dLat = a.hasLatitude() ? a.getLatitude() - latitude : 0;
            double dLng = a.hasLongitude() ? (a.getLongitude() - longitude) * Math.cos(Math.toRadians(latitude)) : 0;
            if (found.size() < maxResults && Math.hypot(dLat, dLng) * 111 < 50) {
                found.add(a);
            }
        }
        return found;
    }
}
