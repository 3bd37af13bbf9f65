// Replacement for the app's REST API server (RequestApi.baseUrl), which can't be had: the files its
// answers hand out, made from their names, so the same URL always gives the same bytes.
package com.brasaren.leying.apiserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import javax.imageio.ImageIO;

final class Media {

    private Media() {
    }

    /** A 160x90 PNG in a colour picked from the name, with a lighter band and a mark. */
    static byte[] png(String name) {
        System.setProperty("java.awt.headless", "true");
        int hue = name.hashCode();
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color base = Color.getHSBColor((hue & 0xff) / 255f, 0.55f, 0.75f);
        g.setColor(base);
        g.fillRect(0, 0, 160, 90);
        g.setColor(base.brighter());
        g.fillRect(0, 60, 160, 30);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
        g.drawString(name.length() > 18 ? name.substring(0, 18) : name, 8, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * An MP4 of 128 KB per quality step (13, 22, 51 give 1, 2, 3 steps): an ftyp box, then one
     * mdat box of bytes drawn from a generator seeded with the name.
     */
    static byte[] mp4(String name, int quality) {
        int steps = quality >= 51 ? 3 : quality >= 22 ? 2 : 1;
        byte[] data = new byte[steps * 128 * 1024];
        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII))
                .putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        buf.putInt(data.length - 24).put("mdat".getBytes(StandardCharsets.US_ASCII));
        byte[] payload = new byte[data.length - 32];
        new Random((name + "/" + quality).hashCode()).nextBytes(payload);
        buf.put(payload);
        return data;
    }
}
