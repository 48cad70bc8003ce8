/*
 * Builds a minimal one-page PDF in memory and offers it as bytes, as a written file, or from a
 * local server that breaks off midway. bytes() lays out three numbered objects and records each
 * one's byte offset. It then writes a cross-reference table and a trailer that point at those
 * objects, so a parser that follows startxref can read the result. cutOffUrl serves a truncated
 * copy so the reader's handling of a failed download can be tested.
 */
package com.online.telugunewspapers.pdf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Writes a one-page PDF for the reader tests. */
final class TinyPdf {
    private TinyPdf() {
    }

    static byte[] bytes() {
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // Each offset is taken before its object is appended. All text is ASCII, so char
            // length equals byte length. The first object starts at 9, right after the 9-character
            // "%PDF-1.4\n" header.
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        // The entry count is the number of objects plus one for the free object 0, so 4 here. Each
        // xref line is exactly 20 bytes, as the format requires.
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static File write(File file) {
        // Creates the date folder first. The result of mkdirs is ignored; if it fails, the
        // IOException from opening the file becomes a test failure.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** A local server that sends the PDF's length and half its bytes, then resets the connection; its URL. */
    static String cutOffUrl() throws IOException {
        // Port 0 lets the system pick a free port, which is read back for the URL.
        ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            byte[] pdf = bytes();
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Skips the request line and headers up to the blank line; the request itself
                    // is never checked.
                    while (!in.readLine().isEmpty()) {
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + pdf.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    // The header declares the full length but only half the body is sent, so the
                    // client sees a short read.
                    out.write(pdf, 0, pdf.length / 2);
                    out.flush();
                    // The pause gives the client time to receive the partial body before the
                    // reset.
                    Thread.sleep(300);
                    // A linger time of zero makes the close at the end of the try block send a
                    // reset instead of a normal close.
                    socket.setSoLinger(true, 0);
                } catch (IOException | InterruptedException e) {
                    // Any error ends the loop. Because the thread is a daemon, it never keeps the
                    // JVM alive.
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/edition.pdf";
    }
}
