/*
 * Fetches a resource's latest version string by posting its id to an update endpoint, and compares
 * two version strings part by part. getVersion joins the reply's lines, or logs to the console and
 * returns null when an IOException occurs. isHigher returns false when either string is null or
 * empty, so getVersion's result can be passed straight in as newVer.
 */
package org.telvonor.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

public class UpdateChecker {

    public static String getVersion(int resourceId) {
        try {
            // The system property telvonor.updates.url replaces the default endpoint and is read
            // on every call.
            URL url = new URL(System.getProperty("telvonor.updates.url", "https://www.spigotmc.org/api/general.php"));
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // Only connecting is bounded, at 5000 ms; reading uses the connection's default.
            con.setConnectTimeout(5000);
            // Writing output turns the request into a POST carrying the form body below.
            con.setDoOutput(true);
            // For resource id 1234 the body is "&resource=1234".
            String body = "&resource=" + resourceId;
            try (OutputStream stream = con.getOutputStream()) {
                stream.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream response = con.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(response, StandardCharsets.UTF_8))) {
                // A multi-line reply is kept whole, joined with the platform line separator.
                String version = br.lines()
                        .collect(Collectors.joining(System.lineSeparator()));
                // An error reply throws, and an empty body returns null, like an I/O failure.
                if (version == null || version.isEmpty()) {
                    return null;
                }
                return version;
            }
        }catch (IOException ex) {
            MessageHandler.sendConsolePluginMessage("&cFailed to check for updates&8: &e" + ex.getLocalizedMessage());
        }
        return null;
    }
    public static boolean isHigher(String oldVer, String newVer){
        if (oldVer == null || newVer == null || oldVer.isEmpty() || newVer.isEmpty()){
            return false;
        }
        // Every "v" is removed and anything from the first "-" is cut, so "v1.4-beta" becomes
        // "1.4".
        oldVer = oldVer.replace("v","");
        newVer = newVer.replace("v","");
        if (oldVer.contains("-")){
            oldVer = oldVer.substring(0,oldVer.indexOf("-"));
        }
        if (newVer.contains("-")){
            newVer = newVer.substring(0,newVer.indexOf("-"));
        }
        String[] oldV = oldVer.split("\\.");
        String[] newV = newVer.split("\\.");

        int max = Math.max(oldV.length,newV.length);


        for (int i = 0; i < max; i++){
            // A missing part counts as 0, so "1.2" vs "1.2.1" gives true and "1.2" vs "1.2.0" false.
            int older = i < oldV.length ? Integer.parseInt(oldV[i]) : 0;
            // A non-numeric part, such as the "x" in "1.x", makes parseInt throw
            // NumberFormatException out to the caller.
            int newer = i < newV.length ? Integer.parseInt(newV[i]) : 0;
            // The first differing part decides: with oldVer "2.0" and newVer "1.9.9", part 0 gives
            // 1 against 2, so the result is false.
            if (newer != older){
                return newer > older;
            }
        }
        // Equal versions are not higher.
        return false;
    }
}
