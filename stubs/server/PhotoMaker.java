// Backend stand-in: the plain "cut-out" of the photo service (photo scaled onto the background colour), the print sheet and the matting cut-out.
package server;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class PhotoMaker {

    /** A 6-inch print at 300 dpi. */
    static final int SHEET_W = 1800, SHEET_H = 1200, GAP = 24;

    private PhotoMaker() {
    }

    /** The decoded picture, or null when the bytes are no image ImageIO can read. */
    static BufferedImage read(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The photo scaled to cover w x h (centre cut) over the background: one colour, or a top-down
     * gradient when end is given. Transparent parts of the photo show the background.
     */
    static BufferedImage render(BufferedImage photo, int w, int h, Color start, Color end) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setPaint(end == null ? start : new GradientPaint(0, 0, start, 0, h, end));
        g.fillRect(0, 0, w, h);
        double scale = Math.max((double) w / photo.getWidth(), (double) h / photo.getHeight());
        int sw = (int) Math.round(photo.getWidth() * scale), sh = (int) Math.round(photo.getHeight() * scale);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(photo, (w - sw) / 2, (h - sh) / 2, sw, sh, null);
        g.dispose();
        return out;
    }

    /** As many copies of the photo as fit on a white 6-inch sheet, in rows, centred. */
    static BufferedImage sheet(BufferedImage photo) {
        BufferedImage out = new BufferedImage(SHEET_W, SHEET_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, SHEET_W, SHEET_H);
        int w = photo.getWidth(), h = photo.getHeight();
        int cols = Math.max(1, (SHEET_W + GAP) / (w + GAP)), rows = Math.max(1, (SHEET_H + GAP) / (h + GAP));
        int x0 = (SHEET_W - cols * w - (cols - 1) * GAP) / 2, y0 = (SHEET_H - rows * h - (rows - 1) * GAP) / 2;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                g.drawImage(photo, x0 + c * (w + GAP), y0 + r * (h + GAP), null);
            }
        }
        g.dispose();
        return out;
    }

    /**
     * The plain "cut-out" of the photo and matting services: the photo with every pixel near the
     * colour of its top-left corner (taken as the background) made transparent.
     */
    static BufferedImage cutOut(BufferedImage photo) {
        BufferedImage out = new BufferedImage(photo.getWidth(), photo.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int bg = photo.getRGB(0, 0);
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                int rgb = photo.getRGB(x, y);
                int distance = Math.abs((rgb >> 16 & 0xFF) - (bg >> 16 & 0xFF))
                        + Math.abs((rgb >> 8 & 0xFF) - (bg >> 8 & 0xFF)) + Math.abs((rgb & 0xFF) - (bg & 0xFF));
                out.setRGB(x, y, distance < 48 ? 0 : rgb | 0xFF000000);
            }
        }
        return out;
    }

    /** A plain picture of one colour (avatars and banners of the stand-in). */
    static BufferedImage solid(int w, int h, Color color) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        return out;
    }

    static byte[] encode(BufferedImage image, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "#RRGGBB" as a colour; null for an empty or unreadable text. */
    static Color color(String hex) {
        try {
            return hex == null || hex.isEmpty() ? null : Color.decode(hex.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
