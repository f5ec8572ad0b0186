package com.mirevik.oa.v2.support;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.stub.host.HostSupport;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

/** Reads what the backend stand-in stored, as the signed-in user; makes the files a phone would hold. */
final class StandIn {

    private StandIn() {
    }

    /** The "data" of GET path (relative to the server root). */
    static JsonElement data(String path) throws Exception {
        // A body that is not a JSON object throws here; a missing "data" member returns null.
        return JsonParser.parseString(new String(bytes(path), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
    }

    /** The body of GET url (a path relative to the server root, or a full address). */
    static byte[] bytes(String path) throws Exception {
        String base = HostSupport.server().baseUrl();
        // A path starting with "http" is used as given; otherwise it is joined to the base, adding
        // a slash only when the base lacks a trailing one.
        URL url = new URL(path.startsWith("http") ? path : (base.endsWith("/") ? base : base + "/") + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        // The app's current token goes along, so reads see what the signed-in user may see; call
        // only after signing in.
        c.setRequestProperty("Authorization", "Bearer " + TokenManager.getInstance().getToken());
        // A status of 400 or above returns the error body instead of throwing; a missing error
        // stream yields an empty array.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A small real PNG in the app's cache DCIM folder, as the camera or gallery leaves one on the phone. */
    static File photo(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        // Two halves of different colours (split at x = 20 of 40), so the file is not a single
        // flat colour.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, x < 20 ? 0x3366CC : 0xFFCC00);
            }
        }
        // ImageIO.write needs the folder to exist; an existing file of the same name is replaced.
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }
}
