// Stand-in for the app's content server, which can't be had here. It builds the sticker catalogue
// from a folder, one sub-folder per category key (sticker_offer, sticker_party, ...) whose image
// files are that key's stickers, answers it at /catalogue, and serves the image files themselves.
// Start: java stubs/StickerServer.java stubs/stickers 8765
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.StringJoiner;

public class StickerServer {
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = root.resolve(path.substring(1)).normalize();
            byte[] body;
            if (path.equals("/catalogue")) {
                body = catalogue(root.toFile()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            } else if (file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Serving " + root + " at http://127.0.0.1:" + args[1] + "/");
    }

    /** [{"sticker": {"<key>": ["<key>/<file>", ...], ...}}], each entry a path on this server. */
    static String catalogue(File root) {
        StringJoiner keys = new StringJoiner(",", "[{\"sticker\":{", "}}]");
        File[] folders = root.listFiles(File::isDirectory);
        Arrays.sort(folders);
        for (File folder : folders) {
            StringJoiner entries = new StringJoiner(",", "[", "]");
            File[] images = folder.listFiles(File::isFile);
            Arrays.sort(images);
            for (File image : images) {
                entries.add(quote(folder.getName() + "/" + image.getName()));
            }
            keys.add(quote(folder.getName()) + ":" + entries);
        }
        return keys.toString();
    }

    /** A JSON string of the path, percent-encoded so that no character needs escaping. */
    static String quote(String path) {
        try {
            return "\"" + new URI(null, null, path, null).getRawPath() + "\"";
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(path, e);
        }
    }
}
