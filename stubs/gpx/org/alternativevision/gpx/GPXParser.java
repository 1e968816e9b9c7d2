// Stand-in for the GPX library org.alternativevision.gpx.GPXParser: writes a GPX bean as GPX 1.1 XML (times in UTC).
package org.alternativevision.gpx;

import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;
import org.alternativevision.gpx.extensions.IExtensionParser;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GPXParser {
    private final List<IExtensionParser> extensionParsers = new ArrayList<>();

    public void addExtensionParser(IExtensionParser parser) {
        extensionParsers.add(parser);
    }

    /** Writes gpx to out and flushes; out stays open. */
    public void writeGPX(GPX gpx, OutputStream out) throws IOException {
        Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx xmlns=\"http://www.topografix.com/GPX/1/1\"");
        for (IExtensionParser p : extensionParsers) {
            w.write(" " + p.getNamespaceDeclaration());
        }
        w.write(" version=\"" + esc(gpx.getVersion()) + "\" creator=\"" + esc(gpx.getCreator()) + "\">\n");
        for (Waypoint wpt : gpx.getWaypoints()) {
            writePoint(w, "wpt", wpt, "  ");
        }
        for (Track trk : gpx.getTracks()) {
            w.write("  <trk>\n");
            element(w, "name", trk.getName(), "    ");
            element(w, "cmt", trk.getComment(), "    ");
            element(w, "desc", trk.getDescription(), "    ");
            element(w, "number", trk.getNumber(), "    ");
            w.write("    <trkseg>\n");
            for (Waypoint pt : trk.getTrackPoints()) {
                writePoint(w, "trkpt", pt, "      ");
            }
            w.write("    </trkseg>\n  </trk>\n");
        }
        w.write("</gpx>\n");
        w.flush();
    }

    private void writePoint(Writer w, String tag, Waypoint p, String indent) throws IOException {
        w.write(indent + "<" + tag + " lat=\"" + num(p.getLatitude()) + "\" lon=\"" + num(p.getLongitude()) + "\">\n");
        String in = indent + "  ";
        element(w, "ele", p.getElevation() == null ? null : num(p.getElevation()), in);
        if (p.getTime() != null) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            element(w, "time", f.format(p.getTime()), in);
        }
        element(w, "name", p.getName(), in);
        element(w, "cmt", p.getComment(), in);
        element(w, "desc", p.getDescription(), in);
        element(w, "sym", p.getSym(), in);
        StringBuilder ext = new StringBuilder();
        for (IExtensionParser parser : extensionParsers) {
            Object data = p.getExtensionData(parser.getId());
            String xml = data == null ? null : parser.getExtensionXml(data);
            if (xml != null) {
                ext.append(xml);
            }
        }
        if (ext.length() > 0) {
            w.write(in + "<extensions>" + ext + "</extensions>\n");
        }
        w.write(indent + "</" + tag + ">\n");
    }

    private static void element(Writer w, String tag, Object value, String indent) throws IOException {
        if (value != null) {
            w.write(indent + "<" + tag + ">" + esc(String.valueOf(value)) + "</" + tag + ">\n");
        }
    }

    private static String num(Double d) {
        return d == null ? "0" : BigDecimal.valueOf(d).toPlainString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
