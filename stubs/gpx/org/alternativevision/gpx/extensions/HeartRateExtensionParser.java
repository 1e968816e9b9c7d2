// Stand-in for the GPX library org.alternativevision.gpx.extensions.HeartRateExtensionParser: writes a point's "heartrate" as a Garmin TrackPointExtension hr.
package org.alternativevision.gpx.extensions;

public class HeartRateExtensionParser implements IExtensionParser {

    @Override
    public String getId() {
        return "heartrate";
    }

    @Override
    public String getNamespaceDeclaration() {
        return "xmlns:gpxtpx=\"http://www.garmin.com/xmlschemas/TrackPointExtension/v1\"";
    }

    @Override
    public String getExtensionXml(Object data) {
        try {
            int hr = Integer.parseInt(String.valueOf(data).trim());
            return hr > 0 ? "<gpxtpx:TrackPointExtension><gpxtpx:hr>" + hr + "</gpxtpx:hr></gpxtpx:TrackPointExtension>" : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
