// Stand-in for the lottery web service the app calls (a server that cannot be had here): a small
// HTTP server on 127.0.0.1 that answers the SOAP call SP_MIENBAC_2ARRAY(KEYACCESS, iTOP,
// DateLastUpdate) with the newest iTOP days on or after that date, read from stubs/mienbac.txt.
// Days are joined by '@', each day's 29 fields by '#'. start() points the JVM's http.proxyHost and
// http.proxyPort at it, so the app's own URL reaches it unchanged.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public final class LotteryService implements AutoCloseable {
    public static final Path DATA = Paths.get("stubs", "mienbac.txt");
    private final HttpServer server;
    private final Path data;

    private LotteryService(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/webservice.asmx", this::handle);
        server.start();
    }

    public static LotteryService start(Path data) throws IOException {
        LotteryService service = new LotteryService(data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.server.getAddress().getPort()));
        return service;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(in);
            if (request.getElementsByTagNameNS("*", "SP_MIENBAC_2ARRAY").getLength() == 0) {
                throw new IllegalArgumentException("unknown method");
            }
            int top = Integer.parseInt(text(request, "iTOP"));
            String since = text(request, "DateLastUpdate");
            reply = envelope("<SP_MIENBAC_2ARRAYResponse xmlns=\"http://tempuri.org/\"><SP_MIENBAC_2ARRAYResult>"
                    + escape(results(top, since.substring(0, Math.min(10, since.length()))))
                    + "</SP_MIENBAC_2ARRAYResult></SP_MIENBAC_2ARRAYResponse>");
        } catch (Exception e) {
            status = 500;
            reply = envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The newest top days dated on or after since (yyyy-MM-dd), newest first. */
    String results(int top, String since) throws IOException {
        List<String> days = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && line.substring(0, 10).compareTo(since) >= 0) {
                days.add(line.trim());
            }
        }
        Collections.sort(days, Collections.reverseOrder());
        return String.join("@", days.subList(0, Math.min(Math.max(top, 0), days.size())));
    }

    private static String text(Document request, String name) {
        return request.getElementsByTagNameNS("*", name).item(0).getTextContent().trim();
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
