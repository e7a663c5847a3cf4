package b.a.c.w;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the HTTP library's disk cache: one file per URL in the given folder, holding the
 * URL, the time the answer stops being fresh and the answer's body.
 */
public class d {
    private final File dir;

    public d(File dir) {
        this.dir = dir;
    }

    /** The fresh cached body for the URL, or null. */
    public synchronized byte[] a(String url) {
        File file = file(url);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (in.readUTF().equals(url) && in.readLong() > System.currentTimeMillis()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            return null;
        }
        file.delete();
        return null;
    }

    public synchronized void a(String url, byte[] body, long freshUntil) {
        dir.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(url)))) {
            out.writeUTF(url);
            out.writeLong(freshUntil);
            out.write(body);
        } catch (IOException e) {
            file(url).delete();
        }
    }

    private File file(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()));
    }
}
