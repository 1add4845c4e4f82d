// Stand-in for the domain lookup page that DomainCheckAsyncTask reads: a localhost HTTP server
// holding the registered domains it was started with, answering each "?domain=" request.
// Start: java stubs/lookup/LookupServer.java 8089 taken.com other.net
package lookup;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class LookupServer {
    public static HttpServer start(int port, List<String> registered) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String domain = query == null ? "" : URLDecoder.decode(query.substring(query.indexOf("domain=") + 7), StandardCharsets.UTF_8);
            String answer = registered.contains(domain) ? " has already been registered" : " is still available!";
            byte[] page = ("<center><table><tr><td><p>" + domain + answer + "</p></td></tr></table></center>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(page);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.asList(args).subList(1, args.length));
        System.out.println("Lookup page on http://localhost:" + args[0] + "/?domain=");
    }
}
