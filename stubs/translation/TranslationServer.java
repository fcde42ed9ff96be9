// Stand-in for the translation web service TranslationScreen calls: a small HTTP server on this
// machine that translates word by word from a glossary file (glossary.tsv: a header line of language
// codes, then one word per code on each line) and leaves unknown words as they are.
// GET /translate?from=en&to=am&q=hello%20world answers "ሰላም ዓለም" as UTF-8 text.
// Run: java stubs/translation/TranslationServer.java [port] [glossary]
package translation;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TranslationServer {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                Path.of(args.length > 1 ? args[1] : "stubs/translation/glossary.tsv"));
    }

    public static HttpServer start(int port, Path glossary) throws IOException {
        List<String> lines = Files.readAllLines(glossary, StandardCharsets.UTF_8);
        List<String> codes = List.of(lines.get(0).split("\t"));
        List<String[]> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) rows.add(line.split("\t"));

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            int from = codes.indexOf(query.get("from")), to = codes.indexOf(query.get("to"));
            byte[] body;
            int status = 200;
            if (query.get("q") == null) {
                status = 400;
                body = "missing q".getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> words = new HashMap<>();
                if (from >= 0 && to >= 0)
                    for (String[] row : rows) words.put(row[from].toLowerCase(Locale.ROOT), row[to]);
                StringBuilder out = new StringBuilder();
                for (String word : query.get("q").trim().split("\\s+")) {
                    if (out.length() > 0) out.append(' ');
                    out.append(words.getOrDefault(word.toLowerCase(Locale.ROOT), word));
                }
                body = out.toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        return server;
    }
}
