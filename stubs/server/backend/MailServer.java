// Stand-in for the mail server the app sends its feedback log to (SMTP): plain SMTP on loopback at the port of
// ServiceConstant's debug mail address; each message it accepts is written as it came to <folder>/outbox/smtp-N.eml.
package backend;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class MailServer {

    /** the port of ServiceConstant's debug mail address */
    public static final int PORT = 18025;

    private final File outbox;

    private MailServer(File filesDir) {
        outbox = new File(filesDir, "outbox");
    }

    /** listens on PORT unless a server of this process already does (it writes to the same folder) */
    public static void start(File filesDir) {
        final ServerSocket socket;
        try {
            socket = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            return;
        }
        final MailServer server = new MailServer(filesDir);
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    final Socket client = socket.accept();
                    new Thread(() -> server.session(client), "mail-session").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "mail-server");
        t.setDaemon(true);
        t.start();
    }

    /** the messages received so far, oldest first, as they came (headers and MIME body) */
    public static String[] messages(File filesDir) throws IOException {
        File[] files = new File(filesDir, "outbox").listFiles((d, n) -> n.startsWith("smtp-"));
        if (files == null) {
            return new String[0];
        }
        Arrays.sort(files, (a, b) -> Long.compare(number(a), number(b)));
        String[] out = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            out[i] = new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8);
        }
        return out;
    }

    private static long number(File f) {
        return Long.parseLong(f.getName().replaceAll("\\D", ""));
    }

    private void session(Socket client) {
        try (Socket s = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            reply(out, "220 localhost SMTP ready");
            StringBuilder envelope = new StringBuilder();
            for (String line; (line = in.readLine()) != null; ) {
                String cmd = line.toUpperCase();
                if (cmd.startsWith("EHLO") || cmd.startsWith("HELO")) {
                    reply(out, "250 localhost");
                } else if (cmd.startsWith("MAIL FROM:") || cmd.startsWith("RCPT TO:")) {
                    envelope.append("X-Envelope-").append(cmd.startsWith("MAIL") ? "From: " : "To: ")
                            .append(line.substring(line.indexOf(':') + 1).trim()).append("\r\n");
                    reply(out, "250 OK");
                } else if (cmd.equals("DATA")) {
                    reply(out, "354 end with <CRLF>.<CRLF>");
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    data.write(envelope.toString().getBytes(StandardCharsets.UTF_8));
                    for (String l; (l = in.readLine()) != null && !l.equals("."); ) {
                        data.write((l.startsWith("..") ? l.substring(1) : l).getBytes(StandardCharsets.UTF_8));
                        data.write('\r');
                        data.write('\n');
                    }
                    save(data.toByteArray());
                    envelope.setLength(0);
                    reply(out, "250 OK queued");
                } else if (cmd.equals("QUIT")) {
                    reply(out, "221 bye");
                    return;
                } else if (cmd.equals("RSET") || cmd.equals("NOOP")) {
                    envelope.setLength(0);
                    reply(out, "250 OK");
                } else {
                    reply(out, "502 not implemented");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized void save(byte[] message) throws IOException {
        outbox.mkdirs();
        int n = 1;
        while (new File(outbox, "smtp-" + n + ".eml").exists()) {
            n++;
        }
        try (OutputStream os = Files.newOutputStream(new File(outbox, "smtp-" + n + ".eml").toPath())) {
            os.write(message);
        }
    }

    private static void reply(Writer out, String line) throws IOException {
        out.write(line + "\r\n");
        out.flush();
    }
}
