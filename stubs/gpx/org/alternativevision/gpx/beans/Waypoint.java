// Stand-in for the GPX library org.alternativevision.gpx.beans.Waypoint (a wpt or trkpt and its extension data).
package org.alternativevision.gpx.beans;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class Waypoint {
    private Double latitude;
    private Double longitude;
    private Double elevation;
    private Date time;
    private String name;
    private String comment;
    private String description;
    private String sym;
    private final Map<String, Object> extensionData = new LinkedHashMap<>();

    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public Double getElevation() { return elevation; }
    public void setElevation(Double elevation) { this.elevation = elevation; }
    public Date getTime() { return time; }
    public void setTime(Date time) { this.time = time; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getSym() { return sym; }
    public void setSym(String sym) { this.sym = sym; }

    /** Data written inside the point's extensions by the GPXParser extension parser with this id. */
    public void addExtensionData(String parserId, Object data) {
        extensionData.put(parserId, data);
    }

    public Object getExtensionData(String parserId) {
        return extensionData.get(parserId);
    }
}
