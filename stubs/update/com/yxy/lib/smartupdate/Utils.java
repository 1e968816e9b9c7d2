// Stand-in for com.yxy.lib.smartupdate.Utils: patchApk applies a bsdiff patch with the jbsdiff package from Maven Central.
package com.yxy.lib.smartupdate;

import io.sigpipe.jbsdiff.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class Utils {

    /** Writes newApk = oldApk patched with patch; 0 on success, -1 on failure. */
    public static int patchApk(String oldApk, String newApk, String patch) {
        try {
            byte[] old = Files.readAllBytes(new File(oldApk).toPath());
            byte[] diff = Files.readAllBytes(new File(patch).toPath());
            File out = new File(newApk);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (OutputStream os = new FileOutputStream(out)) {
                Patch.patch(old, diff, os);
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
