package com.alvivel.axt.host;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import localserver.LocalServer;

/**
 * Host part: a photo of the login QR code that the courseware on another computer shows (it asks
 * the QR code service for a new code, valid two minutes), drawn with the served zxing core.
 */
public final class QrPicture {

    private QrPicture() {
    }

    /** Writes the picture into dir; returns the file. */
    public static File loginCode(File dir) {
        String id = LocalServer.start().store().newQrLoginCode(120);
        String text = LocalServer.start().baseUrl() + "/qrcode/login/" + id;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            dir.mkdirs();
            File file = new File(dir, "qr-login-" + id + ".png");
            ImageIO.write(image, "png", file);
            System.out.println("[courseware on another computer] shows login QR code " + text + " (" + file + ")");
            return file;
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
