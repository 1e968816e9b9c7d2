// Stand-in for the ECG measurement of a sports watch's firmware (old protocol): "ECG" is answered by "ECG" with the
// heart rate, skin contact and ECG values (index, quality, value each; number of samples; blood pressure), then by
// "EV" packets, each with its number and up to eight samples (16 bits, little endian) of the measurement it was given.
package simwatch;

public final class EcgHandlers {
    private EcgHandlers() {
    }

    /** the watch measures this heart rate and these ECG samples (at most 255) each time the app asks */
    public static void install(SimWatch w, int heartRate, short... samples) {
        w.onOld("ECG", (x, p) -> {
            byte[][] out = new byte[1 + (samples.length + 7) / 8][];
            out[0] = SimWatch.packet("ECG", 0, 3, heartRate, 1, 3, 1, 2, 3, samples.length, 0);
            for (int n = 1; n < out.length; n++) {
                byte[] ev = SimWatch.packet("EV", n - 1);
                for (int i = 0; i < 8 && (n - 1) * 8 + i < samples.length; i++) {
                    short s = samples[(n - 1) * 8 + i];
                    ev[3 + i * 2] = (byte) s;
                    ev[4 + i * 2] = (byte) (s >> 8);
                }
                out[n] = ev;
            }
            return out;
        });
    }
}
