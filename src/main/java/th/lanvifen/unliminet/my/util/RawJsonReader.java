/*
 * Reads a raw resource as UTF-8 text into one string, joining lines with no separator and stopping
 * at the first empty line or at the end of the stream. getJson and toString both return that
 * string.
 */
package th.lanvifen.unliminet.my.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public final class RawJsonReader {

    private final String json;

    public RawJsonReader(Context context, int resourceId) {
        InputStream is = context.getResources().openRawResource(resourceId);
        StringWriter writer = new StringWriter();

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            // read lines up to the first empty one
            String line;
            while (((line = br.readLine()) != null) && (line.length() > 0)) {
                writer.write(line);
            }
        } catch (IOException e) {
            // A read error is only logged, so the string keeps the lines read before it.
            Log.w("RawJson", e.toString());
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // rethrown as is, the constructor declares no exceptions
                throw sneakyThrow(e);
            }
        }
        this.json = writer.toString();
    }

    @Override
    public String toString() {
        return this.json;
    }

    public final String getJson() {
        return this.json;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
